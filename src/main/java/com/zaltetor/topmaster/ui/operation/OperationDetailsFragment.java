/*
 * Shows one account's detail screen: a header bound from a TacticsBean that the presenter delivers
 * through setData, a paged stock list, a recent purchase list, and a chart area that switches
 * between LineChartFragment and ParChartFragment. onCreateView must run first to bind the views.
 * Each onStart then calls lazyLoad, which binds the two lists and calls initData, and initData
 * starts the presenter load together with the purchase, stock and chart setup. The page field is
 * shared by the refresh listeners and the stock request. The pay and warehouse clicks compare the
 * stored user id with the bean's teacher id and its monthly-pay flag.
 */
package com.zaltetor.topmaster.ui.operation;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.databinding.FragmentOperationDetailsBinding;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.base.BaseFragment;
import com.zaltetor.topmaster.ui.base.ExpandListView;
import com.zaltetor.topmaster.ui.base.SwipeRefreshLayout;
import com.zaltetor.topmaster.ui.base.ToolBarView;
import com.zaltetor.topmaster.ui.home.HomeActivity;
import com.zaltetor.topmaster.ui.map.LineChartFragment;
import com.zaltetor.topmaster.ui.map.ParChartFragment;
import com.zaltetor.topmaster.ui.member.UserCenterActivity;
import com.zaltetor.topmaster.utils.ActivityUtils;
import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.NetUtil;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OperationDetailsFragment  extends BaseFragment implements OperationDetailsContract.OperationView,View.OnClickListener{
    private FragmentOperationDetailsBinding dataBind;
    private OperationDetailsContract.OperationDetailsPresenter presenter;
    private ToolBarView toolBarView;
    /**
     * Set by initData to a new presenter on every load. That presenter's constructor passes itself
     * back through setPresenter, so presenter ends up holding the same object.
     */
    private OperationDetailsContract.OperationDetailsPresenter operationPresenter;
    private String accountId;
    protected SwipeRefreshLayout refreshLayout;
    ExpandListView listView;
    private StockAdapter stockAdapter;
    private WareHouseAdapter adapter;
    /**
     * Stock rows from all pages loaded so far. The list is cleared only when a response arrives
     * for page 0, so load-more responses append to it.
     */
    private List<StockBean.RowsBean> list = new ArrayList<>();
    /**
     * Starts as an empty row, so the click handlers have an object before setData replaces it with
     * the loaded row.
     */
    TacticsBean.RowsBean bean = new TacticsBean().new RowsBean();
    private List<PurchaseBean.RowsBean> listPurchase = new ArrayList<>();
    /**
     * Zero-based page index sent with the stock request. Refresh resets it to 0, and load-more
     * increments it before calling initData.
     */
    protected int page=0;
    private LineChartFragment lineChartFragment;
    private ParChartFragment parChartFragment;
    /**
     * 0 selects lineChartFragment and 1 selects parChartFragment when initMapFragment rebuilds the
     * chart area. onClick updates it on each tab tap.
     */
    private int mapChart=0;
    /**
     * Intent extra read in initData. When it equals "tactics", back opens HomeActivity instead of
     * finishing the activity.
     */
    private String push="";
    ExpandListView listPurchaseView;
    private NestedScrollView operation_scrollview;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        dataBind = DataBindingUtil.inflate(inflater, R.layout.fragment_operation_details, container, false);
        refreshLayout=dataBind.swipeLayout;
        operation_scrollview=dataBind.operationScrollview;
        toolBarView = dataBind.toolbarOperationDetails;
        operation_scrollview.smoothScrollTo(0, 20);
        return dataBind.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so returning to this screen reloads all the data and registers
        // the refresh listeners again.
        lazyLoad();
        initRefresh();
    }

    public void initRefresh( ){
        //刷新
        refreshLayout.setOnRefreshListener(() -> {
            // Pull-to-refresh restarts paging at 0, so the next stock response clears the list
            // instead of appending to it.
            page = 0;
            initData();
        });

        //翻页
        refreshLayout.setOnLoadListener(() -> {
            // Load-more asks for the next page. initData also reloads the header, the purchase
            // list and the chart, not just the stock.
            page++;
            initData();
        });

    }
//获取股票的相关数据
    private void initStock() {

        // Checks the network again. If it is down, no stock request is sent.
        if(NetUtil.checkNetWork()){
            // A fresh adapter is made for every request over the shared list. It is attached to
            // listView only after a successful response.
            stockAdapter=new StockAdapter(getActivity(),list);
            ApiManager.getService()
                    .getStockBean(accountId,page+"")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<StockBean>() {
                        @Override
                        public void onSuccess(StockBean stockBean) {
                            // Both spinners stop before the error check, so a failed response does
                            // not leave the layout loading.
                            refreshLayout.setLoading(false);
                            refreshLayout.setRefreshing(false);
                            // Example: after pages 0 and 1 are loaded, a refresh sets page to 0,
                            // so the next success clears the list and shows only page 0's rows.
                            if(page==0){
                                list.clear();
                            }
                            if(stockBean.getError()==0){
                                list.addAll(stockBean.getRows());
                                //客户端校验
                                initStockStatus(list);
                                stockAdapter.set_dataList(list);
                                listView.setAdapter(stockAdapter);
                                stockAdapter.notifyDataSetChanged();
                            }else{
                                UIHelper.ToastUtil(stockBean.getMessage());
                            }
                        }
                    });
        }
    }

    /**
     * Checks only the first row. A stock name containing "*" hides the list and shows a
     * view-after-purchase message, and an empty list hides the list and shows a no-data message.
     */
    private void initStockStatus(List<StockBean.RowsBean> list) {
        if(list.size()>0){
            if(list.get(0).getStockName().contains("*")){
                listView.setVisibility(View.GONE);
                dataBind.tvStockData.setText("购买后查看");
                dataBind.tvStockData.setVisibility(View.VISIBLE);
            }
        }else {
            dataBind.tvStockData.setText("暂无数据");
            dataBind.tvStockData.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }



    @Override
    public void lazyLoad() {
        UIHelper.mFragment=new OperationDetailsFragment();
        // The list views are bound here rather than in onCreateView. They must be set before
        // initData, because initPurchaseData uses listPurchaseView directly.
        listView=dataBind.rLOperation;
        listPurchaseView=dataBind.lvPurchase;
        // The toolbar back button goes through back, so the push extra decides where it leads.
        toolBarView.setFinishClickListener(view -> back());
        initData();
    }

    private void back(){
        // Putting the constant first means a null push, when the extra is missing, does not throw
        // and falls through to finish.
        if("tactics".equals(push)){
            Intent intent = new Intent(getActivity(), HomeActivity.class);
            getActivity().startActivity(intent);
        }else {
            getActivity().finish();
        }
    }

    private void initData() {
        // Offline, only the refresh spinner is stopped. No request is made and the existing data
        // stays on screen.
        if(!NetUtil.checkNetWork()){
            refreshLayout.setRefreshing(false);
        }else {
            // The cast requires this fragment to be hosted by OperationDetailsActivity. Any other
            // host throws ClassCastException here.
            OperationDetailsActivity operationDetailsActivity = (OperationDetailsActivity) getActivity();
            accountId = operationDetailsActivity.getId();
            LogUtil.i("accountId2",""+accountId);
            // A new presenter is made per load. Its constructor calls setPresenter on this
            // fragment, and loadData later delivers the header row to setData.
            operationPresenter = new OperationDetailsPresenter(this);
            operationPresenter.loadData(accountId);

            // push is read only here, so back acts as a plain finish until the first online
            // initData has run.
            push= getActivity().getIntent().getStringExtra("push");
            // The purchase and stock requests run independently, and whichever succeeds first
            // stops the refresh spinners.
            initPurchaseData();
            initStock();
            initClick();
            initMapFragment();
        }
    }

    /**
     * An empty monthly price hides the pay button. Otherwise the button is grayed when the teacher
     * views their own account, and a non-null pay flag relabels it as a renewal. The comparison
     * puts the constant first, so a null monthly price counts as non-empty and reaches the
     * teacher-id check.
     */
    private void initStatus(TacticsBean.RowsBean bean) {
//        判断付费
        if("".equals(bean.getMonthlyprice())){
            dataBind.tvOperationPay.setVisibility(View.GONE);
        }else {
            if (bean.getTeacherId().equals(UserUtils.readUserId())) {
                dataBind.tvOperationPay.setTextColor(Color.GRAY);
                dataBind.tvOperationPay.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_gray));
            }else if(bean.getIsPayMonthlyTeacher()!=null){
                dataBind.tvOperationPay.setText("续费");
            }
        }


    }

    private void initMapFragment() {
        // New chart fragments are created and given the account id on every load. They replace the
        // instances that the tab clicks reuse.
        lineChartFragment=new LineChartFragment();
        parChartFragment=new ParChartFragment();
        parChartFragment.setAccountId(accountId);
        lineChartFragment.setAccountId(accountId);
        // mapChart keeps the last chosen tab across reloads, so a refresh redraws the same chart.
        if(mapChart==0){
            ActivityUtils.ReplaceFragment(
                    getActivity().getSupportFragmentManager(),
                    R.id.fl_operation_details,lineChartFragment);
        }else {
            ActivityUtils.ReplaceFragment(
                    getActivity().getSupportFragmentManager(),
                    R.id.fl_operation_details,parChartFragment);
        }

    }

    private void initClick() {
        dataBind.tvOperationPay.setOnClickListener(this);
        dataBind.tvOperationSecondHistory.setOnClickListener(this);
        dataBind.tvOperationFourProperty.setOnClickListener(this);
        dataBind.tvOperationFourHistory.setOnClickListener(this);
    }

    private void initPurchaseData() {
        // The adapter is rebuilt and attached before the network check, so offline it shows
        // whatever listPurchase already holds.
        adapter=new WareHouseAdapter(getActivity(),listPurchase);
        listPurchaseView.setAdapter(adapter);
        if(!NetUtil.checkNetWork()){
            UIHelper.ToastUtil("当前没有网络");
        }else {
            //获取购买的数据
            HashMap<String , String> map = new HashMap<>();
            map.put("accountId",accountId);
            // recently is sent as "1" on every purchase request. This list is not paged and is
            // replaced on each success.
            map.put("recently","1");
            ApiManager.getService()
                    .getPurChaseBean(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<PurchaseBean>() {
                        @Override
                        public void onSuccess(PurchaseBean purchaseBean) {
                            refreshLayout.setLoading(false);
                            refreshLayout.setRefreshing(false);
                            if(purchaseBean.getError()==0){
                                // Cleared on every success, unlike the stock list, so page changes
                                // never append purchase rows.
                                listPurchase.clear();
                                listPurchase.addAll(purchaseBean.getRows());
                                initPurChaseStatus(listPurchase);
                                adapter.setList(listPurchase);
                                adapter.notifyDataSetChanged();
                            }else {
                                UIHelper.ToastUtil(purchaseBean.getMessage());
                            }
                        }
                    });
        }

    }

    /**
     * Uses the same first-row "*" check as initStockStatus but on the purchase views. When the
     * rows are not masked, the message view is hidden instead.
     */
    private void initPurChaseStatus(List<PurchaseBean.RowsBean> list) {
        if(list.size()>0){
            if(list.get(0).getStockName().contains("*")){
                dataBind.tvPurchaseData.setText("购买后查看");
                dataBind.lvPurchase.setVisibility(View.GONE);
            }else {
                dataBind.tvPurchaseData.setVisibility(View.GONE);
            }

        }else {
            dataBind.tvPurchaseData.setText("暂无数据");
            dataBind.lvPurchase.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying the fragment also finishes its host activity.
        getActivity().finish();
    }

    @Override
    public void setData(TacticsBean.RowsBean bean) {
        // Pushes the row into the layout's binding variable, then keeps it for the click handlers.
        dataBind.setOperation(bean);
        this.bean=bean;
        // The icon URL is the teacher icon path appended to a fixed host prefix.
        String  iconUrl = "http://www.imagehost.example/"+bean.getTeacherIcon();
        dataBind.userHead.setData(getActivity(),iconUrl,bean.getTeacherName());
        initStatus(bean);

    }

    @Override
    public void setPresenter(OperationDetailsContract.OperationDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void finishView() {
        getActivity().finish();
    }
    /**
     * Tracks which chart tab is highlighted: false for the lineChartFragment tab and true for the
     * parChartFragment tab. The style updates run only when the tab actually changes.
     */
    private boolean isProperty=false;
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_operation_pay:
                //打开业务
                openIntent();
                break;
            case  R.id.tv_operation_four_property:
                // Example: with the second tab selected (isProperty true), a tap here restores the
                // first underline and colors, resets isProperty and then shows lineChartFragment.
                // A repeat tap only replaces the fragment again.
                mapChart=0;
                if(isProperty){
                    dataBind.tvOperationLine.setVisibility(View.VISIBLE);
                    dataBind.tvOperationLineTwo.setVisibility(View.GONE);
                    dataBind.tvOperationFourHistory.setTextColor(getResources().getColor(R.color.grey_dark));
                    dataBind.tvOperationFourProperty.setTextColor(Color.BLACK);
                    isProperty=false;
                }

                ActivityUtils.ReplaceFragment(
                        getActivity().getSupportFragmentManager(),
                        R.id.fl_operation_details,lineChartFragment);
                break;
            case  R.id.tv_operation_four_history:
                mapChart=1;
                if(!isProperty){
                    dataBind.tvOperationLine.setVisibility(View.GONE);
                    dataBind.tvOperationLineTwo.setVisibility(View.VISIBLE);
                    dataBind.tvOperationFourHistory.setTextColor(Color.BLACK);
                    dataBind.tvOperationFourProperty.setTextColor(getResources().getColor(R.color.grey_dark));
                    isProperty=true;
                }
                ActivityUtils.ReplaceFragment(
                        getActivity().getSupportFragmentManager(),
                        R.id.fl_operation_details,parChartFragment);
                break;
            case R.id.tv_operation_second_history:
                //打开仓库详情
                openWareHouse();
                break;
            default:
                break;
        }

    }


    /**
     * With no stored user id, the user is sent to UserCenterActivity. The teacher, and users whose
     * monthly pay flag is non-null, open WarehouseFragment in the activity's container, and
     * everyone else gets a toast.
     */
    private void openWareHouse() {

        if(UserUtils.readUserId()==null){
            Intent intent = new Intent(getContext(), UserCenterActivity.class);
            startActivity(intent);
        }else {
            if(UserUtils.readUserId().equals(bean.getTeacherId())){
                WarehouseFragment warehouseFragment = new WarehouseFragment();
                ActivityUtils.ReplaceFragment(
                        getActivity().getSupportFragmentManager(),
                        R.id.container,warehouseFragment);
            }else if(bean.getIsPayMonthlyTeacher()==null){
                UIHelper.ToastUtil("购买后查看");
            }else {
                WarehouseFragment warehouseFragment = new WarehouseFragment();
                ActivityUtils.ReplaceFragment(
                        getActivity().getSupportFragmentManager(),
                        R.id.container,warehouseFragment);
            }

        }


    }

    /**
     * Acts only once a teacher id is known. A logged-out user goes to UserCenterActivity, and any
     * user other than the teacher opens BuyMonthOperationFragment. A tap by the teacher does
     * nothing, which matches the grayed button from initStatus.
     */
    private void openIntent() {

        if(bean.getTeacherId()!=null){
            if(UserUtils.readUserId()==null){
                Intent intent = new Intent(getContext(), UserCenterActivity.class);
                startActivity(intent);
            }else {
                if(!UserUtils.readUserId().equals(bean.getTeacherId())){
                    BuyMonthOperationFragment fragment = new BuyMonthOperationFragment();
                    ActivityUtils.ReplaceFragment(
                            getActivity().getSupportFragmentManager(),
                            R.id.container,fragment);
                }
            }
        }



    }
}
