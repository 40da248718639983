/*
 * Binds a TeacherLiveFragment's refresh layout and comment view from a root view, failing if
 * either id is missing or has another type. Unbinding clears both fields so the fragment no longer
 * holds them.
 */
package com.zaltetor.topmaster.ui.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.SwipeRefreshLayout;
import com.zaltetor.topmaster.ui.comment.CommentView;

public class TeacherLiveFragment_ViewBinding implements Unbinder {
  private TeacherLiveFragment target;

  @UiThread
  public TeacherLiveFragment_ViewBinding(TeacherLiveFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.sl_teacher_live, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.commentView = Utils.findRequiredViewAsType(source, R.id.commentView, "field 'commentView'", CommentView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherLiveFragment target = this.target;
    // unbind works once: the target reference is nulled first, so a second call throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.commentView = null;
  }
}
