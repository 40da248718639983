/*
 * Looks up the nineteen views a TeacherHomeActivity needs in a view tree, assigns them to the
 * activity's fields, and nulls them again on unbind. The one-argument constructor uses the
 * window's decor view as the root and passes it to the two-argument constructor, which does every
 * lookup. The stored target works as a one-shot flag: unbind clears it first, and a second unbind
 * throws. The layout must hold a view of the exact class listed for each id, including a
 * SmartRefreshLayout for the refresh container.
 */
package com.zaltetor.topmaster.ui.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaltetor.topmaster.R;

public class TeacherHomeActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; no other state is kept.
     */
    private TeacherHomeActivity target;

    @UiThread
    public TeacherHomeActivity_ViewBinding(TeacherHomeActivity target) {
        // Uses the decor view, so setContentView must already have run before this binding is
        // built.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeacherHomeActivity_ViewBinding(TeacherHomeActivity target, View source) {
        this.target = target;

        // Every lookup throws at once when the id is missing or has a different view class; the
        // quoted name is used only in that message.
        target.teacherName = Utils.findRequiredViewAsType(source, R.id.username, "field 'teacherName'", TextView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.image_teacher_icon, "field 'icon'", ImageView.class);
        target.certNum = Utils.findRequiredViewAsType(source, R.id.text_teacher_certificateCode, "field 'certNum'", TextView.class);
        target.teacherRealName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'teacherRealName'", TextView.class);
        target.introduction = Utils.findRequiredViewAsType(source, R.id.introduction, "field 'introduction'", TextView.class);
        target.subscribe = Utils.findRequiredViewAsType(source, R.id.subscribe, "field 'subscribe'", TextView.class);
        // Here the scroll container is a plain NestedScrollView, unlike the MyNoteScrollView
        // expected by the TeacherHome2Activity binding.
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.subscribe_number = Utils.findRequiredViewAsType(source, R.id.tv_teacher_subscribe_number, "field 'subscribe_number'", TextView.class);
        target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", RelativeLayout.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
        // The field tv_sub is filled from the view with id sub, not an id of the same name.
        target.tv_sub = Utils.findRequiredViewAsType(source, R.id.sub, "field 'tv_sub'", TextView.class);
        target.gongGaoViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'gongGaoViewPager'", ViewPager.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        // This view must be a LinearLayout and the one below a TextView, even though the same ids
        // are bound as ImageViews in the TeacherHome2Activity binding.
        target.iv_teacher_open_vip = Utils.findRequiredViewAsType(source, R.id.iv_teacher_open_vip, "field 'iv_teacher_open_vip'", LinearLayout.class);
        target.iv_teacher_open_online = Utils.findRequiredViewAsType(source, R.id.iv_teacher_open_online, "field 'iv_teacher_open_online'", TextView.class);
        // The refresh container must be the SmartRefreshLayout class from the scwang library.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading the target into a local and nulling the field before clearing views makes a
        // repeated unbind fail with the exception below.
        TeacherHomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field releases the views so the old view hierarchy can be garbage
        // collected.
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
        target.tv_back = null;
        target.tv_sub = null;
        target.gongGaoViewPager = null;
        target.back = null;
        target.iv_teacher_open_vip = null;
        target.iv_teacher_open_online = null;
        target.refreshLayout = null;
        target.rl_back = null;
    }
}
