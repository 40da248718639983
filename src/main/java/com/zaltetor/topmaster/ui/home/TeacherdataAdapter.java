/*
 * Backs one page of a paged view of teachers. The whole teacher list is shared by every page, and
 * each adapter instance shows only the slice starting at mIndex * mPargerSize. Every position the
 * view asks for is offset by that start before the list is read. Tapping an avatar opens
 * TeacherHomeActivity with that teacher's id.
 */
package com.zaltetor.topmaster.ui.home;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.UserHead;
import com.zaltetor.topmaster.ui.member.TeacherBean;
import com.zaltetor.topmaster.ui.member.TeacherHomeActivity;

import java.util.List;

public class TeacherdataAdapter extends BaseAdapter {

    private List<TeacherBean.RowsBean> lists = null;
    private int mIndex;
    private int mPargerSize;
    private final LayoutInflater mLayoutInflater;
    private Context context;

    public TeacherdataAdapter(Context context, List<TeacherBean.RowsBean> list, int index, int pargerSize, LayoutInflater layoutInflater) {
        this.context = context;
        lists = list;
        mIndex = index;
        mPargerSize = pargerSize;
        mLayoutInflater = layoutInflater;
    }

    @Override
    public int getCount() {
        // Full pages report mPargerSize and the last page reports what remains: with 10 rows and
        // page size 8, page 0 gives 8 (10 > 8) and page 1 gives 10 - 8 = 2 (10 > 16 is false).
        return lists.size() > (mIndex + 1) * mPargerSize ? mPargerSize : lists.size() - mIndex * mPargerSize;
    }

    @Override
    public TeacherBean.RowsBean getItem(int position) {
        // Maps the page-local position into the shared list; on page 1 with page size 8, position
        // 0 reads index 8.
        return lists.get(mIndex * mPargerSize + position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the absolute list index, so ids stay distinct across pages.
        return mIndex * mPargerSize + position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call rather than reusing the convertView passed in, and
        // the null root means no parent layout params are applied.
        convertView = mLayoutInflater.inflate(R.layout.list_index_teacher, null);
        ViewHolder holder = new ViewHolder(convertView);
        // Same offset as getItem: page-local position plus the page's start index.
        int pos = position + mIndex * mPargerSize;
        TeacherBean.RowsBean bean = lists.get(pos);
        if (convertView != null) {
            holder.userHead.setData(context, "http://www.stockapp.example/" + bean.getUserIcon(), bean.getUserName(),"关注：",bean.getHeat());
            // The captured bean decides which teacher opens; the page-local position passed along
            // is not read by teacherCenter.
            holder.userHead.setOnClickListener(view -> teacherCenter(bean,position));
        }
        return convertView;
    }

    private void teacherCenter(TeacherBean.RowsBean bean, int position) {
        Intent intent = new Intent();
        intent.setClass(context,TeacherHomeActivity.class);
        intent.putExtra("teacherId",bean.getUserId());
        context.startActivity(intent);
    }

    /**
     * One holder is created per getView call and binds userHead from that freshly inflated row.
     */
    static class ViewHolder {

        @BindView(R.id.userHead)
        UserHead userHead;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
