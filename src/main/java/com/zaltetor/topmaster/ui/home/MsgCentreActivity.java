/*
 * Message centre screen that shows unread counts for replies, membership reminders and system
 * notifications and opens the matching detail screens. The counts are read from UserUtils and
 * redrawn in onResume, so values changed while a detail screen was open appear on return. Tapping
 * one of the three counted entries starts its screen, reports that message type to the server
 * through getmessagechage and zeroes the local count. The questions-and-answers entry only opens
 * MasterAskAnswerActivity.
 */
package com.zaltetor.topmaster.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.base.BaseActivity;
import com.zaltetor.topmaster.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MsgCentreActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.lin_myreply)
    LinearLayout lin_myreply;
    @BindView(R.id.lin_myvipremind)
    LinearLayout lin_myvipremind;
    @BindView(R.id.lin_mysystemnotification)
    LinearLayout lin_mysystemnotification;
    @BindView(R.id.lin_handask_answer)
    LinearLayout lin_handask_answer;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.lin_reply)
    LinearLayout lin_reply;
    @BindView(R.id.lin_vip)
    LinearLayout lin_vip;
    @BindView(R.id.lin_system)
    LinearLayout lin_system;
    @BindView(R.id.lin_master)
    LinearLayout lin_master;
    @BindView(R.id.tv_reply)
    TextView tv_reply;
    @BindView(R.id.tv_vip)
    TextView tv_vip;
    @BindView(R.id.tv_system)
    TextView tv_system;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_centre;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here rather than in initView updates the badges each time the screen returns
        // to the foreground, including after a click has set a count to 0.
        initData();
    }

    @Override
    protected void initView() {
        lin_myreply.setOnClickListener(this);
        lin_myvipremind.setOnClickListener(this);
        lin_mysystemnotification.setOnClickListener(this);
        lin_handask_answer.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    /**
     * Each badge is shown with its number only when its count is above zero; zero or a negative
     * count hides it. Example: getcomNum returning 3 shows "3" in tv_reply, while 0 hides
     * lin_reply.
     */
    private void initData() {
        if (UserUtils.getcomNum() > 0) {
            lin_reply.setVisibility(View.VISIBLE);
            tv_reply.setText(String.valueOf(UserUtils.getcomNum()));
        } else {
            lin_reply.setVisibility(View.GONE);
        }
        if (UserUtils.getmemNum() > 0) {
            lin_vip.setVisibility(View.VISIBLE);
            tv_vip.setText(String.valueOf(UserUtils.getmemNum()));
        } else {
            lin_vip.setVisibility(View.GONE);
        }
        if (UserUtils.getnotNum() > 0) {
            lin_system.setVisibility(View.VISIBLE);
            tv_system.setText(String.valueOf(UserUtils.getnotNum()));
        } else {
            lin_system.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.lin_myreply:
                Intent intent = new Intent(MsgCentreActivity.this, CenterReplyActivity.class);
                startActivity(intent);
                // The local count is cleared right after, without waiting for the server, and the
                // badge disappears in the next onResume when this screen comes back.
                initNet("comment");
                UserUtils.setcomNum(0);
                break;
            case R.id.lin_myvipremind:
                Intent intent1 = new Intent(MsgCentreActivity.this, VipPremindActivity.class);
                startActivity(intent1);
                initNet("member");
                UserUtils.setmemNum(0);
                break;
            case R.id.lin_mysystemnotification:
                Intent intent2 = new Intent(MsgCentreActivity.this, SystemNotificationActivity.class);
                startActivity(intent2);
                initNet("notify");
                UserUtils.setnotNum(0);
                break;
            // Unlike the other entries, this one sends nothing to the server and clears no count.
            case R.id.lin_handask_answer:
                Intent intent3 = new Intent(MsgCentreActivity.this, MasterAskAnswerActivity.class);
                startActivity(intent3);
                break;
        }
    }

    /**
     * The type is "comment", "member" or "notify", matching the entry that was opened; a plain
     * NetSubscriber is passed, so nothing in this class reacts to the response.
     */
    private void initNet(String type) {
        ApiManager.getService().getmessagechage(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber());
    }
}
