/*
 * Connects OptionalSearchActivity's annotated view fields to the views in its layout and later
 * disconnects them. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches any given root. It calls Utils.findRequiredViewAsType once per field,
 * which fails with the quoted field name when an id is absent or holds another type. unbind clears
 * the fields so the views are no longer reachable through the activity.
 */
package com.zaltetor.topmaster.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;

public class OptionalSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as already released.
   */
  private OptionalSearchActivity target;

  @UiThread
  public OptionalSearchActivity_ViewBinding(OptionalSearchActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OptionalSearchActivity_ViewBinding(OptionalSearchActivity target, View source) {
    this.target = target;

    target.cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'cancel'", TextView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'listview'", RecyclerView.class);
    target.tv_gupiao = Utils.findRequiredViewAsType(source, R.id.tv_gupiao, "field 'tv_gupiao'", TextView.class);
    target.tv_live = Utils.findRequiredViewAsType(source, R.id.tv_live, "field 'tv_live'", TextView.class);
    target.tv_gaoshou = Utils.findRequiredViewAsType(source, R.id.tv_gaoshou, "field 'tv_gaoshou'", TextView.class);
    target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
    target.tv_dongtai = Utils.findRequiredViewAsType(source, R.id.tv_dongtai, "field 'tv_dongtai'", TextView.class);
    target.tv_neican = Utils.findRequiredViewAsType(source, R.id.tv_neican, "field 'tv_neican'", TextView.class);
    target.tv_yaowen = Utils.findRequiredViewAsType(source, R.id.tv_yaowen, "field 'tv_yaowen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionalSearchActivity target = this.target;
    // A second unbind call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.et_search = null;
    target.listview = null;
    target.tv_gupiao = null;
    target.tv_live = null;
    target.tv_gaoshou = null;
    target.tv_user = null;
    target.tv_dongtai = null;
    target.tv_neican = null;
    target.tv_yaowen = null;
  }
}
