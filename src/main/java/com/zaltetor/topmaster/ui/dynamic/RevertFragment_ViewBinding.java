package com.zaltetor.topmaster.ui.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;

/**
 * Binds the views of RevertFragment by id and clears them on unbind.
 * Written by hand, in the style of the generated bindings.
 */
public class RevertFragment_ViewBinding implements Unbinder {
  private RevertFragment target;

  @UiThread
  public RevertFragment_ViewBinding(RevertFragment target, View source) {
    this.target = target;

    // Uses the same id, list_comment, as CommentFragment's binding, so both layouts must keep it.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_comment, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RevertFragment target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
