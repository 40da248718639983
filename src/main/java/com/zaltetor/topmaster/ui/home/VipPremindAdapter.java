/*
 * Shows reminder rows in a ListView, inflating a row only when none is recycled and caching its
 * five views in a holder kept as the view's tag. Each row's avatar is loaded through GlideUtils
 * from the favicon path appended to Constants_api.BASE_URL. The end time gets a fixed label in
 * front of it.
 */
package com.zaltetor.topmaster.ui.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.manage.Constants_api;
import com.zaltetor.topmaster.ui.home.bean.VipPremindBean;
import com.zaltetor.topmaster.utils.GlideUtils;

import java.util.List;

/**
 * Rows of the membership reminders: the teacher, the reminder, when it was sent and when the
 * membership ends.
 */
public class VipPremindAdapter extends BaseAdapter {
    private List<VipPremindBean.RowsBean> list;
    private Context context;

    public VipPremindAdapter(List<VipPremindBean.RowsBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested until one is given.
        return list == null ? 0 : list.size();
    }

    @Override
    public VipPremindBean.RowsBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id does not follow its reminder when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with no parent, so the layout parameters on the item layout's root are not
            // applied from the list.
            convertView = View.inflate(context, R.layout.item_vip_premind, null);
            holder = new ViewHolder();
            holder.img_icon = (ImageView) convertView.findViewById(R.id.img_premind_icon);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_premind_name);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_premind_content);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_premind_time);
            holder.tv_endtime = (TextView) convertView.findViewById(R.id.tv_premind_endtime);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Read by position, which getCount keeps below the list size.
        VipPremindBean.RowsBean bean = list.get(position);
        GlideUtils.loadImage(context, Constants_api.BASE_URL + bean.getFavicon(), holder.img_icon);
        holder.tv_name.setText(bean.getNickName());
        holder.tv_content.setText(bean.getContent());
        holder.tv_time.setText(bean.getTime());
        // The end time is shown as sent, behind a fixed label meaning expiry time; no date parsing
        // happens here.
        holder.tv_endtime.setText("到期时间：" + bean.getEndTime());
        return convertView;
    }

    static class ViewHolder {
        ImageView img_icon;
        TextView tv_name;
        TextView tv_content;
        TextView tv_time;
        TextView tv_endtime;
    }
}
