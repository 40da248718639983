/*
 * Landscape adapter whose only difference is the column count.
 */
package com.zaltetor.topmaster.share.themes.classic.land;

import com.zaltetor.topmaster.share.themes.classic.PlatformPage;
import com.zaltetor.topmaster.share.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/**
 * Landscape platform grid: more cells in a line.
 */
public class PlatformPageAdapterLand extends PlatformPageAdapter {

    public PlatformPageAdapterLand(PlatformPage page, ArrayList<Object> cells) {
        super(page, cells);
    }

    @Override
    public int getLineSize() {
        // Six columns, so up to five platforms fit on one line of the landscape panel.
        return 6;
    }
}
