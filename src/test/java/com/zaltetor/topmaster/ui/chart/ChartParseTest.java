/*
 * Checks ChartParse's results on small hand-worked series. Minute data goes straight into
 * calcMinuteData. Day bars are built by kLines, which serialises maps with Gson into
 * MinuteKlineBean and runs calcDayKLineData. Expected values are written as the arithmetic that
 * produces them: averages are 0 until enough bars exist, MACD uses EMA weights 2/13 and 2/27, and
 * KDJ starts at 50.
 */
package com.zaltetor.topmaster.ui.chart;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltetor.topmaster.ui.chart.bean.KDJBean;
import com.zaltetor.topmaster.ui.chart.bean.MacdBean;
import com.zaltetor.topmaster.ui.chart.bean.MinuteKlineBean;
import com.zaltetor.topmaster.ui.chart.bean.MinuteNewBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * ChartParse's sums on small known series: the minute range, MA5/10/20, MACD, KDJ, RSI.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartParseTest {

    /**
     * The first row is treated as the auction: it is dropped, and its volume and amount are
     * subtracted from the next row. The range is centred on close 10 by the largest deviation
     * among the remaining prices 10.2, 9.7 and 9.9, which is 0.3.
     */
    @Test
    public void minuteDataDropsTheAuctionRowAndCentresTheRangeOnTheClose() {
        // total says 5 but only 4 rows came: the rows are what is read.
        MinuteNewBean bean = new Gson().fromJson("{error:0,close:10,total:5,rows:["
                + "{newPrice:10.1,volume:100,amount:101000},{newPrice:10.2,volume:130,amount:131600},"
                + "{newPrice:9.7,volume:40,amount:38800},{newPrice:9.9,volume:10,amount:9900}]}", MinuteNewBean.class);
        ChartParse parse = new ChartParse(null);
        parse.calcMinuteData(bean);
        assertEquals(3, parse.getMinuteData().size());
        assertEquals(30, parse.getMinuteData().get(0).getVolume());       // 130 - 100 of the auction
        // 131600 - 101000 = 30600.
        assertEquals(30600, parse.getMinuteData().get(0).getAmount());
        // The remaining volumes are 30, 40 and 10, so the maximum is 40.
        assertEquals(40, parse.getVolmax(), 0);
        assertEquals(9.7f, parse.getMin(), 1e-5);                        // 10 - |9.7 - 10|
        assertEquals(10.3f, parse.getMax(), 1e-5);
        // 0.3 / 10 = 0.03, mirrored to -0.03 below.
        assertEquals(0.03f, parse.getPercentMax(), 1e-5);
        assertEquals(-0.03f, parse.getPercentMin(), 1e-5);

        // Yesterday's close 0 (suspended): a fixed range of ±10 and ±10 %.
        ChartParse suspended = new ChartParse(null);
        // With close 0 the test expects the fixed range regardless of the prices.
        suspended.calcMinuteData(new Gson().fromJson("{close:0,total:2,rows:[{newPrice:0},{newPrice:0}]}", MinuteNewBean.class));
        assertEquals(10, suspended.getMax(), 0);
        assertEquals(0.1f, suspended.getPercentMax(), 0);
    }

    @Test
    public void movingAveragesAndMacd() {
        // Closes run 10 to 34, so any n-bar average is the middle close of its window.
        float[] closes = new float[25];
        for (int i = 0; i < closes.length; i++) {
            closes[i] = 10 + i;
        }
        ChartParse parse = kLines(closes, null, null);
        assertEquals(0, parse.getDayLineDatas().get(3).day5Value, 0);
        assertEquals(12, parse.getDayLineDatas().get(4).day5Value, 0);   // (10+11+12+13+14) / 5
        assertEquals(0, parse.getDayLineDatas().get(8).day10Value, 0);
        // Bars 4 to 13 hold closes 14 to 23, mean 18.5. Bars 5 to 24 hold 15 to 34, mean 24.5.
        // Bars 20 to 24 hold 30 to 34, mean 32.
        assertEquals(18.5f, parse.getDayLineDatas().get(13).day10Value, 1e-5);
        assertEquals(24.5f, parse.getDayLineDatas().get(24).day20Value, 1e-5);
        assertEquals(32, parse.getDayLineDatas().get(24).day5Value, 1e-5);

        List<MacdBean> macd = parse.getMACDDatas();
        // Both EMAs start at the first close 10, so dif is 0 on bar 0.
        assertEquals(0, macd.get(0).dif, 0);
        // Bar 1's EMAs keep 11/13 and 25/27 of the previous value and add 2/13 and 2/27 of the new
        // close 11.
        float ema12 = 10 * 11f / 13 + 11 * 2f / 13, ema26 = 10 * 25f / 27 + 11 * 2f / 27;
        assertEquals(ema12 - ema26, macd.get(1).dif, 1e-5);
        // dea starts from 0 and takes 2/10 of dif; macd is twice dif minus dea.
        assertEquals((ema12 - ema26) * 0.2f, macd.get(1).dea, 1e-5);
        assertEquals((macd.get(1).dif - macd.get(1).dea) * 2, macd.get(1).macd, 1e-5);
        // The date is derived from the first bar's time field.
        assertEquals("2017-08-01", parse.getKLineDatas().get(0).date);
    }

    @Test
    public void kdjAndRsi() {
        // Closes alternate between 10 and 11 with high and low one either side, then bar 8 rises
        // to 12 with high 13.
        float[] closes = {10, 10, 11, 10, 11, 10, 11, 10, 12};
        float[] highs = {11, 11, 12, 11, 12, 11, 12, 11, 13};
        float[] lows = {9, 9, 10, 9, 10, 9, 10, 9, 11};
        ChartParse parse = kLines(closes, highs, lows);
        List<KDJBean> kdj = parse.getKDJDatas();
        // K, D and J start at 50 on the first bar.
        assertEquals(50, kdj.get(0).K, 0);
        assertEquals(50, kdj.get(0).J, 0);
        // Bar 1: low 9, high 11, close 10 -> RSV 50, so K, D and J stay at 50.
        assertEquals(50, kdj.get(1).RSV, 1e-4);
        assertEquals(50, kdj.get(1).K, 1e-4);
        // Bar 2: low 9, high 12, close 11 -> RSV 66.67, K 55.56, D 51.85, J 62.96.
        assertEquals(200f / 3, kdj.get(2).RSV, 1e-3);
        // K keeps 2/3 of the previous 50 and adds 1/3 of RSV 66.67: 33.33 + 22.22 = 55.56.
        assertEquals(50 * 2f / 3 + 200f / 9, kdj.get(2).K, 1e-3);
        assertEquals(3 * kdj.get(2).K - 2 * kdj.get(2).D, kdj.get(2).J, 1e-3);
        // Bar 8 uses the last nine bars: low 9, high 13, close 12 -> RSV 75.
        assertEquals(75, kdj.get(8).RSV, 1e-4);

        // RSI6 starts at bar 7: three rises and three falls of 1 (and one flat day) give 50.
        assertEquals(0, parse.getRSIDatas().get(6).RSI1, 0);
        assertEquals(50, parse.getRSIDatas().get(7).RSI1, 1e-4);
        // The second RSI still shows 0 at bar 7, so it needs more bars than RSI1.
        assertEquals(0, parse.getRSIDatas().get(7).RSI2, 0);
        // Only rises: 100.
        float[] rising = new float[14];
        for (int i = 0; i < rising.length; i++) {
            rising[i] = 10 + i;
        }
        ChartParse up = kLines(rising, null, null);
        // A series with gains only and no losses gives 100 for both RSIs.
        assertEquals(100, up.getRSIDatas().get(13).RSI1, 0);
        assertEquals(100, up.getRSIDatas().get(13).RSI2, 0);
    }

    /** Day bars from 2017-08-01 on; high and low default to the close ± 1. */
    private static ChartParse kLines(float[] closes, float[] highs, float[] lows) {
        // Bars are built as maps keyed by MinuteKlineBean's JSON names and round-tripped through
        // Gson, the same path as server JSON.
        List<Object> bars = new ArrayList<>();
        for (int i = 0; i < closes.length; i++) {
            java.util.Map<String, Object> bar = new java.util.HashMap<>();
            // Consecutive bars are 86400 seconds, one day, apart.
            bar.put("time", 1501570800L + i * 86400L);    // 2017-08-01 15:00 Shanghai
            bar.put("open", closes[i]);
            bar.put("close", closes[i]);
            // Null high or low arrays fall back to the close plus or minus 1.
            bar.put("high", highs == null ? closes[i] + 1 : highs[i]);
            bar.put("low", lows == null ? closes[i] - 1 : lows[i]);
            bar.put("volume", 100);
            bars.add(bar);
        }
        Gson gson = new Gson();
        List<MinuteKlineBean> beans = gson.fromJson(gson.toJson(bars), new TypeToken<List<MinuteKlineBean>>() {
        }.getType());
        ChartParse parse = new ChartParse(null);
        parse.calcDayKLineData(beans, "day");
        return parse;
    }
}
