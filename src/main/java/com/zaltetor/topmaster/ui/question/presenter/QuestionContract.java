/*
 * Pairs the question-list presenter and view contracts: the presenter owns the list and loads it
 * from the network, optionally stopping a refresh layout, while the view supplies the query inputs
 * (page, type, teacher id, flag) and a loading indicator, and is told when the data changes.
 */
package com.zaltetor.topmaster.ui.question.presenter;

import com.zaltetor.topmaster.ui.base.BasePresenter;
import com.zaltetor.topmaster.ui.base.BaseView;
import com.zaltetor.topmaster.ui.base.SwipeRefreshLayout;
import com.zaltetor.topmaster.ui.question.QuestionBean;
import com.zaltetor.topmaster.ui.view.AVLoadingIndicatorView;

import java.util.List;

public class QuestionContract {

    public interface QuestionPresenter extends BasePresenter {

        List<QuestionBean.RowsBean> getListData();

        void getListDataFromNet();

        void getListDataFromNet(SwipeRefreshLayout refreshLayout);

    }


    public interface QuestionView extends BaseView<QuestionPresenter> {
        int getPage();

        String getType();

        String getTeacherId();

        String getFlag();

        AVLoadingIndicatorView getLoadingView();

        void notifyDataChanged();
    }
}
