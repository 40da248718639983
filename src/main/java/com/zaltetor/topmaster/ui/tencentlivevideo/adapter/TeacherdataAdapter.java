/*
 * Binds a list of teacher rows to RecyclerView items inflated from list_index_teacher. Each
 * UserHead gets the icon, the name, a 关注： label and the heat, and a tap opens TeacherHomeActivity
 * with the row's userId. The list is kept by reference, so changes to it show only after a notify
 * call.
 */
package com.zaltetor.topmaster.ui.tencentlivevideo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.UserHead;
import com.zaltetor.topmaster.ui.member.TeacherBean;
import com.zaltetor.topmaster.ui.member.TeacherHomeActivity;

import java.util.List;

/**
 * Horizontal strip of teachers above the live video; a tap opens the teacher's home.
 */
public class TeacherdataAdapter extends RecyclerView.Adapter<TeacherdataAdapter.ViewHolder> {

    private Context context;
    private List<TeacherBean.RowsBean> list;

    public TeacherdataAdapter(Context context, List<TeacherBean.RowsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, because RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.list_index_teacher, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Captured by the click lambda. Each bind sets a new listener, so a recycled holder opens
        // the teacher of its current row.
        final TeacherBean.RowsBean bean = list.get(position);
        // The icon URL is a fixed host prefix joined to the row's icon path.
        holder.userHead.setData(context, "http://www.stockapp.example/" + bean.getUserIcon(), bean.getUserName(), "关注：", bean.getHeat());
        holder.userHead.setOnClickListener(view -> {
            Intent intent = new Intent(context, TeacherHomeActivity.class);
            intent.putExtra("teacherId", bean.getUserId());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items.
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        UserHead userHead;

        ViewHolder(View itemView) {
            super(itemView);
            userHead = (UserHead) itemView.findViewById(R.id.userHead);
        }
    }
}
