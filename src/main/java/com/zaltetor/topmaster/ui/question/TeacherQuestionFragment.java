/*
 * Shows a teacher's question list inside TeacherHomeActivity and lets a signed-in visitor ask that
 * teacher a question. initParams and initView override the parent's setup hooks: initParams takes
 * the flag and teacher id from the arguments, and initView hides the floating button when the
 * teacher name matches the stored user name and labels the ask button with the price. A tap on
 * that button sends a visitor with no user id to the user center, toasts when asking is closed,
 * shows a paid-ask confirmation to non-VIP users when a price is set, and otherwise opens
 * AddQuestionActivity with the teacher's details.
 */
package com.zaltetor.topmaster.ui.question;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.SetSwipeModeInterface;
import com.zaltetor.topmaster.ui.base.SwipeRefreshLayout;
import com.zaltetor.topmaster.ui.member.TeacherHomeActivity;
import com.zaltetor.topmaster.ui.member.UserCenterActivity;
import com.zaltetor.topmaster.utils.AlertIosDialog;
import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UserUtils;

public class TeacherQuestionFragment extends QuestionFragment implements SetSwipeModeInterface, View.OnClickListener {
    /**
     * Host activity, cast in initView; onClick reads the teacher name, price, ask status and VIP
     * flag from it, so a click relies on initView having run.
     */
    TeacherHomeActivity activity;
    @BindView(R.id.askTeacher)
    FloatingActionButton fab;
    @BindView(R.id.bt_ask_teacher)
    Button bt_ask_teacher;
    AlertIosDialog alertIosDialog;
    private String closedMessage;
    /**
     * Built in initView and compared by ShowCustomerDiaLog, which only moves on to
     * AddQuestionActivity when it is shown this exact text.
     */
    private String askMessage;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teacher_answer, null, false);
        // Views are bound before lazyLoad so fab and bt_ask_teacher are already set for anything
        // that load reaches.
        ButterKnife.bind(this, view);

        lazyLoad();

        return view;
    }

    @Override
    protected void initParams() {
        // With no arguments, flag and teacherId keep whatever values the parent holds.
        isTeacherCenter = true;
        Bundle bundle = getArguments();
        if (bundle != null) {
            flag = bundle.getString("flag");
            teacherId = bundle.getString("teacherId");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        activity = (TeacherHomeActivity) getActivity();
        // With no teacher name, the floating button keeps its layout visibility and askMessage
        // stays null.
        if (activity.getTeacherName() != null) {
            if (activity.getTeacherName().equals(UserUtils.readUserName())) {
                fab.setVisibility(View.GONE);
            }
            closedMessage = "老师关闭了提问";
            // The teacher name and the price string are spliced into fixed text; a price of "20"
            // appears as 20 in the message.
            askMessage = "向" + activity.getTeacherName() + "提问需付费" + activity.getAskPrice() + "元，超时未回答退还。";
        }

        bt_ask_teacher.setOnClickListener(this);
        // The "0" test is written null-safe, so a null price reaches the second test without
        // failing; either case shows the failure label, while "15" would give a label carrying 15
        // per ask.
        if ("0".equals(activity.getAskPrice()) || activity.getAskPrice()==null) {
            bt_ask_teacher.setText("获取老师提问价格失败");
        } else bt_ask_teacher.setText("向老师提问("+activity.getAskPrice()+"元/次)");

    }


    private void initFab() {
        TeacherHomeActivity activity = (TeacherHomeActivity) getActivity();
        if (!activity.getTeacherId().equals(UserUtils.readUserId()))
            fab.setVisibility(View.VISIBLE);
    }

    @Override
    public void Refresh() {

    }

    /**
     * Every extra is read from the host activity at call time, so the new screen gets the current
     * teacher details.
     */
    private void StartIntent() {
        TeacherHomeActivity activity = (TeacherHomeActivity) getActivity();
        Intent intent = new Intent(getContext(), AddQuestionActivity.class);
        intent.putExtra("teacherIcon", activity.getTeacherIcon());
        intent.putExtra("textTeacherName", activity.getTeacherName());
        intent.putExtra("teacherId", activity.getTeacherId());
        intent.putExtra("askStatus", activity.getAskStatus());
        intent.putExtra("askPrice", activity.getAskPrice());
        intent.putExtra("isVip",activity.getIsVip());
        LogUtil.i("askStatus", activity.getAskStatus() + "  1111");
        startActivity(intent);
    }

    /**
     * alertIosDialog must already exist; onClick creates it just before calling this.
     */
    private void ShowCustomerDiaLog(String result) {
        alertIosDialog.builder().setMsg(result)
                .setCancelable(true)
                .setPositiveButton("确定", v -> {
                    if (result.equals(askMessage)) {
                        alertIosDialog.dismiss();
                        StartIntent();
                    }
                }).show();

    }

    @Override
    public void setPullFromStart(boolean isPullFromStart) {
        // True allows pulling from the top, false from the bottom.
        if (isPullFromStart) {
            refreshLayout.setMode(SwipeRefreshLayout.Mode.PULL_FROM_START);
        } else refreshLayout.setMode(SwipeRefreshLayout.Mode.PULL_FROM_END);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_ask_teacher:
                // Without a stored user id the visitor is sent to the user center with type 1
                // instead of asking.
                if(UserUtils.readUserId()==null){
                    Intent intent = new Intent(getContext(),UserCenterActivity.class);
                    intent.putExtra("type",1);
                    getContext().startActivity(intent);
                }else {
                    // Status "0" is checked first, so a closed teacher only gets a toast whatever
                    // the price.
                    if ("0".equals(activity.getAskStatus())) {
                        alertIosDialog = new AlertIosDialog(activity);
                        UIHelper.ToastUtil("老师关闭了提问");
                    } else if (activity.getAskPrice() != null && !"0".equals(activity.getAskPrice())
                             && "0".equals(activity.getIsVip())) {
                        LogUtil.i("askprice", activity.getAskPrice());
                        alertIosDialog = new AlertIosDialog(activity, true, activity.getTeacherName());
                        ShowCustomerDiaLog(askMessage);
                    } else {
                        StartIntent();
                    }
                }

            default:
        }
    }


}
