/*
 * Generated binding that fills MyOldContentActivity's toolBar field from the toolbarView id and
 * sets it back to null on unbind.
 */
package com.zaltetor.topmaster.ui.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.ToolBarView;

public class MyOldContentActivity_ViewBinding implements Unbinder {
    private MyOldContentActivity target;

    @UiThread
    public MyOldContentActivity_ViewBinding(MyOldContentActivity target) {
        // Uses the window's decor view as the root of the lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyOldContentActivity_ViewBinding(MyOldContentActivity target, View source) {
        this.target = target;

        // Throws if toolbarView is missing from the layout or is not a ToolBarView.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbarView, "field 'toolBar'", ToolBarView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyOldContentActivity target = this.target;
        // After the first unbind the target is null, so another call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
    }
}
