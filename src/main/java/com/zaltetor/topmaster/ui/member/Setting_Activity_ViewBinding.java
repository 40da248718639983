/*
 * Connects the eight view fields of the settings activity to the views with matching ids and
 * clears them on unbind. Each lookup is required and typed, so a missing id or a view of the wrong
 * class fails at bind time rather than later as a null field. unbind succeeds once. A second call
 * throws because the target reference has already been cleared.
 */
package com.zaltetor.topmaster.ui.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;

public class Setting_Activity_ViewBinding implements Unbinder {
  private Setting_Activity target;

  @UiThread
  public Setting_Activity_ViewBinding(Setting_Activity target) {
    // When no root is given, the activity window's decor view serves as the root, so the lookup
    // covers the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Setting_Activity_ViewBinding(Setting_Activity target, View source) {
    this.target = target;

    target.img_back = Utils.findRequiredViewAsType(source, R.id.back, "field 'img_back'", ImageView.class);
    target.lin_bindphone = Utils.findRequiredViewAsType(source, R.id.lin_Bindphone, "field 'lin_bindphone'", LinearLayout.class);
    target.lin_pushsetting = Utils.findRequiredViewAsType(source, R.id.lin_pushsetting, "field 'lin_pushsetting'", LinearLayout.class);
    target.logout = Utils.findRequiredViewAsType(source, R.id.logout, "field 'logout'", LinearLayout.class);
    target.lin_adjustfontsize = Utils.findRequiredViewAsType(source, R.id.lin_adjustfontsize, "field 'lin_adjustfontsize'", LinearLayout.class);
    target.lin_clear_canche = Utils.findRequiredViewAsType(source, R.id.lin_clear_canche, "field 'lin_clear_canche'", LinearLayout.class);
    target.tv_setting_version = Utils.findRequiredViewAsType(source, R.id.tv_setting_version, "field 'tv_setting_version'", TextView.class);
    target.lin_securityprivacy = Utils.findRequiredViewAsType(source, R.id.lin_securityprivacy, "field 'lin_securityprivacy'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Setting_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind fails fast instead of nulling
    // fields again.
    this.target = null;

    target.img_back = null;
    target.lin_bindphone = null;
    target.lin_pushsetting = null;
    target.logout = null;
    target.lin_adjustfontsize = null;
    target.lin_clear_canche = null;
    target.tv_setting_version = null;
    target.lin_securityprivacy = null;
  }
}
