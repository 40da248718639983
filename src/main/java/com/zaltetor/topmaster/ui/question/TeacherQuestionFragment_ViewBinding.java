/*
 * Fills TeacherQuestionFragment's two view fields on top of the QuestionFragment bindings. The
 * constructor lets the superclass bind first, then finds the floating button and ask button by id,
 * failing if either is missing or of the wrong type; unbind clears both before the superclass
 * unbinds.
 */
package com.zaltetor.topmaster.ui.question;

import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;

public class TeacherQuestionFragment_ViewBinding extends QuestionFragment_ViewBinding {
  private TeacherQuestionFragment target;

  @UiThread
  public TeacherQuestionFragment_ViewBinding(TeacherQuestionFragment target, View source) {
    super(target, source);

    this.target = target;

    target.fab = Utils.findRequiredViewAsType(source, R.id.askTeacher, "field 'fab'", FloatingActionButton.class);
    target.bt_ask_teacher = Utils.findRequiredViewAsType(source, R.id.bt_ask_teacher, "field 'bt_ask_teacher'", Button.class);
  }

  @Override
  public void unbind() {
    TeacherQuestionFragment target = this.target;
    // A second unbind call throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fab = null;
    target.bt_ask_teacher = null;

    super.unbind();
  }
}
