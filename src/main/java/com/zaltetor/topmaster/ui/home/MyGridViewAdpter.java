/*
 * Adapter that shows one page of a shared teacher list in a grid; each cell has an avatar, a name
 * cut to four characters and a click action. The list is split into pages of mPargerSize items and
 * this adapter covers page mIndex, so every position is shifted by mIndex * mPargerSize before the
 * list is indexed. Cells are recycled through a ViewHolder stored as the view tag. Click listeners
 * are set again on every getView, so a recycled cell acts for its new row.
 */
package com.zaltetor.topmaster.ui.home;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.ViewPoint.LiveVideoDetailsActivity;
import com.zaltetor.topmaster.ui.member.TeacherBean;
import com.zaltetor.topmaster.ui.member.TeacherHomeActivity;
import com.zaltetor.topmaster.ui.member.UserCenterActivity;
import com.zaltetor.topmaster.utils.GlideUtils;
import com.zaltetor.topmaster.utils.UserUtils;

import java.util.List;

public class MyGridViewAdpter extends BaseAdapter {
    private Context context;
    private List<TeacherBean.RowsBean> lists;
    /**
     * Zero-based index of the page this adapter covers within the whole list.
     */
    private int mIndex;
    /**
     * Number of items per page; also the cell count of every page except possibly the last.
     */
    private int mPargerSize;
    private ImageView medal;
    /**
     * Holds the holder from the most recent getView call; getText returns its name view, so the
     * result depends on which cell was drawn last.
     */
    ViewHolder holder = null;

    public MyGridViewAdpter(Context context, List<TeacherBean.RowsBean> lists, int mIndex, int mPargerSize) {
        super();
        this.context = context;
        this.lists = lists;
        this.mIndex = mIndex;
        this.mPargerSize = mPargerSize;
    }
    public TextView getText(){
        return holder.tv_name;
    }

    @Override
    public int getCount() {
        // Full pages report mPargerSize and the last page reports the remainder. Example with 10
        // teachers and a page size of 8: page 0 has 10 > 8, so 8 cells; page 1 has 10 > 16 false,
        // so 10 - 8 = 2 cells.
        return lists.size() > (mIndex + 1) * mPargerSize ? mPargerSize : lists.size() - mIndex * mPargerSize;
    }

    @Override
    public TeacherBean.RowsBean getItem(int position) {
        return lists.get(mIndex * mPargerSize + position);
    }

    @Override
    public long getItemId(int position) {
        return mIndex * mPargerSize + position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.list_data_teacher, null);
            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.image);
            holder.tv_name = (TextView) convertView.findViewById(R.id.text);
            medal = (ImageView) convertView.findViewById(R.id.medal);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Converts the grid position into an index in the full list; for example page 1, size 8,
        // position 1 gives 9.
        final int pos = position + mIndex * mPargerSize;
        String name = lists.get(pos).getUserName();
        // Names longer than four characters are cut to their first four.
        if(name.length() >4){
            name = name.substring(0,4);
        }
        holder.tv_name.setText(name);
        GlideUtils.loadImage(context, "http://www.stockapp.example/"+lists.get(pos).getUserIcon(), holder.imageView);
        // Tags 1, 2 and 3 set 10, 12 and 14 sp. Any other tag leaves the size the view already
        // has, which for a recycled cell is whatever its last row set.
        switch (UserUtils.getFontSizeTag()) {
            case 1:
                holder.tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                break;
            case 2:
                holder.tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                break;
            case 3:
                holder.tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                break;
        }

        final String teacherrole = lists.get(pos).getTeacherRole();
        // Role "3" opens the live video screen for a user with an id and sends a user without one
        // to UserCenterActivity with type 1. Every other role opens the teacher's home page with
        // that row's user id.
        if ("3".equals(teacherrole)) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    if (UserUtils.readUserId() == null) {
                        intent = new Intent(context, UserCenterActivity.class);
                        intent.putExtra("type", 1);
                        context.startActivity(intent);
                    } else {
                        intent.setClass(context, LiveVideoDetailsActivity.class);
                        intent.putExtra("url", "http://stockapp.example/api/cloud/liveWay1");
                        context.startActivity(intent);
                    }
                }
            });
        } else {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(context, TeacherHomeActivity.class);
                    // pos is captured as final, so the listener reads the row this cell was bound
                    // to at the time of the click.
                    intent.putExtra("teacherId", lists.get(pos).getUserId());
                    context.startActivity(intent);
                }
            });
        }

        return convertView;
    }

    static class ViewHolder {
        private ImageView imageView;
        private TextView tv_name;
    }
}
