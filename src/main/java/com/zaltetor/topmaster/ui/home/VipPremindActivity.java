/*
 * Lists member reminders fetched page by page from the API service: pull-to-refresh reloads from
 * page 0, and load-more fetches the next page. A shared page counter and one list tie these
 * together. initData requests the current page, and on success page 0 replaces the list contents
 * while later pages are appended, after which the adapter redraws. An empty-state header above the
 * list shows a hint icon and text when the accumulated list has no rows. The back button closes
 * the screen.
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
import com.zaltetor.topmaster.ui.home.bean.VipPremindBean;
import com.zaltetor.topmaster.utils.NetUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class VipPremindActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    VipPremindAdapter adapter;
    List<VipPremindBean.RowsBean> list;

    TextView tv_none;
    ImageView img_icon;
    LinearLayout lin_none;

    /**
     * Zero-based page number, sent to the server as a string; refresh resets it, load-more
     * increments it, and handled failures step it back.
     */
    int page = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_premind;
    }

    @Override
    protected void initView() {
        // The empty-state views come from a separately inflated layout, shown above the list as
        // its header.
        View firstLayout =
                LayoutInflater.from(MobSDK.getContext()).inflate(R.layout.lineary_nonelayout, null);
        lin_none = (LinearLayout) firstLayout.findViewById(R.id.lin_none);
        tv_none = (TextView) firstLayout.findViewById(R.id.tv_none);
        img_icon = (ImageView) firstLayout.findViewById(R.id.img_icon);

        // initData runs before list and adapter exist. The no-network branch touches only
        // refreshLayout, and the success callback is delivered later through the main-thread
        // scheduler, after initView has assigned both.
        initData();
        initRefresh();
        list = new ArrayList<>();
        adapter = new VipPremindAdapter(list, this);
        // The header is added before setAdapter, as older Android versions require, and it
        // occupies ListView position 0 ahead of the adapter's rows.
        listview.addHeaderView(firstLayout);
        listview.setAdapter(adapter);
        back.setOnClickListener(this);
    }

    private void initRefresh() {
        // Load-more stays off until content fills the screen and never fires on its own, so the
        // user must pull up.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);
        // A refresh triggers once the header is pulled to half its height.
        refreshLayout.setHeaderTriggerRate(0.5f);
        refreshLayout.finishRefresh(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // With page back at 0, onSuccess clears the list before adding the fresh rows.
                page = 0;
                initData();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page is advanced before the request; it is rolled back when there is no network or
                // the server reports an error, but not when the request itself fails.
                page++;
                initData();
            }
        });
    }

    private void initData() {
        if (!NetUtil.checkNetWork()) {
            // With no network both indicators are stopped and a pending load-more page is undone.
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadmore(false);
            if (page > 0) {
                page--;
            }
        } else {
            // The request runs on an IO thread and onSuccess is delivered on the main thread,
            // where the list and views may be changed.
            ApiManager.getService().getvippremind(String.valueOf(page)).subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<VipPremindBean>() {
                @Override
                protected void onSuccess(VipPremindBean vipPremindBean) {
                    // Clearing comes before the error check, so a page-0 response that carries an
                    // error still leaves the list empty.
                    if (page == 0) {
                        list.clear();
                    }
                    // A nonzero error code finishes both indicators as failed and undoes a load-more
                    // page.
                    if (vipPremindBean.getError() == 0) {
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadmore(true);
                        // getRows must not return null here, since addAll throws on a null
                        // collection.
                        list.addAll(vipPremindBean.getRows());
                        // This checks the accumulated list, not this response: a later page with
                        // no rows keeps the earlier rows and hides the empty view.
                        if (list.size() == 0) {
                            lin_none.setVisibility(View.VISIBLE);
                            lin_none.setBackgroundColor(Color.WHITE);
                            // The empty state also turns the refresh layout white; the branch that
                            // has rows does not change that background back.
                            refreshLayout.setBackgroundColor(Color.WHITE);
                            img_icon.setImageResource(R.drawable.ico_hint);
                            tv_none.setText("还没有会员提醒");
                            adapter.notifyDataSetChanged();

                        } else {
                            lin_none.setVisibility(View.GONE);
                            // The adapter is notified whether or not there are rows.
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadmore(false);
                        if (page > 0) {
                            page--;
                        }
                        // On error the list keeps its current contents and is redrawn.
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back view has this activity as its click listener, so R.id.back is the only id
        // handled.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
