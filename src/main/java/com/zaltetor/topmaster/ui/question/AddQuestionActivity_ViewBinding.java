/*
 * Links nine fields of AddQuestionActivity to views in its layout, including the back button,
 * title, send text, teacher icon and name, the image-text editor, and the emoji panel with its
 * pager and horizontal list. unbind sets each field back to null and drops the reference to the
 * activity. A binding can be unbound only once.
 */
package com.zaltetor.topmaster.ui.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.ImageTextView;
import com.zaltetor.topmaster.ui.emoji.emotionkeyboardview.NoHorizontalScrollerViewPager;

public class AddQuestionActivity_ViewBinding implements Unbinder {
  private AddQuestionActivity target;

  @UiThread
  public AddQuestionActivity_ViewBinding(AddQuestionActivity target) {
    // The decor view is used as the search root, so it must already contain the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddQuestionActivity_ViewBinding(AddQuestionActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if its view is missing or has the wrong
    // type, so a layout without any one of these nine ids cannot be bound.
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
    target.textTopTitle = Utils.findRequiredViewAsType(source, R.id.text_top_title, "field 'textTopTitle'", TextView.class);
    target.textAddSend = Utils.findRequiredViewAsType(source, R.id.text_add_send, "field 'textAddSend'", TextView.class);
    target.teacherIcon = Utils.findRequiredViewAsType(source, R.id.teacherIcon, "field 'teacherIcon'", ImageView.class);
    target.textTeacherName = Utils.findRequiredViewAsType(source, R.id.teacherName, "field 'textTeacherName'", TextView.class);
    target.imageText = Utils.findRequiredViewAsType(source, R.id.imageText, "field 'imageText'", ImageTextView.class);
    target.ll_emotion_layout = Utils.findRequiredViewAsType(source, R.id.ll_emotion_layout, "field 'll_emotion_layout'", LinearLayout.class);
    // This field is filled from the id vp_emotionview_layout, so the field name and the layout id
    // differ here.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_emotionview_layout, "field 'viewPager'", NoHorizontalScrollerViewPager.class);
    target.recyclerview_horizontal = Utils.findRequiredViewAsType(source, R.id.recyclerview_horizontal, "field 'recyclerview_horizontal'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddQuestionActivity target = this.target;
    // target is read and cleared before the fields are nulled, so a second call sees null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity must not touch any of these nine fields until it is bound
    // again.
    target.imageBack = null;
    target.textTopTitle = null;
    target.textAddSend = null;
    target.teacherIcon = null;
    target.textTeacherName = null;
    target.imageText = null;
    target.ll_emotion_layout = null;
    target.viewPager = null;
    target.recyclerview_horizontal = null;
  }
}
