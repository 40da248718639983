/*
 * Hosts OperationDetailsFragment on a screen that can be swiped away from anywhere. onCreate
 * creates the fragment, wraps it in an OperationDetailsPresenter and places it in the container.
 * It then passes the support fragment manager to the presenter and stores the "operationId" extra,
 * which getId returns. Pressing back finishes the screen when UIHelper's shared fragment field
 * holds an OperationDetailsFragment.
 */
package com.zaltetor.topmaster.ui.operation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.BasicSwipeActivity;
import com.zaltetor.topmaster.utils.ActivityUtils;
import com.zaltetor.topmaster.utils.UIHelper;

public class OperationDetailsActivity extends BasicSwipeActivity {
    String id;
    private OperationDetailsContract.OperationDetailsPresenter operationPresenter;
    /**
     * Stays empty: nothing here assigns it, so getTeacherId returns "".
     */
    String teacherId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeAnyWhere(true);
        setContentView(R.layout.base_layout);
        OperationDetailsFragment operationDetailsFragment = new OperationDetailsFragment();
        operationPresenter = new OperationDetailsPresenter(operationDetailsFragment);
        ActivityUtils.ReplaceFragment(getSupportFragmentManager(), R.id.container, operationDetailsFragment);
        operationPresenter.getFragmentManager(getSupportFragmentManager());
        initData();
    }

    private void initData() {
        // Null when the launching intent has no "operationId" extra.
        id = getIntent().getStringExtra("operationId");
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public String getId(){
        return id;
    }

    public String getTeacherId(){
        return teacherId;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Compares the exact class, so a subclass does not match. After finishing, the shared
        // field is reset to a blank Fragment so later screens do not see this one as current; the
        // key event still goes on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && UIHelper.mFragment.getClass() == OperationDetailsFragment.class){
            finish();
            UIHelper.mFragment = new Fragment();
        }
        return super.onKeyDown(keyCode, event);
    }
}
