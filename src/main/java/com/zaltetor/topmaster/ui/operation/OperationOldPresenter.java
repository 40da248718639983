/*
 * Holds the list that OperationOldAdapter displays and copies flag, type and teacherId from its
 * view when started. The constructor registers the presenter with its view, and the fetch begins
 * with a connectivity check.
 */
package com.zaltetor.topmaster.ui.operation;

import com.zaltetor.topmaster.ui.base.SwipeRefreshLayout;
import com.zaltetor.topmaster.utils.NetUtil;

import java.util.ArrayList;
import java.util.List;

public class OperationOldPresenter implements OperationOldContract.OperationOldPresenter {

    OperationOldContract.OperationView view;
    List<OperationViewOldModel> _dataList = new ArrayList<>();
    String flag;
    private String type;
    private String teacherId;

    public OperationOldPresenter(OperationOldContract.OperationView view) {
        this.view = view;
        // Registers with the view during construction, so the view holds this presenter before
        // start() runs.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        initParams();
    }

    private void initParams() {
        // Read once in start(); later changes to the view's values are not seen here.
        flag = view.getFlag();
        type = view.getType();
        teacherId = view.getTeacherId();
    }

    @Override
    public List<OperationViewOldModel> getListData() {
        // Returns the same list object every time, so the adapter built over it sees any later
        // changes.
        return _dataList;
    }

    /**
     * Returns at once when there is no network.
     */
    @Override
    public void getListDataFromNet(SwipeRefreshLayout refreshLayout) {
        //首先检查网络情况
        if (!NetUtil.checkNetWork()) return;
    }
}
