/*
 * Pairs the presenter and view interfaces for the older operation details screen. The presenter
 * loads by id and takes a fragment manager, while the view receives an OperationViewOldModel
 * through setData or initRefresh and can close itself.
 */
package com.zaltetor.topmaster.ui.operation;

import android.support.v4.app.FragmentManager;

import com.zaltetor.topmaster.ui.base.BasePresenter;
import com.zaltetor.topmaster.ui.base.BaseView;

public class OperationDetailsOldContract {
    public interface OperationDetailsOldPresenter extends BasePresenter {

        void loadData(String id);
        void getFragmentManager(FragmentManager fragmentManager);

    }

    public interface OperationView extends BaseView<OperationDetailsOldPresenter> {
        void setData(OperationViewOldModel bean);
        void initRefresh(OperationViewOldModel bean);
        void finishView();
    }
}
