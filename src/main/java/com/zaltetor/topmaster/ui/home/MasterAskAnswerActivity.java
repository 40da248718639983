/*
 * Shows a paged list of BuyoutAskBean answers, fetched with type "myask" for the current user, in
 * a ListView under a pull-to-refresh layout, with an empty-state header above the list. initView
 * builds the header, makes the first request, wires the refresh layout and attaches the adapter.
 * Pull-down resets page to 0 and load-more increments it, and both then call initData. initData
 * requests that page and, on success, appends its rows to listData, which the adapter shares; it
 * clears the list first only for page 0. The page counter is state that both the refresh listeners
 * and the response handler change.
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
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.base.BaseActivity;
import com.zaltetor.topmaster.ui.member.Bean.BuyoutAskBean;
import com.zaltetor.topmaster.utils.NetUtil;
import com.zaltetor.topmaster.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MasterAskAnswerActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    TextView tv_none;
    LinearLayout lin_none;
    ImageView img_icon;
    MasterAskAnswerAdapter askAnswerAdapter;
    /**
     * Shared with the adapter by reference, so changes made here show after notifyDataSetChanged;
     * the rows of every loaded page build up in it.
     */
    private List<BuyoutAskBean.Answerbean> listData = new ArrayList<>();
    /**
     * Zero-based page index sent to the server; 0 means the first page and also makes a successful
     * response clear listData first.
     */
    private int page = 0;
    /**
     * Sent as the type argument of every getbuyoutask request; nothing in this class changes it.
     */
    private String type = "myask";
    @BindView(R.id.head_classicsheader)
    ClassicsHeader head_classicsheader;
    @BindView(R.id.lin)
    LinearLayout lin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_master_ask_answer;
    }

    @Override
    protected void initView() {
        // The empty-state layout is shown above the list as its header; its views are only
        // changed when the result is empty.
        View firstLayout = LayoutInflater.from(MobSDK.getContext()).inflate(R.layout.lineary_nonelayout, null);
        lin_none = (LinearLayout) firstLayout.findViewById(R.id.lin_none);
        tv_none = (TextView) firstLayout.findViewById(R.id.tv_none);
        img_icon  = (ImageView)firstLayout.findViewById(R.id.img_icon);
        // The response is delivered through the main-thread scheduler, so it is handled only after
        // initView returns and the adapter below has been set.
        initData();
        initRefresh();
        askAnswerAdapter = new MasterAskAnswerAdapter(MasterAskAnswerActivity.this, listData);
        // As a list header the empty-state layout scrolls with the list and stays inside the
        // refresh layout; it remains attached when rows exist, and only its lin_none child is
        // hidden.
        listview.addHeaderView(firstLayout);
        listview.setAdapter(askAnswerAdapter);
        back.setOnClickListener(this);
    }

    //配置SmartRefreshLayout
    private void initRefresh() {
        //是否在列表不满一页时候开启上拉加载功能
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        //是否启用嵌套滚动
        refreshLayout.setEnableNestedScroll(true);

        // Load-more starts only when the user pulls up, not automatically when the end of the list
        // is reached.
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setHeaderTriggerRate(0.5f);//下拉0.5触发刷新
        //刷新状态为完成
        refreshLayout.finishRefresh(false);
        //设置刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts from the first page; the old rows are dropped only when the
                // response for that page arrives.
                page = 0;
                initData();
            }
        });
        //设置上拉监听
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page number goes up before the request and goes back down if there is no
                // network or the server reports an error.
                page++;
                initData();
            }
        });
    }

    private void initData() {
        if (!NetUtil.checkNetWork()) {
            // Without a network the refresh and load-more are stopped and the page goes back.
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadmore(false);
            // Example: load-more moved page from 2 to 3; with no network it goes back to 2, so the
            // next pull asks for page 3 again. On a refresh page is already 0 and stays there.
            if (page > 0) {
                page--;
            }
        } else {
            ApiManager.getService().getbuyoutask(UserUtils.readUserId(), type, page)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<BuyoutAskBean>() {
                        @Override
                        protected void onSuccess(BuyoutAskBean buyoutAsk) {
                            // Clearing happens before the error check, so a refresh of page 0 that
                            // returns an error code leaves the list empty.
                            if (page == 0) {
                                listData.clear();
                            }
                            // An error code of 0 ends the refresh and load-more as successful; any
                            // other code ends them as failed.
                            if (buyoutAsk.getError() == 0) {
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadmore(true);
                                listData.addAll(buyoutAsk.getRows());
                                // The size is checked after appending, so the empty state shows
                                // only when no loaded page has produced any rows; a later empty
                                // page leaves it hidden.
                                if (listData.size() == 0) {
                                    lin_none.setVisibility(View.VISIBLE);
                                    // The header and the surrounding views are turned white so the
                                    // empty message sits on a plain background.
                                    lin_none.setBackgroundColor(Color.WHITE);
                                    lin.setBackgroundColor(Color.WHITE);
                                    head_classicsheader.setBackgroundColor(Color.WHITE);
                                    refreshLayout.setBackgroundColor(Color.WHITE);
                                    img_icon.setImageResource(R.drawable.ico_hint);
                                    tv_none.setText("还没有高手问答");

                                } else {
                                    lin_none.setVisibility(View.GONE);
                                    askAnswerAdapter.notifyDataSetChanged();
                                }
                            } else {
                                refreshLayout.finishRefresh(false);
                                refreshLayout.finishLoadmore(false);
                                if (page > 0) {
                                    page--;
                                }
                            }
                            // Runs for every response, so the list also redraws after an error or
                            // in the empty case.
                            askAnswerAdapter.notifyDataSetChanged();
                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
