/*
 * Shows the question-square list, loaded from ApiManager one page at a time with type "question"
 * and questionSquare "true". Pull-to-refresh and onStart both set page to 0 and reload, while
 * load-more increments page and appends. Each response is applied on the main thread: page 0
 * replaces the rows and later pages are added after them. "AddAnswer" events from EventBus update
 * the adapter's result and redraw the list.
 */
package com.zaltetor.topmaster.ui.question;

import android.content.Intent;
import android.widget.ListView;

import butterknife.BindView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.base.AnyEventType;
import com.zaltetor.topmaster.ui.base.BaseSwipeActivity;
import com.zaltetor.topmaster.ui.base.SwipeRefreshLayout;
import com.zaltetor.topmaster.ui.base.ToolBarView;
import com.zaltetor.topmaster.utils.NetUtil;
import com.zaltetor.topmaster.utils.UIHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuestionPlazaActivity extends BaseSwipeActivity {

    @BindView(R.id.toolbarView) ToolBarView toolBarView;
    @BindView(R.id.list_question_plaza) protected ListView _listView;
    @BindView(R.id.questionplaza_swipeLayout)
    SwipeRefreshLayout refreshLayout;

    protected SwipeRefreshLayout.OnRefreshListener listener;
    /**
     * Zero-based page to request next; the value 0 also tells onSuccess to clear the list before
     * adding rows.
     */
    private int page;
    private QuestionPlazaAdapter _adapter;
    /**
     * The adapter is given this same list, so clearing or adding here followed by
     * notifyDataSetChanged() is enough to update the screen.
     */
    protected List<QuestionBean.RowsBean> _dataList = new ArrayList<QuestionBean.RowsBean>();

    private int _result = 0;
    private int flag = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_plaza;
    }

    @Override
    protected void initView() {
        // Registered once in initView() and unregistered in onDestroy(), so events are received
        // for the activity's whole life.
        EventBus.getDefault().register(this);
        toolBarView.setIsShowUserIcon(false);
        // The toolbar's submit button opens AskQuestionActivity to post a new question.
        toolBarView.setOnSubmitClickListener(v -> startActivity(new Intent(this, AskQuestionActivity.class)));
        initRefresh();

        _adapter = new QuestionPlazaAdapter(this, _dataList);
        _listView.setAdapter(_adapter);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads in every onStart from page 0, so returning to the screen after a load-more
        // replaces the list instead of fetching the current page again.
        page = 0;
        initData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        // With no network both the refresh spinner and the loading state are stopped.
        if (!NetUtil.checkNetWork()) {
            refreshLayout.setRefreshing(false);
            refreshLayout.setLoading(false);
        } else {
            // The page goes out as a decimal string, for example page 2 becomes "2".
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "question");
            map.put("page", page + "");
            map.put("questionSquare", "true");
            // The request runs on the io scheduler and the result is handled on the Android main
            // thread, so onSuccess can touch the list and the refresh layout directly.
            ApiManager.getService().getQuestion(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<QuestionBean>() {
                        @Override
                        public void onSuccess(QuestionBean questionBean) {
                            // Page 0 replaces the list and later pages append to it. The clear
                            // happens only when the response succeeds.
                            if (0 == questionBean.getError()) {
                                if (0 == page) _dataList.clear();
                                _dataList.addAll(questionBean.getRows());
                                _adapter.notifyDataSetChanged();
                            } else {
                                UIHelper.ToastUtil(questionBean.getMessage());
                            }
                            // Both spinners stop on success and on an error response.
                            refreshLayout.setLoading(false);
                            refreshLayout.setRefreshing(false);
                        }
                    });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setQuestionStatus(AnyEventType eventType) {
        // For "AddAnswer" events, the event's type is passed to the adapter as its result and the
        // whole list is redrawn.
        if ("AddAnswer".equals(eventType.getTid())) {
            _adapter.setResult(eventType.getType());
            _adapter.notifyDataSetChanged();
        }
    }

    public void initRefresh() {
        // BOTH mode turns on both the refresh and the load listeners set below.
        refreshLayout.setMode(SwipeRefreshLayout.Mode.BOTH);
        refreshLayout.setLoadNoFull(false);
        listener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always goes back to the first page, and the result then replaces the
                // rows.
                page = 0;
                initData();
            }
        };
        refreshLayout.setOnRefreshListener(listener);
        refreshLayout.setOnLoadListener(new SwipeRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // The page is incremented before the request. Starting at page 0, one load-more
                // requests page 1 and appends its rows.
                page++;
                initData();
            }
        });
    }
}
