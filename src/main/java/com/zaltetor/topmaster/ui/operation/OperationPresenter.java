/*
 * Fetches pages of tactics rows from the API and keeps them in one list that the view reads and
 * redraws. The presenter registers itself with the view when it is built. start must run before
 * the first request, because it copies flag, type and teacher id from the view, and those values
 * decide which filter goes into the query. Each request reads the current page from the view, runs
 * on the IO scheduler and delivers on the main thread. There, page 0 replaces the list and any
 * later page appends to it.
 */
package com.zaltetor.topmaster.ui.operation;

import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.base.SwipeRefreshLayout;
import com.zaltetor.topmaster.utils.NetUtil;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UserUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OperationPresenter implements OperationContract.OperationPresenter {

    OperationContract.OperationView view;
    /**
     * getListData returns this same instance, so the view's reference sees every clear and append
     * made here.
     */
    List<TacticsBean.RowsBean> _dataList = new ArrayList<>();
    /**
     * Null until start runs; getTacticsBean turns null into none, which sends only the page.
     */
    private String flag;
    private String type;
    private int page;
    private String teacherId;

    public OperationPresenter(OperationContract.OperationView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        initParams();
    }

    private void initParams() {
        flag = view.getFlag();
        type = view.getType();
        teacherId = view.getTeacherId();
    }

    @Override
    public List<TacticsBean.RowsBean> getListData() {
        return _dataList;
    }

    @Override
    public void getListDataFromNet(final SwipeRefreshLayout refreshLayout) {
        // Without a network no request is made and no callback runs.
        if (NetUtil.checkNetWork()) {
            getTacticsBean()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<TacticsBean>() {
                        @Override
                        public void onSuccess(TacticsBean tacticsBean) {
                            // Loading and refreshing indicators are reset on success and on an
                            // error.
                            if (tacticsBean.getError() == 0) {
                                refreshLayout.setLoading(false);
                                refreshLayout.setRefreshing(false);
                                // Page 0 is a fresh load, so earlier rows are dropped before the
                                // new ones are added.
                                if (view.getPage() == 0) {
                                    _dataList.clear();
                                }
                                _dataList.addAll(tacticsBean.getRows());
                                //如果用户没有购买投顾策略
                                if (_dataList.size() == 0 & view.getPage() == 0 & "myOperation".equals(type))
                                    view.showOperationIsBuy();
                                // A later page with fewer than 20 rows is taken as the last: page
                                // 2 returning 7 rows shows the end-of-data toast.
                                if (view.getPage() > 0 & tacticsBean.getRows().size() < 20)
                                    UIHelper.ToastUtil("数据加载完毕");
                            } else {
                                refreshLayout.setLoading(false);
                                refreshLayout.setRefreshing(false);
                                UIHelper.ToastUtil(tacticsBean.getMessage());
                            }
                            // Runs after both branches, so the view redraws even when the server
                            // reports an error.
                            view.notifyDataChanged();
                        }
                    });
        }
    }

    /**
     * Builds the query from the page plus at most one filter chosen by flag. subscriber adds the
     * current user's id only when type is myOperation, teacher adds the teacher id read in start,
     * and none or any other flag adds nothing.
     */
    protected Flowable<TacticsBean> getTacticsBean() {

        HashMap<String, String> params = new HashMap<>();
        // The page is read from the view at call time, not cached from start.
        page = view.getPage();
        params.put("page", page + "");
        if (flag == null)
            flag = "none";
        switch (flag) {
            case "subscriber":
                if ("myOperation".equals(type)) {
                    params.put("subscriberId", UserUtils.readUserId());
                }
                break;
            case "teacher":
                params.put("teacherId", teacherId);
                break;
            case "none":
                break;
            default:
        }
        return ApiManager.getService().getTactics(params);
    }
}
