/*
 * Binds MySubscriptionAdapter.ViewHolder to its row layout. The constructor looks up each required
 * child view by id in the source view and assigns it to the matching holder field. unbind clears
 * those fields and the stored target, so the binding can be released only once.
 */
package com.zaltetor.topmaster.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;

public class MySubscriptionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MySubscriptionAdapter.ViewHolder target;

  @UiThread
  public MySubscriptionAdapter$ViewHolder_ViewBinding(MySubscriptionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type. The quoted
    // field name is used in that failure message.
    target.teacherIcon = Utils.findRequiredViewAsType(source, R.id.teacherIcon, "field 'teacherIcon'", ImageView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacherName, "field 'teacherName'", TextView.class);
    target.teacherSubScribe = Utils.findRequiredViewAsType(source, R.id.tv_more_teacher_subscribe, "field 'teacherSubScribe'", TextView.class);
    target.attention = Utils.findRequiredViewAsType(source, R.id.attention, "field 'attention'", ImageView.class);
    target.openvip = Utils.findRequiredViewAsType(source, R.id.openvip, "field 'openvip'", ImageView.class);
    target.introduction = Utils.findRequiredViewAsType(source, R.id.introduction, "field 'introduction'", TextView.class);
    target.tv_numbername = Utils.findRequiredViewAsType(source, R.id.tv_number_name, "field 'tv_numbername'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySubscriptionAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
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
