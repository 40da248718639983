/*
 * Loads pages of questions for a QuestionView and keeps them in one list that the view reads
 * through getListData. start copies flag, type, teacher id and the loading indicator from the view
 * and shows the indicator; each load builds query parameters from those values plus the view's
 * current page, fetches on an io thread and handles the response on the main thread. Page 0
 * replaces the list, later pages append, and a nonzero error shows its message instead of adding
 * rows.
 */
package com.zaltetor.topmaster.ui.question.presenter;

import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.base.SwipeRefreshLayout;
import com.zaltetor.topmaster.ui.question.QuestionBean;
import com.zaltetor.topmaster.ui.view.AVLoadingIndicatorView;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UserUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuestionPresenter implements QuestionContract.QuestionPresenter {

    QuestionContract.QuestionView view;
    private int page;
    private String type;
    private String teacherId;
    private String flag;
    private AVLoadingIndicatorView avi;
    /**
     * getListData hands out this same instance, so the view sees each clear and addAll once
     * notifyDataChanged is called.
     */
    List<QuestionBean.RowsBean> _dataList = new ArrayList<>();

    /**
     * start must run before any load, since type, flag and teacherId stay null until initParams
     * copies them from the view.
     */
    public QuestionPresenter(QuestionContract.QuestionView questionView) {
        view = questionView;
        view.setPresenter(this);


    }

    @Override
    public List<QuestionBean.RowsBean> getListData() {
        return _dataList;
    }

    @Override
    public void start() {
        initParams();
    }

    private void initParams() {
        flag = view.getFlag();
        type = view.getType();
        teacherId = view.getTeacherId();
        avi = view.getLoadingView();
        if (avi != null) avi.show();
    }

    protected Flowable<QuestionBean> getQuestion() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        // A null flag becomes "none" and is stored back, so it adds no filter on this and later
        // calls.
        if (flag == null) {
            flag = "none";
        }
        // The page is kept in a field so onSuccess can decide between clearing and appending.
        page = view.getPage();
        params.put("page", "" + page);
        // For flag "teacher" and teacherId "42" the parameters are type, page and authorId=42;
        // "subscriber" adds the stored user id instead, and any other flag adds nothing.
        switch (flag) {
            case "subscriber":
                params.put("subscriberId", UserUtils.readUserId());
                break;
            case "none":
                break;
            case "teacher":
                params.put("authorId", teacherId);
                break;
            default:
                break;
        }
        return ApiManager.getService().getQuestion(params);
    }

    @Override
    public void getListDataFromNet(SwipeRefreshLayout refreshLayout) {
        getQuestion().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<QuestionBean>() {
                    @Override
                    public void onSuccess(QuestionBean questionBean) {

                        if (avi != null) avi.hide();
                        refreshLayout.setLoading(false);
                        refreshLayout.setRefreshing(false);
                        // The clear happens before the error check, so a failed page 0 leaves the
                        // list empty after the toast.
                        if (page == 0) {
                            _dataList.clear();
                        }
                        if (questionBean.getError() == 0) {
                            _dataList.addAll(questionBean.getRows());
                        } else UIHelper.ToastUtil(questionBean.getMessage());

                        view.notifyDataChanged();

                    }
                });
    }

    @Override
    public void getListDataFromNet() {
        getQuestion().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<QuestionBean>() {
                    @Override
                    public void onSuccess(QuestionBean questionBean) {

                        if (avi != null) avi.hide();
                        if (page == 0) {
                            _dataList.clear();
                        }

                        if (questionBean.getError() == 0) {
                            _dataList.addAll(questionBean.getRows());
                        } else UIHelper.ToastUtil(questionBean.getMessage());

                        view.notifyDataChanged();
                    }
                });
    }
}
