/*
 * Binds the toolbar and three ToggleButton switches of a SystemPushSettingActivity to its fields
 * through Butter Knife. unbind clears all four fields and throws if it is called again.
 */
package com.zaltetor.topmaster.ui.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.ToolBarView;
import com.zaltetor.topmaster.ui.member.View.ToggleButton;

public class SystemPushSettingActivity_ViewBinding implements Unbinder {
  private SystemPushSettingActivity target;

  @UiThread
  public SystemPushSettingActivity_ViewBinding(SystemPushSettingActivity target) {
    // Searches from the window's decor view, so it must be called after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemPushSettingActivity_ViewBinding(SystemPushSettingActivity target, View source) {
    this.target = target;

    target.toolBarView = Utils.findRequiredViewAsType(source, R.id.toolbarView, "field 'toolBarView'", ToolBarView.class);
    // ToggleButton here is the class from this app's member.View package, not
    // android.widget.ToggleButton. The layout ids named togglebtn_* map to fields named toggbtn_*.
    target.toggbtn_one = Utils.findRequiredViewAsType(source, R.id.togglebtn_one, "field 'toggbtn_one'", ToggleButton.class);
    target.toggbtn_two = Utils.findRequiredViewAsType(source, R.id.togglebtn_two, "field 'toggbtn_two'", ToggleButton.class);
    target.toggbtn_three = Utils.findRequiredViewAsType(source, R.id.togglebtn_three, "field 'toggbtn_three'", ToggleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemPushSettingActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarView = null;
    target.toggbtn_one = null;
    target.toggbtn_two = null;
    target.toggbtn_three = null;
  }
}
