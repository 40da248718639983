/*
 * Looks up each view of RevertDetailsActivity by id, stores it straight into the activity's
 * fields, and clears those fields again on unbind. Building the binding fills every field at once.
 * After unbind all the fields are null, and unbind may be called only once.
 */
package com.zaltetor.topmaster.ui.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.ToolBarView;
import com.zaltetor.topmaster.ui.base.UserHead;
import com.zaltetor.topmaster.utils.MyNoteScrollView;

/**
 * Binds the views of RevertDetailsActivity by id and clears them on unbind.
 * Written by hand, in the style of the generated bindings.
 */
public class RevertDetailsActivity_ViewBinding implements Unbinder {
  private RevertDetailsActivity target;

  @UiThread
  public RevertDetailsActivity_ViewBinding(RevertDetailsActivity target) {
    // With no root given, the window's decor view is the root, so each id is searched for over the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RevertDetailsActivity_ViewBinding(RevertDetailsActivity target, View source) {
    // The target is kept so that unbind can reach the fields again, and a non-null target marks
    // the binding as still live.
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when an id is missing from the layout or
    // the view has another type, and the quoted text names the field in that message.
    target.toolBarView = Utils.findRequiredViewAsType(source, R.id.toolbarView, "field 'toolBarView'", ToolBarView.class);
    target.iv_like = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'iv_like'", ImageView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.iv_comment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'iv_comment'", ImageView.class);
    target.tv_revert_url = Utils.findRequiredViewAsType(source, R.id.tv_revert_url, "field 'tv_revert_url'", TextView.class);
    // Field names and ids do not always match: recyclerView comes from recycler_revert_details and
    // noteScrollView from nestedScrollView. Rename fields and ids with care.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_revert_details, "field 'recyclerView'", RecyclerView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.userHead = Utils.findRequiredViewAsType(source, R.id.userHead, "field 'userHead'", UserHead.class);
    target.noteScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'noteScrollView'", MyNoteScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RevertDetailsActivity target = this.target;
    // A second unbind reaches this check and throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be freed even while the activity object lives on.
    target.toolBarView = null;
    target.iv_like = null;
    target.tv_comment = null;
    target.editText = null;
    target.iv_comment = null;
    target.tv_revert_url = null;
    target.recyclerView = null;
    target.content = null;
    target.userHead = null;
    target.noteScrollView = null;
  }
}
