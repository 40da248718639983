package com.zaltetor.topmaster.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaltetor.topmaster.R;

/**
 * Binds the views of VipPremindActivity by id and clears them on unbind; each lookup fails if the view is
 * missing from the activity's own layout or has another type. Written by hand, in the style of the generated bindings.
 */
public class VipPremindActivity_ViewBinding implements Unbinder {
  private VipPremindActivity target;

  @UiThread
  public VipPremindActivity_ViewBinding(VipPremindActivity target) {
    // Uses the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipPremindActivity_ViewBinding(VipPremindActivity target, View source) {
    this.target = target;

    // The quoted names appear only in the error thrown when a lookup fails.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipPremindActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target lets the activity be collected even while this binder is still held.
    this.target = null;

    target.back = null;
    target.listview = null;
    target.refreshLayout = null;
  }
}
