/*
 * Shows the user's collected live items in a list with pull-down refresh and pull-up load-more,
 * fetching pages of the "live" collection from the API. _page is the shared cursor: refresh,
 * onStart and onResume reset it to 0, load-more increments it, and initData reads it to build the
 * request. On reply, initData also reads it to decide whether to clear the list and rebuild the
 * adapter. A failed or offline load steps _page back so the next load-more asks for the same page
 * again. Pending requests are kept in a CompositeDisposable that is cleared in onDestroy.
 */
package com.zaltetor.topmaster.ui.member.collectFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.base.BaseFragment;
import com.zaltetor.topmaster.ui.content.NewContentBean;
import com.zaltetor.topmaster.ui.home.LiveAdapter;
import com.zaltetor.topmaster.utils.NetUtil;
import com.zaltetor.topmaster.utils.UIHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class Collect_liveFragment extends BaseFragment {
    @BindView(R.id.lv_more_teacher)
    ListView _listViewMoreTeacher;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Zero-based page index sent with the next or in-flight request; 0 means the first page, which
     * replaces the list.
     */
    private int _page = 0;
    private String type = "ask";
    private LiveAdapter liveadapter;
    /**
     * The list handed to every LiveAdapter built here; initData clears it and appends to it, then
     * notifies the adapter.
     */
    private List<NewContentBean.RowsBean> livelist = new ArrayList<>();
    private CompositeDisposable requests = new CompositeDisposable();
    /**
     * Empty-state views are taken from the list's header layout in initView rather than bound by
     * ButterKnife, so they exist only after initView has run.
     */
    LinearLayout lin_none;
    TextView tv_none;
    ImageView img_icon;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buyoutfragment, null, false);
        ButterKnife.bind(this, view);

        // initView must run before any load, since initData uses the adapter and the header views
        // it creates.
        initView();
        initrefresh();
        lazyLoad();

        return view;

    }

    private void initView() {
        liveadapter = new LiveAdapter(getContext(), livelist, getActivity());
        liveadapter.setSubScribeLive("subScribeLive");
        _listViewMoreTeacher.setAdapter(liveadapter);
        // The empty-state layout is added as a list header, so it scrolls with the rows and is
        // switched between VISIBLE and GONE instead of replacing the list.
        View firstLayout = LayoutInflater.from(getContext()).inflate(R.layout.lineary_nonelayout, null);
        lin_none = (LinearLayout) firstLayout.findViewById(R.id.lin_none);
        tv_none = (TextView) firstLayout.findViewById(R.id.tv_none);
        img_icon = (ImageView) firstLayout.findViewById(R.id.img_icon);
        _listViewMoreTeacher.addHeaderView(firstLayout);


    }

    private void initrefresh() {
        // Load-more fires only when the user pulls and only once the rows fill the screen; a
        // refresh triggers at half the header height.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setHeaderTriggerRate(0.5f);
        refreshLayout.finishRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // A refresh always restarts from the first page, which makes initData clear the
                // list.
                _page = 0;
                initData();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request; initData undoes this on an offline
                // check or an error reply, so a failing load of page 3 leaves _page at 2.
                _page++;
                initData();


            }
        });
    }

    private void initData() {
        // When offline, both indicators finish as failed and a load-more's increment is undone;
        // _page 0 stays 0.
        if (!NetUtil.checkNetWork()) {
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadmore(false);
            if (_page > 0) {
                _page--;
            }
        } else {
            // The request runs on the io scheduler and its reply is handled on the main thread,
            // where the views are touched; the Disposable goes into requests so onDestroy can drop
            // it.
            requests.add(ApiManager.getService().getCollect("live", _page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new NetSubscriber<NewContentBean>() {
                @Override
                protected void onSuccess(NewContentBean newContentBean) {


                    // The list is cleared for page 0 before the error code is checked, so a failed
                    // first-page reply also leaves the list empty.
                    if (_page == 0) {
                        livelist.clear();
                    }

                    // A non-zero error shows the server message and finishes the refresh and
                    // load-more indicators as failed.
                    if (newContentBean.getError() == 0) {

                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadmore(true);

                        livelist.addAll(newContentBean.getRows());
                        _listViewMoreTeacher.setDividerHeight(0);
                        _listViewMoreTeacher.setDivider(null);


                        // The list is empty here only when nothing has been loaded; the header
                        // then shows the box icon on the box background color.
                        if (livelist.size() == 0) {
                            lin_none.setVisibility(View.VISIBLE);
                            lin_none.setBackground(getResources().getDrawable(R.color.box_backgroup));
                            _listViewMoreTeacher.setBackground(getResources().getDrawable(R.color.box_backgroup));
                            img_icon.setImageResource(R.drawable.icon_box);
                            liveadapter.notifyDataSetChanged();
                        } else {
                            lin_none.setVisibility(View.GONE);
                            // The adapter is rebuilt and set again on a non-empty first page,
                            // replacing the one from initView; a later page keeps it, and the
                            // scroll position with it.
                            if (_page == 0) {
                                liveadapter = new LiveAdapter(getContext(), livelist,getActivity());
                                liveadapter.setSubScribeLive("subScribeLive");
                                _listViewMoreTeacher.setAdapter(liveadapter);
                            }
                            liveadapter.notifyDataSetChanged();
                        }


                    } else {
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadmore(false);
                        if (_page > 0) {
                            // Same rollback as in the offline case, so the next load-more retries
                            // the page that failed.
                            _page--;
                        }
                        liveadapter.notifyDataSetChanged();
                        UIHelper.ToastUtil1(newContentBean.getMessage());
                    }


                }
            }));
        }
    }

    /**
     * Loading is driven by onStart, onResume and the refresh listeners instead.
     */
    @Override
    public void lazyLoad() {
    }

    /**
     * The data is fetched from the first page in both onStart and onResume, so a normal start
     * sends two requests for page 0; each response replaces the list.
     */
    @Override
    public void onStart() {
        super.onStart();
        _page = 0;
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        _page = 0;
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A reply that comes after the user has left would touch the detached fragment.
        requests.clear();
    }


}
