/*
 * Profile screen that switches between a comment tab and a reply tab, each shown by a fragment in
 * fl_dynamic. initView builds both fragments once, shows the comment one and wires the clicks and
 * the scroll listener. The index field records the active tab (0 comments, 1 replies). onClick
 * keeps index, the tab colours and the shown fragment in step, and the scroll listener posts index
 * as the event type when the view reaches the bottom. onResume refreshes the name and introduction
 * from UserUtils each time the screen returns.
 */
package com.zaltetor.topmaster.ui.dynamic;

import android.graphics.Color;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zaltetor.topmaster.Application;
import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.AnyEventType;
import com.zaltetor.topmaster.ui.base.BaseActivity;
import com.zaltetor.topmaster.utils.GlideUtils;
import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.MyNoteScrollView;
import com.zaltetor.topmaster.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;

public class MyDynamicActivity extends BaseActivity implements View.OnClickListener {
    CommentFragment commentFragment;
    /**
     * Both fragments are created once in initData and reused on every tab switch, so their loaded
     * state is kept.
     */
    RevertFragment revertFragment;
    @BindView(R.id.nestedScrollView)
    MyNoteScrollView nestedScrollView;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.image_teacher_icon)
    ImageView image_teacher_icon;
    @BindView(R.id.image_border)
    ImageView image_border;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.text_user_introduction)
    TextView text_user_introduction;
    @BindView(R.id.user_personal_data)
    TextView user_personal_data;
    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.ll_revert)
    LinearLayout ll_revert;
    @BindView(R.id.tv_revert)
    TextView tv_revert;
    /**
     * 0 means the comment tab is shown and 1 means the reply tab; it is sent as the event type for
     * paging.
     */
    private int index=0;
    @Override
    protected int getLayoutId() {
        return R.layout.activty_danamic;
    }

    @Override
    protected void initView() {
        initData();
    }

    private void initData() {
        commentFragment = new CommentFragment();
        revertFragment = new RevertFragment();
        ll_comment.setFocusableInTouchMode(true);
        ll_comment.requestFocus();
        // The border is shown for any value other than "0", so a user is treated as VIP unless the
        // stored flag is exactly "0".
        if(!"0".equals(UserUtils.getIsVip())){
            image_border.setVisibility(View.VISIBLE);
        }
        LogUtil.i("MyDynamicActivity",UserUtils.readUserIcon()+UserUtils.getIntroduction());

        // 加载用户头像
        GlideUtils.loadImage(Application.getInstance().getBaseContext(),
                UserUtils.readUserIcon(), image_teacher_icon);
        // The comment tab is shown first, which matches the start value of index, 0.
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_dynamic, commentFragment).commit();
        ll_comment.setOnClickListener(this);
        ll_revert.setOnClickListener(this);
        back.setOnClickListener(this);
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > oldScrollY) {
                    LogUtil.i("onScrollChange","向下滑动");
                }
                if (scrollY < oldScrollY) {
                    LogUtil.i("onScrollChange","向上滑动");
                }

                if (scrollY == 0) {
                    LogUtil.i("onScrollChange","顶部");
                }
                // The bottom is reached when scrollY equals the child height minus the visible
                // height; for example a 3000-pixel child in a 1800-pixel view is at the bottom at
                // scrollY 1200.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    // 底部：
                    LogUtil.i("onScrollChange","底部");
                    // Each time that exact offset is reached, one "pageAdd" event is posted with
                    // the current tab index as its type.
                    EventBus.getDefault().post(new AnyEventType().setTid("MyDynamic").setType(index).setResult("pageAdd"));

                }
            }
        });
    }
    private FragmentTransaction transaction;
    @Override
    protected void onResume() {
        super.onResume();
        // An empty stored name or introduction is replaced with fixed placeholder text; otherwise
        // the stored value is shown.
        if("".equals(UserUtils.getusername())){
            username.setText("三国第一名将---王大力");
        }else {
            username.setText(UserUtils.getusername());
        }
        if("".equals(UserUtils.getIntroduction())){
            text_user_introduction.setText("我自横刀向天笑，早日解套早睡觉");
        }else {
            text_user_introduction.setText(UserUtils.getIntroduction());
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_comment:
                // Switching happens only when the other tab is active, so tapping the current tab
                // neither reloads nor replaces its fragment.
                if (1 == index) {
                    index = 0;
                    ll_comment.setBackgroundColor(getResources().getColor(R.color.comment));
                    ll_revert.setBackgroundColor(getResources().getColor(R.color.white));
                    tv_comment.setTextColor(Color.WHITE);
                    tv_revert.setTextColor(Color.BLACK);
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.fl_dynamic, commentFragment).commit();
                }
                break;
            case R.id.ll_revert:
                if (index == 0) {
                    index = 1;
                    ll_comment.setBackgroundColor(getResources().getColor(R.color.white));
                    ll_revert.setBackgroundColor(getResources().getColor(R.color.comment));
                    tv_comment.setTextColor(Color.BLACK);
                    tv_revert.setTextColor(Color.WHITE);
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.fl_dynamic, revertFragment).commit();
                }
                break;
        }

    }
}
