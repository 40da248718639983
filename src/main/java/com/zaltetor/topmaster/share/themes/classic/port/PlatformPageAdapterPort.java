package com.zaltetor.topmaster.share.themes.classic.port;

import com.zaltetor.topmaster.share.themes.classic.PlatformPage;
import com.zaltetor.topmaster.share.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/**
 * 竖屏的平台格子: four cells in a line.
 */
public class PlatformPageAdapterPort extends PlatformPageAdapter {

    public PlatformPageAdapterPort(PlatformPage page, ArrayList<Object> cells) {
        super(page, cells);
    }

    @Override
    public int getLineSize() {
        return 4;
    }
}
