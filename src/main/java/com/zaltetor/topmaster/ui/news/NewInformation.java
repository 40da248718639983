/*
 * Lists news items with pull-down refresh and pull-up load-more, fetching the "news" category page
 * by page. initView builds the adapter over lists, starts the first load and then wires up the
 * refresh layout. Both listeners set page and call initData, which updates lists and notifies
 * mListAdapter on the main thread.
 */
package com.zaltetor.topmaster.ui.news;

import android.widget.ListView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.base.BaseSwipeActivity;
import com.zaltetor.topmaster.ui.base.SwipeRefreshLayout;
import com.zaltetor.topmaster.ui.research.ResearchBean;
import com.zaltetor.topmaster.utils.UIHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class NewInformation extends BaseSwipeActivity {

    /**
     * Page index of the next or in-flight request; 0 restarts the list.
     */
    private int page = 0;
    private ListView mListView;
    private NewsListAdapter mListAdapter;
    private SwipeRefreshLayout refreshLayout;
    private List<ResearchBean.RowsBean> lists = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newinformation;
    }


    @Override
    public void initView() {
        mListView = (ListView) findViewById(R.id.listView);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);

        // The adapter keeps this same lists instance, so initData only changes lists and calls
        // notifyDataSetChanged.
        mListAdapter = new NewsListAdapter(lists, this);
        mListView.setAdapter(mListAdapter);


        initData();
        initRefresh();
    }

    /**
     * Page 0 replaces the list and later pages append to it. An error response stops the refresh
     * and loading spinners and steps back to the last loaded page.
     */
    private void initData() {
        // subscribeOn moves the call to the io scheduler, and observeOn brings onSuccess back to
        // the main thread, where the list and the spinners are touched.
        ApiManager.getService().queryNews("news", page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<ResearchBean>() {
                    @Override
                    public void onSuccess(ResearchBean researchBean) {
                        if (researchBean.getError() == 0) {
                            if (page == 0) {
                                lists.clear();
                            }
                            lists.addAll(researchBean.getRows());
                            refreshLayout.setRefreshing(false);
                            refreshLayout.setLoading(false);
                            mListAdapter.notifyDataSetChanged();

                        } else {
                            refreshLayout.setRefreshing(false);
                            refreshLayout.setLoading(false);
                            if (page > 0) {
                                page--;
                            }
                            UIHelper.ToastUtil(researchBean.getMessage());
                        }

                    }
                });
    }

    private SwipeRefreshLayout.OnRefreshListener listener;
    private void initRefresh() {

        refreshLayout.setColor(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refreshLayout.setMode(SwipeRefreshLayout.Mode.BOTH);
        refreshLayout.setLoadNoFull(false);
        listener = () -> {
            // A refresh restarts at page 0, which makes initData replace the list.
            page = 0;
            initData();
        };
        refreshLayout.setOnRefreshListener(listener);


        refreshLayout.setOnLoadListener(() -> {
            // The page is advanced before the request; an error reply steps it back, so a failed
            // load of page 2 leaves page at 1 and the next pull retries page 2.
            page++;
            initData();
        });
    }

}
