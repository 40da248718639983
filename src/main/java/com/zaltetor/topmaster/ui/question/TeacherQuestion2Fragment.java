/*
 * Shows a teacher's question list on the teacher home page, plus a button for asking that teacher
 * a question; the list logic lives in QuestionFragment2. The fragment must be hosted by
 * TeacherHomeActivity, since the teacher's name, id, ask price, ask status and VIP flag are read
 * from that activity. initParams reads flag and teacherId from the fragment arguments. initView
 * labels the ask button and builds the paid-question message. onClick sends the user to log in, to
 * set their own price, to a closed-questions toast, straight to AddQuestionActivity, or through a
 * confirm dialog first.
 */
package com.zaltetor.topmaster.ui.question;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.SetSwipeModeInterface;
import com.zaltetor.topmaster.ui.member.SetQuestionPriceActivity;
import com.zaltetor.topmaster.ui.member.TeacherHomeActivity;
import com.zaltetor.topmaster.ui.member.UserCenterActivity;
import com.zaltetor.topmaster.utils.AlertIosDialog;
import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UserUtils;

public class TeacherQuestion2Fragment extends QuestionFragment2 implements SetSwipeModeInterface, View.OnClickListener {
    @BindView(R.id.list_ask)
    RecyclerView list_ask;
    @BindView(R.id.askTeacher)
    FloatingActionButton fab;
    @BindView(R.id.bt_ask_teacher)
    Button bt_ask_teacher;
    /**
     * Set in initView and then read by onClick, so the view has to be initialised before the
     * button is clicked.
     */
    TeacherHomeActivity activity;
    /**
     * A new dialog is created in onClick for each paid ask before ShowCustomerDiaLog uses it.
     */
    AlertIosDialog alertIosDialog;
    private String closedMessage, askMessage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_teacher_answer2, null, false);
        // The views have to be bound before list_ask is touched and before lazyLoad runs.
        ButterKnife.bind(this, rootView);
        // With nested scrolling off, the list does not scroll on its own and the enclosing scroll
        // container handles scrolling.
        list_ask.setNestedScrollingEnabled(false);
        lazyLoad();
        return rootView;
    }

    @Override
    protected void initParams() {
        // These are inherited fields. Without arguments, flag and teacherId keep whatever values
        // they already hold.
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
        // askMessage is built only when the teacher name is known. Otherwise it stays null, and the
        // paid-question dialog would show no message.
        if (activity.getTeacherName() != null) {
            // Ownership is decided by comparing user names, so a viewer whose name matches the
            // teacher's name is treated as the owner and does not get the ask fab.
            if (activity.getTeacherName().equals(UserUtils.readUserName())) {
                fab.setVisibility(View.GONE);
            }
            closedMessage = "老师关闭了提问";
            askMessage = "向" + activity.getTeacherName() + "提问需付费" + activity.getAskPrice() + "元，超时未回答退还。";
        }
        bt_ask_teacher.setOnClickListener(this);
        //传过来的提问价格
        if ("0".equals(activity.getAskPrice()) || activity.getAskPrice() == null) {
            bt_ask_teacher.setText("获取老师提问价格失败");
        } else {
            bt_ask_teacher.setText("向老师提问(" + activity.getAskPrice() + "元/次)");
        }
    }

    private void initFab() {
        TeacherHomeActivity activity = (TeacherHomeActivity) getActivity();
        if (!activity.getTeacherId().equals(UserUtils.readUserId())) {
            fab.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Forwards the host activity's teacher details to AddQuestionActivity as extras, including the
     * ask status and VIP flag.
     */
    private void StartIntent() {
        TeacherHomeActivity activity = (TeacherHomeActivity) getActivity();
        Intent intent = new Intent(getContext(), AddQuestionActivity.class);
        intent.putExtra("teacherIcon", activity.getTeacherIcon());
        intent.putExtra("textTeacherName", activity.getTeacherName());
        intent.putExtra("teacherId", activity.getTeacherId());
        intent.putExtra("askStatus", activity.getAskStatus());
        intent.putExtra("askPrice", activity.getAskPrice());
        intent.putExtra("isVip", activity.getIsVip());
        LogUtil.i("askStatus", activity.getAskStatus() + "  1111");
        startActivity(intent);
    }

    private void ShowCustomerDiaLog(String message) {
        alertIosDialog.builder()
                .setMsg(message)
                .setCancelable(true)
                .setPositiveButton("确定", v -> {
                    // The confirm button only moves on when the message shown is askMessage, which
                    // is compared by string equality.
                    if (message.equals(askMessage)) {
                        alertIosDialog.dismiss();
                        StartIntent();
                    }

                }).show();
    }

    @Override
    public void Refresh() {
    }

    @Override
    public void setPullFromStart(boolean pullFromStart) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_ask_teacher:
                // A missing user id means no one is logged in, so the user is sent to
                // UserCenterActivity with type 1 instead.
                if (UserUtils.readUserId() == null) {
                    Intent intent = new Intent(getContext(), UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    getContext().startActivity(intent);
                } else if (activity.getTeacherName().equals(UserUtils.readUserName())) {
                    // On the teacher's own page the button sets the price of a question.
                    startActivity(new Intent(getContext(), SetQuestionPriceActivity.class));
                } else if ("0".equals(activity.getAskStatus())) {
                    alertIosDialog = new AlertIosDialog(activity);
                    UIHelper.ToastUtil("老师关闭了提问");
                } else if (activity.getAskPrice() == null || "0".equals(activity.getAskPrice()) || !"0".equals(activity.getIsVip())) {
                    StartIntent();
                } else {
                    LogUtil.i("askprice", activity.getAskPrice());
                    alertIosDialog = new AlertIosDialog(activity, true, activity.getTeacherName());
                    ShowCustomerDiaLog(askMessage);
                }
                break;
            default:

                break;
        }
    }
}
