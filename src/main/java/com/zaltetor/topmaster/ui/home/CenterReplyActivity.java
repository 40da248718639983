/*
 * Shows the personal-centre reply list. It places a new RevertFragment into the R.id.fragment
 * container through one committed transaction, and the back image finishes the activity.
 */
package com.zaltetor.topmaster.ui.home;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.BaseActivity;
import com.zaltetor.topmaster.ui.dynamic.RevertFragment;

/**
 * 个人中心 回复列表
 */
public class CenterReplyActivity extends BaseActivity implements View.OnClickListener {


  @BindView(R.id.back)
  ImageView back;

  RevertFragment revertFragment;
  private FragmentTransaction transaction;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_center_reply;
  }

  @Override
  protected void initView() {
    revertFragment = new RevertFragment();
    transaction = getSupportFragmentManager().beginTransaction();
    // replace removes any fragment already in the container before adding this one.
    transaction.replace(R.id.fragment, revertFragment);
    transaction.commit();

    back.setOnClickListener(this);

  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.back:
        finish();
        break;
    }
  }
}
