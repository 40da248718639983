package com.zaltetor.topmaster.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zaltetor.topmaster.R;

/**
 * Binds the views of MasterAskAnswerActivity by id and clears them on unbind; each lookup fails if the view is
 * missing from the activity's own layout or has another type. Written by hand, in the style of the generated bindings.
 */
public class MasterAskAnswerActivity_ViewBinding implements Unbinder {
  private MasterAskAnswerActivity target;

  @UiThread
  public MasterAskAnswerActivity_ViewBinding(MasterAskAnswerActivity target) {
    // Searches the whole window, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MasterAskAnswerActivity_ViewBinding(MasterAskAnswerActivity target, View source) {
    this.target = target;

    // Every field is required: a missing id or a view of another type throws here, naming the
    // field.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.head_classicsheader = Utils.findRequiredViewAsType(source, R.id.head_classicsheader, "field 'head_classicsheader'", ClassicsHeader.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterAskAnswerActivity target = this.target;
    // target is cleared below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view, so the activity holds none after unbind.
    target.back = null;
    target.listview = null;
    target.refreshLayout = null;
    target.head_classicsheader = null;
    target.lin = null;
  }
}
