/*
 * Connects TeacherQuestion2Fragment's three annotated view fields to views in its inflated layout,
 * after the superclass has bound the inherited fields. unbind clears those fields before the
 * superclass clears its own.
 */
package com.zaltetor.topmaster.ui.question;

import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;

public class TeacherQuestion2Fragment_ViewBinding extends QuestionFragment2_ViewBinding {
  private TeacherQuestion2Fragment target;

  @UiThread
  public TeacherQuestion2Fragment_ViewBinding(TeacherQuestion2Fragment target, View source) {
    // The superclass binds QuestionFragment2's fields first, so inherited views exist before these
    // are set.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type, and the error names
    // the field given.
    target.fab = Utils.findRequiredViewAsType(source, R.id.askTeacher, "field 'fab'", FloatingActionButton.class);
    target.bt_ask_teacher = Utils.findRequiredViewAsType(source, R.id.bt_ask_teacher, "field 'bt_ask_teacher'", Button.class);
    target.list_ask = Utils.findRequiredViewAsType(source, R.id.list_ask, "field 'list_ask'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TeacherQuestion2Fragment target = this.target;
    // A second unbind throws, because the target was set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fab = null;
    target.bt_ask_teacher = null;
    target.list_ask = null;

    super.unbind();
  }
}
