/*
 * Loads the asset trend for one account and shows it as a line chart inside ll_line_chart.
 * Creating the view binds the layout and immediately starts the request, so setAccountId has to be
 * called before the view is created or the empty default id is sent. On success with error code 0,
 * the chart's value range is stored through UserUtils and a new LineChart view is added; any other
 * code shows the server's message instead.
 */
package com.zaltetor.topmaster.ui.map;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.base.BaseFragment;
import com.zaltetor.topmaster.ui.map.bean.AssetMarketBean;
import com.zaltetor.topmaster.utils.EncodeUtils;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LineChartFragment extends BaseFragment {

    @BindView(R.id.ll_line_chart)
    LinearLayout ll_line_chart;

    private LineChart lineChart;
    private String accountId = "";

    @Override
    public void lazyLoad() {
        initData();
    }

    public void setAccountId(String id) {
        accountId = id;
    }

    private void initData() {
        //实例化资产走势图表
        initChartsData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_line_chart,null,false);
        ButterKnife.bind(this,view);
        lazyLoad();
        return view;
    }


    private void initChartsData() {

        ApiManager.getService().getAssertMarkBean(accountId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<AssetMarketBean>() {
                    @Override
                    public void onSuccess(AssetMarketBean assetMarketBean) {
                        // 进行图表展示


                        if (assetMarketBean.getError() == 0){
                            // The server's range, each bound first processed by
                            // EncodeUtils.FloatSplit with 2, is widened by 1.0 on each side before
                            // being stored.
                            float maxasset = EncodeUtils.FloatSplit(assetMarketBean.getRange().getMaxAsset(),2) + 1.0F;
                            float minasset = EncodeUtils.FloatSplit(assetMarketBean.getRange().getMinAsset(),2) - 1.0F;

                            UserUtils.setMapInfo(maxasset, minasset);


                            lineChart = new LineChart(getActivity(),assetMarketBean);
                            View chart1 = lineChart.getView();
                            // Each successful response appends another chart view; nothing here
                            // removes an earlier one.
                            ll_line_chart.addView(chart1);//将图表添加到ll_line_chart里面

                        }else {
                            UIHelper.ToastUtil(assetMarketBean.getMessage());
                        }
                    }

                });

    }





}
