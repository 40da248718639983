/*
 * Hosts a single fragment chosen by the "type" string extra, under a ToolBarView whose title, and
 * for some types a "发布" submit button, are set to match. initView builds one Bundle that starts
 * with flag "subscriber", lets each case add its own keys, then attaches it to the chosen fragment
 * and adds that fragment to R.id.container in one transaction. The optional "subscribe" extra
 * changes only the title of the "live" case. Swipe-to-close is enabled from anywhere on the
 * screen.
 */
package com.zaltetor.topmaster.ui.member;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.BaseSwipeActivity;
import com.zaltetor.topmaster.ui.base.ToolBarView;
import com.zaltetor.topmaster.ui.content.ContentFragment;
import com.zaltetor.topmaster.ui.live.OptionalFragment;
import com.zaltetor.topmaster.ui.operation.AddOperationActivity;
import com.zaltetor.topmaster.ui.operation.OperationFragment;
import com.zaltetor.topmaster.ui.question.QuestionFragment;
import com.zaltetor.topmaster.ui.tencentlivevideo.TXVideoFragment;
import com.zaltetor.topmaster.ui.topic.AddTopicActivity;
import com.zaltetor.topmaster.ui.topic.TeacherTopicFragmentBase;
import com.zaltetor.topmaster.utils.UserUtils;

/**
 * 我的活动
 * type :①我的专题更多
 * ②我的直播更多
 * ③我的订阅更多
 */
public class MyContentActivity extends BaseSwipeActivity {

    @BindView(R.id.toolbarView)
    ToolBarView toolBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_content;
    }

    @Override
    protected void initView() {

        setSwipeAnyWhere(true);

        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        String subscribe = intent.getStringExtra("subscribe");

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        // Stays null when no case matches, and setArguments after the switch would then throw, so
        // type must be one of the listed cases; a null type makes the switch itself throw.
        Fragment fragment = null;

        Bundle bundle = new Bundle();

        // Default for every case; only "allLive" replaces it, with "none".
        bundle.putString("flag","subscriber");


        switch (type) {
            case "topic":
                toolBar.setTitle("我的话题");
                fragment = new ContentFragment();
                bundle.putString("type", "topic");
                break;

            case "live":

                // For example, type "live" with subscribe "subscribe" gives the title 我的订阅, while
                // any other or missing value gives 我的直播; both load ContentFragment with type
                // "live".
                if ("subscribe".equals(subscribe)) {
                    toolBar.setTitle("我的订阅");
                } else {
                    toolBar.setTitle("我的直播");
                }
                fragment = new ContentFragment();
                bundle.putString("type", "live");
                break;

            case "research":
                toolBar.setTitle("我的研报");
                fragment = new ContentFragment();
                bundle.putString("type", "research");
                break;

            case "operation":
                toolBar.setTitle("操盘");
                fragment = new OperationFragment();
                // A teacher publishes a new operation from the list.
                if (UserUtils.isUserInRole(3)) {
                    // The submit view is looked up inside the toolbar and made visible before its
                    // text and listener are set.
                    toolBar.findViewById(R.id.submitText).setVisibility(View.VISIBLE);
                    toolBar.setSubmitText("发布");
                    toolBar.setOnSubmitClickListener(v -> startActivity(new Intent(this, AddOperationActivity.class)));
                }
                break;

            case "myOperation":
                toolBar.setTitle("我的操盘");
                // Uses the same fragment class as "operation", told apart only by this type key,
                // and shows no submit button.
                bundle.putString("type", "myOperation");
                fragment = new OperationFragment();
                break;

            case "question":
                toolBar.setTitle("我的问答");
                fragment = new QuestionFragment();
                break;

            case "allLive":
                toolBar.setTitle("直播");
                fragment = new ContentFragment();
                bundle.putString("type", "live");
                bundle.putString("flag","none");
                // The same bundle is set again after the switch; by then it already holds flag
                // "none".
                fragment.setArguments(bundle);
                break;

            case "onlineService":
                toolBar.setTitle("在线客服");
                fragment = new OnlineServerFragment();
                break;

            case "optional":
                toolBar.setTitle("我的自选");
                fragment = new OptionalFragment();
                break;

            case "teacherLive":
                toolBar.setTitle("我的直播");
                // Kept as its concrete type so the submit listener calls addLive on this same
                // instance.
                TeacherLiveFragment live = new TeacherLiveFragment();
                fragment = live;
                // The teacher id is the signed-in user's own id from UserUtils.
                bundle.putString("teacherId", UserUtils.readUserId());
                toolBar.findViewById(R.id.submitText).setVisibility(View.VISIBLE);
                toolBar.setSubmitText("发布");
                toolBar.setOnSubmitClickListener(v -> live.addLive());
                break;

            case "teacherTopic":
                toolBar.setTitle("我的话题");
                TeacherTopicFragmentBase topics = new TeacherTopicFragmentBase();
                // A row opens the topic in AddTopicActivity for editing.
                topics.isScrolled = true;
                fragment = topics;
                bundle.putString("type", "topic");
                toolBar.findViewById(R.id.submitText).setVisibility(View.VISIBLE);
                toolBar.setSubmitText("发布");
                // The submit button opens AddTopicActivity without extras.
                toolBar.setOnSubmitClickListener(v -> startActivity(new Intent(this, AddTopicActivity.class)));
                break;

            case "liveVideo":
                toolBar.setTitle("直播课堂");
                fragment = new TXVideoFragment();
                break;

            case "aboutUs":
                toolBar.setTitle("关于我们");
                fragment = new AboutUsActivity();

                break;

        }
        // One bundle is shared across the cases, so the keys a case adds reach the fragment only
        // through this call.
        fragment.setArguments(bundle);
        transaction.add(R.id.container, fragment);
        // commit schedules the transaction, so the fragment is attached after initView returns
        // rather than during it.
        transaction.commit();

    }

    /**
     * Public entry that forwards to the base class's setSwipeAnyWhere; only the casing of the name
     * differs.
     */
    public void setSwipeAnywhere(boolean swipeAnywhere) {
        this.setSwipeAnyWhere(swipeAnywhere);
    }

}
