package com.zaltetor.topmaster.ui.live.tool;

import android.widget.ListView;

import com.zaltetor.topmaster.utils.UIHelper;

/**
 * List helpers of the optional-stock screen.
 */
public class UtilTools {

    /**
     * Gives a ListView inside a scroll container the height of all its rows.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // Call this again whenever the adapter's rows change, so the height follows the new row
        // count.
        UIHelper.setListViewHeightBasedOnChildren(listView);
    }
}
