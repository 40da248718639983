/*
 * Pairs the operation-details view with its presenter. The presenter loads one row by id and is
 * handed a fragment manager. The view shows the row through setData and closes through finishView.
 */
package com.zaltetor.topmaster.ui.operation;

import android.support.v4.app.FragmentManager;

import com.zaltetor.topmaster.ui.base.BasePresenter;
import com.zaltetor.topmaster.ui.base.BaseView;

public class OperationDetailsContract {
    public interface OperationView extends BaseView<OperationDetailsPresenter> {
        void setData(TacticsBean.RowsBean rowsBean);

        void finishView();

    }

    public interface OperationDetailsPresenter extends BasePresenter{
        void loadData(String id);
        void getFragmentManager(FragmentManager fragmentManager);
    }
}
