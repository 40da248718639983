/*
 * Binds the views of MorePrivilegeActivity's layout into the activity's fields and clears them
 * again. The one-argument constructor uses the window's decor view as the root. The two-argument
 * constructor looks up each view under any given root through Utils.findRequiredViewAsType, which
 * fails when an id is missing or has the wrong type, naming the quoted field in its message.
 * unbind must follow construction exactly once: it drops the stored target first, so a second call
 * throws, and then nulls each field the constructor set.
 */
package com.zaltetor.topmaster.ui.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;

public class MorePrivilegeActivity_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind and null afterwards, which is how unbind detects a
     * repeated call.
     */
    private MorePrivilegeActivity target;

    @UiThread
    public MorePrivilegeActivity_ViewBinding(MorePrivilegeActivity target) {
        // The decor view is the root for every lookup, so the activity's content must already be
        // set when this constructor runs or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MorePrivilegeActivity_ViewBinding(MorePrivilegeActivity target, View source) {
        this.target = target;

        // Each lookup both finds and casts; a missing id or a view of another class stops binding
        // with an exception naming the field, so the layout and these types must stay in step.
        target.back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'back'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_vip_teacher, "field 'recyclerView'", RecyclerView.class);
        target.icon_user_one = Utils.findRequiredViewAsType(source, R.id.icon_user_one, "field 'icon_user_one'", ImageView.class);
        target.icon_user_two = Utils.findRequiredViewAsType(source, R.id.icon_user_two, "field 'icon_user_two'", ImageView.class);
        target.icon_user_three = Utils.findRequiredViewAsType(source, R.id.icon_user_three, "field 'icon_user_three'", ImageView.class);
        target.icon_user_four = Utils.findRequiredViewAsType(source, R.id.icon_user_four, "field 'icon_user_four'", ImageView.class);
        // The layout ids for these four fields are spelled differently from the field names, so
        // renaming the ids means changing these lines as well.
        target.teachername_one = Utils.findRequiredViewAsType(source, R.id.tearname_one, "field 'teachername_one'", TextView.class);
        target.teachername_two = Utils.findRequiredViewAsType(source, R.id.tearname_two, "field 'teachername_two'", TextView.class);
        target.teachername_three = Utils.findRequiredViewAsType(source, R.id.tearname_three, "field 'teachername_three'", TextView.class);
        target.teachername_four = Utils.findRequiredViewAsType(source, R.id.tearname_four, "field 'teachername_four'", TextView.class);
        target.teacher_msg_one = Utils.findRequiredViewAsType(source, R.id.teacher_msg_one, "field 'teacher_msg_one'", TextView.class);
        target.teacher_msg_two = Utils.findRequiredViewAsType(source, R.id.teacher_msg_two, "field 'teacher_msg_two'", TextView.class);
        target.teacher_msg_three = Utils.findRequiredViewAsType(source, R.id.teacher_msg_three, "field 'teacher_msg_three'", TextView.class);
        target.teacher_msg_four = Utils.findRequiredViewAsType(source, R.id.teacher_msg_four, "field 'teacher_msg_four'", TextView.class);
        target.mormoney_one = Utils.findRequiredViewAsType(source, R.id.mormoney_one, "field 'mormoney_one'", TextView.class);
        target.mormoney_two = Utils.findRequiredViewAsType(source, R.id.mormoney_two, "field 'mormoney_two'", TextView.class);
        target.mormoney_three = Utils.findRequiredViewAsType(source, R.id.mormoney_three, "field 'mormoney_three'", TextView.class);
        target.mormoney_four = Utils.findRequiredViewAsType(source, R.id.mormoney_four, "field 'mormoney_four'", TextView.class);
        target.more_privileged = Utils.findRequiredViewAsType(source, R.id.more_privileged, "field 'more_privileged'", TextView.class);
        target.opentitle = Utils.findRequiredViewAsType(source, R.id.opentitle, "field 'opentitle'", TextView.class);

        // The arrow row and its two images, then the left and right containers, are bound like the
        // rest, and every one is required.
        target.lin_arrow = Utils.findRequiredViewAsType(source, R.id.lin_arrow, "field 'lin_arrow'", LinearLayout.class);
        target.img_left = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'img_left'", ImageView.class);
        target.img_right = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'img_right'", ImageView.class);

        target.lin_left = Utils.findRequiredViewAsType(source, R.id.lin_left, "field 'lin_left'", LinearLayout.class);
        target.lin_right = Utils.findRequiredViewAsType(source, R.id.lin_right, "field 'lin_right'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MorePrivilegeActivity target = this.target;
        // The check comes before anything is cleared, so a second unbind throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field the constructor assigned, in the same order; a field added to the
        // constructor needs a matching line here.
        target.back = null;
        target.recyclerView = null;
        target.icon_user_one = null;
        target.icon_user_two = null;
        target.icon_user_three = null;
        target.icon_user_four = null;
        target.teachername_one = null;
        target.teachername_two = null;
        target.teachername_three = null;
        target.teachername_four = null;
        target.teacher_msg_one = null;
        target.teacher_msg_two = null;
        target.teacher_msg_three = null;
        target.teacher_msg_four = null;
        target.mormoney_one = null;
        target.mormoney_two = null;
        target.mormoney_three = null;
        target.mormoney_four = null;
        target.more_privileged = null;
        target.opentitle = null;

        target.lin_arrow = null;
        target.img_left = null;
        target.img_right = null;

        target.lin_left = null;
        target.lin_right = null;
    }
}
