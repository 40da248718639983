/*
 * Binds the views of one MoreTeacherAdapter row into its ViewHolder and clears them again. The
 * constructor looks up each view under the row's root with Utils.findRequiredViewAsType, which
 * fails if an id is absent or of the wrong type. unbind nulls the same fields and throws if the
 * binding was already cleared.
 */
package com.zaltetor.topmaster.ui.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.home.View.MarqueeText;

public class MoreTeacherAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MoreTeacherAdapter.ViewHolder target;

    @UiThread
    public MoreTeacherAdapter$ViewHolder_ViewBinding(MoreTeacherAdapter.ViewHolder target, View source) {
        this.target = target;

        target.teacherIcon = Utils.findRequiredViewAsType(source, R.id.teacherIcon, "field 'teacherIcon'", ImageView.class);
        target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacherName, "field 'teacherName'", TextView.class);
        // This field reads the tv_more_teacher_subscribe id and tv_numbername reads
        // tv_number_name, so renaming either id needs a change here.
        target.teacherSubScribe = Utils.findRequiredViewAsType(source, R.id.tv_more_teacher_subscribe, "field 'teacherSubScribe'", TextView.class);
        target.attention = Utils.findRequiredViewAsType(source, R.id.attention, "field 'attention'", ImageView.class);
        target.openvip = Utils.findRequiredViewAsType(source, R.id.openvip, "field 'openvip'", ImageView.class);
        target.introduction = Utils.findRequiredViewAsType(source, R.id.introduction, "field 'introduction'", MarqueeText.class);
        target.tv_numbername = Utils.findRequiredViewAsType(source, R.id.tv_number_name, "field 'tv_numbername'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MoreTeacherAdapter.ViewHolder target = this.target;
        // The stored target is checked and cleared before the fields, so only the first unbind
        // succeeds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.teacherIcon = null;
        target.teacherName = null;
        target.teacherSubScribe = null;
        target.attention = null;
        target.openvip = null;
        target.introduction = null;
        target.tv_numbername = null;
    }
}
