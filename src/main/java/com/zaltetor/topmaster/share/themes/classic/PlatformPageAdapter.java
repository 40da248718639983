/*
 * Supplies the platform page's grid with one view per cell, showing the platform's title and
 * sending a tap back to the page, which closes and shares. The cell list is used as given, so its
 * order is the grid order. The page reads getLineSize() to set the column count.
 */
package com.zaltetor.topmaster.share.themes.classic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.share.OnekeyShareThemeImpl;

import java.util.ArrayList;

import cn.sharesdk.framework.Platform;

/**
 * The cells of the platform page, one per platform; subclasses set how many go in a line.
 */
public abstract class PlatformPageAdapter extends BaseAdapter {
    private final PlatformPage page;
    private final ArrayList<Object> cells;

    public PlatformPageAdapter(PlatformPage page, ArrayList<Object> cells) {
        this.page = page;
        this.cells = cells;
    }

    /** Cells in one line of the grid. */
    public abstract int getLineSize();

    @Override
    public int getCount() {
        return cells.size();
    }

    @Override
    public Object getItem(int position) {
        return cells.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is, which is why the title and click listener below are
        // reset for every position.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.share_platform_cell, parent, false);
        }
        final Object cell = cells.get(position);
        TextView tv_platform_name = (TextView) convertView.findViewById(R.id.tv_platform_name);
        // A cell that is not a Platform keeps whatever title its recycled view last had.
        if (cell instanceof Platform) {
            tv_platform_name.setText(OnekeyShareThemeImpl.getPlatformTitle((Platform) cell));
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page.performCellClick(cell);
            }
        });
        return convertView;
    }
}
