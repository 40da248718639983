/*
 * Shows a teacher's membership plans and starts an Alipay payment for the length the user picks.
 * initView takes the teacher id, icon and name from the intent, or keeps the built-in defaults,
 * and initData fills the header and the three plan labels. Tapping the 1, 3 or 6 month row stores
 * that length in month and highlights the row. The submit button opens a payment popup, whose pay
 * option passes the teacher id and month to AliPayUtil and turns the boolean result into a toast.
 */
package com.zaltetor.topmaster.ui.member;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.BaseSwipeActivity;
import com.zaltetor.topmaster.ui.base.ToolBarView;
import com.zaltetor.topmaster.ui.pay.AliPayUtil;
import com.zaltetor.topmaster.utils.GlideUtils;
import com.zaltetor.topmaster.utils.SelectPayButton;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UserUtils;

public class PayMonthTeacherActivity extends BaseSwipeActivity implements View.OnClickListener {
    /**
     * These fields are filled by PayMonthTeacherActivity_ViewBinding, which then leaves all click
     * handling to initData.
     */
    @BindView(R.id.toolbarView)
    ToolBarView toolBarView;
    @BindView(R.id.iv_pay_user_icon)
    ImageView iv_user_icon;
    @BindView(R.id.tv_pay_user_name)
    TextView tv_user_name;
    @BindView(R.id.pay_month)
    //充值
    RelativeLayout rl_pay_month;
    @BindView(R.id.pay_month3)
    RelativeLayout rl_pay_month3;
    @BindView(R.id.pay_month6)
    RelativeLayout rl_pay_month6;

    @BindView(R.id.tv_pay_month_teahcer)
    TextView tv_pay_month_teacher;
    @BindView(R.id.tv_pay_month3_teahcer)
    TextView tv_pay_month3_teacher;
    @BindView(R.id.tv_pay_month6_teahcer)
    TextView tv_pay_month6_teacher;

    @BindView(R.id.bt_pay_month_submit)
    Button bt_pay_month_submit;

    /**
     * Defaults that stay in use when the intent carries no teacherId.
     */
    private String teacherId = "10000000000";
    private String icon = "http://media.example/data/upload/image/201610/0eaa94f0290215d56f6b9348695a929c.png";
    private String teahername = "示例讲师";
    /**
     * A new popup is created on each submit; the field lets the item listener dismiss the popup
     * that is currently showing.
     */
    private SelectPayButton selectPayButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_month_teacher;
    }


    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Only a non-null teacherId replaces the defaults, and in that case icon and name are read
        // from the intent as well.
        if (intent.getStringExtra("teacherId") != null) {
            teacherId = intent.getStringExtra("teacherId");
            icon = intent.getStringExtra("icon");
            teahername = intent.getStringExtra("name");
        }

        toolBarView.setFinishClickListener(view -> finish()); //关闭此界面
        initData();
    }

    private void initData() {
        GlideUtils.loadImage(getApplicationContext(), icon, iv_user_icon);
        tv_user_name.setText(teahername);
        tv_pay_month_teacher.setText(teahername + "的会员服务");
        tv_pay_month3_teacher.setText(teahername + "的会员服务");
        tv_pay_month6_teacher.setText(teahername + "的会员服务");

        // All four clickable views share this activity's onClick, which tells them apart by id.
        rl_pay_month.setOnClickListener(this);
        rl_pay_month3.setOnClickListener(this);
        rl_pay_month6.setOnClickListener(this);
        bt_pay_month_submit.setOnClickListener(this);
    }

    /**
     * Plan length in months. It stays 0 until a plan row is tapped, and whatever value it holds
     * when pay is chosen is the one sent.
     */
    int month = 0;

    @Override
    public void onClick(View v) {
        // Each plan case gives the tapped row the highlighted background and the other two rows
        // the outlined one, so after a tap only that row stands out.
        switch (v.getId()) {
            case R.id.pay_month:
                month = 1;
                rl_pay_month.setBackgroundResource(R.drawable.button_guide_bg);
                rl_pay_month6.setBackgroundResource(R.drawable.button_kuang_black);
                rl_pay_month3.setBackgroundResource(R.drawable.button_kuang_black);
                break;
            case R.id.pay_month3:
                rl_pay_month.setBackgroundResource(R.drawable.button_kuang_black);
                rl_pay_month6.setBackgroundResource(R.drawable.button_kuang_black);
                rl_pay_month3.setBackgroundResource(R.drawable.button_guide_bg);
                month = 3;
                break;
            case R.id.pay_month6:
                rl_pay_month.setBackgroundResource(R.drawable.button_kuang_black);
                rl_pay_month6.setBackgroundResource(R.drawable.button_guide_bg);
                rl_pay_month3.setBackgroundResource(R.drawable.button_kuang_black);
                month = 6;
                break;
            case R.id.bt_pay_month_submit:
                showPayOne();
                break;
        }
    }

    private void showPayOne() {// 显示支付选项界面
        selectPayButton = new SelectPayButton(PayMonthTeacherActivity.this, itemsOneOnClick);
        // The popup is anchored at the bottom centre of the rl_isShow_pay view.
        selectPayButton.showAtLocation((View) findViewById(R.id.rl_isShow_pay),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private View.OnClickListener itemsOneOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The popup is dismissed before the id is checked, so every option closes it,
            // including ones that do nothing else.
            selectPayButton.dismiss();
            switch (view.getId()) {

                case R.id.btn_take_pay:
                    // The lambda receives the boolean payment outcome and passes it to
                    // handleAliPayResult.
                    AliPayUtil.payMonthlyTeacher2(PayMonthTeacherActivity.this, teacherId, month,  "", "aliPay",
                            (Boolean) -> handleAliPayResult(Boolean));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * true shows a success toast and false a failure toast; the screen stays open either way.
     */
    final void handleAliPayResult(boolean result) {
        if (result) {
            UIHelper.ToastUtil("支付成功");
        } else {
            UIHelper.ToastUtil("支付失败");
        }
    }
}
