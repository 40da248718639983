/*
 * Binds QuestionFragment2's _listView to the list_ask view inside the given root and nulls it
 * again on unbind.
 */
package com.zaltetor.topmaster.ui.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;

public class QuestionFragment2_ViewBinding implements Unbinder {
  private QuestionFragment2 target;

  @UiThread
  public QuestionFragment2_ViewBinding(QuestionFragment2 target, View source) {
    this.target = target;

    target._listView = Utils.findRequiredViewAsType(source, R.id.list_ask, "field '_listView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionFragment2 target = this.target;
    // A second unbind() throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._listView = null;
  }
}
