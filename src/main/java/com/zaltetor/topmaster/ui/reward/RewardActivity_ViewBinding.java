/*
 * Wires the views of a RewardActivity to its fields and later releases them. The one-argument
 * constructor passes the activity's window decor view to the two-argument one. That constructor
 * looks up each view by resource id, checks its class and writes it into the matching activity
 * field. unbind is meant to run once, after those views are no longer used. It sets every field it
 * bound back to null and drops its own reference to the activity, so a second call fails.
 */
package com.zaltetor.topmaster.ui.reward;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.view.ScrollListView;
import com.zaltetor.topmaster.utils.MyNoteScrollView;

/**
 * Holds the activity only between construction and unbind; a null value marks the binding as
 * already released.
 */
public class RewardActivity_ViewBinding implements Unbinder {
  private RewardActivity target;

  @UiThread
  public RewardActivity_ViewBinding(RewardActivity target) {
    // Using the decor view as the search root lets the lookups reach any view in the activity's
    // window, the content layout included.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardActivity_ViewBinding(RewardActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field given in the quoted description, if the id is absent
    // from the layout or the view is not of the given class. A layout change that drops one of
    // these ids therefore fails when the binding is built rather than leaving a null field.
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.username, "field 'teacherName'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.image_teacher_icon, "field 'icon'", ImageView.class);
    target.certNum = Utils.findRequiredViewAsType(source, R.id.text_teacher_certificateCode, "field 'certNum'", TextView.class);
    target.teacherRealName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'teacherRealName'", TextView.class);
    target.introduction = Utils.findRequiredViewAsType(source, R.id.introduction, "field 'introduction'", TextView.class);
    target.subscribe = Utils.findRequiredViewAsType(source, R.id.subscribe, "field 'subscribe'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", MyNoteScrollView.class);
    target.subscribe_number = Utils.findRequiredViewAsType(source, R.id.tv_teacher_subscribe_number, "field 'subscribe_number'", TextView.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", RelativeLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
    target.tv_sub = Utils.findRequiredViewAsType(source, R.id.sub, "field 'tv_sub'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    // The class argument here is LinearLayout, so the view under this id must be one; the check
    // follows that argument, not the field name.
    target.iv_teacher_open_vip = Utils.findRequiredViewAsType(source, R.id.iv_teacher_open_vip, "field 'iv_teacher_open_vip'", LinearLayout.class);
    target.iv_teacher_open_online = Utils.findRequiredViewAsType(source, R.id.iv_teacher_open_online, "field 'iv_teacher_open_online'", TextView.class);
    target.lv_reward = Utils.findRequiredViewAsType(source, R.id.lv_reward, "field 'lv_reward'", ScrollListView.class);
    target.tv_reward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tv_reward'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardActivity target = this.target;
    // The null check turns a second unbind into an IllegalStateException instead of a silent
    // repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding lets go of the activity before clearing its fields.
    this.target = null;

    // After these assignments the activity no longer refers to any of the seventeen views bound
    // above.
    target.teacherName = null;
    target.icon = null;
    target.certNum = null;
    target.teacherRealName = null;
    target.introduction = null;
    target.subscribe = null;
    target.nestedScrollView = null;
    target.subscribe_number = null;
    target.ll_top = null;
    target.iv_back = null;
    target.tv_back = null;
    target.tv_sub = null;
    target.back = null;
    target.iv_teacher_open_vip = null;
    target.iv_teacher_open_online = null;
    target.lv_reward = null;
    target.tv_reward = null;
  }
}
