/*
 * Binds the views of MyDynamicActivity, matching its @BindView fields one to one: the constructor
 * looks up each id in the source view and stores it in the target's field. findRequiredViewAsType
 * fails at once if an id is missing or has another type, so a layout change shows up at bind time
 * rather than later. The one-argument constructor uses the window's decor view as the source.
 * unbind clears the same fields and may be called only once.
 */
package com.zaltetor.topmaster.ui.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.utils.MyNoteScrollView;

public class MyDynamicActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null afterwards means the bindings are already
   * released.
   */
  private MyDynamicActivity target;

  @UiThread
  public MyDynamicActivity_ViewBinding(MyDynamicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDynamicActivity_ViewBinding(MyDynamicActivity target, View source) {
    this.target = target;

    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", MyNoteScrollView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.image_teacher_icon = Utils.findRequiredViewAsType(source, R.id.image_teacher_icon, "field 'image_teacher_icon'", ImageView.class);
    target.image_border = Utils.findRequiredViewAsType(source, R.id.image_border, "field 'image_border'", ImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.text_user_introduction = Utils.findRequiredViewAsType(source, R.id.text_user_introduction, "field 'text_user_introduction'", TextView.class);
    target.user_personal_data = Utils.findRequiredViewAsType(source, R.id.user_personal_data, "field 'user_personal_data'", TextView.class);
    target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.ll_revert = Utils.findRequiredViewAsType(source, R.id.ll_revert, "field 'll_revert'", LinearLayout.class);
    target.tv_revert = Utils.findRequiredViewAsType(source, R.id.tv_revert, "field 'tv_revert'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDynamicActivity target = this.target;
    // A second unbind finds target already null and throws, so bindings are released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds references to views from its old
    // hierarchy.
    target.nestedScrollView = null;
    target.back = null;
    target.image_teacher_icon = null;
    target.image_border = null;
    target.username = null;
    target.text_user_introduction = null;
    target.user_personal_data = null;
    target.ll_comment = null;
    target.tv_comment = null;
    target.ll_revert = null;
    target.tv_revert = null;
  }
}
