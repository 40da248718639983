/*
 * Feeds a ListView from a list of notice rows held by reference. Each inflated row keeps its three
 * text views in a holder stored as the view's tag, so the lookups run once per row view rather
 * than on every scroll. getCount treats a null list as empty, so the list can be shown before any
 * data arrives.
 */
package com.zaltetor.topmaster.ui.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.home.bean.SystemNotificationBean;

import java.util.List;

/**
 * Rows of the system notices: title, text and time.
 */
public class SystemNotificationAdapter extends BaseAdapter {
    private Context context;
    private List<SystemNotificationBean.RowsBean> list;

    public SystemNotificationAdapter(Context context, List<SystemNotificationBean.RowsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the ListView asks for no rows until a non-null list is
        // given.
        return list == null ? 0 : list.size();
    }

    @Override
    public SystemNotificationBean.RowsBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with a row if the list changes order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available: inflate a fresh one and keep its
        // lookups in a holder tagged on the view.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_system_notification, null);
            holder = new ViewHolder();
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_notification_title);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_notification_content);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_notification_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SystemNotificationBean.RowsBean bean = list.get(position);
        holder.tv_title.setText(bean.getTitle());
        holder.tv_content.setText(bean.getContent());
        holder.tv_time.setText(bean.getTime());
        return convertView;
    }

    static class ViewHolder {
        TextView tv_title;
        TextView tv_content;
        TextView tv_time;
    }
}
