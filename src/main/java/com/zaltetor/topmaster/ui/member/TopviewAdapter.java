/*
 * Adapts a caller-owned list of content rows to a ListView, with one single-line row per entry.
 * The constructor keeps the list reference itself, so the caller changes that same list and then
 * calls notifyDataSetChanged to refresh the rows.
 */
package com.zaltetor.topmaster.ui.member;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.content.NewContentBean;

import java.util.List;

/**
 * Pinned live posts at the top of a teacher's live page: each row has a "置顶" mark and the title
 * (the summary when there is no title).
 */
public class TopviewAdapter extends BaseAdapter {
    private Context context;
    private List<NewContentBean.RowsBean> list;

    public TopviewAdapter(Context context, List<NewContentBean.RowsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The row count follows the list's current size, so an empty list shows no rows.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv_top_title;
        if (convertView == null) {
            // A recycled row from convertView is reused, and a new row is inflated only when none
            // is passed in.
            convertView = View.inflate(context, R.layout.item_teacher_live_top, null);
        }
        tv_top_title = (TextView) convertView.findViewById(R.id.tv_top_title);
        NewContentBean.RowsBean bean = list.get(position);
        // TextUtils.isEmpty treats both null and "" as empty, so a null or blank title falls back
        // to the summary.
        tv_top_title.setText(TextUtils.isEmpty(bean.getTitle()) ? bean.getSummary() : bean.getTitle());
        return convertView;
    }
}
