/*
 * Looks up each view a TeacherHome2Activity needs in a view tree, stores it in the activity's
 * fields, and sets those fields back to null on unbind. The one-argument constructor passes the
 * window's decor view to the two-argument one, which does every lookup. A binding can be unbound
 * once, because unbind nulls the stored target first and throws if it is already null.
 */
package com.zaltetor.topmaster.ui.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.utils.MyNoteScrollView;

public class TeacherHome2Activity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means the bindings were already released.
     */
    private TeacherHome2Activity target;

    @UiThread
    public TeacherHome2Activity_ViewBinding(TeacherHome2Activity target) {
        // The whole window is searched, so the activity's content view must already be set when
        // this runs, or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeacherHome2Activity_ViewBinding(TeacherHome2Activity target, View source) {
        this.target = target;

        // Each lookup throws if the id is not in the source tree or the view found is not of the
        // given class; the quoted field name only labels that error.
        target.teacherName = Utils.findRequiredViewAsType(source, R.id.username, "field 'teacherName'", TextView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.image_teacher_icon, "field 'icon'", ImageView.class);
        target.certNum = Utils.findRequiredViewAsType(source, R.id.text_teacher_certificateCode, "field 'certNum'", TextView.class);
        target.teacherRealName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'teacherRealName'", TextView.class);
        target.introduction = Utils.findRequiredViewAsType(source, R.id.introduction, "field 'introduction'", TextView.class);
        target.subscribe = Utils.findRequiredViewAsType(source, R.id.subscribe, "field 'subscribe'", TextView.class);
        // The scroll view must be the app's MyNoteScrollView, not a plain NestedScrollView as in
        // the other teacher home binding.
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", MyNoteScrollView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.subscribe_number = Utils.findRequiredViewAsType(source, R.id.tv_teacher_subscribe_number, "field 'subscribe_number'", TextView.class);
        target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", RelativeLayout.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        // The field gonggaoviewpager is filled from the view with id viewpager.
        target.gonggaoviewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'gonggaoviewpager'", ViewPager.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.iv_teacher_open_vip = Utils.findRequiredViewAsType(source, R.id.iv_teacher_open_vip, "field 'iv_teacher_open_vip'", ImageView.class);
        target.iv_teacher_open_online = Utils.findRequiredViewAsType(source, R.id.iv_teacher_open_online, "field 'iv_teacher_open_online'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is nulled before any view is released, so
        // a second call finds null and throws instead of running again.
        TeacherHome2Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping each view reference lets the old view tree be collected even while the activity
        // object is still held.
        target.teacherName = null;
        target.icon = null;
        target.certNum = null;
        target.teacherRealName = null;
        target.introduction = null;
        target.subscribe = null;
        target.nestedScrollView = null;
        target.tabLayout = null;
        target.subscribe_number = null;
        target.ll_top = null;
        target.iv_back = null;
        target.gonggaoviewpager = null;
        target.back = null;
        target.iv_teacher_open_vip = null;
        target.iv_teacher_open_online = null;
    }
}
