/*
 * Fills the view fields of the record list row holder from an inflated row view, and clears them
 * again later, as ButterKnife's binding for that holder. The constructor looks up each view by its
 * id and type. unbind releases those references and can succeed only once.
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
import com.zaltetor.topmaster.ui.home.View.MarqueeText;

public class RecordlistActivity$RecordlistAdapters$ViewHolder_ViewBinding implements Unbinder {
  private RecordlistActivity.RecordlistAdapters.ViewHolder target;

  @UiThread
  public RecordlistActivity$RecordlistAdapters$ViewHolder_ViewBinding(RecordlistActivity.RecordlistAdapters.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class. The quoted field name is used only in that error message.
    target.img_user = Utils.findRequiredViewAsType(source, R.id.icon_user, "field 'img_user'", ImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.summary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'summary'", MarqueeText.class);
    target.textleft = Utils.findRequiredViewAsType(source, R.id.tv_textleft, "field 'textleft'", TextView.class);
    target.textright = Utils.findRequiredViewAsType(source, R.id.tv_textright, "field 'textright'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.lin_used = Utils.findRequiredViewAsType(source, R.id.lin_used, "field 'lin_used'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordlistActivity.RecordlistAdapters.ViewHolder target = this.target;
    // The target reference also marks whether the fields are bound. It is nulled below, so a
    // second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.img_user = null;
    target.username = null;
    target.summary = null;
    target.textleft = null;
    target.textright = null;
    target.time = null;
    target.lin_used = null;
  }
}
