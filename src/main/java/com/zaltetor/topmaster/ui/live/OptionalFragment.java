/*
 * Shows the rows returned by getOptional as two lists side by side, rows on the left and
 * RightModel rows on the right, with a column header that scrolls horizontally together with the
 * data. initData fetches the rows on the io scheduler, stores them in lists on the main thread,
 * builds models from lists index by index and attaches both adapters. Tapping the 最新 header sorts
 * lists in place by label, and then models and the right adapter are rebuilt so both sides stay
 * aligned by position. A tap on either side opens StockChartActivity for that row, and a long
 * press on the left opens MyPopwindow.
 */
package com.zaltetor.topmaster.ui.live;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.chart.StockChartActivity;
import com.zaltetor.topmaster.ui.content.BaseContentFragment;
import com.zaltetor.topmaster.ui.live.Bean.MychoiceBean;
import com.zaltetor.topmaster.ui.live.model.RightModel;
import com.zaltetor.topmaster.ui.live.tool.UtilTools;
import com.zaltetor.topmaster.ui.live.view.MyPopwindow;
import com.zaltetor.topmaster.ui.live.view.SyncHorizontalScrollView;
import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.NetUtil;
import com.zaltetor.topmaster.utils.UIHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * @Description: 自选
 */
public class OptionalFragment extends BaseContentFragment implements View.OnClickListener {
    private TextView tv_sort, tv_newmsg, tv_increase, tv_change, tv_higher_speed, tv_net_amount, tv_total_hand,
            tv_change_hand, tv_amount_of_hand, tv_now_hand, tv_open, tv_yesterday_close, tv_highest, tv_lowest,
            tv_price_to_earnings, tv_PB, tv_appoint_than, tv_amplitude, tv_total_value;
    private SyncHorizontalScrollView titleHorsv;
    private SyncHorizontalScrollView contentHorsv;
    private LinearLayout leftContainerView;
    private ListView leftListView;
    private LinearLayout rightContainerView;
    private ListView rightListView;
    private OptionFragmentLeftAdapter leftadapter;
    private OptionFragmentRightAdapter rightadapter;
    /**
     * Rows from the last successful load. The left adapter and the long-press popup receive this
     * same list object, and the sort handlers reorder it in place, so position i means the same
     * stock everywhere.
     */
    private List<MychoiceBean.RowsBean> lists;
    private List<MychoiceBean.RowsBean> leftlList;
    /**
     * One RightModel per entry of lists, in the same order; initRightData replaces it with a new
     * list each time it runs.
     */
    private List<RightModel> models;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), null, false);
        tv_sort = (TextView) view.findViewById(R.id.tv_sort);
        tv_newmsg = (TextView) view.findViewById(R.id.tv_newmsg);
        tv_increase = (TextView) view.findViewById(R.id.tv_increase);
        tv_change = (TextView) view.findViewById(R.id.tv_change);
        tv_higher_speed = (TextView) view.findViewById(R.id.tv_higher_speed);
        tv_net_amount = (TextView) view.findViewById(R.id.tv_net_amount);
        tv_total_hand = (TextView) view.findViewById(R.id.tv_total_hand);
        tv_change_hand = (TextView) view.findViewById(R.id.tv_change_hand);
        tv_amount_of_hand = (TextView) view.findViewById(R.id.tv_amount_of_hand);
        tv_now_hand = (TextView) view.findViewById(R.id.tv_now_hand);
        tv_open = (TextView) view.findViewById(R.id.tv_open);
        tv_yesterday_close = (TextView) view.findViewById(R.id.tv_yesterday_close);
        tv_highest = (TextView) view.findViewById(R.id.tv_highest);
        tv_lowest = (TextView) view.findViewById(R.id.tv_lowest);
        tv_price_to_earnings = (TextView) view.findViewById(R.id.tv_price_to_earnings);
        tv_PB = (TextView) view.findViewById(R.id.tv_PB);
        tv_appoint_than = (TextView) view.findViewById(R.id.tv_appoint_than);
        tv_amplitude = (TextView) view.findViewById(R.id.tv_amplitude);
        tv_total_value = (TextView) view.findViewById(R.id.tv_total_value);
        leftContainerView = (LinearLayout) view.findViewById(R.id.left_container);
        leftListView = (ListView) view.findViewById(R.id.left_container_listview);
        rightContainerView = (LinearLayout) view.findViewById(R.id.right_container);
        rightListView = (ListView) view.findViewById(R.id.right_container_listview);
        titleHorsv = (SyncHorizontalScrollView) view.findViewById(R.id.title_horsv);
        contentHorsv = (SyncHorizontalScrollView) view.findViewById(R.id.content_horsv);
        // Each scroll view is given the other, in both directions, so the column header and the
        // data columns are linked for horizontal scrolling.
        titleHorsv.setScrollView(contentHorsv);
        contentHorsv.setScrollView(titleHorsv);
        tv_newmsg.setOnClickListener(this);
        tv_sort.setOnClickListener(this);
        // The add button opens the search screen. Nothing is returned to this fragment; any change
        // shows up because onResume reloads.
        view.findViewById(R.id.tv_add_optional).setOnClickListener(v -> startActivity(new Intent(getActivity(), OptionalSearchActivity.class)));
        initView();
        return view;
    }

    @Override
    public void lazyLoad() {
        UIHelper.mFragment = new OptionalFragment();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @BindView(R.id.recyclerView_live)
    RecyclerView recyclerView;

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the first, so on first display initData runs twice,
        // once here and once from initView, and each successful response rebuilds both adapters.
        initData();
    }

    @Override
    public void initView() {
        initData();
    }


    @Override
    public void initData() {
        // Without a network connection nothing is requested, and the lists keep whatever they last
        // showed.
        if (NetUtil.checkNetWork()) {
            ApiManager.getService().getOptional()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<MychoiceBean>() {
                        @Override
                        protected void onSuccess(MychoiceBean mychoiceBean) {
                            lists = mychoiceBean.getRows();
                            // A response without rows is only logged; the adapters and the sort
                            // header are left untouched.
                            if (null == lists) {
                                LogUtil.i("success", "null");
                            } else {
                                // models must exist before the right adapter below is created from
                                // it.
                                initRightData(lists);
                                leftadapter = new OptionFragmentLeftAdapter(getContext(),lists);
                                leftListView.setAdapter(leftadapter);
                                leftListView.setOnItemClickListener(onItemClickListener);
                                // Returning true consumes the long press, so the item click
                                // listener does not also fire for it.
                                leftListView.setOnItemLongClickListener((parent, v, position, id) -> {
                                    // The popup receives the fragment's own lists and models
                                    // objects together with both adapters.
                                    new MyPopwindow(getContext(), lists, models, leftadapter, rightadapter).showPupwindow(v, position);
                                    return true;
                                });
                                UtilTools.setListViewHeightBasedOnChildren(leftListView);
                                leftadapter.notifyDataSetChanged();
                                rightadapter = new OptionFragmentRightAdapter(getContext(), models);
                                rightListView.setAdapter(rightadapter);
                                rightListView.setOnItemClickListener(onItemClickListener);
                                rightadapter.notifyDataSetChanged();
                                UtilTools.setListViewHeightBasedOnChildren(rightListView);
                            }
                        }
                    });
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.list_index_zxfragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().finish();
    }


    @Override
    public void initListView() {

    }

    private void initLeftData(List<MychoiceBean.RowsBean> list) {
        leftlList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            leftlList.add(list.get(i));
        }
    }

    /**
     * Builds a new models list with one RightModel per row, reading each label from the lists
     * field at the same index; the list argument only sets the count, so callers pass lists
     * itself. Example: rows labelled A, B, C give three models labelled A, B, C in that order,
     * with A1, B1, C1 as their second values.
     */
    private void initRightData(List<MychoiceBean.RowsBean> list) {
        models = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            models.add(new RightModel(lists.get(i).getLabel(),lists.get(i).getLabel() + 1 + "", "333", "444", "555", "666", "111", "222", "333", "444", "555", "666", "111", "222", "333", "444", "555", "666"));
        }
    }

    /**
     * item点击事件
     */
    public AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            UIHelper.ToastUtil("点击的是第" + position + "个条目");
            // Both lists share this listener, and position indexes lists for either side. This
            // holds because models is built from lists index by index.
            String label = lists.get(position).getLabel();
            Bundle bundle = new Bundle();
            bundle.putString("label", label);
            bundle.putString("name", lists.get(position).getName());
            startActivity(new Intent(getActivity(), StockChartActivity.class).putExtras(bundle));
        }

    };


    /**
     * The 最新 header moves between states by its own text. From 最新 or 最新↑ a click sorts descending
     * and shows 最新↓, and from 最新↓ it sorts ascending and shows 最新↑. Example: three clicks starting
     * from 最新 give descending, ascending, descending. Both branches need a completed load, since
     * they sort lists and notify leftadapter.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_newmsg:
                tv_sort.setText("取消排序");
                tv_sort.setVisibility(View.VISIBLE);
                if (!"最新↓".equals(tv_newmsg.getText().toString().trim())) {
                    tv_newmsg.setText("最新↓");
                    initdesc();
                } else {
                    tv_newmsg.setText("最新↑");
                    initascend();
                }
                break;
            case R.id.tv_sort:
                // Cancelling hides the button and resets the header text but leaves lists in its
                // last sorted order, so the next header click starts again with a descending sort.
                tv_sort.setVisibility(View.GONE);
                tv_newmsg.setText("最新");
                break;
        }
    }

    /**
     * Sorts lists in place by label in natural String order; labels must be non-null, since
     * compareTo is called on them.
     */
    private void initascend() {
        Collections.sort(lists, (o1, o2) -> o1.getLabel().compareTo(o2.getLabel()));
        initRightData(lists);
        // The left adapter already holds lists, so a notify is enough there. models is a new list
        // after initRightData, so a new right adapter is built around it and set.
        leftadapter.notifyDataSetChanged();
        rightadapter = new OptionFragmentRightAdapter(getContext(), models);
        rightListView.setAdapter(rightadapter);
    }

    private void initdesc() {
        // This sorts lists in place by label in reverse natural String order, which for Chinese
        // text is UTF-16 code order. models is then rebuilt from lists and both sides are
        // refreshed, so a position still means the same stock on both sides.
        Collections.sort(lists, new Comparator<MychoiceBean.RowsBean>() {
            @Override
            public int compare(MychoiceBean.RowsBean o1, MychoiceBean.RowsBean o2) {


                return (o2.getLabel()).compareTo((o1.getLabel()));
            }
        });
        initRightData(lists);
        leftadapter.notifyDataSetChanged();
        rightadapter = new OptionFragmentRightAdapter(getContext(), models);
        rightListView.setAdapter(rightadapter);
    }
}
