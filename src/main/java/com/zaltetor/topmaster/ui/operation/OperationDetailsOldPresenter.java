/*
 * Registers itself with its view at construction and stores the fragment manager passed to
 * getFragmentManager.
 */
package com.zaltetor.topmaster.ui.operation;

import android.support.v4.app.FragmentManager;

public class OperationDetailsOldPresenter implements OperationDetailsOldContract.OperationDetailsOldPresenter {
    private FragmentManager fragmentManager;
    OperationDetailsOldContract.OperationView view;

    public OperationDetailsOldPresenter(OperationDetailsOldContract.OperationView view) {
        this.view = view;
        // setPresenter is called from the constructor, so the view holds this instance before any
        // load request.
        this.view.setPresenter(this);
    }

    @Override
    public void loadData(String id) {

    }

    @Override
    public void start() {

    }

    @Override
    public void getFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}
