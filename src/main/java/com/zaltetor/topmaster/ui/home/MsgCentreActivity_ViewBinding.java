/*
 * Finds the twelve views that MsgCentreActivity declares with @BindView, assigns them to its
 * fields and clears the same fields in unbind. The activity's content must already be set, because
 * the one-argument constructor searches from the window's decor view. A binding clears its target
 * only once; a second unbind throws.
 */
package com.zaltetor.topmaster.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;

public class MsgCentreActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check at the start of unbind relies on it.
   */
  private MsgCentreActivity target;

  @UiThread
  public MsgCentreActivity_ViewBinding(MsgCentreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgCentreActivity_ViewBinding(MsgCentreActivity target, View source) {
    // Fields are filled in declaration order; if any id is missing from the layout or has the
    // wrong view type, findRequiredViewAsType throws and the fields after it stay unset.
    this.target = target;

    target.lin_myreply = Utils.findRequiredViewAsType(source, R.id.lin_myreply, "field 'lin_myreply'", LinearLayout.class);
    target.lin_myvipremind = Utils.findRequiredViewAsType(source, R.id.lin_myvipremind, "field 'lin_myvipremind'", LinearLayout.class);
    target.lin_mysystemnotification = Utils.findRequiredViewAsType(source, R.id.lin_mysystemnotification, "field 'lin_mysystemnotification'", LinearLayout.class);
    target.lin_handask_answer = Utils.findRequiredViewAsType(source, R.id.lin_handask_answer, "field 'lin_handask_answer'", LinearLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.lin_reply = Utils.findRequiredViewAsType(source, R.id.lin_reply, "field 'lin_reply'", LinearLayout.class);
    target.lin_vip = Utils.findRequiredViewAsType(source, R.id.lin_vip, "field 'lin_vip'", LinearLayout.class);
    target.lin_system = Utils.findRequiredViewAsType(source, R.id.lin_system, "field 'lin_system'", LinearLayout.class);
    target.lin_master = Utils.findRequiredViewAsType(source, R.id.lin_master, "field 'lin_master'", LinearLayout.class);
    target.tv_reply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tv_reply'", TextView.class);
    target.tv_vip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tv_vip'", TextView.class);
    target.tv_system = Utils.findRequiredViewAsType(source, R.id.tv_system, "field 'tv_system'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgCentreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any second call fails at the check above
    // instead of clearing the fields again.
    this.target = null;

    // Setting the fields to null means the activity no longer holds references to these views once
    // unbound.
    target.lin_myreply = null;
    target.lin_myvipremind = null;
    target.lin_mysystemnotification = null;
    target.lin_handask_answer = null;
    target.back = null;
    target.lin_reply = null;
    target.lin_vip = null;
    target.lin_system = null;
    target.lin_master = null;
    target.tv_reply = null;
    target.tv_vip = null;
    target.tv_system = null;
  }
}
