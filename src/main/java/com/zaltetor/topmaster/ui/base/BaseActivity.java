package com.zaltetor.topmaster.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base screen of the app: sets the layout from getLayoutId(), binds the annotated views, then runs
 * initView().
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Kept, never unbound: screens such as TXVideoActivity use their bound views after
     * super.onDestroy().
     */
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, and binding must finish before initView, so
        // initView sees the bound fields.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initView();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();
}
