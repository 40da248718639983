/*
 * Looks up six views in a HomeSettingActivity's layout, stores them in its fields and clears them
 * again on unbind. The one-argument constructor searches the whole window and the two-argument one
 * searches a given view. Either must run on the UI thread after the layout is set, and unbind
 * works once per binding.
 */
package com.zaltetor.topmaster.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;

public class HomeSettingActivity_ViewBinding implements Unbinder {
  /**
   * Used only to know which activity to clear; unbind sets it to null, so a second unbind fails.
   */
  private HomeSettingActivity target;

  @UiThread
  public HomeSettingActivity_ViewBinding(HomeSettingActivity target) {
    // The decor view is the root of the window, so every view in the activity's content can be
    // found from it; setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSettingActivity_ViewBinding(HomeSettingActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws an IllegalStateException naming the field when
    // the id is missing or the view is of another type, so any later fields stay unset.
    target.lin_attentionmaxperson = Utils.findRequiredViewAsType(source, R.id.lin_attentionmaxperson, "field 'lin_attentionmaxperson'", LinearLayout.class);
    target.lin_labeldefaults = Utils.findRequiredViewAsType(source, R.id.lin_labeldefaults, "field 'lin_labeldefaults'", LinearLayout.class);
    target.lin_collectlive = Utils.findRequiredViewAsType(source, R.id.lin_collectlive, "field 'lin_collectlive'", LinearLayout.class);
    target.tv_enter_type = Utils.findRequiredViewAsType(source, R.id.tv_enter_type, "field 'tv_enter_type'", TextView.class);
    target.lin_adjust_size = Utils.findRequiredViewAsType(source, R.id.lin_adjust_size, "field 'lin_adjust_size'", LinearLayout.class);
    target.tv_fontsize = Utils.findRequiredViewAsType(source, R.id.tv_fontsize, "field 'tv_fontsize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lin_attentionmaxperson = null;
    target.lin_labeldefaults = null;
    target.lin_collectlive = null;
    target.tv_enter_type = null;
    target.lin_adjust_size = null;
    target.tv_fontsize = null;
  }
}
