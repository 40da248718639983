/*
 * A RecyclerView adapter for the same subscribed-teacher rows. onCreateViewHolder inflates a row
 * and lets ButterKnife fill the holder's @BindView fields. onBindViewHolder sets the icons and
 * text from the bean and attaches click handlers. Tapping the subscribe icon removes the row
 * locally first and then calls RemoveSubscribe, which sends the shared map field to the server. A
 * tap on the whole row is forwarded to the replaceable listener.
 */
package com.zaltetor.topmaster.ui.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.callBack.OnItemClickListener;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.ViewPoint.PayMonthActivity;
import com.zaltetor.topmaster.ui.base.InfoBean;
import com.zaltetor.topmaster.ui.member.TeacherBean;
import com.zaltetor.topmaster.ui.member.UserCenterActivity;
import com.zaltetor.topmaster.utils.GlideUtils;
import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class MySubscriptionAdapter extends RecyclerView.Adapter<MySubscriptionAdapter.ViewHolder> {

    /**
     * Holds the parameters for the most recent unsubscribe request. It is refilled on each tap
     * before RemoveSubscribe reads it.
     */
    HashMap<String, String> map;
    /**
     * A no-op lambda default, so the row click at bind time never meets a null listener.
     */
    OnItemClickListener listener=(parent, view, position, id) -> {};

    private List<TeacherBean.RowsBean> lists;
    private Context context;

    public MySubscriptionAdapter(Context context, List<TeacherBean.RowsBean> lists) {
        this.lists = lists;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_mysubscrube, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        // Fills the @BindView fields. This must run before onBindViewHolder touches
        // holder.attention or the other views.
        ButterKnife.bind(viewHolder, itemView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        TeacherBean.RowsBean bean = lists.get(position);
        // Only "0" shows the not-subscribed icon. A null or any other value shows the subscribed
        // one.
        if ("0".equals(bean.getIssubs())) {
            holder.attention.setImageResource(R.mipmap.icon_guanzhu);
        } else {
            holder.attention.setImageResource(R.mipmap.icon_yiguanzhu);
        }
        if ("0".equals(bean.getIsVip())) {
            holder.openvip.setImageResource(R.mipmap.btn_openvip);
        } else {
            holder.openvip.setImageResource(R.mipmap.btn_yiakaitong);
        }
        LogUtil.i("isvip", bean.toString());
        holder.teacherName.setText(bean.getUserName());
        holder.teacherSubScribe.setText(bean.getHeat());
        holder.introduction.setText(bean.getIntroduction());

        GlideUtils.loadImage(context, "http://www.stocktutor.example/" + bean.getUserIcon(), holder.teacherIcon);
        holder.attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                // NO_POSITION means the holder is no longer tied to an adapter row, for example
                // during a pending layout after removal, so the tap is ignored.
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                // The map is filled from the row at pos before that row is removed on the next
                // line. The order matters, because after removal pos points at a different
                // teacher.
                map = new HashMap<String, String>();
                map.put("type", "teacher");
                map.put("teacherId", lists.get(pos).getUserId());
                // The row is removed locally before the server replies, so a failed unsubscribe
                // still hides it until the next reload. The position is read when the row is
                // tapped.
                lists.remove(pos);
                // Redraws every row, so the remaining holders rebind and pick up their new
                // positions.
                notifyDataSetChanged();
                RemoveSubscribe(holder,pos);

            }
        });
        holder.openvip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserUtils.readUserId() == null) {
                    Intent intent = new Intent(context, UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    context.startActivity(intent);
                } else {
                    if ("0".equals(UserUtils.readPhoneNumber())) {
                        //尚未绑定手机号
                        Intent intent = new Intent(context, BindPhoneActivity.class);
                        context.startActivity(intent);
                    } else {

                        Intent intent = new Intent(context, PayMonthActivity.class);
                        // Uses the bean captured when this holder was last bound.
                        intent.putExtra("url", "http://www.stocktutor.example/h5/notice/paymonth?teacherId=" + bean.getUserId());
                        intent.putExtra("title", "老师包月");
                        intent.putExtra("teacherId", bean.getUserId());
                        LogUtil.i("more", bean.toString());
                        context.startActivity(intent);
                    }
                }
            }
        });
        // The listener receives null as its first view argument, the row view as its second, and
        // the bind-time position as both its position and its id.
        holder.itemView.setOnClickListener(view -> listener.onClickListener(null,holder.itemView,position,position));

    }

    /**
     * 取消订阅
     */
    private void RemoveSubscribe(ViewHolder holder,int i) {
        // The request runs on the io scheduler, and the reply is handled on the main thread. An
        // error code of 0 only triggers another redraw, because the row was already removed. Any
        // other code shows the server's message.
        ApiManager.getService().removeSubScribe(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<InfoBean>() {
                    @Override
                    public void onSuccess(InfoBean infoBean) {
                        if (infoBean.getError() == 0) {
                            notifyDataSetChanged();
                        } else {
                            UIHelper.ToastUtil(infoBean.getMessage());
                        }
                    }
                });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener=listener;
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }


    /**
     * A non-static inner class. Its view fields stay null until ButterKnife.bind assigns them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.teacherIcon)
        ImageView teacherIcon;
        @BindView(R.id.teacherName)
        TextView teacherName;
        @BindView(R.id.tv_more_teacher_subscribe)
        TextView teacherSubScribe;
        @BindView(R.id.attention)
        ImageView attention;
        @BindView(R.id.openvip)
        ImageView openvip;
        @BindView(R.id.introduction)
        TextView introduction;
        @BindView(R.id.tv_number_name)
        TextView tv_numbername;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
