/*
 * Empty marker interface implemented by the minute, KDJ, MACD and RSI beans.
 */
package com.zaltetor.topmaster.ui.chart.bean;

public interface ChartImp {
}
