/*
 * Checks the operation details screen's asset curve and monthly profit bars against the daily
 * records the server holds for an operation. A helper stores the contract id and opens
 * OperationDetailsActivity for the operation, and another switches to the history tab and waits
 * for the bar data. The first test recomputes from the days the expected curve points, the axis
 * range, the monthly rates, the bar colours and the month labels. The other tests put new
 * operations on the server to cover a single month, a lost network and an operation with no days.
 */
package com.zaltetor.topmaster.ui.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.LinearLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.chartingtwo.data.LineData;
import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.StandIn;
import com.zaltetor.topmaster.ui.operation.OperationDetailsActivity;
import com.zaltetor.topmaster.utils.EncodeUtils;
import com.zaltetor.topmaster.utils.UserUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubserver.OperationPaths;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An operation's asset curve (LineChartFragment, LineChart) and monthly profit bars
 * (ParChartFragment) in its details, checked against the server's daily assets.
 */
@RunWith(RobolectricTestRunner.class)
public class OperationChartsTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * These are the colours expected for a positive, a negative and a zero monthly rate, in that
     * order.
     */
    private static final int RED = Color.rgb(211, 74, 88);
    private static final int GREEN = Color.rgb(110, 190, 102);
    private static final int BLACK = Color.rgb(0, 0, 0);

    private OperationDetailsActivity details(String id) {
        // The contract id is stored before the activity is built and set up.
        UserUtils.storeContract(id);
        return Robolectric.buildActivity(OperationDetailsActivity.class, new Intent().putExtra("operationId", id))
                .setup().get();
    }

    private static String day(Date date, String pattern) {
        // Dates are formatted with Locale.CHINA for both the curve's day labels and the month
        // keys.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static BarChart bars(OperationDetailsActivity activity) {
        // Clicking the history tab loads the bars asynchronously, so the helper waits for the
        // chart data and then requires the chart to be visible.
        activity.findViewById(R.id.tv_operation_four_history).performClick();
        ShadowLooper.idleMainLooper();
        BarChart chart = activity.findViewById(R.id.bar_chart1);
        StandIn.await(() -> chart.getData() != null);
        assertEquals(View.VISIBLE, chart.getVisibility());
        return chart;
    }

    @Test
    public void assetCurveAndMonthlyBarsFollowTheDailyAssets() {
        OperationPaths.Operation operation;
        synchronized (standIn.server.state()) {
            // Uses the second operation the server holds, and reads it under the state's lock.
            operation = standIn.server.state().operations.get(1);
        }
        List<OperationPaths.Day> days = operation.days;
        OperationDetailsActivity activity = details(operation.id);
        LinearLayout holder = activity.findViewById(R.id.ll_line_chart);
        // The fragment adds one chart view to the holder once its data has arrived.
        StandIn.await(() -> holder.getChildCount() == 1);
        com.github.mikephil.chartingtwo.charts.LineChart line =
                (com.github.mikephil.chartingtwo.charts.LineChart) holder.getChildAt(0);
        LineData data = line.getLineData();
        // There is one x value per day, and the first label is the first day's date in yyyy-MM-dd
        // form.
        assertEquals(days.size(), data.getXValCount());
        assertEquals(day(days.get(0).date, "yyyy-MM-dd"), data.getXVals().get(0));
        double max = 0;
        // max starts at 0 and min at the largest double, so the first day sets min and every value
        // is compared with both.
        double min = Double.MAX_VALUE;
        for (int i = 0; i < days.size(); i++) {
            OperationPaths.Day d = days.get(i);
            // Each index series is scaled to CAPITAL from the first day's point and rounded to
            // cents. A day whose point is 1% above the first day's gives 1.01 × CAPITAL.
            double sh = Math.round(OperationPaths.CAPITAL * d.shPoint / days.get(0).shPoint * 100) / 100.0;
            double sz = Math.round(OperationPaths.CAPITAL * d.szPoint / days.get(0).szPoint * 100) / 100.0;
            // Data sets 0, 1 and 2 hold assets, the sh series and the sz series, each checked to
            // within 0.01.
            assertEquals((float) d.assets, data.getDataSets().get(0).getEntryForIndex(i).getVal(), 0.01f);
            assertEquals((float) sh, data.getDataSets().get(1).getEntryForIndex(i).getVal(), 0.01f);
            assertEquals((float) sz, data.getDataSets().get(2).getEntryForIndex(i).getVal(), 0.01f);
            max = Math.max(max, Math.max(d.assets, Math.max(sh, sz)));
            min = Math.min(min, Math.min(d.assets, Math.min(sh, sz)));
        }
        // LineChartFragment widens the server's range by one on each side for the axis.
        assertEquals(EncodeUtils.FloatSplit((float) max, 2) + 1f, line.getAxisLeft().mAxisMaximum, 0.01f);
        assertEquals(EncodeUtils.FloatSplit((float) min, 2) - 1f, line.getAxisLeft().mAxisMinimum, 0.01f);

        // When a month repeats, put replaces the value but keeps the key's first position, so each
        // month keeps its last day's assets in order of first appearance.
        Map<String, Double> monthEnd = new LinkedHashMap<>();
        for (OperationPaths.Day d : days) {
            monthEnd.put(day(d.date, "yyyy-MM"), d.assets);
        }
        List<Double> rates = new ArrayList<>();
        // Each rate is measured against the previous month's end, starting from CAPITAL. A month
        // ending 2% above the previous end gives 2.0, and Locale.ROOT keeps the decimal point
        // parseable.
        double before = OperationPaths.CAPITAL;
        for (double end : monthEnd.values()) {
            rates.add(Double.parseDouble(String.format(Locale.ROOT, "%.2f", (end / before - 1) * 100)));
            before = end;
        }
        BarChart chart = bars(activity);
        IBarDataSet set = chart.getData().getDataSetByIndex(0);
        assertEquals(rates.size(), set.getEntryCount());
        List<String> months = new ArrayList<>(monthEnd.keySet());
        XAxis x = chart.getXAxis();
        for (int i = 0; i < rates.size(); i++) {
            // Oldest month first (the server answers newest first), heights |rate|, colour by sign.
            assertEquals(Math.abs(rates.get(i)), set.getEntryForIndex(i).getY(), 0.001);
            assertEquals(rates.get(i) > 0 ? RED : rates.get(i) < 0 ? GREEN : BLACK, set.getColor(i));
            // The label is the month number without a leading zero, so a key ending in "-03" is
            // expected as "3月".
            assertEquals(Integer.parseInt(months.get(i).substring(5)) + "月", x.getValueFormatter().getFormattedValue(i, x));
        }
        // The data must hold at least one rising and one falling month for this to pass.
        assertTrue(set.getColors().contains(RED) && set.getColors().contains(GREEN));
    }

    @Test
    public void oneMonthIsPaddedWithAHiddenPlaceholderAndNoNetworkIsReported() {
        OperationPaths.Day d = new OperationPaths.Day();
        d.date = new Date();
        // A single day makes one month, and the bars show it together with a placeholder.
        d.assets = 980000;
        d.shPoint = 3000;
        d.szPoint = 10000;
        OperationPaths.Operation operation = newOperation(d);
        OperationDetailsActivity activity = details(operation.id);
        BarChart chart = bars(activity);
        IBarDataSet set = chart.getData().getDataSetByIndex(0);
        // The month sits at index 1 with height 2 and is green, so its rate is negative. Index 0
        // is the black placeholder.
        assertEquals(2, set.getEntryCount());
        assertEquals(2f, set.getEntryForIndex(1).getY(), 0.001f);
        assertEquals(BLACK, set.getColor(0));
        assertEquals(GREEN, set.getColor(1));
        // The placeholder at x = 0 is left of the axis.
        assertEquals(0.51f, chart.getXAxis().getAxisMinimum(), 0.001f);
        // The label at x = 1 is the current month, since the only day is today.
        assertEquals(Integer.parseInt(day(new Date(), "M")) + "月",
                chart.getXAxis().getValueFormatter().getFormattedValue(1, chart.getXAxis()));

        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, switching to the property tab and back to history reloads the
        // bars. That shows the no-network toast and leaves the chart invisible.
        shadowOf(manager).setActiveNetworkInfo(null);
        activity.findViewById(R.id.tv_operation_four_property).performClick();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.tv_operation_four_history).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("当前没有网络", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.bar_chart1).getVisibility());
    }

    @Test
    public void anOperationWithoutDaysHasNoMonthLabels() {
        // The server answers error 0 with no months: no bars and a blank label.
        BarChart chart = bars(details(newOperation().id));
        // With no days the data set has no entries, and the label at x = 0 is an empty string.
        assertEquals(0, chart.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals("", chart.getXAxis().getValueFormatter().getFormattedValue(0, chart.getXAxis()));
    }

    /** A new operation of the second teacher on the server, with the given days. */
    private OperationPaths.Operation newOperation(OperationPaths.Day... days) {
        OperationPaths.Operation operation = new OperationPaths.Operation();
        synchronized (standIn.server.state()) {
            State state = standIn.server.state();
            // Both ids come from the state's newId, so they are distinct from the ids the server
            // already holds.
            operation.id = state.newId();
            operation.teacherId = state.teachers().get(1).id;
            operation.title = "新开操盘";
            operation.summary = operation.content = "刚刚开始";
            // The end time is 86400000 ms, or 24 hours, after now.
            operation.endTime = new Date(System.currentTimeMillis() + 86400000L);
            operation.contractId = state.newId();
            // Called with no days, the operation gets an empty day list. It is added to the state
            // under the lock so the server can serve it.
            operation.days.addAll(Arrays.asList(days));
            state.operations.add(operation);
        }
        return operation;
    }
}
