/*
 * Orders ParChartBean rows ascending by operation date. Each date goes through EncodeUtils.getTime
 * and the result is parsed as an int, so a non-numeric result throws NumberFormatException; equal
 * values compare as 0.
 */
package com.zaltetor.topmaster.ui.map;

import com.zaltetor.topmaster.ui.map.bean.ParChartBean;
import com.zaltetor.topmaster.utils.EncodeUtils;

import java.util.Comparator;

public class ParChartBeanComparator implements Comparator<ParChartBean.RowsBean> {


    /**
     * @param c1
     * @param c2
     * @return 正：c1大于c2，负：c1小于c2，0：两者相等。
     */
    @Override
    public int compare(ParChartBean.RowsBean c1, ParChartBean.RowsBean c2) {
        int time1 = Integer.parseInt(EncodeUtils.getTime(c1.getOperDate()));
        int time2 = Integer.parseInt(EncodeUtils.getTime(c2.getOperDate()));
        if (time1 > time2){
            return 1;
        }else if (time1 == time2) {
            return 0;
        }else {
            return -1;
        }

    }



}
