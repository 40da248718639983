/*
 * Builds a fixed-height line chart from an AssetMarketBean when constructed; getView returns it
 * for a caller to add to a layout. The rows list sets the x axis: each row adds its date as a
 * label and its assets as a point at that index. The shzs and szzs series are then placed on those
 * same indexes by matching dates, so their entries whose date matches no row are dropped. With no
 * rows no data is set, and the chart shows its no-data text.
 */
package com.zaltetor.topmaster.ui.map;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.github.mikephil.chartingtwo.components.XAxis;
import com.github.mikephil.chartingtwo.components.YAxis;
import com.github.mikephil.chartingtwo.data.Entry;
import com.github.mikephil.chartingtwo.data.LineData;
import com.github.mikephil.chartingtwo.data.LineDataSet;
import com.github.mikephil.chartingtwo.interfaces.datasets.ILineDataSet;
import com.zaltetor.topmaster.ui.map.bean.AssetMarketBean;
import com.zaltetor.topmaster.utils.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Asset trend chart: three lines, the account's assets (rows) and the assets converted by the SSE
 * Composite (shzs) and the SZSE Component (szzs); the x axis is the dates of rows, the y range the
 * max and min values LineChartFragment stored in UserUtils.
 */
public class LineChart {

    private Activity activity;
    private AssetMarketBean bean;
    private com.github.mikephil.chartingtwo.charts.LineChart chart;

    public LineChart(Activity activity, AssetMarketBean bean) {
        this.activity = activity;
        this.bean = bean;
        initChart();
    }

    public View getView() {
        return chart;
    }

    private void initChart() {
        chart = new com.github.mikephil.chartingtwo.charts.LineChart(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        // Height is 250 dp converted to pixels, e.g. 750 px at density 3.
        chart.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (250 * density)));
        chart.setDescription("");
        chart.setNoDataText("暂无数据");
        chart.setScaleEnabled(false);
        chart.setBackgroundColor(Color.WHITE);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

        YAxis left = chart.getAxisLeft();
        // The axis is not forced to include zero, and its bounds are read from UserUtils only
        // here, so they must be stored there before this chart is built.
        left.setStartAtZero(false);
        left.setAxisMaxValue(UserUtils.getMapMax());
        left.setAxisMinValue(UserUtils.getMapMin());
        // Forcing exactly five labels spreads them evenly from min to max.
        left.setLabelCount(5, true);
        chart.getAxisRight().setEnabled(false);

        List<String> xVals = new ArrayList<>();
        Map<String, Integer> dateIndex = new HashMap<>();
        List<Entry> assets = new ArrayList<>();
        if (bean.getRows() != null) {
            for (AssetMarketBean.RowsBean row : bean.getRows()) {
                // The index is taken before the date is appended, so it equals the label's
                // position: the first row gets 0, the second 1. If a date repeats, the map keeps
                // its last index.
                dateIndex.put(row.getOperDate(), xVals.size());
                assets.add(new Entry((float) row.getAssets(), xVals.size()));
                xVals.add(row.getOperDate());
            }
        }
        List<Entry> shzs = new ArrayList<>();
        if (bean.getShzs() != null) {
            for (AssetMarketBean.ShzsBean row : bean.getShzs()) {
                // Example: rows dated D1, D2 give indexes 0 and 1; a shzs entry dated D2 is placed
                // at 1, and one dated D3 is skipped.
                Integer index = dateIndex.get(row.getOperDate());
                if (index != null) shzs.add(new Entry((float) row.getAssets(), index));
            }
        }
        List<Entry> szzs = new ArrayList<>();
        if (bean.getSzzs() != null) {
            for (AssetMarketBean.SzzsBean row : bean.getSzzs()) {
                Integer index = dateIndex.get(row.getOperDate());
                if (index != null) szzs.add(new Entry((float) row.getAssets(), index));
            }
        }
        // Returns after the index series are built but before setData, leaving the chart empty.
        if (xVals.isEmpty()) {
            return;
        }

        ArrayList<ILineDataSet> sets = new ArrayList<>();
        sets.add(lineSet(assets, "资产", Color.rgb(229, 57, 53)));
        sets.add(lineSet(shzs, "上证指数", Color.rgb(30, 136, 229)));
        sets.add(lineSet(szzs, "深证成指", Color.rgb(251, 140, 0)));
        chart.setData(new LineData(xVals, sets));
    }

    private LineDataSet lineSet(List<Entry> entries, String label, int color) {
        LineDataSet set = new LineDataSet(entries, label);
        set.setColor(color);
        set.setLineWidth(1.5f);
        // A zero radius hides the point circles and values are not drawn, so only the lines show.
        set.setCircleRadius(0f);
        set.setDrawValues(false);
        set.setHighLightColor(Color.BLACK);
        return set;
    }
}
