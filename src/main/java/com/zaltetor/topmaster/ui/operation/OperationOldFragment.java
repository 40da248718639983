/*
 * Shows older-style operation rows in a pull-to-refresh list. A second list of monthly-paid
 * teachers sits above it and stays visible only when the type argument is myOperation. The
 * fragment is the view for OperationOldPresenter: initView reads teacherId, flag and the type
 * argument, then builds and starts the presenter, whose list backs OperationOldAdapter. A refresh
 * resets page to 0 and a load-more increments it before each fetch. onCreateView starts an
 * animated first refresh, and every onResume fetches again.
 */
package com.zaltetor.topmaster.ui.operation;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.BaseFragment;
import com.zaltetor.topmaster.ui.base.SetSwipeModeInterface;
import com.zaltetor.topmaster.ui.base.SwipeRefreshLayout;
import com.zaltetor.topmaster.ui.member.TeacherHomeActivity;
import com.zaltetor.topmaster.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class OperationOldFragment extends BaseFragment implements SetSwipeModeInterface,
        OperationOldContract.OperationView, PayMonthTeacherOldAdapter.MyItemClickListener {

    @BindView(R.id.operation_recyclerView)
    RecyclerView operationListView;
    @BindView(R.id.operation_listView_top)
    RecyclerView operationListViewTop;
    @BindView(R.id.swipeLayout)
    protected SwipeRefreshLayout refreshLayout;
    OperationOldAdapter _adapter;
    PayMonthTeacherOldAdapter _payMonthAdapter;
    /**
     * Backs the top adapter and is read by position in onItemClick.
     */
    protected List<PayMonthTeacherOldBean.RowsBean> list = new ArrayList<>();
    OperationOldContract.OperationOldPresenter presenter;
    /**
     * Never reassigned in this class, so getType always reports operation; the type argument goes
     * into payType instead.
     */
    private String type = "operation";
    private String teacherId;
    private String flag;
    protected int page = 0;//表示分页数
    private SwipeRefreshLayout.OnRefreshListener listener;
    /**
     * Holds the type argument and only decides whether the top list is shown. It becomes null when
     * the bundle lacks that key, which also hides the list.
     */
    private String payType = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_old_operation, null, false);
        ButterKnife.bind(this, view);
        lazyLoad();
        return view;
    }

    @Override
    public void lazyLoad() {
        // initRefresh runs first so that listener exists for the auto refresh; the lambdas use
        // presenter only when they fire, after initView has set it.
        initRefresh();
        initView();
        UIHelper.showAutoRefreshAnimation(refreshLayout, listener);
    }

    public void initRefresh() {
        // A refresh restarts from page 0.
        listener = () -> {
            page = 0;
            presenter.getListDataFromNet(refreshLayout);
        };
        refreshLayout.setOnRefreshListener(listener);
        refreshLayout.setOnLoadListener(() -> {
            //加载
            page++;
            // page is incremented first, so the first load-more asks for page 1.
            presenter.getListDataFromNet(refreshLayout);
        });
    }

    protected void initView() {
        Bundle bundle = getArguments();

        if (bundle != null) {
            teacherId = bundle.getString("teacherId");
            flag = bundle.getString("flag");
            payType = bundle.getString("type");
        }
        //不是我的操作
        if (!"myOperation".equals(payType)) {
            // GONE also frees the list's space. For example, type operation, or no arguments at
            // all, leaves only the main list on screen.
            operationListViewTop.setVisibility(View.GONE);
        }
        // Created after the arguments are read because start() copies flag, type and teacherId
        // from this view's getters.
        presenter = new OperationOldPresenter(this);
        presenter.start();
        _adapter = new OperationOldAdapter(getActivity(), presenter.getListData());
        _payMonthAdapter = new PayMonthTeacherOldAdapter(getActivity(), list);
        // Nested scrolling is turned off on both lists, so neither list takes part in nested
        // scrolling with its parent.
        operationListViewTop.setNestedScrollingEnabled(false);
        operationListViewTop.setLayoutManager(new LinearLayoutManager(getContext()));
        operationListViewTop.setAdapter(_payMonthAdapter);
        operationListView.setNestedScrollingEnabled(false);
        operationListView.setLayoutManager(new LinearLayoutManager(getContext()));
        operationListView.setAdapter(_adapter);

        getData();
        // Taps on the top list reach onItemClick, which opens TeacherHomeActivity.
        _payMonthAdapter.setOnItemClickListener(this);

    }

    public void getData() {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches each time the fragment resumes, in addition to the refresh started from
        // lazyLoad.
        presenter.getListDataFromNet(refreshLayout);
    }

    @Override
    public void setPullFromStart(boolean pullFromStart) {
        if (pullFromStart) {
            refreshLayout.setMode(SwipeRefreshLayout.Mode.PULL_FROM_START);
        } else {
            refreshLayout.setMode(SwipeRefreshLayout.Mode.PULL_FROM_END);
        }
    }

    @Override
    public void notifyDataChanged() {
        // With no animator, a full re-notify redraws rows without change animations.
        operationListView.setItemAnimator(null);// recycleView取消item动画
        _adapter.notifyDataSetChanged();
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public String getFlag() {
        return flag;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getTeacherId() {
        return teacherId;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(getActivity(), TeacherHomeActivity.class);
        // position must index list, which is the same list the top adapter shows.
        intent.putExtra("teacherId", list.get(position).getTeacherId());
        intent.putExtra("monthOperation", "monthOperation");// 查看老师的所有操作
        startActivity(intent);
    }


    @Override
    public void setPresenter(OperationOldContract.OperationOldPresenter presenter) {
        // The presenter's constructor calls this, so presenter is already set before initView
        // assigns the same object again.
        this.presenter = presenter;
    }
}
