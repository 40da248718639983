/*
 * Shows reward records in a RecyclerView: each row gives the rewarder's nickname, the content's
 * author name and the amount followed by 元. The author's name, id and icon are read once from the
 * content bean in the constructor and shared by every row. Tapping the author name opens the user
 * center when no user id is stored, or else the author's reward ranking screen with those saved
 * author fields.
 */
package com.zaltetor.topmaster.ui.comment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.content.NewContentBean;
import com.zaltetor.topmaster.ui.member.RewardRanklistAll;
import com.zaltetor.topmaster.ui.member.UserCenterActivity;
import com.zaltetor.topmaster.utils.UserUtils;

import java.util.List;

class DashangAdapter extends RecyclerView.Adapter<DashangHolder> {
    private Context context;

    private List<NewContentBean.RowsBean.RewardClass> list;

    private NewContentBean.RowsBean bean;
    private String teachername;
    private String teacherId;
    private String teacherIcon;
    /**
     * bean must not be null, because the author fields are read from it at once; the adapter keeps
     * these values and does not read them from the bean again.
     */
    public DashangAdapter(Context context, List<NewContentBean.RowsBean.RewardClass> list, NewContentBean.RowsBean bean) {
        this.context = context;
        this.bean=bean;
        this.list = list;
        this.teachername = bean.getAuthorName();
        this.teacherId = bean.getAuthorId();
        this.teacherIcon = bean.getAuthorIcon();
    }

    @Override
    public DashangHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.dashangdongtai_view, null);

        // The three row views are looked up here and stored on the holder, since DashangHolder's
        // constructor leaves them unset.
        DashangHolder viewHolder = new DashangHolder(view);
        viewHolder.tv_ds_username = (TextView) view.findViewById(R.id.tv_ds_username);
        viewHolder.tv_ds_teacher = (TextView) view.findViewById(R.id.tv_ds_teacher);
        viewHolder.tv_ds_money = (TextView) view.findViewById(R.id.tv_ds_money);
        return viewHolder;
    }

    //绑定view，一般在这写一些简单的逻辑
    @Override
    public void onBindViewHolder(DashangHolder holder, int position) {
        // An empty list binds nothing; otherwise RecyclerView only binds positions below
        // getItemCount, so get(position) stays in range.
        if (list.size() > 0) {
            NewContentBean.RowsBean.RewardClass  bean = list.get(position);

            holder.tv_ds_username.setText(bean.getNickName());
            holder.tv_ds_teacher.setText(teachername);
            // The fee is shown as returned, with 元 appended.
            holder.tv_ds_money.setText(bean.getTotal_fee() + "元");
            // A new listener is set on every bind, replacing the one left by the holder's previous
            // row.
            holder.tv_ds_teacher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null stored user id means no one is logged in, so the user center opens
                    // with type 1 instead of the ranking.
                    if (UserUtils.readUserId() == null) {
                        Intent intent = new Intent(context, UserCenterActivity.class);
                        intent.putExtra("type", 1);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, RewardRanklistAll.class);
                        intent.putExtra("teacherId", teacherId);
                        intent.putExtra("teacherIcon",teacherIcon);
                        intent.putExtra("teachername",teachername);
                        context.startActivity(intent);

                    }
                }
            });
    }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created.
        return list == null ? 0 : list.size();
    }

}
