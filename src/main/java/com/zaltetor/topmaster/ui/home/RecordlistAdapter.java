/*
 * Shows teacher record entries in a RecyclerView, one row per element of list, each with avatar,
 * name, title, time, a follow toggle and an entry button. onBindViewHolder fills a row and wires
 * its clicks: the row and the right button open TeacherHomeActivity with the teacher id, and the
 * left button calls setattention. setattention either sends a signed-out user to
 * UserCenterActivity or shows a dialog whose confirm button starts AddSubscribe or
 * RemoveSubscribe. Those requests send the shared map built by setattention. On success they
 * update the item's issubs flag and refresh the whole list.
 */
package com.zaltetor.topmaster.ui.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.base.InfoBean;
import com.zaltetor.topmaster.ui.home.View.MarqueeText;
import com.zaltetor.topmaster.ui.home.bean.RecordListBean;
import com.zaltetor.topmaster.ui.member.TeacherHomeActivity;
import com.zaltetor.topmaster.ui.member.UserCenterActivity;
import com.zaltetor.topmaster.utils.AlertIosDialog;
import com.zaltetor.topmaster.utils.GlideUtils;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public  class RecordlistAdapter extends RecyclerView.Adapter<RecordlistAdapter.ViewHolder> {


    /**
     * The caller's list object itself, read directly by binding and getItemCount, so changes the
     * caller makes show up on the next notify.
     */
    private List<RecordListBean.data> list;
    Context context;
    /**
     * One dialog built per adapter and reused for every follow and unfollow prompt.
     */
    private AlertIosDialog alertdialog;
    /**
     * Request parameters for the follow action. setattention replaces them on each tap, and the
     * subscribe call sends whatever they hold when the dialog is confirmed.
     */
    HashMap<String, String> map;

    public RecordlistAdapter(Context context, List<RecordListBean.data> list) {
        this.context = context;
        this.list = list;
        alertdialog = new AlertIosDialog(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView attaches the row itself; parent only
        // supplies layout params.
        ViewHolder viewholder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recordlistadapter, parent, false));


        return viewholder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // bean, holder and position are final so the click listeners below can capture the values
        // from this bind.
        final RecordListBean.data bean = list.get(position);

        // The avatar URL is the fixed host prefix followed by the favicon path from the bean.
        GlideUtils.loadImage(context, "http://www.imagehost.example/" + bean.getFavicon(), holder.img_user);

        holder.username.setText(bean.getNickName());
        holder.summary.setText(bean.getTitle());
        holder.time.setText(bean.getTime());


        holder.textright.setText("进入直播间");

        // Only issubs "0" shows the follow label; any other value, including null, shows the
        // followed label.
        if ("0".equals(bean.getIssubs())) {
            holder.textleft.setText("+关 注");
        } else {
            holder.textleft.setText("已关注");
        }

        holder.lin_used.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TeacherHomeActivity.class);
                intent.putExtra("teacherId", bean.getUserId());
                context.startActivity(intent);

            }
        });

        //关注取消关注
        holder.textleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is what the later request uses to pick the
                // item.
                setattention(holder, bean, position);
            }
        });

        //进入直播间
        holder.textright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TeacherHomeActivity.class);
                intent.putExtra("teacherId", bean.getUserId());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Builds map with type "teacher" and the bean's teacher id, then branches. With no stored user
     * id it only opens UserCenterActivity with type 1 and sends nothing. With a user, issubs "1"
     * leads to the unfollow dialog, and any other value leads to the follow dialog. Nothing is
     * sent until the dialog's confirm button is pressed.
     */
    private void setattention(final ViewHolder holder, final RecordListBean.data bean, final int position) {
        map = new HashMap<String, String>();
        map.put("type", "teacher");
        map.put("teacherId", bean.getUserId());
        if (UserUtils.readUserId() == null) {
            Intent intent = new Intent(context, UserCenterActivity.class);
            intent.putExtra("type", 1);
            context.startActivity(intent);

        } else {
            if ("1".equals(bean.getIssubs())) {
              alertdialog.builder().setTitle("提示")
                      .setMsg("取消成功！将不能第一时间弹窗推送老师的牛股推荐和部分独家观点")
                      .setCancelable(true)
                      .setPositiveButton("确定", new View.OnClickListener() {
                          @Override
                          public void onClick(View v) {
                              alertdialog.dismiss();
                              // This refresh runs before the request, so the row is redrawn with
                              // the old issubs value until the response arrives.
                              notifyDataSetChanged();
                              RemoveSubscribe(holder, position);
                          }
                      }).show();
            } else {
                alertdialog.builder().setTitle("关注成功")
                        .setMsg("关注成功！将在第一时间弹窗推送老师的牛股推荐和部分独家观点")
                        .setCancelable(true)
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertdialog.dismiss();
                                notifyDataSetChanged();
                                AddSubscribe(holder, position);
                            }
                        }).show();
            }
        }
    }

    private void RemoveSubscribe(final ViewHolder holder, final int position) {
        // Looks up the item by the captured position in the current list when the request starts.
        final RecordListBean.data item = list.get(position);
        ApiManager.getService().removeSubScribe(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<InfoBean>() {
                    @Override
                    public void onSuccess(InfoBean infoBean) {
                        // Error 0 means success; otherwise the server message is shown as a toast
                        // and issubs keeps its old value.
                        if (infoBean.getError() == 0) {
                            // The item is taken when the request starts, so a later scroll or
                            // refresh does not change which item is marked.
                            item.setIssubs("0");
                            notifyDataSetChanged();
                        } else {
                            UIHelper.ToastUtil(infoBean.getMessage());
                        }

                    }
                });
    }

    private void AddSubscribe(final ViewHolder holder, final int position) {
        // As in RemoveSubscribe, the item is taken when the request starts.
        final RecordListBean.data item = list.get(position);
        ApiManager.getService().addSubScribe(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<InfoBean>() {
                    @Override
                    public void onSuccess(InfoBean infoBean) {
                        if (infoBean.getError() == 0) {
                            // Sets the flag that onBindViewHolder reads, so the following refresh
                            // shows the followed label on this row.
                            item.setIssubs("1");
                            notifyDataSetChanged();
                        } else {
                            UIHelper.ToastUtil(infoBean.getMessage());
                        }
                    }
                });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }





    /**
     * Its seven annotated fields are filled by ButterKnife.bind in the constructor, using the ids
     * of item_recordlistadapter.
     */
    class   ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon_user)
        ImageView img_user;
        @BindView(R.id.username)
        TextView username;
        @BindView(R.id.tv_summary)
        MarqueeText summary;
        @BindView(R.id.tv_textleft)
        TextView textleft;
        @BindView(R.id.tv_textright)
        TextView textright;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.lin_used)
        LinearLayout lin_used;

        public ViewHolder(View itemView) {
            super(itemView);
            // After this call every annotated field holds its view, or the constructor has thrown.
            ButterKnife.bind(this, itemView);

        }
    }


}
