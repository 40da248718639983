/*
 * Orders ContentBeans by the integer EncodeUtils.getData yields for each time, largest first
 * because the arguments are swapped; a non-numeric result throws NumberFormatException.
 */
package com.zaltetor.topmaster.ui.live;

import com.zaltetor.topmaster.ui.content.ContentBean;
import com.zaltetor.topmaster.utils.EncodeUtils;

import java.util.Comparator;

/**
 * 排序
 */

public class LiveComparator implements Comparator<ContentBean> {
    @Override
    public int compare(ContentBean contentBean, ContentBean contentBean1) {
        return Integer.compare(Integer.parseInt(EncodeUtils.getData(contentBean1.getTime())), Integer.parseInt(EncodeUtils.getData(contentBean.getTime())));
    }
}
