package com.zaltetor.topmaster.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Swipe-back screen (see BasicSwipeActivity) that sets the layout from getLayoutId(), binds the
 * annotated views, then runs initView().
 */
public abstract class BaseSwipeActivity extends BasicSwipeActivity {
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The swipe handling sits in the parent. Here the layout is set, the views are bound, and
        // only then does initView run.
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Unbound after the parent's teardown. The null check makes a second call harmless.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView();
}
