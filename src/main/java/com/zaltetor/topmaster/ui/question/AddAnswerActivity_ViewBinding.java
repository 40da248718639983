/*
 * Links AddAnswerActivity's imageText and toolBarView fields to the views R.id.imageText and
 * R.id.toolbarView, and clears those fields again on unbind.
 */
package com.zaltetor.topmaster.ui.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.ImageTextView;
import com.zaltetor.topmaster.ui.base.ToolBarView;

public class AddAnswerActivity_ViewBinding implements Unbinder {
  private AddAnswerActivity target;

  @UiThread
  public AddAnswerActivity_ViewBinding(AddAnswerActivity target) {
    // This constructor searches the window's decor view, so the activity's layout must be set
    // before it runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAnswerActivity_ViewBinding(AddAnswerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type.
    target.imageText = Utils.findRequiredViewAsType(source, R.id.imageText, "field 'imageText'", ImageTextView.class);
    target.toolBarView = Utils.findRequiredViewAsType(source, R.id.toolbarView, "field 'toolBarView'", ToolBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAnswerActivity target = this.target;
    // Calling unbind a second time throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageText = null;
    target.toolBarView = null;
  }
}
