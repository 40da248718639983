/*
 * Binds a TeacherFragment's list view field from an inflated layout, then clears it on unbind so
 * the fragment no longer holds the view.
 */
package com.zaltetor.topmaster.ui.home.fragmentgroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;

public class TeacherFragment_ViewBinding implements Unbinder {
  private TeacherFragment target;

  @UiThread
  public TeacherFragment_ViewBinding(TeacherFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when lv_more_teacher is absent or is not a ListView; the quoted
    // field name appears in that error message.
    target._listViewMoreTeacher = Utils.findRequiredViewAsType(source, R.id.lv_more_teacher, "field '_listViewMoreTeacher'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._listViewMoreTeacher = null;
  }
}
