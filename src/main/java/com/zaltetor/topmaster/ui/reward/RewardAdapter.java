/*
 * Holds the caller's list by reference and builds each row through a ViewHolder kept in the row
 * view's tag, so recycled rows skip the findViewById calls. Changes to the list show only after
 * notifyDataSetChanged.
 */
package com.zaltetor.topmaster.ui.reward;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.manage.Constants_api;
import com.zaltetor.topmaster.utils.GlideUtils;

import java.util.ArrayList;

/**
 * Rows of the reward list: the giver's avatar and name, the amount and the time.
 */
public class RewardAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<RewardBean.RowsBean> list;

    public RewardAdapter(Context context, ArrayList<RewardBean.RowsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives an empty list view instead of a crash.
        return list == null ? 0 : list.size();
    }

    @Override
    public RewardBean.RowsBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow row positions rather than row content.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and looks up views only for a new row; a recycled convertView already carries
        // its holder.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_reward, null);
            holder = new ViewHolder();
            holder.img_icon = (ImageView) convertView.findViewById(R.id.img_reward_icon);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_reward_name);
            holder.tv_fee = (TextView) convertView.findViewById(R.id.tv_reward_fee);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_reward_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RewardBean.RowsBean bean = list.get(position);
        // favicon is a path joined to Constants_api.BASE_URL.
        GlideUtils.loadImage(context, Constants_api.BASE_URL + bean.getFavicon(), holder.img_icon);
        holder.tv_name.setText(bean.getNickName());
        // fee is printed as given, so "5" shows 打赏了5元. time is shown unformatted.
        holder.tv_fee.setText("打赏了" + bean.getFee() + "元");
        holder.tv_time.setText(bean.getTime());
        return convertView;
    }

    static class ViewHolder {
        ImageView img_icon;
        TextView tv_name;
        TextView tv_fee;
        TextView tv_time;
    }
}
