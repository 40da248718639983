/*
 * Drives the monthly subscription purchase for an operation's teacher. initView wires the
 * listeners and the month grid, then initData loads the operation stored by UserUtils and keeps
 * its monthly price and teacherId. Picking a grid cell sets monthNumber and shows monthPrice times
 * months. Tapping subscribe checks the contract: if it is signed, the payment popup opens. If not,
 * ContractActivity opens, and onResume shows the popup once UIHelper.isContract is set. A
 * successful Alipay payment, or a WXUtils.errCode of 0 seen in onStart, finishes the host activity
 * and opens OperationDetailsActivity with the same ids.
 */
package com.zaltetor.topmaster.ui.operation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.CallBoolean;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.base.BaseFragment;
import com.zaltetor.topmaster.ui.base.UserHead;
import com.zaltetor.topmaster.ui.dialog.LoadingDialog;
import com.zaltetor.topmaster.ui.pay.AliPayUtil;
import com.zaltetor.topmaster.utils.ActivityUtils;
import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.NetUtil;
import com.zaltetor.topmaster.utils.SelectPayButton;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UserUtils;
import com.zaltetor.topmaster.utils.WXUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BuyMonthOperationFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    @BindView(R.id.iv_buy_month_operation_back)
    ImageView _back;
    @BindView(R.id.gv_choose_month)
    GridView gridview;
    MyAdapter adapter;
    @BindView(R.id.tv_all_price)
    TextView allPrice;
    /**
     * Starts at 1 to match the adapter's default highlighted index 0, the "1个月" cell.
     */
    int monthNumber = 1;
    @BindView(R.id.rl_buyMonth_subscribe)
    RelativeLayout subScribeMonth;
    @BindView(R.id.tv_buy_operation_name)
    TextView operationName;
    @BindView(R.id.userHead_pay_operation)
    UserHead userHead;
    /**
     * Per-month price from the server. It stays 0 until details load, so a grid tap made earlier
     * shows a total of 0.
     */
    int monthPrice;
    private Context ctx;
    private String id;
    private String teacherId;
    /**
     * onItemClick parses these labels: the digits before "个" give the month count.
     */
    private String[] iconName = {"1个月", "3个月", "6个月", "12个月"};

    SelectPayButton menuWindow;
    // 为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            menuWindow.dismiss();
            switch (v.getId()) {
                // Alipay pays for the monthly plan of the operation's teacher, loaded in initData.
                case R.id.btn_take_pay:

                    // The teacherId and monthNumber current at tap time are sent, and the result
                    // comes back through handleAliPayResult.
                    AliPayUtil.payMonthlyTeacher(getActivity(), teacherId, monthNumber, new CallBoolean() {
                        @Override
                        public void getBoolean(Boolean b) {
                            handleAliPayResult(b);
                        }
                    });

                    break;
                case R.id.btn_wei_xin_pay:
                    // In this branch a loading dialog is shown and nothing else happens here.
                    LoadingDialog loadingDialog = new LoadingDialog(getContext(), "加载中");
                    loadingDialog.show();
                    break;
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with a null parent and then binds the fields with ButterKnife before initView
        // uses them.
        View view = inflater.inflate(R.layout.activity_buy_month_operation, null, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }


    protected void initView() {

        // Stores a new instance of this fragment, not this one, in the shared UIHelper.mFragment.
        UIHelper.mFragment = new BuyMonthOperationFragment();
        ctx = getActivity();
        _back.setOnClickListener(this);

        subScribeMonth.setOnClickListener(this);

        adapter = new MyAdapter(getActivity());
        gridview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        initData();
    }


    private void initData() {

        // The operation id comes from UserUtils storage rather than fragment arguments, and is
        // reused for the contract check and the later redirects.
        id = UserUtils.readOperationId();
        ApiManager.getService()
                .getTacticsDetails(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<TacticsBean>() {

                    @Override
                    public void onSuccess(TacticsBean bean) {
                        if (bean.getError() == 0) {

                            // Only the first row is read, so at least one row is required. The
                            // price must be a whole-number string, because parseInt throws on a
                            // value such as "9.9".
                            TacticsBean.RowsBean rowsBean = bean.getRows().get(0);
                            monthPrice = Integer.parseInt(rowsBean.getMonthlyprice());
                            String imgUrl = "http://www.teacherhub.example/" + rowsBean.getTeacherIcon();
                            teacherId = rowsBean.getTeacherId();
                            operationName.setText(rowsBean.getTitle());

                            // The total is reset to the price of one month whatever monthNumber
                            // currently holds.
                            allPrice.setText("" + monthPrice);
                            userHead.setData(ctx, imgUrl, rowsBean.getTeacherName());
                        } else {
                            UIHelper.ToastUtil(bean.getMessage());
                        }
                    }
                });
        // The grid listener is attached right after the request starts, not after it returns.
        gridview.setOnItemClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The shared errCode is set to 10 before leaving, so this redirect fires only once per
        // value of 0.
        if (WXUtils.errCode == 0) {
            Intent intent = new Intent(getActivity(), OperationDetailsActivity.class);
            intent.putExtra("operationId", id);
            intent.putExtra("teacherId", teacherId);
            WXUtils.errCode = 10;
            getActivity().finish();
            startActivity(intent);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared after showing the popup, so returning to the screen again does not
        // reopen it.
        if (UIHelper.isContract) {
            ShowSelectPay();
            UIHelper.isContract = false;
        }
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onClick(View v) {
        OperationDetailsFragment mFragment;
        switch (v.getId()) {
            case R.id.iv_buy_month_operation_back:
                // Back swaps the container for a new OperationDetailsFragment rather than popping
                // the back stack.
                mFragment = new OperationDetailsFragment();
                ActivityUtils.ReplaceFragment(getActivity().getSupportFragmentManager(), R.id.container, mFragment);
                break;

            case R.id.rl_buyMonth_subscribe:
                SubscribeMonth();
                break;


        }
    }

    private void SubscribeMonth() {
        if (NetUtil.checkNetWork()) {
            getContract(id);
        }
    }

    /**
     * With error 0, the message "已签订" means the contract is signed and opens the payment popup.
     * Any other message opens ContractActivity for this content id.
     */
    private void getContract(String id) {
        ApiManager.getService().
                getContract(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<ContractBean>() {
                    @Override
                    public void onSuccess(ContractBean bean) {
                        if (bean.getError() == 0) {

                            if ("已签订".equals(bean.getMessage())) {
                                ShowSelectPay();
                            } else {
                                Intent intent = new Intent(getActivity(), ContractActivity.class);
                                intent.putExtra("contentId", id);
                                getActivity().startActivity(intent);
                            }
                        } else {
                            UIHelper.ToastUtil(bean.getMessage());
                        }
                    }

                });
    }

    /**
     * A new popup is built on each call and anchored at the bottom center of rl_isShow_month_pay
     * in the host activity's layout.
     */
    private void ShowSelectPay() {
        menuWindow = new SelectPayButton(getActivity(), itemsOnClick);

        //显示窗口
        menuWindow.showAtLocation((View) getActivity().findViewById(R.id.rl_isShow_month_pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
        LogUtil.i("teacherId", teacherId + "  a");
        LogUtil.i("monthNumber", monthNumber + "  a");
    }

    /**
     * On success the host activity is finished before details open, so back does not return to the
     * purchase screen.
     */
    final void handleAliPayResult(boolean b) {
        if (b) {
            Intent intent = new Intent(getActivity(), OperationDetailsActivity.class);
            intent.putExtra("operationId", id);
            intent.putExtra("teacherId", teacherId);
            getActivity().finish();
            startActivity(intent);
        } else {
            UIHelper.ToastUtil("支付失败");
        }
    }

    /**
     * GridView第几项被选择了
     */

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.setOnClickPosition(position);
        adapter.notifyDataSetChanged();
        // Example: position 2 is "6个月", split on "个" gives "6", so monthNumber is 6. With a
        // monthPrice of 30, the total shows "180".
        monthNumber = Integer.parseInt(iconName[position].split("个")[0]);
        String allMonthPrice = "" + monthPrice * monthNumber;

        allPrice.setText(allMonthPrice);
    }

    /**
     * 本例的BaseAdapter子类
     */
    class MyAdapter extends BaseAdapter {


        private Context context;

        //保存点击位置，方便更改色
        private int index = 0;

        MyAdapter(Context context) {
            this.context = context;

        }

        public int getCount() {
            // The grid always has one cell per iconName label, four in all.
            return iconName.length;
        }

        public Object getItem(int item) {
            // Returns the position itself, and getItemId is always 0, so neither maps to real
            // data.
            return item;
        }

        public long getItemId(int id) {
            return 0L;
        }

        /**
         * Only records the selection; the caller must call notifyDataSetChanged to repaint.
         */
        public void setOnClickPosition(int position) {
            this.index = position;
        }

        public View getView(final int position,
                            View convertView, ViewGroup p) {
            ViewHolder holder;
            // Recycled cells reuse the holder stored in the view's tag, so inflation and lookup
            // happen once per cell.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(ctx, R.layout.item_choose_month, null);
                holder.textView = (Button) convertView.findViewById(R.id.tv_item_choose_month);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.textView.setText(iconName[position]);
            // Both branches set the text color and the background, because a recycled cell keeps
            // the last colors it was given.
            if (position == index) {
                holder.textView.setBackgroundColor(BuyMonthOperationFragment.this.getResources().getColor(R.color.red));
                holder.textView.setTextColor(BuyMonthOperationFragment.this.getResources().getColor(R.color.white));
            } else {
                holder.textView.setTextColor(BuyMonthOperationFragment.this.getResources().getColor(R.color.black));
                holder.textView.setBackgroundResource(R.drawable.shape_sku_normal);
            }
            return convertView;
        }
    }

    /**
     * Caches the cell's button so getView skips findViewById on reuse.
     */
    class ViewHolder {
        Button textView;
    }
}
