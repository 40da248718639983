package com.zaltetor.topmaster.ui.member;

import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.BaseSwipeActivity;
import com.zaltetor.topmaster.ui.base.ToolBarView;
import com.zaltetor.topmaster.ui.operation.OperationOldFragment;

/**
 * Old version of "my content": shows the old-style operation list (OperationOldFragment) in
 * container; the fragment reads the extras teacherId, flag and type ("myOperation" adds the top
 * list of monthly-paid teachers). For the new version see MyContentActivity.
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
        // Swipe-back starts anywhere on the screen, not only from the edge.
        setSwipeAnyWhere(true);
        String type = getIntent().getStringExtra("type");
        toolBar.setTitle("myOperation".equals(type) ? "我的操盘" : "操盘");
        Fragment fragment = new OperationOldFragment();
        // Every extra is passed on unchanged, so the fragment sees teacherId, flag and type
        // exactly as the caller set them. A missing type gives the title 操盘.
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
    }
}
