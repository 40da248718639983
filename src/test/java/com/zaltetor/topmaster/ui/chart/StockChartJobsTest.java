/*
 * Runs the stock chart screens under Robolectric against the rule's quote server and recomputes
 * each expected figure from the same server state or endpoint, so the checks hold whatever data
 * that state holds. open() starts StockChartActivity with the list's extras and waits for the
 * minute chart. child(), chart() and kLineChart() poll the fragment in fl_chart and the nested
 * fragment in fl_minute_five before reaching into their views. Every built controller is kept in a
 * static list so tearDown() can shut it down after each test. Sticky EventBus events are cleared
 * too, so none carries over into the next test.
 */
package com.zaltetor.topmaster.ui.chart;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.chartingtwo.data.CandleEntry;
import com.github.mikephil.chartingtwo.data.Entry;
import com.github.mikephil.chartingtwo.interfaces.datasets.IDataSet;
import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.StandIn;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.chart.bean.MinuteKlineBean;
import com.zaltetor.topmaster.ui.chart.bean.MinuteNewBean;
import com.zaltetor.topmaster.ui.chart.fragment.FiveSpeedFragment;
import com.zaltetor.topmaster.ui.chart.fragment.KlineFragment;
import com.zaltetor.topmaster.ui.chart.fragment.MinuteFragment;
import com.zaltetor.topmaster.ui.chart.fragment.TransDetailsFragment;
import com.zaltetor.topmaster.utils.EncodeUtils;
import com.zaltetor.topmaster.utils.UnitUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stubserver.QuotePaths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A stock's quote and minute chart, the order book, the trades, the K-lines and
 * the full-screen chart, opened as the optional list opens them (extras label and name).
 */
@RunWith(RobolectricTestRunner.class)
public class StockChartJobsTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Static because track() is static. It holds every controller built in a test until tearDown()
     * pauses, stops and destroys it.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        opened.clear();
        // Sticky events outlive the activities that posted them, so a later test could otherwise
        // receive one on registering.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Returns the same controller, so it can wrap a buildActivity call inline and still be torn
     * down.
     */
    private static <A extends android.app.Activity> ActivityController<A> track(ActivityController<A> controller) {
        opened.add(controller);
        return controller;
    }

    @Test
    public void quoteAndMinuteChart() {
        QuotePaths.Market market = standIn.server.state().quotes;
        QuotePaths.Stock stock = market.stocks.get("SH600000");
        List<QuotePaths.Tick> ticks = market.ticks(stock);
        // The last tick is the current price, and the change is measured against the previous
        // close.
        float close = stock.preClose(), last = ticks.get(ticks.size() - 1).price;
        // high starts at 0 and low at the largest float, so the first positive tick sets both.
        float high = 0, low = Float.MAX_VALUE;
        for (QuotePaths.Tick tick : ticks) {
            high = Math.max(high, tick.price);
            low = Math.min(low, tick.price);
        }
        StockChartActivity activity = open("SH600000", "浦发银行");
        TextView price = activity.findViewById(R.id.tv_cur_price);
        StandIn.await(() -> price.getText().length() > 0);
        assertEquals(UnitUtils.getTwoDecimal(last), price.getText().toString());
        assertEquals(UnitUtils.getTwoDecimal(last - close), text(activity, R.id.tv_up_down_price));
        assertEquals(UnitUtils.getTwoDecimal((last - close) / close * 100) + "%", text(activity, R.id.tv_up_down_ratio));
        // Red above the previous close, green below it, black when equal.
        assertEquals(last > close ? Color.RED : last < close ? Color.GREEN : Color.BLACK, price.getCurrentTextColor());
        assertEquals(UnitUtils.getTwoDecimal(ticks.get(0).price), text(activity, R.id.tv_today_open));
        assertEquals(UnitUtils.getTwoDecimal(high), text(activity, R.id.tv_high_price));
        assertEquals(UnitUtils.getTwoDecimal(low), text(activity, R.id.tv_low_price));
        assertEquals("浦发银行", text(activity, R.id.title_text));
        StandIn.await(() -> text(activity, R.id.sh_price).length() > 0);
        List<QuotePaths.Tick> index = market.ticks(market.stocks.get("SH1A0001"));
        // The index price is compared as plain float text, not through getTwoDecimal.
        assertEquals("" + index.get(index.size() - 1).price, text(activity, R.id.sh_price));

        // The minute chart: row 0 (the auction) is left out, slot 120 ("11:30/13:00") is skipped.
        MinuteNewBean minute = ApiManager.getBindService().getNewMinuteData("minute", "SH600000").blockingFirst();
        // Rows are indexed by slot: row 0 is the auction and row k+1 holds the price drawn at x
        // index k.
        List<MinuteNewBean.RowsBean> rows = minute.getRows();
        assertEquals(242, minute.getTotal());
        MyLineChart line = chart(activity, R.id.line_chart);
        StandIn.await(() -> line.getData() != null);
        List<? extends Entry> prices = entries(line.getData().getDataSets().get(0));
        List<? extends Entry> average = entries(line.getData().getDataSets().get(1));
        // 241 x labels against 240 prices: 242 rows minus the auction leaves 241 slots, and slot
        // 120 gets a label but no entry.
        assertEquals(241, line.getData().getXValCount());
        assertEquals(240, prices.size());
        assertEquals(rows.get(1).getNewPrice(), prices.get(0).getVal(), 0);
        // Entries 0 to 119 sit on x 0 to 119. Entry 120 jumps to x 121 because x 120 is skipped.
        assertEquals(121, prices.get(120).getXIndex());
        assertEquals(last, prices.get(239).getVal(), 0);
        // Volume and amount are cumulative, so the first minute's values are the differences
        // between rows 1 and 0.
        long volume1 = rows.get(1).getVolume() - rows.get(0).getVolume();
        long amount1 = rows.get(1).getAmount() - rows.get(0).getAmount();
        // The division is on longs, so it truncates before the /100f. For example, amount 1000000
        // over volume 10000 gives 100, drawn as 1.00.
        assertEquals((amount1 / volume1) / 100f, average.get(0).getVal(), 0);
        List<? extends Entry> bars = entries(((MyBarChart) chart(activity, R.id.bar_chart)).getData().getDataSets().get(0));
        assertEquals(240, bars.size());
        for (Entry entry : bars) {
            int x = entry.getXIndex();
            // Each bar's sign compares its price, row x+1, with the price before it: the previous
            // close for x 0, otherwise row x. It is -1 for a fall and 1 for a rise or no change.
            float before = x == 0 ? close : rows.get(x).getNewPrice();
            assertEquals(rows.get(x + 1).getNewPrice() < before ? -1f : 1f, (float) ReflectionHelpers.getField(entry, "mColse"), 0);
        }
        // The largest distance of any row, the auction row included, from the previous close sets
        // both axes symmetrically.
        float deviation = 0;
        for (MinuteNewBean.RowsBean row : rows) {
            deviation = Math.max(deviation, Math.abs(row.getNewPrice() - close));
        }
        // For example, close 10 and deviation 0.5 give a left axis of 9.5 to 10.5 and a right axis
        // maximum of 0.05, a ratio of the close.
        assertEquals(close + deviation, line.getAxisLeft().mAxisMaximum, 1e-4);
        assertEquals(close - deviation, line.getAxisLeft().mAxisMinimum, 1e-4);
        assertEquals(deviation / close, line.getAxisRight().mAxisMaximum, 1e-6);
    }

    @Test
    public void beforeTheOpenTheMinuteChartSaysNotOpen() {
        // Setting the quote state's clock decides which minute rows the server has to return.
        standIn.server.state().quotes.now = "09:26:00";
        StockChartActivity activity = open("SZ000001", "平安银行");
        MyLineChart line = chart(activity, R.id.line_chart);
        StandIn.await(() -> "未开盘".equals(ReflectionHelpers.getField(line, "mNoDataText")));
        assertNull(line.getData());
        // Only the call auction has traded: it is the day's price.
        QuotePaths.Stock stock = standIn.server.state().quotes.stocks.get("SZ000001");
        // The current price shows the first tick, since the minute chart has no rows.
        assertEquals(UnitUtils.getTwoDecimal(stock.ticks.get(0).price), text(activity, R.id.tv_cur_price));
    }

    @Test
    public void atTheMiddayBreakTheMinuteChartShowsTheMorning() {
        // Loaded during the break, the rows end on slot 120 ("11:30/13:00"), the one skipped.
        standIn.server.state().quotes.now = "12:00:00";
        StockChartActivity activity = open("SH600000", "浦发银行");
        MyLineChart line = chart(activity, R.id.line_chart);
        StandIn.await(() -> true);
        assertNotNull(line.getData());
        assertEquals(120, line.getData().getDataSets().get(0).getEntryCount());
    }

    @Test
    public void orderBookShowsTenLevelsAndRefreshesWhileTrading() throws Exception {
        // The expected book is built from this stock's last tick and its askVolumes and bidVolumes
        // arrays.
        QuotePaths.Stock stock = standIn.server.state().quotes.stocks.get("SZ300033");
        StockChartActivity activity = open("SZ300033", "同花顺");
        FiveSpeedFragment five = child(activity, FiveSpeedFragment.class);
        ListView list = five.getView().findViewById(R.id.lv_minute_five);
        StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        float last = stock.ticks.get(stock.ticks.size() - 1).price;
        String[] names = {"卖5", "卖4", "卖3", "卖2", "卖1", "买1", "买2", "买3", "买4", "买5"};
        for (int i = 0; i < 10; i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Rows 0 to 4 are asks from level 5 down to level 1, and rows 5 to 9 are bids from
            // level 1 up to 5. For example, i 0 gives level 5, i 4 gives level 1 and i 5 gives bid
            // level 1.
            int level = i < 5 ? 5 - i : i - 4;
            // Levels step one cent from the last price. Level 5 of the asks is last + 0.05, and
            // bid level 1 is last - 0.01.
            float price = i < 5 ? last + 0.01f * level : last - 0.01f * level;
            int hand = i < 5 ? stock.askVolumes[level - 1] : stock.bidVolumes[level - 1];
            assertEquals(names[i], ((TextView) row.findViewById(R.id.tv_trading_name)).getText().toString());
            // Rounding to whole cents first removes float noise from the 0.01 multiples before
            // formatting.
            assertEquals(UnitUtils.getTwoDecimal(Math.round(price * 100) / 100f), ((TextView) row.findViewById(R.id.tv_trading_price)).getText().toString());
            assertEquals(String.valueOf(hand), ((TextView) row.findViewById(R.id.tv_trading_hand)).getText().toString());
        }
        // The book is asked again every 3 s, only during trading hours (Shanghai time).
        synchronized (standIn.server.state()) {
            // askVolumes[0] is ask level 1, which is row 4 of the list.
            stock.askVolumes[0] = 7777;
        }
        String sell1 = "";
        // The 4.5 s window is longer than the 3 s refresh period, so one refresh can land if
        // refreshing is on.
        long end = System.currentTimeMillis() + 4500;
        while (System.currentTimeMillis() < end && !"7777".equals(sell1)) {
            // Server replies are delivered on the main looper, which the test must run by hand
            // while it waits.
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
            sell1 = ((TextView) list.getAdapter().getView(4, null, list).findViewById(R.id.tv_trading_hand)).getText().toString();
        }
        // Whether the new volume must appear follows EncodeUtils.startTimer(). If it returns true,
        // the row must read 7777 by the deadline. If false, it must not.
        assertEquals(EncodeUtils.startTimer(), "7777".equals(sell1));
    }

    @Test
    public void tradesListColoursAndPullAsksForMore() throws Exception {
        QuotePaths.Stock stock = standIn.server.state().quotes.stocks.get("SH600519");
        StockChartActivity activity = open("SH600519", "贵州茅台");
        FiveSpeedFragment five = child(activity, FiveSpeedFragment.class);
        StandIn.await(() -> five.getView() != null);
        // The details tab belongs to the parent chart fragment, and clicking it replaces the
        // nested FiveSpeedFragment with TransDetailsFragment.
        five.getParentFragment().getView().findViewById(R.id.tv_minute_details).performClick();
        TransDetailsFragment details = child(activity, TransDetailsFragment.class);
        ListView list = details.getView().findViewById(R.id.lv_minute_details);
        // The first page holds twelve trades.
        StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 12);
        // The newest trade is the last row; its price is coloured against yesterday's close, its
        // volume against the bid and ask standing before it.
        QuotePaths.Tick newest = stock.ticks.get(stock.ticks.size() - 1);
        View row = list.getAdapter().getView(11, null, list);
        // Only the hour and minute, the first five characters of the tick time, are shown.
        assertEquals(newest.time.substring(0, 5), ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        TextView price = row.findViewById(R.id.tv_price);
        float close = stock.preClose();
        assertEquals(newest.price > close ? Color.RED : newest.price < close ? Color.GREEN : Color.BLACK, price.getCurrentTextColor());
        TextView volume = row.findViewById(R.id.tv_number);
        // The bid and ask here are the ones stored on the tick itself.
        assertEquals(newest.price > newest.ask ? Color.RED : newest.price < newest.bid ? Color.GREEN : Color.BLACK, volume.getCurrentTextColor());

        // Pulling down asks for twelve rows more.
        Field listener = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(details.getView().findViewById(R.id.swipeLayout_tans_details))).onRefresh();
        // The older page is added to the loaded one, so twelve becomes twenty-four.
        StandIn.await(() -> list.getAdapter().getCount() == 24);
    }

    @Test
    public void kLineTabsAskForDayWeekAndMonth() {
        QuotePaths.Stock stock = standIn.server.state().quotes.stocks.get("SZ300033");
        StockChartActivity activity = open("SZ300033", "同花顺");
        // On the main screen, tabs 2, 3 and 4 map in order to the day, week and month K-lines.
        int[] tabs = {R.id.rb_chart_2, R.id.rb_chart_3, R.id.rb_chart_4};
        String[] types = {"day", "week", "month"};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            ShadowLooper.idleMainLooper();
            // The expected bars come from the same endpoint the fragment calls.
            List<MinuteKlineBean> bars = ApiManager.getBindService().getMinuteData(types[i], "SZ300033").blockingFirst().getData();
            MyCombinedChart chart = kLineChart(activity);
            StandIn.await(() -> chart.getData() != null);
            IDataSet<?> candles = chart.getData().getCandleData().getDataSets().get(0);
            // The period type is the failure message, so a mismatch names the tab.
            assertEquals(types[i], bars.size(), candles.getEntryCount());
            CandleEntry lastCandle = (CandleEntry) candles.getEntryForIndex(bars.size() - 1);
            MinuteKlineBean lastBar = bars.get(bars.size() - 1);
            assertEquals(lastBar.getClose(), lastCandle.getClose(), 0);
            assertEquals(lastBar.getHigh(), lastCandle.getHigh(), 0);
        }
        assertEquals(121, ApiManager.getBindService().getMinuteData("day", "SZ300033").blockingFirst().getData().size());
        // Of the 121 day bars, bar 119, the one before the last, closes at the previous close.
        assertEquals(stock.preClose(), ApiManager.getBindService().getMinuteData("day", "SZ300033").blockingFirst().getData().get(119).getClose(), 0);
        assertTrue(ApiManager.getBindService().getMinuteData("week", "SZ300033").blockingFirst().getData().size() >= 24);
    }

    @Test
    public void fullScreenShowsTheChosenChartOfTheStock() {
        StockChartActivity activity = open("SZ000001", "平安银行");
        // This picks the week chart before going full screen.
        activity.findViewById(R.id.rb_chart_3).performClick();
        activity.findViewById(R.id.tv_full).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BigStockChatActivity.class.getName(), next.getComponent().getClassName());
        BigStockChatActivity big = track(Robolectric.buildActivity(BigStockChatActivity.class, next)).setup().get();
        StandIn.await(() -> big.getSupportFragmentManager().findFragmentById(R.id.fl_chart) != null);
        KlineFragment kline = (KlineFragment) big.getSupportFragmentManager().findFragmentById(R.id.fl_chart);
        MyCombinedChart chart = kline.getView().findViewById(R.id.combinedchart);
        StandIn.await(() -> chart.getData() != null);
        int weeks = ApiManager.getBindService().getMinuteData("week", "SZ000001").blockingFirst().getData().size();
        assertEquals(weeks, chart.getData().getCandleData().getDataSets().get(0).getEntryCount());
        // The full screen numbers its buttons differently: its rb_chart_2 stands for the week
        // chosen above.
        assertTrue(((android.widget.RadioButton) big.findViewById(R.id.rb_chart_2)).isChecked());
        assertEquals(View.VISIBLE, kline.getView().findViewById(R.id.rg_chart_type).getVisibility());
        // The full screen's own buttons switch the chart too.
        big.findViewById(R.id.rb_chart_3).performClick();
        // Waiting for a different fragment object confirms that the click replaced the week chart.
        StandIn.await(() -> big.getSupportFragmentManager().findFragmentById(R.id.fl_chart) != kline);
        MyCombinedChart months = kLineChart(big);
        StandIn.await(() -> months.getData() != null);
        assertEquals(ApiManager.getBindService().getMinuteData("month", "SZ000001").blockingFirst().getData().size(),
                months.getData().getCandleData().getDataSets().get(0).getEntryCount());
        // ib_close only finishes the activity, so isFinishing is true at once.
        big.findViewById(R.id.ib_close).performClick();
        assertTrue(big.isFinishing());
    }

    /** StockChartActivity as the optional list opens it, with its minute chart in place. */
    private static StockChartActivity open(String label, String name) {
        // label is the stock code the screens query, and name becomes the title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockChartActivity.class)
                .putExtra("label", label).putExtra("name", name);
        StockChartActivity activity = track(Robolectric.buildActivity(StockChartActivity.class, intent)).setup().get();
        // Setup only starts the activity. The minute fragment is attached later, so callers get
        // the activity only once it is there.
        StandIn.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fl_chart) instanceof MinuteFragment);
        return activity;
    }

    /**
     * Polls until the chart fragment's nested fl_minute_five holds a fragment of the wanted type
     * with a created view, then looks it up again to return it.
     */
    private static <T extends Fragment> T child(FragmentActivity activity, Class<T> type) {
        StandIn.await(() -> {
            Fragment chart = activity.getSupportFragmentManager().findFragmentById(R.id.fl_chart);
            Fragment child = chart == null ? null : chart.getChildFragmentManager().findFragmentById(R.id.fl_minute_five);
            return type.isInstance(child) && child.getView() != null;
        });
        return type.cast(activity.getSupportFragmentManager().findFragmentById(R.id.fl_chart)
                .getChildFragmentManager().findFragmentById(R.id.fl_minute_five));
    }

    @SuppressWarnings("unchecked")
    private static <C extends View> C chart(FragmentActivity activity, int id) {
        // The cast is unchecked, so the caller's target type decides the view class. It requires
        // fl_chart to hold a fragment whose view exists.
        return (C) activity.getSupportFragmentManager().findFragmentById(R.id.fl_chart).getView().findViewById(id);
    }

    /**
     * Waits until the K-line fragment has replaced the minute chart and has its view, so the
     * combined chart can be read.
     */
    private static MyCombinedChart kLineChart(FragmentActivity activity) {
        StandIn.await(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.fl_chart);
            return f instanceof KlineFragment && f.getView() != null;
        });
        return chart(activity, R.id.combinedchart);
    }

    /**
     * Copies the data set's entries by index so they can be read as a list.
     */
    private static List<Entry> entries(IDataSet<?> set) {
        List<Entry> list = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) {
            list.add(set.getEntryForIndex(i));
        }
        return list;
    }

    /**
     * Returns the view's current text as a String for comparison.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
