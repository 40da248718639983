/*
 * Shows the user's subscribed teachers as rows in a list-based view, and lets the user
 * unsubscribe, open a teacher's page or start a monthly payment. getView reuses a recycled row
 * view when one is given, fills it from the TeacherBean.RowsBean at that position, and attaches
 * click handlers. Tapping the subscribe icon fills the shared map field and then calls
 * RemoveSubscribe, which sends that map to the server. Only a successful reply removes the row,
 * refreshes the list and, once the list is empty, posts an EventBus event.
 */
package com.zaltetor.topmaster.ui.home;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.callBack.OnItemClickListener;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.ViewPoint.PayMonthActivity;
import com.zaltetor.topmaster.ui.base.AnyEventType;
import com.zaltetor.topmaster.ui.base.InfoBean;
import com.zaltetor.topmaster.ui.member.TeacherBean;
import com.zaltetor.topmaster.ui.member.TeacherHomeActivity;
import com.zaltetor.topmaster.ui.member.UserCenterActivity;
import com.zaltetor.topmaster.utils.GlideUtils;
import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MySubAdapter extends BaseAdapter {

    /**
     * A no-op default, so the field is never null before setOnItemClickListener is called.
     */
    OnItemClickListener listener = new OnItemClickListener() {
        @Override
        public void onClickListener(View view, View item, int position, int id) {

        }
    };
    /**
     * Request parameters for the unsubscribe call. Each attention tap rebuilds this map just
     * before RemoveSubscribe reads it.
     */
    HashMap<String, String> map;
    private List<TeacherBean.RowsBean> list;
    private Context context;

    public MySubAdapter(Context context, List<TeacherBean.RowsBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Only swaps the list reference. The caller must call notifyDataSetChanged for the rows to
     * redraw.
     */
    public void setDate(List<TeacherBean.RowsBean> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return list.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is passed in. Its ViewHolder is kept in
        // the view tag, so reused views skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mysubscrube, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final TeacherBean.RowsBean bean = list.get(position);
        // Only the exact string "0" shows the not-yet-subscribed icon. Any other value, including
        // null, shows the subscribed icon.
        if ("0".equals(bean.getIssubs()) && bean.getIssubs() != null) {
            holder.attention.setImageResource(R.mipmap.icon_guanzhu);
        } else {
            holder.attention.setImageResource(R.mipmap.icon_yiguanzhu);
        }
        // Same rule for VIP state: "0" shows the open-VIP button, and anything else shows the
        // already-opened one.
        if ("0".equals(bean.getIsVip()) && bean.getIsVip() != null) {
            holder.openvip.setImageResource(R.mipmap.btn_openvip);
        } else {
            holder.openvip.setImageResource(R.mipmap.btn_yiakaitong);
        }
        LogUtil.i("isvip", bean.toString());
        // Strips embedded newlines and outer whitespace, so a name such as " Li\nMing " is shown
        // as "LiMing".
        holder.teacherName.setText(bean.getUserName().replace("\n", "").trim());
        holder.teacherSubScribe.setText(bean.getHeat());
        holder.introduction.setText(bean.getIntroduction());
        // The icon value is a path relative to the site root and is appended to it before being
        // loaded into the avatar view.
        GlideUtils.loadImage(context, "http://www.stocktutor.example/" + bean.getUserIcon(), holder.teacherIcon);
        // A final copy of the holder, so the anonymous click listener below can capture it.
        final ViewHolder finalHolder = holder;
        holder.attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map must be built before RemoveSubscribe runs, because that method sends the
                // shared field rather than a parameter.
                map = new HashMap<String, String>();
                map.put("type", "teacher");
                map.put("teacherId", list.get(position).getUserId());
                RemoveSubscribe(finalHolder, position);
            }
        });
        holder.openvip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user with no stored id is sent to UserCenterActivity with type 1 instead of to
                // payment.
                if (UserUtils.readUserId() == null) {
                    Intent intent = new Intent(context, UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    context.startActivity(intent);
                } else {
                    // A stored phone number of "0" means no phone is bound yet, so the user is
                    // sent to bind one before paying.
                    if ("0".equals(UserUtils.readPhoneNumber())) {
                        Intent intent = new Intent(context, BindPhoneActivity.class);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, PayMonthActivity.class);
                        // The payment page URL carries the teacher id as a query parameter. The id
                        // is also passed as a separate extra.
                        intent.putExtra("url", "http://www.stocktutor.example/h5/notice/paymonth?teacherId=" + list.get(position).getUserId());
                        intent.putExtra("title", "老师包月");
                        intent.putExtra("teacherId", list.get(position).getUserId());
                        LogUtil.i("more", bean.toString());
                        context.startActivity(intent);
                    }
                }
            }
        });
        //整个的内容area
        holder.lin_neirong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TeacherHomeActivity.class);
                intent.putExtra("teacherId", list.get(position).getUserId());
                context.startActivity(intent);
            }
        });
        // Tapping the avatar opens the same teacher page as tapping the content area.
        holder.teacherIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TeacherHomeActivity.class);
                intent.putExtra("teacherId", list.get(position).getUserId());
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * 取消订阅
     */
    private void RemoveSubscribe(final ViewHolder holder, final int i) {
        // Runs on the main thread when the attention icon is tapped. The network request runs on
        // the io scheduler, and the reply is delivered back on the main thread, where list and
        // adapter changes are allowed.
        final TeacherBean.RowsBean removed = list.get(i);
        ApiManager.getService().removeSubScribe(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<InfoBean>() {
                    @Override
                    public void onSuccess(InfoBean infoBean) {
                        if (infoBean.getError() == 0) {
                            // Removes the row item captured when the request was made, so later
                            // list changes do not shift which teacher is removed.
                            list.remove(removed);
                            notifyDataSetChanged();
                            // When the last subscription is removed, an AnyEventType tagged
                            // "MySubAdapter" is posted, so an EventBus subscriber can react to the
                            // list becoming empty.
                            if (list.size()==0){
                                EventBus.getDefault().post(new AnyEventType().setResult("MySubAdapter"));
                            }
                        } else {
                            // A non-zero error code leaves the row in place and shows the server's
                            // message as a toast.
                            UIHelper.ToastUtil(infoBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Caches the child views of one inflated row. The root view must be a LinearLayout, because
     * the constructor casts it to one.
     */
    static class ViewHolder {
        LinearLayout itemView;
        LinearLayout lin_neirong;
        ImageView teacherIcon;
        TextView teacherName;
        TextView teacherSubScribe;
        ImageView attention;
        ImageView openvip;
        TextView introduction, tv_numbername;

        public ViewHolder(View itemView) {
            this.itemView = (LinearLayout) itemView;
            lin_neirong = (LinearLayout) itemView.findViewById(R.id.lin_neirong);
            teacherIcon = (ImageView) itemView.findViewById(R.id.teacherIcon);
            teacherName = (TextView) itemView.findViewById(R.id.teacherName);
            teacherSubScribe = (TextView) itemView.findViewById(R.id.tv_more_teacher_subscribe);
            attention = (ImageView) itemView.findViewById(R.id.attention);
            openvip = (ImageView) itemView.findViewById(R.id.openvip);
            introduction = (TextView) itemView.findViewById(R.id.introduction);
            tv_numbername = (TextView) itemView.findViewById(R.id.tv_number_name);
        }
    }
}
