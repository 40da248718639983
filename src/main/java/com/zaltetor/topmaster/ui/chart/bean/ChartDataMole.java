/*
 * Contract for requesting chart data and then reading it back as message beans.
 */
package com.zaltetor.topmaster.ui.chart.bean;

import java.util.ArrayList;

/**
 * 图标数据加载网络数据
 */

public interface ChartDataMole {
    void requestData();
    ArrayList<MessageBean> getData();
}
