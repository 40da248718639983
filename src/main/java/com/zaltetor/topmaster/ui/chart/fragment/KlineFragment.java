/*
 * Fetches the bars for one stock code and period from the bind service and hands them to
 * ChartParse, which computes candles, moving averages, MACD, KDJ and RSI. It then draws those
 * series into five charts that share one index-based x axis. The host sets the period and whether
 * the indicator picker shows through setType and setShowChartType before the view is created.
 * onCreateView then binds the views, builds the parser, styles the charts with initCharts and
 * starts the request through lazyLoad. The response comes back on the main thread, where setData
 * fills every chart at once; the radio group only toggles which lower chart is visible.
 */
package com.zaltetor.topmaster.ui.chart.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.chartingtwo.charts.BarChart;
import com.github.mikephil.chartingtwo.components.XAxis;
import com.github.mikephil.chartingtwo.components.YAxis;
import com.github.mikephil.chartingtwo.data.BarData;
import com.github.mikephil.chartingtwo.data.BarDataSet;
import com.github.mikephil.chartingtwo.data.BarEntry;
import com.github.mikephil.chartingtwo.data.CandleData;
import com.github.mikephil.chartingtwo.data.CandleDataSet;
import com.github.mikephil.chartingtwo.data.CandleEntry;
import com.github.mikephil.chartingtwo.data.CombinedData;
import com.github.mikephil.chartingtwo.data.Entry;
import com.github.mikephil.chartingtwo.data.LineData;
import com.github.mikephil.chartingtwo.data.LineDataSet;
import com.github.mikephil.chartingtwo.interfaces.datasets.ILineDataSet;
import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.ApiException;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.base.BaseFragment;
import com.zaltetor.topmaster.ui.chart.ChartParse;
import com.zaltetor.topmaster.ui.chart.MyCombinedChart;
import com.zaltetor.topmaster.ui.chart.MyKLineChart;
import com.zaltetor.topmaster.ui.chart.bean.KDJBean;
import com.zaltetor.topmaster.ui.chart.bean.KLineBean;
import com.zaltetor.topmaster.ui.chart.bean.MacdBean;
import com.zaltetor.topmaster.ui.chart.bean.MinuteKlineBean;
import com.zaltetor.topmaster.ui.chart.bean.RSIBean;
import com.zaltetor.topmaster.ui.chart.bean.VariateDayLineBean;
import com.zaltetor.topmaster.ui.chart.enity.ReturnListValue;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * K-line page of a stock (5分 / 日K / 周K / 月K): candles with MA5/10/20 above, and below them the
 * volume bars, or MACD, KDJ or RSI when the full-screen page shows the indicator choice.
 */
public class KlineFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

    /**
     * Upper chart with the candles and the MA lines; its x axis is the only one of the five that
     * draws date labels.
     */
    @BindView(R.id.combinedchart)
    MyCombinedChart combinedChart;
    /**
     * MACD histogram with the DIF and DEA lines. Because it is a MyCombinedChart, it gets the same
     * styling loop as combinedChart in initCharts.
     */
    @BindView(R.id.macd_chart)
    MyCombinedChart macdChart;
    /**
     * The KDJ and RSI charts are line-only and share the second styling loop in initCharts.
     */
    @BindView(R.id.kdj_chart)
    MyKLineChart kdjChart;
    @BindView(R.id.rsi_chart)
    MyKLineChart rsiChart;
    /**
     * Volume bars, coloured per bar the same way as the candles.
     */
    @BindView(R.id.barchart)
    BarChart barChart;
    /**
     * Indicator picker. It is visible only when _showChartType was true at view creation.
     */
    @BindView(R.id.rg_chart_type)
    RadioGroup mButtomChartType;
    @BindView(R.id.chart)
    LinearLayout mChart;
    /**
     * Shown at the start of each request and hidden in both the success path and the error path.
     */
    @BindView(R.id.pb_load)
    ProgressBar mPbLoad;

    /**
     * Quote type sent to TimeChartsServlet: "minute5", "day", "week" or "month".
     */
    private String _type = "day";
    /**
     * How many times the K-line tabs were switched on the stock page before this one was made.
     */
    private int _flag = 0;
    /**
     * Read once in onCreateView. Setting it later does not change an already created radio group.
     */
    private boolean _showChartType = false;
    /**
     * Replaced in onCreateView by UserUtils.getLabel() whenever that is non-null.
     */
    private String _label = "SZ300033";//Default SZ300033
    /**
     * Created anew for each view. It holds the series that calcDayKLineData computes and that
     * setData reads afterwards.
     */
    private ChartParse _mData;

    /**
     * The first request uses the _type that is in place when onCreateView runs, so the host calls
     * this before the view is created.
     */
    public void setType(String type, int flag) {
        _type = type;
        _flag = flag;
    }

    public void setShowChartType(boolean showChartType) {
        _showChartType = showChartType;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kline, container, false);
        // Must run before initCharts and lazyLoad, because the chart, radio group and progress bar
        // fields are null until bound.
        ButterKnife.bind(this, view);
        _mData = new ChartParse(getActivity());
        _mData.setBaseFragment(this);
        if (UserUtils.getLabel() != null) {
            _label = UserUtils.getLabel();
        }
        // Styling goes first, so no-data text, borders and axes are in place before any response
        // can call setData.
        initCharts();
        mButtomChartType.setVisibility(_showChartType ? View.VISIBLE : View.GONE);
        mButtomChartType.setOnCheckedChangeListener(this);
        lazyLoad();
        return view;
    }

    @Override
    public void lazyLoad() {
        mPbLoad.setVisibility(View.VISIBLE);
        // The request runs on the io scheduler and is observed on the main thread, so the
        // callbacks can touch views directly.
        ApiManager.getBindService().getMinuteData(_type, _label)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<ReturnListValue<MinuteKlineBean>>() {
                    @Override
                    protected void onSuccess(ReturnListValue<MinuteKlineBean> returnListValue) {
                        mPbLoad.setVisibility(View.GONE);
                        // A nonzero error shows the server's msg. A success with null or empty
                        // data draws nothing, so the charts keep what they showed before, or their
                        // no-data text.
                        if (returnListValue.getError() != 0) {
                            UIHelper.ToastUtil(returnListValue.getMsg());
                        } else if (returnListValue.getData() != null && returnListValue.getData().size() > 0) {
                            // The parser gets the same period string the request used. setData
                            // must follow, because it reads only the lists this call produces.
                            _mData.calcDayKLineData(returnListValue.getData(), _type);
                            setData();
                        }
                    }

                    @Override
                    protected void onError(ApiException.ResponseThrowable e) {
                        mPbLoad.setVisibility(View.GONE);
                        UIHelper.ToastUtil(e.message);
                    }
                });
    }

    private void initCharts() {
        int gridColor = getResources().getColor(R.color.minute_zhoutv);
        int textColor = getResources().getColor(R.color.market_detail_font_color);
        // The two combined charts go through one loop so that both get identical borders, grid
        // colours and axis settings.
        MyCombinedChart[] combinedCharts = {combinedChart, macdChart};
        for (MyCombinedChart chart : combinedCharts) {
            chart.setDescription("");
            chart.setNoDataText("加载中...");
            chart.setScaleEnabled(false);
            chart.setDrawBorders(true);
            chart.setBorderWidth(1);
            chart.setBorderColor(gridColor);
            chart.getLegend().setEnabled(false);
            chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            chart.getXAxis().setGridColor(gridColor);
            chart.getXAxis().setTextColor(textColor);
            chart.getAxisLeft().setGridColor(gridColor);
            chart.getAxisLeft().setTextColor(textColor);
            // The left axis labels sit inside the chart: four here, three on KDJ and RSI, and two
            // on volume.
            chart.getAxisLeft().setLabelCount(4, true);
            chart.getAxisLeft().setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
            // Every data set is bound to the left axis, as candleDataSet and lineSet show, so the
            // right axis is turned off on all five charts.
            chart.getAxisRight().setEnabled(false);
        }
        // The lower charts hide their x labels and rely on the dates under the upper chart, since
        // all of them place entry i at the same x index.
        combinedChart.getXAxis().setDrawLabels(true);
        macdChart.getXAxis().setDrawLabels(false);
        MyKLineChart[] lineCharts = {kdjChart, rsiChart};
        for (MyKLineChart chart : lineCharts) {
            chart.setDescription("");
            chart.setNoDataText("加载中...");
            chart.setScaleEnabled(false);
            chart.setDrawBorders(true);
            chart.setBorderColor(gridColor);
            chart.getLegend().setEnabled(false);
            chart.getXAxis().setDrawLabels(false);
            chart.getXAxis().setGridColor(gridColor);
            chart.getAxisLeft().setGridColor(gridColor);
            chart.getAxisLeft().setTextColor(textColor);
            chart.getAxisLeft().setLabelCount(3, true);
            chart.getAxisLeft().setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
            chart.getAxisRight().setEnabled(false);
        }
        barChart.setDescription("");
        barChart.setNoDataText("加载中...");
        barChart.setScaleEnabled(false);
        barChart.setDrawBorders(true);
        barChart.setBorderColor(gridColor);
        barChart.getLegend().setEnabled(false);
        barChart.getXAxis().setDrawLabels(false);
        barChart.getXAxis().setGridColor(gridColor);
        barChart.getAxisLeft().setGridColor(gridColor);
        barChart.getAxisLeft().setTextColor(textColor);
        barChart.getAxisLeft().setLabelCount(2, true);
        // The volume axis starts at zero, so bar heights are compared against zero rather than
        // against the smallest volume.
        barChart.getAxisLeft().setStartAtZero(true);
        barChart.getAxisLeft().setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        barChart.getAxisRight().setEnabled(false);
    }

    /**
     * Draws every chart from the series ChartParse has just computed.
     */
    private void setData() {
        // The number of bars fixes the x axis. Every other series is placed by its own loop index,
        // so its entry i lines up with xVals[i].
        ArrayList<KLineBean> kLines = _mData.getKLineDatas();
        int size = kLines.size();
        String[] xVals = new String[size];
        for (int i = 0; i < size; i++) {
            xVals[i] = kLines.get(i).date;
        }
        int red = getResources().getColor(R.color.market_red);
        int green = getResources().getColor(R.color.market_green);

        // Candles + moving averages
        ArrayList<CandleEntry> candleEntries = new ArrayList<>();
        ArrayList<BarEntry> volEntries = new ArrayList<>();
        List<Integer> volColors = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            KLineBean bean = kLines.get(i);
            // CandleEntry takes the x index first, followed by high, low, open and close.
            candleEntries.add(new CandleEntry(i, bean.high, bean.low, bean.open, bean.close));
            // BarEntry takes the value first and the x index second, the reverse of CandleEntry.
            volEntries.add(new BarEntry(bean.vol, i));
            // A flat bar counts as rising: open 10.00 and close 10.00 gives red.
            volColors.add(bean.close >= bean.open ? red : green);
        }
        // Increasing and decreasing colours match the volume colours, so a candle and its volume
        // bar share one colour.
        CandleDataSet candleDataSet = new CandleDataSet(candleEntries, "K线");
        candleDataSet.setIncreasingColor(red);
        candleDataSet.setDecreasingColor(green);
        candleDataSet.setShadowColor(Color.DKGRAY);
        candleDataSet.setDrawValues(false);
        candleDataSet.setHighlightEnabled(false);
        candleDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);

        ArrayList<VariateDayLineBean> dayLines = _mData.getDayLineDatas();
        ArrayList<Entry> ma5 = new ArrayList<>();
        ArrayList<Entry> ma10 = new ArrayList<>();
        ArrayList<Entry> ma20 = new ArrayList<>();
        // With 30 bars, MA5 gets 26 points at x 4 to 29, MA10 gets 21 points from x 9, and MA20
        // gets 11 points from x 19. With fewer than 20 bars, MA20 stays empty.
        for (int i = 0; i < dayLines.size(); i++) {
            // A moving average starts once it has its N bars.
            if (i >= 4) ma5.add(new Entry(dayLines.get(i).day5Value, i));
            if (i >= 9) ma10.add(new Entry(dayLines.get(i).day10Value, i));
            if (i >= 19) ma20.add(new Entry(dayLines.get(i).day20Value, i));
        }
        List<ILineDataSet> maSets = new ArrayList<>();
        maSets.add(lineSet(ma5, "MA5", getResources().getColor(R.color.minute_blue)));
        maSets.add(lineSet(ma10, "MA10", getResources().getColor(R.color.ai_qiehuan)));
        maSets.add(lineSet(ma20, "MA20", getResources().getColor(R.color.chart_blue_1)));

        CombinedData combinedData = new CombinedData(xVals);
        combinedData.setData(new CandleData(xVals, candleDataSet));
        combinedData.setData(new LineData(xVals, maSets));
        // The x axis takes its label list from the parser, not from xVals.
        combinedChart.getXAxis().setXLabels(_mData.getXValuesLabel());
        // Each chart gets setData followed by invalidate, so the new data is drawn at once.
        combinedChart.setData(combinedData);
        combinedChart.invalidate();

        // Volume
        BarDataSet volSet = new BarDataSet(volEntries, "成交量");
        volSet.setColors(volColors);
        volSet.setDrawValues(false);
        volSet.setHighlightEnabled(false);
        barChart.setData(new BarData(xVals, volSet));
        barChart.invalidate();

        // MACD: bars + DIF/DEA
        ArrayList<MacdBean> macdBeans = _mData.getMACDDatas();
        ArrayList<BarEntry> macdEntries = new ArrayList<>();
        List<Integer> macdColors = new ArrayList<>();
        ArrayList<Entry> difEntries = new ArrayList<>();
        ArrayList<Entry> deaEntries = new ArrayList<>();
        for (int i = 0; i < macdBeans.size(); i++) {
            MacdBean macd = macdBeans.get(i);
            // Each MACD value becomes one bar. A value of exactly 0 is coloured red, like a
            // positive one.
            macdEntries.add(new BarEntry(macd.macd, i));
            macdColors.add(macd.macd >= 0 ? red : green);
            difEntries.add(new Entry(macd.dif, i));
            deaEntries.add(new Entry(macd.dea, i));
        }
        BarDataSet macdSet = new BarDataSet(macdEntries, "MACD");
        macdSet.setColors(macdColors);
        macdSet.setDrawValues(false);
        List<ILineDataSet> macdLines = new ArrayList<>();
        macdLines.add(lineSet(difEntries, "DIF", getResources().getColor(R.color.minute_blue)));
        macdLines.add(lineSet(deaEntries, "DEA", getResources().getColor(R.color.ai_qiehuan)));
        // Bars and lines share one CombinedData, so the histogram and DIF/DEA scale on the same
        // left axis.
        CombinedData macdData = new CombinedData(xVals);
        macdData.setData(new BarData(xVals, macdSet));
        macdData.setData(new LineData(xVals, macdLines));
        macdChart.setData(macdData);
        macdChart.invalidate();

        // KDJ
        ArrayList<KDJBean> kdjBeans = _mData.getKDJDatas();
        ArrayList<Entry> kEntries = new ArrayList<>();
        ArrayList<Entry> dEntries = new ArrayList<>();
        ArrayList<Entry> jEntries = new ArrayList<>();
        for (int i = 0; i < kdjBeans.size(); i++) {
            // K, D and J of bar i all go to x index i, one line each.
            kEntries.add(new Entry(kdjBeans.get(i).K, i));
            dEntries.add(new Entry(kdjBeans.get(i).D, i));
            jEntries.add(new Entry(kdjBeans.get(i).J, i));
        }
        List<ILineDataSet> kdjSets = new ArrayList<>();
        kdjSets.add(lineSet(kEntries, "K", getResources().getColor(R.color.minute_blue)));
        kdjSets.add(lineSet(dEntries, "D", getResources().getColor(R.color.ai_qiehuan)));
        kdjSets.add(lineSet(jEntries, "J", getResources().getColor(R.color.chart_blue_1)));
        kdjChart.setData(new LineData(xVals, kdjSets));
        kdjChart.invalidate();

        // RSI 6/12/24
        ArrayList<RSIBean> rsiBeans = _mData.getRSIDatas();
        ArrayList<Entry> rsi1 = new ArrayList<>();
        ArrayList<Entry> rsi2 = new ArrayList<>();
        ArrayList<Entry> rsi3 = new ArrayList<>();
        for (int i = 0; i < rsiBeans.size(); i++) {
            // RSI1, RSI2 and RSI3 are labelled RSI6, RSI12 and RSI24 in that order.
            rsi1.add(new Entry(rsiBeans.get(i).RSI1, i));
            rsi2.add(new Entry(rsiBeans.get(i).RSI2, i));
            rsi3.add(new Entry(rsiBeans.get(i).RSI3, i));
        }
        List<ILineDataSet> rsiSets = new ArrayList<>();
        rsiSets.add(lineSet(rsi1, "RSI6", getResources().getColor(R.color.minute_blue)));
        rsiSets.add(lineSet(rsi2, "RSI12", getResources().getColor(R.color.ai_qiehuan)));
        rsiSets.add(lineSet(rsi3, "RSI24", getResources().getColor(R.color.chart_blue_1)));
        rsiChart.setData(new LineData(xVals, rsiSets));
        rsiChart.invalidate();
    }

    /**
     * Shared style for every indicator line: a 1-pixel width, circle radius 0 so no point markers
     * are drawn, no value text, no highlight, and the left axis.
     */
    private LineDataSet lineSet(List<Entry> entries, String label, int color) {
        LineDataSet set = new LineDataSet(entries, label);
        set.setColor(color);
        set.setLineWidth(1f);
        set.setCircleRadius(0f);
        set.setDrawValues(false);
        set.setHighlightEnabled(false);
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        return set;
    }

    /**
     * Shows the lower chart picked in rg_chart_type: 成交量, MACD, KDJ or RSI.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each of the four known ids shows exactly its own chart and hides the other three. Any
        // other id hides all four.
        barChart.setVisibility(checkedId == R.id.rb_kline_vol ? View.VISIBLE : View.GONE);
        macdChart.setVisibility(checkedId == R.id.rb_kline_macd ? View.VISIBLE : View.GONE);
        kdjChart.setVisibility(checkedId == R.id.rb_kline_kdj ? View.VISIBLE : View.GONE);
        rsiChart.setVisibility(checkedId == R.id.rb_kline_rsi ? View.VISIBLE : View.GONE);
    }
}
