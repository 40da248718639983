/*
 * Shows a paged list of operations in a pull-to-refresh RecyclerView and acts as the view for an
 * OperationContract presenter. The fragment arguments supply teacherId, flag and type, and the
 * presenter reads them back through the getters. The presenter owns the list that OperationAdapter
 * displays and calls notifyDataChanged after that list changes. A pull from the start resets page
 * to 0, and a load from the end increments it, before each fetch. onCreateView runs lazyLoad,
 * which wires the listeners, builds the presenter and adapter, and starts an animated first
 * refresh; onStart fetches again.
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
import android.widget.TextView;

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

public class OperationFragment extends BaseFragment implements SetSwipeModeInterface,
        OperationContract.OperationView, PayMonthTeacherAdapter.MyItemClickListener {

    @BindView(R.id.operation_recyclerView)
    RecyclerView operationRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv_operation_is_buy)
    TextView tv_operation_is_buy;
    /**
     * Built over the list from presenter.getListData(), so presenter updates appear once
     * notifyDataChanged is called.
     */
    OperationAdapter _adapter;
    /**
     * Looked up by position in onItemClick.
     */
    protected List<PayMonthTeacherBean> list = new ArrayList<>();
    OperationContract.OperationPresenter presenter;
    /**
     * Defaults to operation but is overwritten from the arguments in initView, so it becomes null
     * if a bundle exists without a "type" key.
     */
    private String type = "operation";
    private String teacherId;
    private String flag;
    /**
     * Sent to the presenter through getPage; 0 on refresh and one higher after each load-more.
     */
    protected int page = 0;//表示分页数
    /**
     * Kept in a field so showAutoRefreshAnimation runs the same action as a manual pull.
     */
    private SwipeRefreshLayout.OnRefreshListener listener;
    private String payType = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_operation, null, false);
        ButterKnife.bind(this, view);

        lazyLoad();
        return view;
    }

    @Override
    public void lazyLoad() {
        // initRefresh must run first so that listener is set before the auto refresh uses it. The
        // lambdas read presenter only when they fire, which is after initView has created it.
        initRefresh();
        initView();
        UIHelper.showAutoRefreshAnimation(refreshLayout, listener);
    }

    public void initRefresh() {
        // Resetting page to 0 makes the presenter fetch the first page again.
        listener = () -> {
            page = 0;
            presenter.getListDataFromNet(refreshLayout);
        };
        refreshLayout.setOnRefreshListener(listener);
        refreshLayout.setOnLoadListener(() -> {
            //加载
            page++;
            // page is raised before the fetch, so the first load-more asks for page 1.
            presenter.getListDataFromNet(refreshLayout);
        });
    }

    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            teacherId = bundle.getString("teacherId");
            flag = bundle.getString("flag");
            type = bundle.getString("type");
        }
        // The arguments are read above first, so the getters already hold them when the presenter
        // is created and started.
        presenter = new OperationPresenter(this);
        presenter.start();
        _adapter = new OperationAdapter(getActivity(), presenter.getListData());
        if ("myOperation".equals(type)) {// type = myOperation的时间需要展示开仓时间。
            _adapter.setShowTime(true);
        }
        operationRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        operationRecyclerView.setAdapter(_adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fetches on every start with whatever page value is current. This runs in addition to the
        // refresh that lazyLoad triggers.
        presenter.getListDataFromNet(refreshLayout);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setPullFromStart(boolean pullFromStart) {
        // true lets the user pull from the top to refresh; false switches to pulling from the
        // bottom.
        if (pullFromStart) {
            refreshLayout.setMode(SwipeRefreshLayout.Mode.PULL_FROM_START);
        } else {
            refreshLayout.setMode(SwipeRefreshLayout.Mode.PULL_FROM_END);
        }
    }

    @Override
    public void notifyDataChanged() {
        // With no animator, re-notifying the whole data set redraws rows without change
        // animations.
        operationRecyclerView.setItemAnimator(null);// recycleView取消item动画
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
    public void showOperationIsBuy() {
        // Only reveals the label; nothing in this class hides it again.
        tv_operation_is_buy.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPresenter(OperationContract.OperationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemClick(View view, int position) {
        // position must be a valid index into list, or get() throws.
        Intent intent = new Intent(getActivity(), TeacherHomeActivity.class);
        intent.putExtra("teacherId", list.get(position).getTeacherId());
        intent.putExtra("monthOperation", "monthOperation");// 查看老师的所有操作
        startActivity(intent);
    }
}
