/*
 * Fills the twelve @BindView fields of PurseAccountActivity from a view tree, and sets them back
 * to null on unbind. The one-argument constructor uses the window's decor view as the root, so it
 * must run after the activity's layout has been set. Each lookup fails with an error that names
 * the field if the id is missing or the view has another type.
 */
package com.zaltetor.topmaster.ui.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;

public class PurseAccountActivity_ViewBinding implements Unbinder {
    private PurseAccountActivity target;

    @UiThread
    public PurseAccountActivity_ViewBinding(PurseAccountActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PurseAccountActivity_ViewBinding(PurseAccountActivity target, View source) {
        this.target = target;

        // The quoted field name is used only in the error message of a failed lookup.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
        target.tv_select = Utils.findRequiredViewAsType(source, R.id.select, "field 'tv_select'", TextView.class);
        target.rmb0 = Utils.findRequiredViewAsType(source, R.id.rmb0, "field 'rmb0'", TextView.class);
        target.rmb20 = Utils.findRequiredViewAsType(source, R.id.rmb20, "field 'rmb20'", TextView.class);
        target.rmb100 = Utils.findRequiredViewAsType(source, R.id.rmb100, "field 'rmb100'", TextView.class);
        target.rmb200 = Utils.findRequiredViewAsType(source, R.id.rmb200, "field 'rmb200'", TextView.class);
        target.rmb1000 = Utils.findRequiredViewAsType(source, R.id.rmb1000, "field 'rmb1000'", TextView.class);
        target.rmb2000 = Utils.findRequiredViewAsType(source, R.id.rmb2000, "field 'rmb2000'", TextView.class);
        target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
        target.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
        target.lin_center = Utils.findRequiredViewAsType(source, R.id.lin_center, "field 'lin_center'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PurseAccountActivity target = this.target;
        // A null target marks bindings that have already been cleared, so a second unbind throws
        // instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is detached before the fields are nulled, so no reference to the activity is
        // left behind.
        this.target = null;

        target.back = null;
        target.tv_number = null;
        target.tv_select = null;
        target.rmb0 = null;
        target.rmb20 = null;
        target.rmb100 = null;
        target.rmb200 = null;
        target.rmb1000 = null;
        target.rmb2000 = null;
        target.tv_pay = null;
        target.tv_service = null;
        target.lin_center = null;
    }
}
