/*
 * Declares a two-method callback: move takes a ChartImp, cancelMove takes nothing.
 */
package com.zaltetor.topmaster.ui.chart.listener;

import com.zaltetor.topmaster.ui.chart.bean.ChartImp;

public interface MyChartListener {
    void move(ChartImp imp);

    void cancelMove();
}
