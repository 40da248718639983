package com.zaltetor.topmaster.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaltetor.topmaster.R;

/**
 * Binds the views of RecordlistActivity by id and clears them on unbind; each lookup fails if the view is
 * missing from the activity's own layout or has another type. Written by hand, in the style of the generated bindings.
 */
public class RecordlistActivity_ViewBinding implements Unbinder {
  private RecordlistActivity target;

  @UiThread
  public RecordlistActivity_ViewBinding(RecordlistActivity target) {
    // Searches the whole window, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordlistActivity_ViewBinding(RecordlistActivity target, View source) {
    this.target = target;

    // Field img_back is bound to the id back, not to an id of its own name.
    target.img_back = Utils.findRequiredViewAsType(source, R.id.back, "field 'img_back'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The id is lowercase recyclerview while the field is recyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordlistActivity target = this.target;
    // target is cleared below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view, so the activity holds none after unbind.
    target.img_back = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
