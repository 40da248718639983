/*
 * Shows the one-time and monthly subscription prices for an operation and routes the user's
 * choice. The one-time row opens a payment popup, the monthly row swaps in
 * BuyMonthOperationFragment, and the back icon closes the host activity. The host must be
 * OperationDetailsActivity, which supplies the operation id, and setPrice must run before the view
 * is created. Payment state passes through static fields on WXUtils: the popup writes the order
 * details there, and onResume reads errCode back to decide whether to reopen the details screen.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.BaseFragment;
import com.zaltetor.topmaster.utils.ActivityUtils;
import com.zaltetor.topmaster.utils.NetUtil;
import com.zaltetor.topmaster.utils.SelectPayButton;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.WXUtils;

public class SubscribeOperationFragment extends BaseFragment implements View.OnClickListener {


    @BindView(R.id.tv_one_price)
    TextView tv_onePrice;
    @BindView(R.id.tv_month_price)
    TextView tv_monthPrice;
    @BindView(R.id.iv_subscrible_opetation_back)
    ImageView _back;
    @BindView(R.id.rl_one_operation_info)
    RelativeLayout _oneOperationInfo;
    @BindView(R.id.rl_month_operation_info)
    RelativeLayout _monthOperationInfo;


    /**
     * Operation id taken from the host activity in initData; it is written to WXUtils for payment
     * and put in the intent that reopens the details screen.
     */
    private String id;
    private String monthPrice;
    SelectPayButton menuWindow;
    protected Context context;
    String price;
    protected String teacherId;


    /**
     * Only stores the two strings; they are put on screen once in initData, so calling this after
     * onCreateView leaves the labels unchanged and calling it not at all shows "null" before the
     * unit.
     */
    public void setPrice(String price, String monthPrice) {
        this.price = price;
        this.monthPrice = monthPrice;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_subscrible_operation, null, false);
        ButterKnife.bind(this, view);
        // initData uses the bound views, so it has to run after ButterKnife.bind.
        initData();
        return view;
    }

    private void initData() {
        context=getActivity();
        // Without network nothing below runs: the price labels keep their layout text and no
        // listener is attached, so none of the three controls respond to taps.
        if (NetUtil.checkNetWork()){
            // The cast throws ClassCastException if the fragment is placed in any other activity.
            OperationDetailsActivity operationDetailsActivity = (OperationDetailsActivity) getActivity();
            id = operationDetailsActivity.getId();
            tv_onePrice.setText(price+"元");
            tv_monthPrice.setText(monthPrice+"元");
            _back.setOnClickListener(this);
            _oneOperationInfo.setOnClickListener(this);
            _monthOperationInfo.setOnClickListener(this);
        }

    }
    @Override
    public void lazyLoad() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_subscrible_opetation_back:
                getActivity().finish();
                break;
            case R.id.rl_one_operation_info:
                // Network is checked again at tap time because the connection may have dropped
                // after the view was set up.
                if (NetUtil.checkNetWork()) {
                    ShowSelectPay();
                }
                break;
            case R.id.rl_month_operation_info:
                BuyMonthOperationFragment fragment = new BuyMonthOperationFragment();
                // Replaces whatever is in R.id.container; this fragment waits on the back stack, so
                // back shows it again.
                ActivityUtils.ReplaceFragment(getActivity().getSupportFragmentManager(), R.id.container, fragment);//调用ActivityUtils
                break;
            default:
                break;
        }
    }

    private void ShowSelectPay() {
        // A new popup is built on every tap; menuWindow keeps the latest one so itemsOnClick can
        // dismiss it.
        menuWindow = new SelectPayButton(getActivity(), itemsOnClick);
        // The anchor view is looked up in the activity's layout, not in this fragment's view.
        menuWindow.showAtLocation((View) getActivity().findViewById(R.id.rl_isshow_pay), Gravity.BOTTOM | Gravity.CENTER, 0, 0);
    }

    //为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dismissing before the switch closes the popup whichever button was pressed.
            menuWindow.dismiss();
            switch (v.getId()) {
                //如果是微信选择
                case R.id.btn_wei_xin_pay:
                    // The WeChat choice only records type, id and teacherId in static WXUtils
                    // fields; the outcome comes back later through WXUtils.errCode, which onResume
                    // checks.
                    WXUtils.type = "operation";
                    WXUtils.id = id;
                    WXUtils.teacherId=teacherId;
                    break;
            }
        }
    };


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // An errCode of 0 reopens the details screen; setting it to 10 before leaving stops the
        // same value from triggering again on a later resume.
        if (WXUtils.errCode == 0) {
            Intent intent = new Intent(getActivity(), OperationDetailsActivity.class);
            intent.putExtra("operationId", id);
            intent.putExtra("teacherId", teacherId);
            WXUtils.errCode = 10;
            // The current host is finished before a fresh OperationDetailsActivity starts with the
            // same operation and teacher ids, so the details screen is rebuilt rather than stacked
            // on top.
            getActivity().finish();
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying the fragment also closes its host activity.
        getActivity().finish();
    }
    /**
     * On success this repeats onResume's reopen without touching errCode; on failure it only shows
     * a toast and the screen stays open.
     */
    private void handleAliPayResult(boolean isOk) {
        if (isOk) {//支付成功
            Intent intent = new Intent(getActivity(), OperationDetailsActivity.class);
            intent.putExtra("operationId", id);
            intent.putExtra("teacherId", teacherId);
            getActivity().finish();
            startActivity(intent);
        } else {
            UIHelper.ToastUtil("支付失败请稍后重试");
        }
    }

}
