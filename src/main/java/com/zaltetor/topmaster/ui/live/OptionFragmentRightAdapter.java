/*
 * Fills the scrolling right part of the optional list: each RightModel's column array is written,
 * position by position, into the eighteen TextViews named in COLUMN_IDS. Value i of the model
 * lands in the view tv_right_i, so the model's column order, the id order and the header row must
 * agree. Views are looked up once per inflated row and cached in that row's tag.
 */
package com.zaltetor.topmaster.ui.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.live.model.RightModel;

import java.util.List;

/**
 * Scrolling right part of the optional list: one row of eighteen quote columns per stock, in the
 * order of the header row.
 */
public class OptionFragmentRightAdapter extends BaseAdapter {

    /**
     * Index i here is index i of RightModel.getColumns(); reordering this array moves values under
     * other headers.
     */
    private static final int[] COLUMN_IDS = {R.id.tv_right_0, R.id.tv_right_1, R.id.tv_right_2, R.id.tv_right_3,
            R.id.tv_right_4, R.id.tv_right_5, R.id.tv_right_6, R.id.tv_right_7, R.id.tv_right_8, R.id.tv_right_9,
            R.id.tv_right_10, R.id.tv_right_11, R.id.tv_right_12, R.id.tv_right_13, R.id.tv_right_14,
            R.id.tv_right_15, R.id.tv_right_16, R.id.tv_right_17};

    private Context context;
    private List<RightModel> list;

    public OptionFragmentRightAdapter(Context context, List<RightModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView[] columns;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_optional_right, parent, false);
            columns = new TextView[COLUMN_IDS.length];
            for (int i = 0; i < COLUMN_IDS.length; i++) {
                columns[i] = (TextView) convertView.findViewById(COLUMN_IDS[i]);
            }
            // The TextView array itself is the tag, so a recycled row needs one getTag cast
            // instead of eighteen lookups.
            convertView.setTag(columns);
        } else {
            columns = (TextView[]) convertView.getTag();
        }
        String[] values = list.get(position).getColumns();
        // Loops over the view count, eighteen, so each model must supply at least eighteen values;
        // RightModel's constructor always builds exactly eighteen.
        for (int i = 0; i < columns.length; i++) {
            columns[i].setText(values[i]);
        }
        return convertView;
    }
}
