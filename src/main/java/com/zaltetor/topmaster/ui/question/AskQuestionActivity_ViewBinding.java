/*
 * Links each AskQuestionActivity view field to the view with the matching id under a source view,
 * and later clears those references. The one-argument constructor searches the window's decor
 * view, so the activity's layout must already be set. A binding can be unbound once.
 */
package com.zaltetor.topmaster.ui.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.ImageTextView;

public class AskQuestionActivity_ViewBinding implements Unbinder {
  private AskQuestionActivity target;

  @UiThread
  public AskQuestionActivity_ViewBinding(AskQuestionActivity target) {
    // Uses the decor view as the source, so lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskQuestionActivity_ViewBinding(AskQuestionActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type; the quoted string
    // names the field in that error.
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
    target.textTopTitle = Utils.findRequiredViewAsType(source, R.id.text_top_title, "field 'textTopTitle'", TextView.class);
    target.textAddSend = Utils.findRequiredViewAsType(source, R.id.text_add_send, "field 'textAddSend'", TextView.class);
    target.etAskPrice = Utils.findRequiredViewAsType(source, R.id.et_quiz_price, "field 'etAskPrice'", EditText.class);
    target.imageText = Utils.findRequiredViewAsType(source, R.id.imageText, "field 'imageText'", ImageTextView.class);
    target.et_Ask_endTime = Utils.findRequiredViewAsType(source, R.id.et_ask_endTime, "field 'et_Ask_endTime'", EditText.class);
    target._buttonSetPrice = Utils.findRequiredViewAsType(source, R.id.button_set_price, "field '_buttonSetPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskQuestionActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call sees the cleared state.
    this.target = null;

    target.imageBack = null;
    target.textTopTitle = null;
    target.textAddSend = null;
    target.etAskPrice = null;
    target.imageText = null;
    target.et_Ask_endTime = null;
    target._buttonSetPrice = null;
  }
}
