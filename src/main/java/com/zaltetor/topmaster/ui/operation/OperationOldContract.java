/*
 * Declares the two interfaces that link OperationOldFragment and OperationOldPresenter. The
 * presenter exposes its list and a network fetch; the view supplies the paging and filter values
 * and a redraw hook.
 */
package com.zaltetor.topmaster.ui.operation;

import com.zaltetor.topmaster.ui.base.BasePresenter;
import com.zaltetor.topmaster.ui.base.BaseView;
import com.zaltetor.topmaster.ui.base.SwipeRefreshLayout;

import java.util.List;

public class OperationOldContract {

    public interface OperationOldPresenter extends BasePresenter {

        List<OperationViewOldModel> getListData();

        void getListDataFromNet(SwipeRefreshLayout refreshLayout);
    }

    public interface OperationView extends BaseView<OperationOldPresenter> {

        int getPage();

        String getFlag();

        String getType();

        String getTeacherId();

        void notifyDataChanged();
    }
}
