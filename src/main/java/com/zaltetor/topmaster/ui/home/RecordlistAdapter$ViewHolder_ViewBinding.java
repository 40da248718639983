/*
 * Connects a RecordlistAdapter.ViewHolder to the views of one inflated row. The constructor looks
 * up each required view by id under source and stores it in the matching holder field. unbind
 * later clears those fields and drops the target, so each binding can be cleared only once.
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

public class RecordlistAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecordlistAdapter.ViewHolder target;

  @UiThread
  public RecordlistAdapter$ViewHolder_ViewBinding(RecordlistAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if source has no view with the id or
    // the view has another type. The row layout must therefore contain all seven ids with these
    // types.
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
    RecordlistAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws here, so unbind must run at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding releases the holder before the holder's fields are cleared.
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.img_user = null;
    target.username = null;
    target.summary = null;
    target.textleft = null;
    target.textright = null;
    target.time = null;
    target.lin_used = null;
  }
}
