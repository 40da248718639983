/*
 * Adapter for the list of purchased 内参, built over a list that the caller owns and fills. Each row
 * shows the title, a 购买时间 prefix before the time, and the amount followed by 元. Rows are recycled
 * through a ViewHolder kept in the view's tag, so each TextView lookup runs only once per inflated
 * row.
 */
package com.zaltetor.topmaster.ui.member.BuyAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.member.Bean.MyBuyMsgBean;

import java.util.List;

/**
 * List of purchased 内参: title, purchase time and amount. Holds the caller's list and shows its
 * changes after notifyDataSetChanged.
 */
public class BuyInternalMsgAdapter extends BaseAdapter {
    Context context;
    /**
     * Kept by reference, not copied, so the caller's changes appear after notifyDataSetChanged;
     * the list must not be null, or getCount throws.
     */
    private List<MyBuyMsgBean.Msgdata> listdata;

    public BuyInternalMsgAdapter(Context context, List<MyBuyMsgBean.Msgdata> listdata) {
        this.context = context;
        this.listdata = listdata;
    }

    @Override
    public int getCount() {
        return listdata.size();
    }

    @Override
    public Object getItem(int position) {
        return listdata.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means the list has no spare row to reuse, so one is inflated and its
        // views are looked up once and stored in the tag. Otherwise the stored holder is reused.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_buy_internalmsg, null);
            holder = new ViewHolder();
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyBuyMsgBean.Msgdata bean = listdata.get(position);
        holder.tv_title.setText(bean.getTitle());
        holder.tv_time.setText("购买时间：" + bean.getTime());
        // Example: a total_fee of "9.9" shows as 9.9元, and a null fee shows as null元.
        holder.tv_money.setText(bean.getTotal_fee() + "元");
        return convertView;
    }

    class ViewHolder {
        TextView tv_title;
        TextView tv_time;
        TextView tv_money;
    }
}
