/*
 * Adapts a list of teacher rows to a ListView, showing each teacher's name, heat value,
 * introduction, icon, follow state and membership state, with a count label chosen by the type
 * passed in. getView recycles rows through a ViewHolder and sets the click listeners again on
 * every call. The follow button fills the shared map field and then calls RemoveSubscribe or
 * AddSubscribe, which send that map to the service and, on success, flip the row's issubs value
 * and icon. Users without a stored id are sent to UserCenterActivity instead of starting either
 * action.
 */
package com.zaltetor.topmaster.ui.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.ViewPoint.PayMonthActivity;
import com.zaltetor.topmaster.ui.base.InfoBean;
import com.zaltetor.topmaster.ui.home.View.MarqueeText;
import com.zaltetor.topmaster.utils.GlideUtils;
import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class MoreTeacherAdapter extends BaseAdapter {
    /**
     * Points at the row drawn by the latest getView call, not at a fixed row.
     */
    TeacherBean.RowsBean bean;
    private Context ctx;
    private List<TeacherBean.RowsBean> lists;
    private Activity activity;
    private String type;
    /**
     * Request parameters for the follow calls; the follow click fills it just before
     * RemoveSubscribe or AddSubscribe reads it, so it must be set first.
     */
    HashMap<String, String> map;
    private int subNumber;

    public MoreTeacherAdapter(Context ctx, List<TeacherBean.RowsBean> lists, String type) {
        this.ctx = ctx;
        this.lists = lists;
        this.type = type;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, final ViewGroup viewGroup) {

        final ViewHolder holder;

        // A null view means there is no row to recycle, so one is inflated and bound once;
        // otherwise the holder stored in the tag is reused, and every field below is reset because
        // it may still show another teacher.
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(ctx, R.layout.item_mysubscrube, null);
            ButterKnife.bind(holder, view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        bean = lists.get(i);
        // An issubs of "0" shows the follow icon, and any other value, including null, shows the
        // followed icon; isVip picks the membership button the same way.
        if ("0".equals(bean.getIssubs()))
            holder.attention.setImageResource(R.mipmap.icon_guanzhu);
        else
            holder.attention.setImageResource(R.mipmap.icon_yiguanzhu);
        if ("0".equals(bean.getIsVip()))
            holder.openvip.setImageResource(R.mipmap.btn_openvip);
        else {
            holder.openvip.setImageResource(R.mipmap.btn_yiakaitong);
        }
        // Example: type "reward" labels the count as rewards, "vip" as members, and anything else,
        // including null, as follows.
        if("reward".equals(type)){
            holder.tv_numbername.setText("打赏数：");
        }else if("vip".equals(type)){
            holder.tv_numbername.setText("会员数：");
        }else{
            holder.tv_numbername.setText("关注量：");
        }
        holder.teacherName.setText(bean.getUserName());
        holder.teacherSubScribe.setText(bean.getHeat());
        holder.introduction.setText(bean.getIntroduction());
        // The icon value is a path appended to a fixed site base address.
        GlideUtils.loadImage(ctx, "http://www.appsite.example/" + bean.getUserIcon(), holder.teacherIcon);


        // Listeners are replaced on every getView, so a recycled row acts on the position i it was
        // last drawn for.
        holder.openvip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserUtils.readUserId() == null) {
                    Intent intent = new Intent(ctx, UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    ctx.startActivity(intent);
                } else {
                    Intent intent = new Intent(ctx, PayMonthActivity.class);
                    // The page address carries the teacher's user id as a query value, and the
                    // same id is also passed as its own extra.
                    String uri = "http://www.appsite.example/h5/notice/paymonth?teacherId=" + (lists.get(i).getUserId());
                    intent.putExtra("url", uri);
                    intent.putExtra("title", "老师包月");
                    intent.putExtra("teacherId", lists.get(i).getUserId());
                    LogUtil.i("more", bean.toString());

                    ctx.startActivity(intent);
                }
            }
        });

        holder.attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new map is built on each click, holding the request type and this row's
                // teacher id.
                map = new HashMap<>();
                map.put("type", "teacher");
                map.put("teacherId", lists.get(i).getUserId());


                if (UserUtils.readUserId() == null) {
                    Intent intent = new Intent(ctx, UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    ctx.startActivity(intent);
                } else if ("1".equals(lists.get(i).getIssubs())) {
                    RemoveSubscribe(holder, i);
                } else {
                    AddSubscribe(holder, i);

                }
            }
        });

        return view;
    }

    /**
     * Sends the map to removeSubScribe on an io thread and handles the reply on the main thread.
     * Error 0 marks the row unfollowed in the data and on the given holder's icon; any other error
     * shows the message as a toast.
     */
    private void RemoveSubscribe(ViewHolder holder, int i) {

        ApiManager.getService().removeSubScribe(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<InfoBean>() {
                    @Override
                    public void onSuccess(InfoBean infoBean) {
                        if (infoBean.getError() == 0) {
                            lists.get(i).setIssubs("0");
                            holder.attention.setImageResource(R.mipmap.icon_guanzhu);
                        } else {
                            UIHelper.ToastUtil(infoBean.getMessage());
                        }
                    }
                });
    }

    /**
     * The mirror of RemoveSubscribe: on error 0 the row's issubs becomes "1" and the followed icon
     * is shown.
     */
    private void AddSubscribe(ViewHolder holder, int i) {

        ApiManager.getService().addSubScribe(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<InfoBean>() {
                    @Override
                    public void onSuccess(InfoBean infoBean) {
                        if (infoBean.getError() == 0) {
                            lists.get(i).setIssubs("1");
                            holder.attention.setImageResource(R.mipmap.icon_yiguanzhu);
                        } else {
                            UIHelper.ToastUtil(infoBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Holds one row's views; ButterKnife.bind fills it in getView, and the row's tag keeps it for
     * reuse.
     */
    class ViewHolder {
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
        MarqueeText introduction;
        @BindView(R.id.tv_number_name)
        TextView tv_numbername;
    }
}
