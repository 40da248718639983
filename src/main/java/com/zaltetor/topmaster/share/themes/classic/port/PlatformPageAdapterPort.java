/*
 * Portrait adapter whose only difference is the column count.
 */
package com.zaltetor.topmaster.share.themes.classic.port;

import com.zaltetor.topmaster.share.themes.classic.PlatformPage;
import com.zaltetor.topmaster.share.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/**
 * Portrait platform grid: four cells in a line.
 */
public class PlatformPageAdapterPort extends PlatformPageAdapter {

    public PlatformPageAdapterPort(PlatformPage page, ArrayList<Object> cells) {
        super(page, cells);
    }

    @Override
    public int getLineSize() {
        // Four columns, so five platforms lay out as a line of four and a second line of one.
        return 4;
    }
}
