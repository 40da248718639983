/*
 * Lists system notifications in a ListView inside a SmartRefreshLayout, paging with a zero-based
 * page counter. initView builds a placeholder header, starts the page 0 request, sets the refresh
 * listeners, and only then creates list and adapter. This order works only because the response is
 * delivered through the main-thread scheduler, after initView has returned. Pull-to-refresh resets
 * page to 0; load-more raises it by one. Each response clears list when page is 0, appends the
 * returned rows, and shows the placeholder if the result is empty.
 */
package com.zaltetor.topmaster.ui.home;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.mob.MobSDK;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.base.BaseActivity;
import com.zaltetor.topmaster.ui.home.bean.SystemNotificationBean;
import com.zaltetor.topmaster.utils.NetUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SystemNotificationActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.listview)
    ListView listview;


    /**
     * Adapter over list, refreshed with notifyDataSetChanged after every response.
     */
    SystemNotificationAdapter adapter;


    List<SystemNotificationBean.RowsBean> list;


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    ImageView img_icon;
    TextView tv_none;
    LinearLayout lin_none;

    /**
     * Zero-based page index, sent to the server as a decimal string.
     */
    int page = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_notification;
    }

    @Override
    protected void initView() {

        // The placeholder view is shown above the list as its header.
        View firstLayout = LayoutInflater.from(MobSDK.getContext()).inflate(R.layout.lineary_nonelayout, null);
        lin_none = (LinearLayout) firstLayout.findViewById(R.id.lin_none);
        tv_none = (TextView) firstLayout.findViewById(R.id.tv_none);
        img_icon = (ImageView) firstLayout.findViewById(R.id.img_icon);

        initData();

        initRefresh();


        list = new ArrayList<>();
        adapter = new SystemNotificationAdapter(this, list);
        // The header is added before setAdapter because older Android versions reject a header
        // added to a ListView after the adapter has been set.
        listview.addHeaderView(firstLayout);
        listview.setAdapter(adapter);

        back.setOnClickListener(this);


    }


    private void initRefresh() {
        // Load-more is off while the content does not fill the screen and never triggers
        // automatically; the refresh header fires at half its trigger distance.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setHeaderTriggerRate(0.5f);
        refreshLayout.finishRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 0 makes the next response replace the list instead of
                // appending to it.
                page = 0;
                initData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // For example, page goes from 0 to 1 and the response is appended. If there is no
                // network, initData lowers it back to 0.
                page++;
                initData();
            }
        });
    }


    private void initData() {
        // Without a network both spinners are closed and a pending load-more page is given back.
        if (!NetUtil.checkNetWork()) {
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadmore(false);
            if (page > 0) {
                page--;
            }
        } else {
            ApiManager.getService().getsystemnotification(String.valueOf(page))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<SystemNotificationBean>() {
                        @Override
                        protected void onSuccess(SystemNotificationBean systemnotificationbean) {


                            //如果page==0 清除之前数据重新加载
                            if (page == 0) {
                                // This clear runs before the error check, so a failed page 0
                                // response still leaves the list empty.
                                list.clear();
                            }
                            if (systemnotificationbean.getError() == 0) {
                                // Both spinners are finished, whichever one started the request.
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadmore(true);
                                list.addAll(systemnotificationbean.getRows());

                                // An empty list after merging shows the placeholder.
                                if (list.size() == 0) {

                                    adapter.notifyDataSetChanged();
                                    lin_none.setVisibility(View.VISIBLE);
                                    lin_none.setBackgroundColor(Color.WHITE);
                                    refreshLayout.setBackgroundColor(Color.WHITE);
                                    img_icon.setImageResource(R.drawable.ico_hint);
                                    tv_none.setText("还没有系统通知");

                                } else {

                                    lin_none.setVisibility(View.GONE);
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                // On a server error both spinners close as failed and the list is
                                // redrawn unchanged.
                                refreshLayout.finishRefresh(false);
                                refreshLayout.finishLoadmore(false);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; it closes the screen.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
