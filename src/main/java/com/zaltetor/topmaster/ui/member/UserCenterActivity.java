package com.zaltetor.topmaster.ui.member;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.BaseSwipeActivity;
import com.zaltetor.topmaster.utils.NetUtil;
import com.zaltetor.topmaster.utils.UserUtils;

/**
 * Hosts the user centre, the login or the register screen in frame_user_center, chosen from the
 * "type" extra.
 */
public class UserCenterActivity extends BaseSwipeActivity {
    private UserCenterFragment userCenterFragment;
    private Fragment loginFragment;
    private FragmentTransaction transaction;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_center;
    }

    @Override
    protected void initView() {
        setSwipeAnyWhere(true);
        // The "type" extra: 0 or absent shows the user centre, 1 shows login, any other value shows
        // register. This applies only when no user id is stored.
        int type = getIntent().getIntExtra("type",0);
        loginFragment = new LoginFragment();
        userCenterFragment = new UserCenterFragment();
        transaction = getSupportFragmentManager().beginTransaction();
        // A stored user id always shows the user centre, whatever "type" says.
        if (UserUtils.readUserId() == null) {
            // Type 0 shows the user centre, whose logged-out panel offers login and register.
            if (type == 0) {
                transaction.replace(R.id.frame_user_center, userCenterFragment);
                transaction.commit();
            } else if (type == 1) {
                transaction.replace(R.id.frame_user_center, loginFragment);
                transaction.commit();
            } else {
                transaction.replace(R.id.frame_user_center, new RegisterFragment());
                transaction.commit();
            }
        } else {
            transaction.replace(R.id.frame_user_center, userCenterFragment);
            transaction.commit();
        }
        if (!NetUtil.checkNetWork()){
        }
    }
    public void setTitleGone() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        return super.onKeyDown(keyCode, event);
    }
}
