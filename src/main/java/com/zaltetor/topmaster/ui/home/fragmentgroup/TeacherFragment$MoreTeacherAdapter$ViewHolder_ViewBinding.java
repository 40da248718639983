/*
 * Fills the seven view fields of one teacher-list row holder from the row's inflated layout, and
 * on unbind sets them and the holder reference to null. The adapter's getView binds each new row
 * once and keeps the holder as the view's tag, so recycled rows reuse these references instead of
 * looking views up again.
 */
package com.zaltetor.topmaster.ui.home.fragmentgroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;

public class TeacherFragment$MoreTeacherAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TeacherFragment.MoreTeacherAdapter.ViewHolder target;

  @UiThread
  public TeacherFragment$MoreTeacherAdapter$ViewHolder_ViewBinding(TeacherFragment.MoreTeacherAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in its message, if the id is missing from the
    // row layout or the view has a different type from the field.
    target.teacherIcon = Utils.findRequiredViewAsType(source, R.id.teacherIcon, "field 'teacherIcon'", ImageView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacherName, "field 'teacherName'", TextView.class);
    target.teacherSubScribe = Utils.findRequiredViewAsType(source, R.id.tv_more_teacher_subscribe, "field 'teacherSubScribe'", TextView.class);
    target.attention = Utils.findRequiredViewAsType(source, R.id.attention, "field 'attention'", ImageView.class);
    target.openVip = Utils.findRequiredViewAsType(source, R.id.openvip, "field 'openVip'", ImageView.class);
    target.introduction = Utils.findRequiredViewAsType(source, R.id.introduction, "field 'introduction'", TextView.class);
    target.tv_numberName = Utils.findRequiredViewAsType(source, R.id.tv_number_name, "field 'tv_numberName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherFragment.MoreTeacherAdapter.ViewHolder target = this.target;
    // target is cleared below before the fields, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teacherIcon = null;
    target.teacherName = null;
    target.teacherSubScribe = null;
    target.attention = null;
    target.openVip = null;
    target.introduction = null;
    target.tv_numberName = null;
  }
}
