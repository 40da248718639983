/*
 * Holds the 5-, 10- and 20-day line values for one time point as public fields. toString prints
 * the three values and then the time in quotes.
 */
package com.zaltetor.topmaster.ui.chart.bean;

public class VariateDayLineBean {
    /**
     * 5日线
     */
    public float day5Value;
    /**
     * 10日线
     */
    public float day10Value;
    /**
     * 20日线
     */
    public float day20Value;

    /**
     * 时间
     */
    public String time;

    @Override
    public String toString() {
        return "VariateDayLineBean{" +
                "day5Value=" + day5Value +
                ", day10Value=" + day10Value +
                ", day20Value=" + day20Value +
                ", time='" + time + '\'' +
                '}';
    }
}
