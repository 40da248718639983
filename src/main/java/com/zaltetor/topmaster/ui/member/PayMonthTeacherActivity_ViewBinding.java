/*
 * Binds PayMonthTeacherActivity's toolbar, teacher header, three plan rows, their labels and the
 * submit button to the layout, searching either the decor view or a root view it is given. No
 * click listeners are attached here, because the activity adds its own in initData, so unbind only
 * nulls the fields. If a view is not found or has another type, the lookup throws an exception
 * naming the field.
 */
package com.zaltetor.topmaster.ui.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.ToolBarView;

public class PayMonthTeacherActivity_ViewBinding implements Unbinder {
    /**
     * unbind clears this, and a second unbind call then throws.
     */
    private PayMonthTeacherActivity target;

    @UiThread
    public PayMonthTeacherActivity_ViewBinding(PayMonthTeacherActivity target) {
        // Lookups start from the decor view, so the content view must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayMonthTeacherActivity_ViewBinding(PayMonthTeacherActivity target, View source) {
        this.target = target;

        target.toolBarView = Utils.findRequiredViewAsType(source, R.id.toolbarView, "field 'toolBarView'", ToolBarView.class);
        target.iv_user_icon = Utils.findRequiredViewAsType(source, R.id.iv_pay_user_icon, "field 'iv_user_icon'", ImageView.class);
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_pay_user_name, "field 'tv_user_name'", TextView.class);
        target.rl_pay_month = Utils.findRequiredViewAsType(source, R.id.pay_month, "field 'rl_pay_month'", RelativeLayout.class);
        target.rl_pay_month3 = Utils.findRequiredViewAsType(source, R.id.pay_month3, "field 'rl_pay_month3'", RelativeLayout.class);
        target.rl_pay_month6 = Utils.findRequiredViewAsType(source, R.id.pay_month6, "field 'rl_pay_month6'", RelativeLayout.class);

        // These ids are spelled differently from their field names; match the id exactly as
        // written here when editing the layout.
        target.tv_pay_month_teacher = Utils.findRequiredViewAsType(source, R.id.tv_pay_month_teahcer, "field 'tv_pay_month_teacher'", TextView.class);
        target.tv_pay_month3_teacher = Utils.findRequiredViewAsType(source, R.id.tv_pay_month3_teahcer, "field 'tv_pay_month3_teacher'", TextView.class);
        target.tv_pay_month6_teacher = Utils.findRequiredViewAsType(source, R.id.tv_pay_month6_teahcer, "field 'tv_pay_month6_teacher'", TextView.class);
        target.bt_pay_month_submit = Utils.findRequiredViewAsType(source, R.id.bt_pay_month_submit, "field 'bt_pay_month_submit'", Button.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        PayMonthTeacherActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's view fields are null and must not be used.
        target.toolBarView = null;
        target.iv_user_icon = null;
        target.tv_user_name = null;
        target.rl_pay_month = null;
        target.rl_pay_month3 = null;
        target.rl_pay_month6 = null;
        target.tv_pay_month_teacher = null;
        target.tv_pay_month3_teacher = null;
        target.tv_pay_month6_teacher = null;
        target.bt_pay_month_submit = null;
    }
}
