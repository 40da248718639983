/*
 * Fetches an account's per-month profit rates and draws them as a bar chart with month labels
 * under the bars. onCreateView binds the chart and calls lazyLoad, which runs initChartData. That
 * method sends the request on the io scheduler and handles the reply on the main thread. It fills
 * the list field, then calls initBarChart to set up the chart and axis labels, and that calls
 * setData to build the bars and colours. The list, the isTrue flag, xAxis and percentFormatter are
 * shared across these steps, so initBarChart must run before setData.
 */
package com.zaltetor.topmaster.ui.map;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.base.BaseFragment;
import com.zaltetor.topmaster.ui.map.bean.ParChartBean;
import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.NetUtil;
import com.zaltetor.topmaster.utils.UIHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ParChartFragment extends BaseFragment {

    @BindView(R.id.bar_chart1)
    protected BarChart mChart;
    /**
     * Rows being charted. It is cleared on each successful response and is the same object the
     * x-axis label formatter reads.
     */
    private List<ParChartBean.RowsBean> list = new ArrayList<>();
    /**
     * Sent as-is with the request. It stays empty unless setAccountId runs before the view is
     * created, because onCreateView starts the load.
     */
    private String accountId = "";
    /**
     * Set when a single row was padded with a placeholder. setData reads it to move the x-axis
     * start, then clears it.
     */
    private boolean isTrue=false;

    public ParChartFragment() {
    }

    @Override
    public void lazyLoad() {
        initChartData();
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map, null, false);
        ButterKnife.bind(this, view);
        // The request runs on every view creation, not later on demand.
        lazyLoad();
        return view;
    }

    private void initChartData() {
        // Hidden until initBarChart shows it, so with no network or an error response the chart
        // stays invisible.
        mChart.setVisibility(View.INVISIBLE);
        if (!NetUtil.checkNetWork()) {
            UIHelper.ToastUtil("当前没有网络");
        } else {
            ApiManager.getService().getParChartBean(accountId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<ParChartBean>() {
                        @Override
                        public void onSuccess(ParChartBean parChartBean) {
                            list.clear();
                            // Error code 0 means success. Any other code shows the server message
                            // and leaves list empty, since it was just cleared.
                            if (parChartBean.getError() == 0) {
                                // A lone row gets a zero-rate placeholder in front of it, giving
                                // entries at x 0 and x 1. setData then crops the axis so only x 1
                                // shows.
                                if (1==parChartBean.getRows().size()){
                                    ParChartBean.RowsBean chartBean=new ParChartBean.RowsBean("0.00","2012-08");
                                    list.add(chartBean);
                                    list.addAll(parChartBean.getRows());
                                    LogUtil.i("size",list.size());
                                    isTrue=true;
                                    initBarChart(list);
                                }else {
                                    list.addAll(parChartBean.getRows());
                                    ParChartBeanComparator ascComparator = new ParChartBeanComparator();
                                    // Index order becomes the x value of each bar, so the
                                    // comparator decides left-to-right order.
                                    Collections.sort(list,ascComparator ); //升序
                                    for (int i = 0; i <list.size() ; i++) {
                                    }
                                    initBarChart(list);
                                }
                            } else {
                                UIHelper.ToastUtil(parChartBean.getMessage());
                            }

                        }
                    });
        }
    }


    private void initBarChart(final List<ParChartBean.RowsBean> list) {
        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);
        mChart.getDescription().setEnabled(false);
        mChart.setMaxVisibleValueCount(60);
        mChart.setPinchZoom(false);
        mChart.setDrawGridBackground(false);
        // A negative top offset pulls the plot up into the default top padding.
        mChart.setExtraTopOffset(-30f);
        mChart.setExtraBottomOffset(10f);
        mChart.setExtraLeftOffset(20f);
        mChart.setVisibility(View.VISIBLE);
        // Kept in a field because setData sets more options on the same axis afterwards.
        xAxis = mChart.getXAxis();
        IAxisValueFormatter custom = new MyAxisValueFormatter();

        YAxis leftAxis = mChart.getAxisLeft();
        // One left-axis label per row, not forced onto exact positions.
        leftAxis.setLabelCount(list.size(), false);
        leftAxis.setValueFormatter(custom);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setSpaceBottom(15f);
        leftAxis.setDrawGridLines(false);
        leftAxis.setStartAtZero(true);


        Legend l = mChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(9f);
        l.setTextSize(11f);
        l.setXEntrySpace(4f);
        // The legend is configured but then hidden.
        l.setEnabled(false);

        // With touch off there is no highlighting, dragging or zoom.
        mChart.setTouchEnabled(false);
        // X values are bar indexes. The value is clamped to [0, size-1] so ticks outside the data
        // still get a month label, e.g. with 3 rows, -0.4 maps to row 0 and 2.9 to row 2. An empty
        // list gives an empty label.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (list.isEmpty()) {
                    return "";
                }
                LogUtil.i("parMon1",value);
                LogUtil.i("parMon2","" + Math.min(Math.max((int) value, 0), list.size() - 1));
                LogUtil.i("parMon",list.get(Math.min(Math.max((int) value, 0), list.size() - 1)).getMonth());
                return list.get(Math.min(Math.max((int) value, 0), list.size() - 1)).getMonth()+"月" ;
            }
        });
        setData(list);
    }

    public static final int[] COLORFUL_COLORS = {
            Color.rgb(255, 0, 0),
            Color.rgb(0, 225, 0)
    };

    private void setData(List<ParChartBean.RowsBean> list) {
        ArrayList<BarEntry> values = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        // Each bar's colour is chosen from the sign of its rate.
        int green = Color.rgb(110, 190, 102);
        int red = Color.rgb(211, 74, 88);
        int black=Color.rgb(0, 0, 0);
        List<Float> floats = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {

            ParChartBean.RowsBean d = list.get(i);
            // On each pass the formatter gets the signed rates collected so far. After the loop it
            // holds one per bar, in x order.
            floats.add(Float.parseFloat(d.getProfitRate()));
            percentFormatter.setList(floats,isTrue);
            LogUtil.i("profit",d.getProfitRate());
            // Bar height is the absolute rate, so the sign shows only in colour and in what
            // percentFormatter prints. For example, "-1.5" gives height 1.5 in green.
            BarEntry entry = new BarEntry(i, Math.abs(Float.parseFloat(d.getProfitRate())), "%");
            values.add(entry);
            // Only the exact text "0.00" is black. "0" or "-0.00" parse to zero, fail the > 0 test
            // and turn green.
            if ("0.00".equals(d.getProfitRate())) {
                colors.add(black);
            }else {
                if (Float.parseFloat(d.getProfitRate()) > 0) {
                    colors.add(red);
                } else {
                    colors.add(green);
                }
            }
        }

        // When data already exists, only the entry values are replaced. Colours, formatter and
        // axis bounds keep what the first build set.
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            BarDataSet set = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            set.setValues(values);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            BarDataSet set = new BarDataSet(values, "Values");
            set.setColors(colors);
            set.setValueTextColors(colors);

            BarData data = new BarData(set);
            mChart.getAxisRight().setEnabled(false);
            data.setValueTextSize(13f);
            // Bars take 0.15 of one x step, leaving wide gaps.
            data.setBarWidth(0.15f);
            data.setValueFormatter(percentFormatter);

            mChart.setData(data);
            xAxis.setLabelCount(floats.size());
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            // The maximum sits 0.49 past the last bar. For example, five rows give xMax 4 and a
            // maximum of 4.49.
            xAxis.setAxisMaximum(data.getXMax()+0.49f);
            // For a padded single row, minimum 0.51 and maximum 1.49 leave only the bar at x 1
            // visible and hide the placeholder at x 0. The flag is then cleared for later builds.
            if (isTrue){
                isTrue=false;
                xAxis.setAxisMinimum(0.51f);
            }
            xAxis.setDrawGridLines(false);
            xAxis.setTextSize(8f);
            mChart.invalidate();
        }
    }
    /**
     * setData passes it the rates and then installs it as the bar value formatter.
     */
    PercentFormatter percentFormatter=new PercentFormatter();
    XAxis xAxis;
}
