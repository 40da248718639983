package com.zaltetor.topmaster.ui.home.fragmentgroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;

/**
 * Binds the views of MySubscriptionFragment by id and clears them on unbind; each lookup fails if the view is
 * missing from the fragment's view or has another type. Written by hand, in the style of the generated bindings.
 */
public class MySubscriptionFragment_ViewBinding implements Unbinder {
  private MySubscriptionFragment target;

  @UiThread
  public MySubscriptionFragment_ViewBinding(MySubscriptionFragment target, View source) {
    // Called with the fragment's inflated view, which must contain all four ids.
    this.target = target;

    // The field recyclerView binds to the id recyclerView_live, not to one named after the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_live, "field 'recyclerView'", RecyclerView.class);
    target.lin_login = Utils.findRequiredViewAsType(source, R.id.lin_login, "field 'lin_login'", LinearLayout.class);
    target.lin_sub = Utils.findRequiredViewAsType(source, R.id.lin_sub, "field 'lin_sub'", LinearLayout.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySubscriptionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeated unbind fail before any field is touched.
    this.target = null;

    target.recyclerView = null;
    target.lin_login = null;
    target.lin_sub = null;
    target.button = null;
  }
}
