/*
 * Shows the trade history of the current operation account in a list with pull-to-refresh and
 * load-more. Creating the view calls lazyLoad, which sets up the toolbar and adapter, fetches page
 * 0, then attaches the refresh listeners. Each fetch sends accountId and page to getPurChaseBean
 * on an IO thread and handles the reply on the main thread: page 0 replaces the rows, higher pages
 * append to them. The adapter is set to hide remarks, and the toolbar's back action puts
 * OperationDetailsFragment into the container.
 */
package com.zaltetor.topmaster.ui.operation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.base.BaseFragment;
import com.zaltetor.topmaster.ui.base.ExpandListView;
import com.zaltetor.topmaster.ui.base.SwipeRefreshLayout;
import com.zaltetor.topmaster.ui.base.ToolBarView;
import com.zaltetor.topmaster.utils.ActivityUtils;
import com.zaltetor.topmaster.utils.NetUtil;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WarehouseFragment extends BaseFragment
{

    private WareHouseAdapter adapter ;
    ExpandListView listView ;
    SwipeRefreshLayout refreshLayout ;
    private ToolBarView toolBarView;
    /**
     * The same list object is handed to the adapter, so clearing or appending here changes what it
     * shows once it is notified.
     */
    private List<PurchaseBean.RowsBean> list = new ArrayList<>();
    /**
     * Zero-based page index sent with each request; a refresh resets it to 0 and load-more
     * increments it before fetching.
     */
    private int page =0 ;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_ware_house, null);
        listView = (ExpandListView) view.findViewById(R.id.rc_ware_house);
        toolBarView = (ToolBarView) view.findViewById(R.id.toolbar_back);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        // Called directly instead of waiting for the fragment to become visible, so loading starts
        // as soon as the view exists.
        lazyLoad();
        return view;
    }

    @Override
    public void lazyLoad() {
        UIHelper.mFragment=new WarehouseFragment();
        initView();
        initRefresh();
    }

    private void initRefresh()
    {
        // BOTH turns on the refresh and the load-more gestures that are wired below.
        refreshLayout.setMode(SwipeRefreshLayout.Mode.BOTH);
        refreshLayout.setOnRefreshListener(() -> {
            page = 0 ;
            initPurchaseData();
        });
        refreshLayout.setOnLoadListener(() -> {
            // The page advances before the request is made.
            page+=1;
            initPurchaseData();
        });
    }

    private void initView()
    {
        toolBarView.setIsShowUserIcon(false);
        toolBarView.setFinishClickListener(view -> back());
        adapter = new WareHouseAdapter(getActivity(), list);
        // true hides the remark area on every row of this list.
        adapter.setShow(true);
        listView.setAdapter(adapter);
        initPurchaseData();
    }

    private void initPurchaseData()
    {
        // Without network only a toast is shown and no request is sent.
        if (!NetUtil.checkNetWork()){
            UIHelper.ToastUtil("当前没有网络");
        }else {
            HashMap<String, String> map = new HashMap<>();
            map.put("accountId", UserUtils.readOperationId());
            map.put("page", page+"");
            ApiManager.getService().getPurChaseBean(map).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<PurchaseBean>(){
                @Override
                public void onSuccess(PurchaseBean purchaseBean)
                {
                    // Both spinners stop before the error check, so they end whether the reply
                    // reports success or an error.
                    refreshLayout.setLoading(false);
                    refreshLayout.setRefreshing(false);
                    // On page 0 the old rows are cleared before the error check, so an error reply
                    // leaves the list empty.
                    if (page==0){
                        list.clear();
                    }
                    // Rows are added only when error is 0; any other value shows the server's
                    // message instead.
                    if (purchaseBean.getError()==0){
                        list.addAll(purchaseBean.getRows());
                        adapter.setList(list);
                        adapter.notifyDataSetChanged();
                    }else {
                        UIHelper.ToastUtil(purchaseBean.getMessage());
                    }
                }
            });
        }
    }

    public void back()
    {
        // Replaces whatever is in R.id.container with a new OperationDetailsFragment.
        OperationDetailsFragment operationDetailsFragment = new OperationDetailsFragment();
        ActivityUtils.ReplaceFragment(getActivity().getSupportFragmentManager(), R.id.container,operationDetailsFragment);
    }
}
