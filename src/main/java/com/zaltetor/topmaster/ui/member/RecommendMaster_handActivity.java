/*
 * Shows a paged list of teachers in a pull-to-refresh layout, backed by a RecommendAdapter that
 * shares listData with this activity. Pull-down resets the page to 0 and pull-up advances it, and
 * both go through getdata. getdata fetches that page off the main thread; back on the main thread
 * it clears the list for page 0, appends the rows and refreshes the adapter. The page is also
 * reset and fetched in onStart and onResume.
 */
package com.zaltetor.topmaster.ui.member;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.base.BaseActivity;
import com.zaltetor.topmaster.ui.member.Bean.NotOpenPrivilegedBean;
import com.zaltetor.topmaster.utils.NetUtil;
import com.zaltetor.topmaster.utils.UIHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RecommendMaster_handActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back)
    ImageView img_back;
    @BindView(R.id.listView)
    ListView listview;
    Context context;


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page index for the next request; 0 is the first page and each load-more adds one.
     */
    private int _page = 0;
    private List<NotOpenPrivilegedBean.Notopermsg> listData = new ArrayList<>();
    private RecommendAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remcommend_masterhand;
    }

    @Override
    protected void initView() {
        context = this;

        // The adapter receives the same list object that getdata later fills, which is why
        // notifying it is enough to show new rows.
        adapter = new RecommendAdapter(context, listData);
        listview.setAdapter(adapter);
        img_back.setOnClickListener(this);

        initRefresh();
    }

    private void initRefresh() {
        //关闭一页不够数据加载更多
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        //关闭上滑自动加载
        refreshLayout.setEnableAutoLoadmore(false);
        //下拉头部触发率
        refreshLayout.setHeaderTriggerRate(0.5f);
        //结束刷新
        refreshLayout.finishRefresh(false);
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                _page = 0;
                getdata();
            }
        });
        //上拉加载
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Checking the network before incrementing keeps the page index unchanged when no
                // request can be sent.
                if (!NetUtil.checkNetWork()) {
                    refreshlayout.finishLoadmore(false);
                    return;
                }
                // For example, after a refresh and two load-mores the request asks for page 2, and
                // its rows are appended after those of pages 0 and 1.
                _page++;
                getdata();
            }
        });
    }

    private void getdata() {
        // Without a network it only ends a refresh as failed and sends nothing.
        if (!NetUtil.checkNetWork()) {
            refreshLayout.finishRefresh(false);
            return;
        }
        ApiManager.getService().getmoreprivilegedmsg(_page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<NotOpenPrivilegedBean>() {
                    @Override
                    protected void onSuccess(NotOpenPrivilegedBean notOpenPrivilegedBean) {

                        // Page 0 clears the list before the error code is checked, so a page-0
                        // reply carrying an error leaves the list empty.
                        if(_page == 0 ){
                            listData.clear();
                        }
                        if (notOpenPrivilegedBean.getError() == 0) {

                            listData.addAll(notOpenPrivilegedBean.getRows());
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadmore(true);
                            // 通知列表控件数据修改
                            adapter.notifyDataSetChanged();
                        } else {
                            UIHelper.ToastUtil1(notOpenPrivilegedBean.toString());
                        }

                    }
                });
    }

    @Override
    protected void onStart() {

        super.onStart();
        // onStart and onResume both reset to page 0 and fetch, so starting the activity sends two
        // page-0 requests.
        _page = 0;
        getdata();
    }

    @Override
    protected void onResume() {
        super.onResume();
        _page = 0;
        getdata();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }
}
