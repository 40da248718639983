/*
 * Shows a stock's recent trade rows in a bottom-anchored list and lets the user pull down to ask
 * for a larger batch. onCreateView binds the views, picks the stock code and calls lazyLoad, which
 * runs getData (scroll listener plus first request) and then installs the refresh listeners.
 * getData and loadBeforeData both fetch the last dataSize rows for _label and replace the whole
 * shared _listTransDetails instead of appending. The scroll listener records in showTop whether
 * the user is at the top or the bottom, and getData uses that to choose which row to select after
 * a reload.
 */
package com.zaltetor.topmaster.ui.chart.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.ApiException;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.base.BaseFragment;
import com.zaltetor.topmaster.ui.base.ExpandListView;
import com.zaltetor.topmaster.ui.base.SwipeRefreshLayout;
import com.zaltetor.topmaster.ui.chart.adapter.TransDetailsAdapter;
import com.zaltetor.topmaster.ui.chart.bean.TransDetailsBean;
import com.zaltetor.topmaster.utils.EncodeUtils;
import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TransDetailsFragment extends BaseFragment{

    private TransDetailsAdapter _adapter;
    private ArrayList<TransDetailsBean> data;
    @BindView(R.id.lv_minute_details)
    ExpandListView listView;
    @BindView(R.id.swipeLayout_tans_details)
    SwipeRefreshLayout refreshLayout;
    private List<TransDetailsBean.RowsBean> _listTransDetails = new ArrayList<>();
    private String _label = "SZ300033";

    private Timer timer;

    /**
     * Number of rows requested; starts at 12 and grows by limit on each pull-to-refresh.
     */
    private int dataSize = 12;
    private int timerNumber = 0;
    private int limit = 12;

    /**
     * Counts onScroll callbacks so the first six are ignored and cannot change showTop; reset to 0
     * in each onCreateView.
     */
    private int first = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_minute_details, container, false);
        ButterKnife.bind(this, view);
        _adapter = new TransDetailsAdapter(getActivity());
        first = 0;
        if (timerNumber == 0) {
            if (EncodeUtils.startTimer()) {
            }
        }
        if (UserUtils.getLabel() != null) {
            _label = UserUtils.getLabel();
        }
        // Always-scroll transcript mode plus stacking from the bottom keeps the last rows in view
        // and scrolls to the end when the data set changes.
        listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        listView.setStackFromBottom(true);

        lazyLoad();


        return view;
    }


    /**
     * Pull-to-refresh grows the request instead of paging: with limit 12, dataSize goes 12 → 24 →
     * 36, and loadBeforeData fetches the whole larger set again. It also turns off bottom stacking
     * so the list is not pinned to its end; the load listener only stops the loading indicator and
     * turns bottom stacking back on.
     */
    private void initRefresh() {
        refreshLayout.setOnRefreshListener(() -> {
            dataSize += limit;
            loadBeforeData();
            listView.setStackFromBottom(false);

        });

        refreshLayout.setOnLoadListener(() -> {
            refreshLayout.setLoading(false);
            listView.setStackFromBottom(true);

        });
    }


    @Override
    public void lazyLoad() {
        getData();
        initRefresh();
    }

    /**
     * Fetches dataSize rows and, on error code 0, swaps them in wholesale; unlike getData it does
     * not move the selection. The refresh spinner is stopped before the error code is checked, so
     * it also stops on a non-zero code.
     */
    private void loadBeforeData() {
        ApiManager.getBindService().getTransDetails(_label, dataSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<TransDetailsBean>() {
                    @Override
                    protected void onSuccess(TransDetailsBean transDetailsBean) {

                        refreshLayout.setRefreshing(false);
                        _listTransDetails.clear();
                        if (transDetailsBean.getError() == 0) {
                            _listTransDetails.addAll(transDetailsBean.getRows());
                            _adapter.setData(_listTransDetails, transDetailsBean.getClose());
                            listView.setAdapter(_adapter);
                            listView.setVerticalScrollBarEnabled(false);
                            listView.setFastScrollEnabled((false));
                            _adapter.notifyDataSetChanged();
                        }
                        LogUtil.i("_listTransDetailsold", _listTransDetails.size());
                    }

                    @Override
                    protected void onError(ApiException.ResponseThrowable e) {
                        super.onError(e);
                    }
                });
    }

    private void getData() {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // With 12 rows all on screen, firstVisibleItem 0 and visibleItemCount 12 make both
                // tests true, and the second test runs last, so showTop ends false.
                if (first < 6) {
                    first++;
                } else {
                    if (firstVisibleItem == 0) {
                        Log.e("onScroll", "滑到顶部");
                        showTop = true;
                    }
                    if (visibleItemCount + firstVisibleItem == totalItemCount) {
                        showTop = false;
                        Log.e("onScroll", "滑到底部");
                    }
                }

                LogUtil.i("first", first);
            }
        });
        ApiManager.getBindService().getTransDetails(_label, dataSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<TransDetailsBean>() {
                    @Override
                    protected void onSuccess(TransDetailsBean transDetailsBean) {
                        refreshLayout.setRefreshing(false);
                        _listTransDetails.clear();
                        if (transDetailsBean.getError() == 0) {
                            _listTransDetails.addAll(transDetailsBean.getRows());
                            _adapter.setData(_listTransDetails, transDetailsBean.getClose());
                            listView.setAdapter(_adapter);
                            // When showTop is true the list jumps to row 0; otherwise the last row
                            // is selected, for example index 23 when 24 rows are loaded.
                            if (showTop) {
                                listView.setSelection(0);
                            } else {
                                listView.setSelection(_adapter.getCount() - 1);
                            }
                            listView.setVerticalScrollBarEnabled(false);
                            listView.setFastScrollEnabled((false));
                            _adapter.notifyDataSetChanged();
                        }
                        LogUtil.i("_listTransDetails", _listTransDetails.size());
                    }
                });
    }


    /**
     * Starts true; only the scroll listener changes it, and only after the first six scroll
     * callbacks.
     */
    public boolean showTop = true;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            getData();
        }
    };

    private void timerStart() {
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }, 0, 10000);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (timer != null) {
            timer.cancel();
        }
    }


}
