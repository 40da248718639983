/*
 * Pairs the operation-list view with its presenter. The view supplies the query inputs (teacher
 * id, flag, type and page) and reacts to results. The presenter holds the row list and fetches it
 * from the network, and is given the swipe-refresh layout for each fetch.
 */
package com.zaltetor.topmaster.ui.operation;

import com.zaltetor.topmaster.ui.base.BasePresenter;
import com.zaltetor.topmaster.ui.base.BaseView;
import com.zaltetor.topmaster.ui.base.SwipeRefreshLayout;

import java.util.List;

public class OperationContract {

    public interface OperationView extends BaseView<OperationPresenter> {
        String getTeacherId();
        String getFlag();
        String getType();
        int getPage();
        void showOperationIsBuy();
        void notifyDataChanged();

    }

    public interface OperationPresenter extends BasePresenter{
        List<TacticsBean.RowsBean> getListData();
        void getListDataFromNet(SwipeRefreshLayout swipeRefreshLayout);

    }
}
