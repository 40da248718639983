/*
 * Connects one RecommendAdapter.ViewHolder to the views of an inflated row. The constructor looks
 * up each required view in the source by id, casts it and stores it in the holder's field. unbind
 * later nulls those fields, so the holder no longer refers to the views.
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

public class RecommendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecommendAdapter.ViewHolder target;

  @UiThread
  public RecommendAdapter$ViewHolder_ViewBinding(RecommendAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the view is absent or of another
    // type.
    target.teacherIcon = Utils.findRequiredViewAsType(source, R.id.icon_teacher, "field 'teacherIcon'", ImageView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacher_begoodat_one, "field 'teacherName'", TextView.class);
    target.teachertype = Utils.findRequiredViewAsType(source, R.id.teachertype, "field 'teachertype'", TextView.class);
    target.certificate_id = Utils.findRequiredViewAsType(source, R.id.certificate_number, "field 'certificate_id'", TextView.class);
    target.btn_open = Utils.findRequiredViewAsType(source, R.id.btn_openvip, "field 'btn_open'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teacherIcon = null;
    target.teacherName = null;
    target.teachertype = null;
    target.certificate_id = null;
    target.btn_open = null;
  }
}
