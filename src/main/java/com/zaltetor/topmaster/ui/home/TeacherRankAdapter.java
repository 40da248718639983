/*
 * Shows teachers in a RecyclerView, one UserHead row per TeacherBean.RowsBean, and opens
 * TeacherHomeActivity for a tapped teacher. The list passed to the constructor is kept by
 * reference, so item count and bound rows follow whatever it holds when the RecyclerView asks, and
 * changes show up only after the adapter is notified.
 */
package com.zaltetor.topmaster.ui.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.UserHead;
import com.zaltetor.topmaster.ui.member.TeacherBean;
import com.zaltetor.topmaster.ui.member.TeacherHomeActivity;

import java.util.List;

public class TeacherRankAdapter extends RecyclerView.Adapter<TeacherRankAdapter.ViewHolder> {
    private List<TeacherBean.RowsBean> lists = null;
    private String[] mTitles;
    private final Context mContext;
    private final LayoutInflater mLayoutInflater;


    public TeacherRankAdapter(Context context, List<TeacherBean.RowsBean> lists) {
        this.lists = lists;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent without attaching, so the row gets the parent's layout params
        // while RecyclerView attaches it itself.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.list_index_teacher,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TeacherBean.RowsBean bean = lists.get(position);
        // The avatar address is a fixed base address followed by the row's icon path, and the heat
        // value is shown after a fixed label.
        holder.userHead.setData(mContext, "http://www.stockapp.example/" + bean.getUserIcon(), bean.getUserName(),"关注：",bean.getHeat());
        // The listener captures this row's bean, so a tap opens the teacher that was bound here;
        // position is passed along but teacherCenter does not read it.
        holder.userHead.setOnClickListener(view -> teacherCenter(bean,position));
    }
    private void teacherCenter(TeacherBean.RowsBean bean, int position) {
        Intent intent = new Intent();
        intent.setClass(mContext,TeacherHomeActivity.class);
        // The target screen receives the teacher's id under the extra key "teacherId".
        intent.putExtra("teacherId",bean.getUserId());
        mContext.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.userHead)
        UserHead userHead;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
