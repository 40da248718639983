/*
 * Binds a RecommendMaster_handActivity's back image, list and refresh layout to its fields through
 * Butter Knife. No listeners are set here, so unbind only has fields to clear, and it throws on a
 * repeat call.
 */
package com.zaltetor.topmaster.ui.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaltetor.topmaster.R;

public class RecommendMaster_handActivity_ViewBinding implements Unbinder {
  private RecommendMaster_handActivity target;

  @UiThread
  public RecommendMaster_handActivity_ViewBinding(RecommendMaster_handActivity target) {
    // Views are looked up from the window's decor view, which holds them only after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendMaster_handActivity_ViewBinding(RecommendMaster_handActivity target, View source) {
    this.target = target;

    // The layout id back is stored in the field img_back. findRequiredViewAsType throws if the
    // view is missing or is of another type.
    target.img_back = Utils.findRequiredViewAsType(source, R.id.back, "field 'img_back'", ImageView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listview'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendMaster_handActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_back = null;
    target.listview = null;
    target.refreshLayout = null;
  }
}
