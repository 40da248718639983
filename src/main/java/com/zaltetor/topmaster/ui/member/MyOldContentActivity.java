package com.zaltetor.topmaster.ui.member;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.BaseSwipeActivity;
import com.zaltetor.topmaster.ui.base.ToolBarView;
import com.zaltetor.topmaster.ui.content.ContentFragment;

/**
 * Old version of "my content": shows the ContentFragment for the type (topic/live/research) in
 * container. For the new version see MyContentActivity.
 */
public class MyOldContentActivity extends BaseSwipeActivity {

    @BindView(R.id.toolbarView)
    ToolBarView toolBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_content;
    }

    @Override
    protected void initView() {
        setSwipeAnyWhere(true);
        String type = getIntent().getStringExtra("type");
        if (type == null) {
            type = "topic";
        }
        Bundle bundle = new Bundle();
        bundle.putString("flag", "subscriber");
        switch (type) {
            case "live":
                toolBar.setTitle("我的直播");
                break;
            case "research":
                toolBar.setTitle("我的研报");
                break;
            default:
                type = "topic";
                toolBar.setTitle("我的话题");
                break;
        }
        bundle.putString("type", type);
        Fragment fragment = new ContentFragment();
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
    }
}
