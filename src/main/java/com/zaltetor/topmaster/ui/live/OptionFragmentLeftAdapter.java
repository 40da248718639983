/*
 * Feeds the fixed left column of the optional list from a list of RowsBean, one row per stock,
 * showing getName() above getLabel(). The list reference is kept as given, so a caller that
 * changes it must call notifyDataSetChanged for the rows to follow, and a null list shows no rows.
 */
package com.zaltetor.topmaster.ui.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.live.Bean.MychoiceBean;

import java.util.List;

/**
 * Fixed left column of the optional list: the stock name over its code.
 */
public class OptionFragmentLeftAdapter extends BaseAdapter {

    private Context context;
    private List<MychoiceBean.RowsBean> list;

    public OptionFragmentLeftAdapter(Context context, List<MychoiceBean.RowsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView can be attached before any data
        // arrives.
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
        ViewHolder holder;
        // Inflation and findViewById run only for newly created rows; recycled rows reuse the
        // ViewHolder stored in their tag, so scrolling a long list does no view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_optional_left, parent, false);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_left_name);
            holder.tv_label = (TextView) convertView.findViewById(R.id.tv_left_label);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MychoiceBean.RowsBean bean = list.get(position);
        holder.tv_name.setText(bean.getName());
        holder.tv_label.setText(bean.getLabel());
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
        TextView tv_label;
    }
}
