/*
 * Generated binding that fills MyContentActivity's toolBar from the layout and clears it on
 * unbind.
 */
package com.zaltetor.topmaster.ui.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.ToolBarView;

public class MyContentActivity_ViewBinding implements Unbinder {
    private MyContentActivity target;

    @UiThread
    public MyContentActivity_ViewBinding(MyContentActivity target) {
        // Uses the window's decor view as the root of the lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyContentActivity_ViewBinding(MyContentActivity target, View source) {
        this.target = target;

        // Throws if toolbarView is missing or is not a ToolBarView, so every case in initView can
        // call the toolbar directly.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbarView, "field 'toolBar'", ToolBarView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyContentActivity target = this.target;
        // A second unbind throws, because the target reference is dropped on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
    }
}
