/*
 * Draws an intraday minute chart for one stock code: a price line chart stacked over a volume bar
 * chart, with a child panel below that switches between two fragments. onCreateView binds the
 * views, initPage sets up both charts and links their selection listeners, and getData fetches the
 * session history through ApiManager. On success, ChartParse.calcMinuteData fills _mData and
 * setMinuteData turns its rows into entries for both charts. Both charts share a fixed 241-slot x
 * range from getMinutesCount and the same label map from setXLabels, so a given x index means the
 * same minute in each. setPosition and setMinuteData read axis fields that initPage assigns, so
 * initPage must run first.
 */
package com.zaltetor.topmaster.ui.chart.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.chartingtwo.components.Legend;
import com.github.mikephil.chartingtwo.components.LimitLine;
import com.github.mikephil.chartingtwo.components.XAxis;
import com.github.mikephil.chartingtwo.components.YAxis;
import com.github.mikephil.chartingtwo.data.BarData;
import com.github.mikephil.chartingtwo.data.BarDataSet;
import com.github.mikephil.chartingtwo.data.BarEntry;
import com.github.mikephil.chartingtwo.data.Entry;
import com.github.mikephil.chartingtwo.data.LineData;
import com.github.mikephil.chartingtwo.data.LineDataSet;
import com.github.mikephil.chartingtwo.formatter.YAxisValueFormatter;
import com.github.mikephil.chartingtwo.highlight.Highlight;
import com.github.mikephil.chartingtwo.interfaces.datasets.ILineDataSet;
import com.github.mikephil.chartingtwo.listener.OnChartValueSelectedListener;
import com.github.mikephil.chartingtwo.utils.Utils;
import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.ApiException;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.base.BaseFragment;
import com.zaltetor.topmaster.ui.chart.ChartParse;
import com.zaltetor.topmaster.ui.chart.MyBarChart;
import com.zaltetor.topmaster.ui.chart.MyLeftMarkerView;
import com.zaltetor.topmaster.ui.chart.MyLineChart;
import com.zaltetor.topmaster.ui.chart.MyRightMarkerView;
import com.zaltetor.topmaster.ui.chart.MyXAxis;
import com.zaltetor.topmaster.ui.chart.MyYAxis;
import com.zaltetor.topmaster.ui.chart.bean.ChartImp;
import com.zaltetor.topmaster.ui.chart.bean.MinuteBean;
import com.zaltetor.topmaster.ui.chart.bean.MinuteNewBean;
import com.zaltetor.topmaster.ui.chart.enity.ReturnListValue;
import com.zaltetor.topmaster.ui.chart.listener.MyChartListener;
import com.zaltetor.topmaster.ui.view.ScrollListView;
import com.zaltetor.topmaster.utils.ActivityUtils;
import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UnitUtils;
import com.zaltetor.topmaster.utils.UserUtils;
import com.zaltetor.topmaster.utils.VolFormatter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

/**
 * The line chart's selection listener, the bar chart's selection listener and the offset code keep
 * the two stacked charts in step.
 */
public class MinuteFragment extends BaseFragment implements View.OnClickListener {


    @BindView(R.id.bar_chart)
    MyBarChart mBarChart;
    @BindView(R.id.line_chart)
    MyLineChart mLineChart;
    @BindView(R.id.pb_load)
    ProgressBar mPbLoad;
    @BindView(R.id.chart)
    LinearLayout mChart;
    @BindView(R.id.tv_minute_five)
    TextView tv_minute_five;
    @BindView(R.id.tv_minute_details)
    TextView tv_minute_details;
    @BindView(R.id.tv_minute_five_line)
    TextView tvMinuteFiveLine;
    @BindView(R.id.tv_minute_details_line)
    TextView tvMinuteDetailsLine;
    @BindView(R.id.lv_trading)
    ScrollListView mLvTrading;
    /**
     * Price series for the line chart. It is built once per view in setMinuteData and reused while
     * it stays non-null.
     */
    protected LineDataSet d1;
    /**
     * Average-price series, built together with d1. Highlighting is turned off for it, so
     * selection only tracks d1.
     */
    protected LineDataSet d2;
    protected BarDataSet barDataSet;
    protected MyXAxis xAxisLine;
    protected MyXAxis xAxisBar;
    protected MyYAxis axisLeftLine;
    protected MyYAxis axisRightLine;
    protected MyYAxis axisLeftBar;
    protected MyYAxis axisRightBar;
    /**
     * Set to true after each request in updateData finishes, whether it succeeds or fails.
     * initPage resets it.
     */
    private boolean _netStatus;
    /**
     * Once this is set to 1 after the first failure, later updateData errors no longer show a
     * toast.
     */
    private int _netErrorNumber;
    protected MyChartListener myChartListener;
    private TransDetailsFragment _detailsFragment;
    private FiveSpeedFragment _fiveFragment;
    /**
     * The dashed zero line on the right percent axis. setMinuteData creates and adds it only while
     * it is null, so repeated calls do not stack duplicate lines.
     */
    LimitLine ll;
    protected SparseArray<String> stringSparseArray;
    protected float mItemHeight;
    private Activity activity;
    /**
     * Written by setPosition and applied to the bar chart's left labels on the next setMinuteData
     * call.
     */
    private boolean _mShowBarLeftLable = true;
    /**
     * Holds the parsed minute rows. The marker views and both selection listeners read them by x
     * index.
     */
    private ChartParse _mData;
    private String _type = "minute";
    /**
     * The stock code sent with both requests. onCreateView replaces it when UserUtils.getLabel
     * returns a non-null value.
     */
    private String _label = "SZ300033";//默认SZ300033
    private Timer _timer;
    /**
     * Sent as the third argument of updateData's request. Nothing in this class changes it from
     * empty.
     */
    private String _lastTime = "";

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
        }
    };


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container, and the fragment framework
        // adds the returned view.
        View view = inflater.inflate(R.layout.page_minutes_chart, null, false);
        // The activity must be stored before ChartParse and initPage run, because both use it
        // (initPage calls getResources on it).
        activity = getActivity();
        _mData = new ChartParse(activity);
        // Binding must come before initPage, which calls methods on the bound charts and text
        // views.
        ButterKnife.bind(this, view);
        initPage();
        // INSIDE_CHART clears _mShowBarLeftLable, so the bar chart's left volume labels are hidden
        // when data is set.
        setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        if (UserUtils.getLabel() != null) {
            _label = UserUtils.getLabel();
        }
        // The fields survive when the view is recreated, so they are cleared here. This makes
        // setMinuteData build fresh data sets and a fresh limit line for the new charts instead of
        // reusing objects tied to the old view.
        d1 = null;
        ll = null;
        // The history request goes out directly from here. lazyLoad is left empty.
        getData();
        return view;
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void lazyLoad() {

    }


    /**
     * 实时数据获取
     */
    private void updateData() {
        // Fetches minute rows after _lastTime on an io thread and delivers them on the main
        // thread. The rows are stored in minuteDatas and the charts are not redrawn.
        ApiManager.getBindService().getMinuteData(_type, _label, _lastTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<ReturnListValue<MinuteBean>>() {
                    @Override
                    protected void onSuccess(ReturnListValue<MinuteBean> returnListValue) {
                        LogUtil.i("returnListValue", returnListValue.toString());
                        _netStatus = true;
                        // A total of zero or below returns early, so minuteDatas keeps whatever it
                        // held before.
                        if (returnListValue.getTotal() == 0 || returnListValue.getTotal() <= 0) return;
                        minuteDatas = returnListValue.getData();
                        LogUtil.i("minuteSize", returnListValue.getTotal());
                    }

                    @Override
                    protected void onError(ApiException.ResponseThrowable e) {
                        // Only the first failure shows a toast.
                        if (_netErrorNumber == 0) {
                            UIHelper.ToastUtil(e.message);
                            _netErrorNumber = 1;
                        }
                        _netStatus = true;
                    }
                });
    }

    /**
     * 历史数据获取
     */
    private void getData() {
        // Fetches the full session for _type and _label. The result is handled on the main thread
        // because the callback touches views.
        ApiManager.getBindService().getNewMinuteData(_type, _label)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<MinuteNewBean>() {
                    @Override
                    protected void onSuccess(MinuteNewBean minuteNewBean) {
                        // A nonzero error code leaves the progress bar showing and the chart
                        // hidden, because nothing here changes their visibility in that case.
                        if (minuteNewBean.getError() == 0) {
                            // With no rows, the chart area is shown without any data set and
                            // setMinuteData is not called.
                            if (minuteNewBean.getTotal() == 0) {
                                mPbLoad.setVisibility(View.GONE);
                                mChart.setVisibility(View.VISIBLE);
                            } else {
                                // calcMinuteData must run before setMinuteData, which reads the
                                // list, min/max, percent range and volume max that it computes.
                                _mData.calcMinuteData(minuteNewBean);
                                setMinuteData(_mData, minuteNewBean.getClose());
                                mPbLoad.setVisibility(View.GONE);
                                mChart.setVisibility(View.VISIBLE);
                            }

                        }
                    }

                });
    }


    public void initPage() {
        tv_minute_five.setOnClickListener(this);
        tv_minute_details.setOnClickListener(this);
        _fiveFragment = new FiveSpeedFragment();
        _detailsFragment = new TransDetailsFragment();
        // The five-speed fragment is shown first, which matches the five-speed tab state in
        // onClick. Both child fragments are created once here and reused on each tab switch.
        ActivityUtils.ReplaceFragment(getChildFragmentManager(), R.id.fl_minute_five, _fiveFragment);

        // Counters and status are reset so a recreated view starts from the same state.
        oldDataSize = 0;
        _netStatus = true;
        _netErrorNumber = 0;


        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                // The same Highlight is passed to the bar chart so its cursor lines up. This works
                // because both charts put a row's data at the same x index.
                mBarChart.highlightValues(new Highlight[]{h});
                mLineChart.setHighlightValue(h);
                if (myChartListener != null) {
                    // Entries are added with x equal to the row's list index (trueIndex), so
                    // h.getXIndex() picks the row that was tapped.
                    myChartListener.move((ChartImp) _mData.getMinuteData().get(h.getXIndex()));
                }
            }

            @Override
            public void onNothingSelected() {
                mBarChart.highlightValue(null);
                if (myChartListener != null) {
                    myChartListener.cancelMove();
                }
            }
        });

        mBarChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                // Rebuilds the highlight for data set 0 (the price series d1) at the bar's x
                // index. d2 has highlighting turned off.
                mLineChart.setHighlightValue(new Highlight(h.getXIndex(), 0));
                if (myChartListener != null) {
                    myChartListener.move((ChartImp) _mData.getMinuteData().get(h.getXIndex()));
                }
            }

            @Override
            public void onNothingSelected() {
                mLineChart.highlightValue(null);
                if (myChartListener != null) {
                    myChartListener.cancelMove();
                }
            }
        });

        // Scaling is off on both charts, so the 241-slot x range always fills the width and the
        // two charts stay column-aligned.
        mLineChart.setScaleEnabled(false);
        mLineChart.setDrawBorders(true);
        mLineChart.setBorderWidth(0.5f);
        mLineChart.setBackgroundColor(Color.WHITE);

        mLineChart.setDrawingCacheBackgroundColor(activity.getResources().getColor(R.color.minute_zhoutv));
        mLineChart.setBorderColor(activity.getResources().getColor(R.color.minute_zhoutv));
        mLineChart.setDescription("");

        // Auto scaling is off for the line chart so the min/max that setMinuteData sets from
        // _mData stay fixed. The bar chart below keeps auto scaling on.
        mLineChart.setAutoScaleMinMaxEnabled(false);

        Legend l = mLineChart.getLegend();
        l.setEnabled(false);

        mBarChart.setScaleEnabled(false);
        mBarChart.setDrawBorders(true);
        mBarChart.setBorderWidth(0.5f);


        mBarChart.setBackgroundColor(Color.WHITE);
        mBarChart.setAutoScaleMinMaxEnabled(true);
        mBarChart.setBorderColor(activity.getResources().getColor(R.color.minute_zhoutv));
        mBarChart.setDescription("");

        Legend m = mBarChart.getLegend();
        m.setEnabled(false);


        xAxisLine = mLineChart.getXAxis();
        xAxisLine.setDrawLabels(true);
        xAxisLine.setPosition(XAxis.XAxisPosition.BOTTOM);

        axisLeftLine = mLineChart.getAxisLeft();
        // Five labels are forced, but setMinuteData later turns on setShowOnlyMinMax, so only the
        // top and bottom values are shown.
        axisLeftLine.setLabelCount(5, true);
        axisLeftLine.setDrawLabels(true);// 设置绘制side的labels内容
        axisLeftLine.setMaxColor(activity.getResources().getColor(R.color.market_red));
        axisLeftLine.setMinColor(activity.getResources().getColor(R.color.market_green));
        axisLeftLine.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);

        axisLeftLine.setDrawGridLines(false);
        axisLeftLine.setDrawAxisLine(false);

        axisRightLine = mLineChart.getAxisRight();
        axisRightLine.setLabelCount(2, true);
        axisRightLine.setDrawLabels(true);
        axisRightLine.setMaxColor(activity.getResources().getColor(R.color.market_red));
        axisRightLine.setMinColor(activity.getResources().getColor(R.color.market_green));
        axisRightLine.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        // Formats the change ratio as a percentage: 0.0123 becomes "1.23%" and -0.005 becomes
        // "-0.50%".
        axisRightLine.setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, YAxis yAxis) {
                DecimalFormat mFormat = new DecimalFormat("#0.00%");
                return mFormat.format(value);
            }
        });
        // The percent axis is not forced to start at zero, so its range can sit below zero when
        // the price falls under the previous close.
        axisRightLine.setStartAtZero(false);

        axisRightLine.setDrawGridLines(false);
        axisRightLine.setDrawAxisLine(false);


        xAxisLine.setGridColor(activity.getResources().getColor(R.color.minute_zhoutv));
        xAxisLine.setAxisLineColor(activity.getResources().getColor(R.color.minute_zhoutv));
        xAxisLine.setTextColor(activity.getResources().getColor(R.color.market_detail_font_color));


        axisLeftLine.setGridColor(activity.getResources().getColor(R.color.minute_zhoutv));
        axisLeftLine.setTextColor(activity.getResources().getColor(R.color.market_detail_font_color));

        axisRightLine.setAxisLineColor(activity.getResources().getColor(R.color.minute_zhoutv));
        axisRightLine.setTextColor(activity.getResources().getColor(R.color.market_detail_font_color));


        // 此处修改line bar 图 辅助线 颜色

        xAxisBar = mBarChart.getXAxis();
        // Bar x labels are hidden because the line chart directly above already shows the times.
        // Only the grid lines are drawn.
        xAxisBar.setDrawLabels(false);
        xAxisBar.setDrawGridLines(true);
        xAxisBar.setDrawAxisLine(false);
        xAxisBar.setGridColor(activity.getResources().getColor(R.color.market_detail_font_color));// 设置网格颜色


        axisLeftBar = mBarChart.getAxisLeft();
        // Volume bars always rise from zero.
        axisLeftBar.setAxisMinValue(0f);
        axisLeftBar.setDrawGridLines(false);
        axisLeftBar.setDrawAxisLine(false);
        axisLeftBar.setTextColor(activity.getResources().getColor(R.color.market_detail_font_color));
        axisRightBar = mBarChart.getAxisRight();
        axisRightBar.setDrawLabels(false);
        axisRightBar.setDrawGridLines(false);
        axisRightBar.setDrawAxisLine(false);


        // Prices are shown with two decimals, for example 12.3456 becomes "12.35".
        axisLeftLine.setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, YAxis yAxis) {
                DecimalFormat mFormat = new DecimalFormat("#0.00");
                return mFormat.format(value);
            }


        });


    }


    /**
     * 分时
     *
     * @param mData 已通过calcMinuteData 计算
     * @param close
     */
    private void setMinuteData(ChartParse mData, float close) {

        // Expects mData to be already filled by calcMinuteData. close is the reference price used
        // to color the first volume bar.
        LogUtil.i("minuteDbs", mData.getMinuteData().size());
        Log.i("mData", mData.getMinuteData().size() + "   ee");

        // The markers and x labels are set before the empty check, so even a session with no rows
        // shows the time labels.
        setMarkerView(mData);
        stringSparseArray = setXLabels();
        setShowLabels(stringSparseArray);
        if (mData.getMinuteData().size() == 0) {
            // With no rows the axes keep their earlier ranges and only the no-data text is set.
            mLineChart.setNoDataText("未开盘");
            return;
        }
        Log.i("dataMax", mData.getMax() + "  max");
        Log.i("volMax", mData.getVolmax() + "  max");
        axisLeftLine.setAxisMinValue(mData.getMin());
        axisLeftLine.setAxisMaxValue(mData.getMax());
        axisLeftLine.setShowOnlyMinMax(true);// 设置左侧显示 上 下 轴 值


        axisRightLine.setAxisMinValue(mData.getPercentMin());
        axisRightLine.setAxisMaxValue(mData.getPercentMax());

        axisRightLine.setShowOnlyMinMax(true);

        //设置bar chart 显示

        axisLeftBar.setAxisMaxValue(mData.getVolmax());
        // Volume labels are divided by 10^u to match the unit string. For "万手", u is 4, so the
        // divisor is 10000 and 35000 shows as 3.5. For "亿手", u is 8. Otherwise u stays 1, so the
        // divisor is 10.
        String unit = UnitUtils.getVolUnit(mData.getVolmax());
        int u = 1;
        if ("万手".equals(unit))
            u = 4;
        else if ("亿手".equals(unit)) {
            u = 8;

        }
        axisLeftBar.setValueFormatter(new VolFormatter((int) Math.pow(10, u)));
        axisLeftBar.setShowMaxAndUnit(unit);
        // This is false whenever setPosition last received INSIDE_CHART, which is the case after
        // onCreateView.
        axisLeftBar.setDrawLabels(_mShowBarLeftLable);
        axisLeftBar.setShowOnlyMinMax(true);

        // Both bar axes share the same maximum so they scale together.
        axisRightBar.setAxisMaxValue(mData.getVolmax());

        /** 划线每天都有 */

        if (ll == null) {
            ll = new LimitLine(0.00f);
            ll.setLineWidth(1f);
            ll.setLineColor(activity.getResources().getColor(R.color.minute_jizhun));
            ll.enableDashedLine(10f, 10f, 0f);
            ll.setLineWidth(1f);
            axisRightLine.addLimitLine(ll);
            // Sets a base value of 0 on the percent axis, where the zero limit line is drawn.
            axisRightLine.setBaseValue(0);
        }


        ArrayList<Entry> lineCJEntries = new ArrayList();
        ArrayList<Entry> lineJJEntries = new ArrayList();
        ArrayList<Entry> lineRate = new ArrayList();//涨幅比

        ArrayList<BarEntry> barEntries = new ArrayList();
        Log.e("##", Integer.toString(barEntries.size()));
        LogUtil.i("getMinuteData", oldDataSize);
        List<Integer> list = new ArrayList<>();
        // i and trueIndex advance together until the slot whose label holds "/" (index 120). There
        // trueIndex jumps one ahead while i does not. The bean tested for null is the one plotted
        // (at trueIndex).
        for (int i = 0, trueIndex = 0; trueIndex < mData.getMinuteData().size(); i++, trueIndex++) {
            if (!TextUtils.isEmpty(stringSparseArray.get(trueIndex)) && stringSparseArray.get(trueIndex).contains("/")) {
                trueIndex = trueIndex + 1;// 跳过午间休市的位置
            }
            // When the skip pushes trueIndex past the last row, the loop ends here and the rows
            // collected so far are still set on the charts.
            if (trueIndex >= mData.getMinuteData().size()) break;
            MinuteNewBean.RowsBean minuteBean = mData.getMinuteData().get(trueIndex);
            if (minuteBean == null) {
                lineCJEntries.add(new Entry(Float.NaN, trueIndex));
                lineJJEntries.add(new Entry(Float.NaN, trueIndex));
                barEntries.add(new BarEntry(Float.NaN, trueIndex));
            } else {

                lineCJEntries.add(new Entry(mData.getMinuteData().get(trueIndex).getNewPrice(), trueIndex));
                // Average price is amount divided by volume, then by 100. For example, amount
                // 1,000,000 and volume 500 gives 1,000,000 / 500 / 100 = 20.
                lineJJEntries.add(new Entry(mData.getMinuteData().get(trueIndex).getAmount() / (mData.getMinuteData().get(trueIndex).getVolume()) / 100f, trueIndex));

                BarEntry barEntry = new BarEntry(mData.getMinuteData().get(trueIndex).getVolume(), trueIndex);


                // The first bar is compared with the previous close. Later bars are compared with
                // the row just before them.
                if (trueIndex == 0) {
                    // A price below the reference gives a green bar with close -1. An equal or
                    // higher price gives a red bar with close 1.
                    if (mData.getMinuteData().get(trueIndex).getNewPrice() < close) {
                        barEntry.setmOpen(0f);
                        barEntry.setmColse(-1f);
                        list.add(activity.getResources().getColor(R.color.market_green));
                    } else {
                        list.add(activity.getResources().getColor(R.color.market_red));
                        barEntry.setmOpen(0f);
                        barEntry.setmColse(1f);
                    }
                } else {
                    if (mData.getMinuteData().get(trueIndex).getNewPrice() < mData.getMinuteData().get(trueIndex - 1).getNewPrice()) {
                        barEntry.setmOpen(0f);
                        barEntry.setmColse(-1f);
                        list.add(activity.getResources().getColor(R.color.market_green));
                    } else {
                        list.add(activity.getResources().getColor(R.color.market_red));
                        barEntry.setmOpen(0f);
                        barEntry.setmColse(1f);
                    }
                }
                barEntries.add(barEntry);
            }

        }
        LogUtil.i("lineCJEntries", lineCJEntries.size());
        LogUtil.i("BarEntries", barEntries.toString());
        LogUtil.i("lineJJEntries", lineJJEntries.toString());
        // Data sets and the color list are built only when d1 is null, which is the first call
        // after onCreateView. Later calls reuse the existing sets, so the entries and colors
        // gathered in this pass are applied only that first time.
        if (d1 == null) {
            d1 = new LineDataSet(lineCJEntries, "成交价");
            d2 = new LineDataSet(lineJJEntries, "均价");
            barDataSet = new BarDataSet(barEntries, "成交量");

            d1.setDrawValues(false);
            d2.setDrawValues(false);

            d1.setCircleRadius(0f);
            d2.setCircleRadius(0f);


            d1.setColor(activity.getResources().getColor(R.color.minute_blue));
            d1.setLineWidth(0.5f);
            d2.setColor(activity.getResources().getColor(R.color.market_red));
            d2.setLineWidth(0.5f);


            d1.setHighLightColor(Color.BLACK);
            d2.setHighlightEnabled(false);
            d1.setDrawFilled(true);
            barDataSet.setBarSpacePercent(50f);
            barDataSet.setHighLightColor(Color.BLACK);
            barDataSet.setHighLightAlpha(255);//此处和十字光标有关点击才能拾取
            barDataSet.setDrawValues(false);
            barDataSet.setColors(list);


            d1.setAxisDependency(YAxis.AxisDependency.LEFT);
        }
        LogUtil.i("barDataSet", "" + barDataSet.getEntryCount());
        ArrayList<ILineDataSet> sets = new ArrayList<ILineDataSet>();
        if (sets.size() != 0) sets.clear();
        sets.add(d1);
        sets.add(d2);
        // The 241-length label array fixes the x range at 0..240, so a partial session fills only
        // the left part of the chart.
        BarData barData = new BarData(getMinutesCount(), barDataSet);
        mBarChart.setData(barData);
        LineData cd = new LineData(getMinutesCount(), sets);
        mLineChart.setData(cd);
        // Offsets are aligned after the data is set, because the view port offsets depend on the
        // axis labels that the new data produces.
        setOffset();
        mBarChart.invalidate();
        mLineChart.invalidate();
    }

    /**
     * Adds extra offset to whichever chart has the smaller margin, so the two plot areas line up
     * vertically.
     */
    private void setOffset() {
        float lineLeft = mLineChart.getViewPortHandler().offsetLeft();
        float barLeft = mBarChart.getViewPortHandler().offsetLeft();
        float lineRight = mLineChart.getViewPortHandler().offsetRight();
        float barRight = mBarChart.getViewPortHandler().offsetRight();
        float barBottom = mBarChart.getViewPortHandler().offsetBottom();
        float lineBottom = mLineChart.getViewPortHandler().offsetBottom();
        // determine how much the line-chart overshoots the bar-chart
        // so we can align them
        if (barLeft < lineLeft) {

            // offset the required offset in pixels
            float offsetLeft = Utils.convertPixelsToDp(lineLeft - barLeft);
            mBarChart.setExtraLeftOffset(offsetLeft);

        } else {
            float offsetLeft = Utils.convertPixelsToDp(barLeft - lineLeft);
            mLineChart.setExtraLeftOffset(offsetLeft);
        }


        if (barRight < lineRight) {

            // offset the required offset in pixels
            float offsetRight = Utils.convertPixelsToDp(lineRight);
            mBarChart.setExtraRightOffset(offsetRight);

        } else {
            float offsetRight = Utils.convertPixelsToDp(barRight);
            mLineChart.setExtraRightOffset(offsetRight);
        }

    }

    /**
     * Places a label every 60 slots across 0..240. The combined label at slot 120 spans the midday
     * break, and its "/" is what setMinuteData checks to skip one row index at that point.
     */
    private SparseArray<String> setXLabels() {
        SparseArray<String> list = new SparseArray<String>();
        list.put(0, "09:30");
        list.put(60, "10:30");
        list.put(120, "11:30/13:00");
        list.put(180, "14:00");
        list.put(240, "15:00");
        return list;
    }

    /**
     * 241 slots cover four trading hours of minutes (4 × 60 = 240) plus the closing minute. The
     * array elements stay null, and only the length matters here.
     */
    public String[] getMinutesCount() {
        return new String[241];
    }


    public void setShowMarketEnable(boolean flag) {
        mLineChart.setShowMarketEnable(flag);
    }

    /**
     * Turns touch on or off for both charts together, which turns off selection and the linked
     * highlights as well.
     */
    public void setOnTouchEanable(boolean flag) {
        mLineChart.setTouchEnabled(flag);
        mBarChart.setTouchEnabled(flag);
    }

    /**
     * 左右坐标轴上的文字图表内侧与外侧切换
     *
     * @param pos
     */
    public void setPosition(YAxis.YAxisLabelPosition pos) {
        // This uses axis fields that initPage assigns, so it can only be called after initPage.
        axisLeftLine.setPosition(pos);
        axisLeftBar.setPosition(pos);
        if (YAxis.YAxisLabelPosition.INSIDE_CHART.equals(pos)) {
            _mShowBarLeftLable = false;
        } else {
            _mShowBarLeftLable = true;
        }
    }

    private void initView() {


    }


    public void setShowLabels(SparseArray<String> list) {
        // The same map goes to both x axes so their grid positions match.
        xAxisLine.setXLabels(list);
        xAxisBar.setXLabels(list);

    }

    private void setMarkerView(ChartParse mData) {

        // create a custom MarkerView (extend MarkerView) and specify the layout
        // to use for it
        MyLeftMarkerView leftMarkerView = new MyLeftMarkerView(activity,
                R.layout.mymarkerview);
        MyRightMarkerView rightMarkerView = new MyRightMarkerView(activity,
                R.layout.mymarkerview);
        int[] leftColors = new int[]{
                activity.getResources().getColor(R.color.chart_blue_1),
                activity.getResources().getColor(R.color.market_red)
        };
        int[] rightColors = new int[]{
                activity.getResources().getColor(R.color.market_detail_font_color)};
        leftMarkerView.setColors(leftColors);
        rightMarkerView.setColors(rightColors);
        // set the marker to the chart
        mLineChart.setMarker(leftMarkerView, rightMarkerView, mData);
    }

    @Override
    public void onClick(View v) {
        // Colors the chosen tab red, shows its underline, hides the other tab's underline, and
        // swaps the matching reused fragment into the shared container.
        switch (v.getId()) {
            case R.id.tv_minute_five:
                tv_minute_five.setTextColor(Color.RED);
                tv_minute_details.setTextColor(Color.BLACK);
                tvMinuteFiveLine.setVisibility(View.VISIBLE);
                tvMinuteDetailsLine.setVisibility(View.GONE);

                ActivityUtils.ReplaceFragment(getChildFragmentManager(), R.id.fl_minute_five, _fiveFragment);
                break;
            case R.id.tv_minute_details:
                tv_minute_five.setTextColor(Color.BLACK);
                tv_minute_details.setTextColor(Color.RED);
                tvMinuteFiveLine.setVisibility(View.GONE);
                tvMinuteDetailsLine.setVisibility(View.VISIBLE);

                ActivityUtils.ReplaceFragment(getChildFragmentManager(), R.id.fl_minute_five, _detailsFragment);
                break;
        }
    }


    /**
     * Filled by updateData's successful responses.
     */
    private List<MinuteBean> minuteDatas = new ArrayList();
    private ArrayList<MinuteBean> listMinute = new ArrayList();
    /**
     * Reset to 0 in initPage and logged in setMinuteData.
     */
    private int oldDataSize = 0;
    private HashMap map = new HashMap();
}
