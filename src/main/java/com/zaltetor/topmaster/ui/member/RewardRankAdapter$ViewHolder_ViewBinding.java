/*
 * Connects the five view fields of a reward-ranking row holder to the views with matching ids
 * inside one row layout, and disconnects them again. The constructor fills each field with a
 * required lookup, which fails when the id is missing or the view is of another type. unbind nulls
 * every field and can succeed only once.
 */
package com.zaltetor.topmaster.ui.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltetor.topmaster.R;

public class RewardRankAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RewardRankAdapter.ViewHolder target;

  @UiThread
  public RewardRankAdapter$ViewHolder_ViewBinding(RewardRankAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.img_number = Utils.findRequiredViewAsType(source, R.id.img_number, "field 'img_number'", ImageView.class);
    target.img_usernametouxiang = Utils.findRequiredViewAsType(source, R.id.img_usernametouxiang, "field 'img_usernametouxiang'", ImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tv_rewardnum = Utils.findRequiredViewAsType(source, R.id.tv_rewardnum, "field 'tv_rewardnum'", TextView.class);
    target.tv_rewardmoney = Utils.findRequiredViewAsType(source, R.id.tv_rewardmoney, "field 'tv_rewardmoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardRankAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any second unbind call fails the null check above
    // and throws.
    this.target = null;

    target.img_number = null;
    target.img_usernametouxiang = null;
    target.tv_username = null;
    target.tv_rewardnum = null;
    target.tv_rewardmoney = null;
  }
}
