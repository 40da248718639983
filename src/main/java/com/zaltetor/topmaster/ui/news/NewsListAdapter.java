/*
 * Adapts a list of news rows to list items showing the content, a time of day and a date header.
 * The list is the caller's own instance, so the caller changes it and then calls
 * notifyDataSetChanged. getView reuses rows through a ViewHolder kept in the view's tag and shows
 * the day and year.month header only where a row's date differs from the row above.
 */
package com.zaltetor.topmaster.ui.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.research.ResearchBean;
import com.zaltetor.topmaster.utils.EncodeUtils;

import java.util.Calendar;
import java.util.List;

public class NewsListAdapter extends BaseAdapter {
    private List<ResearchBean.RowsBean> list;
    private Context context;

    public NewsListAdapter(List<ResearchBean.RowsBean> list, Context context) {
        this.list = list;
        this.context = context;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so ids do not stay with an item when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // A holder is created and bound once per inflated row and is fetched back from the tag
        // when the row is recycled.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.newinformation_listview_item, null);
            holder = new ViewHolder();
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ResearchBean.RowsBean bean = list.get(i);
        holder.content.setText(bean.getContent());


        // Str2Date parses the row's time string; Calendar.MONTH is zero-based, hence the +1.
        Calendar calendar = EncodeUtils.Str2Date(bean.getTime());
        int month = calendar.get(Calendar.MONTH) + 1;

        // Show the date header only on the first item of each day
        if (i == 0) {
            holder.newsDay.setVisibility(View.VISIBLE);
            holder.year.setVisibility(View.VISIBLE);
            holder.newsDay.setText(calendar.get(Calendar.DAY_OF_MONTH) + "日");
            holder.year.setText(calendar.get(Calendar.YEAR) + "." + month);
        } else {
            // Two rows count as the same day when the first ten characters of their time strings
            // match, so every time string must be at least ten characters long.
            String thisData = bean.getTime().substring(0, 10);
            String lastData = list.get(i - 1).getTime().substring(0, 10);
            if (thisData.equals(lastData)) {
                // INVISIBLE keeps the header's space so the rows line up; both branches set
                // visibility because a recycled row may carry either state.
                holder.newsDay.setVisibility(View.INVISIBLE);
                holder.year.setVisibility(View.INVISIBLE);
            } else {
                holder.newsDay.setVisibility(View.VISIBLE);
                holder.year.setVisibility(View.VISIBLE);
                holder.newsDay.setText(calendar.get(Calendar.DAY_OF_MONTH) + "日");
                holder.year.setText(calendar.get(Calendar.YEAR) + "." + month);
            }
        }
        holder.time.setText(EncodeUtils.formatHourAndMinute(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)));
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_newsTime)
        TextView newsDay;

        @BindView(R.id.tv_newsTime2)
        TextView year;

        @BindView(R.id.text_news_time)
        TextView time;

        @BindView(R.id.text_news_content)
        TextView content;
    }

}
