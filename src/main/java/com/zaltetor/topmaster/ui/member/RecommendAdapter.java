/*
 * Fills a list of recommended teachers from a list shared with its caller, and reuses row views
 * through a ViewHolder stored as the row's tag. Each row shows the avatar, nickname, certificate
 * number and a label chosen from the role name. Tapping the avatar opens the teacher's home page.
 * The open button either sends the user to bind a phone or opens the monthly payment page for that
 * teacher.
 */
package com.zaltetor.topmaster.ui.member;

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
import com.zaltetor.topmaster.ui.ViewPoint.PayMonthActivity;
import com.zaltetor.topmaster.ui.home.BindPhoneActivity;
import com.zaltetor.topmaster.ui.member.Bean.NotOpenPrivilegedBean;
import com.zaltetor.topmaster.utils.GlideUtils;
import com.zaltetor.topmaster.utils.UserUtils;

import java.util.List;

public class RecommendAdapter extends BaseAdapter {
    private List<NotOpenPrivilegedBean.Notopermsg>
            listdata;
    private Context context;


    /**
     * The list is kept by reference, so a caller that changes it and then calls
     * notifyDataSetChanged sees the change here without building a new adapter.
     */
    public RecommendAdapter(Context context, List<NotOpenPrivilegedBean.Notopermsg> listdata) {
        this.listdata = listdata;
        this.context = context;
    }

    @Override
    public int getCount() {
        return listdata.size();
    }

    @Override
    public Object getItem(int position) {
        return listdata.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable across list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row is inflated and bound; a recycled row already carries its holder as its
        // tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_recommend, null);
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final NotOpenPrivilegedBean.Notopermsg
                vipTeacher = listdata.get(position);

        GlideUtils.loadImage(context, "http://www.sample-host.example/" + vipTeacher.getFavicon(), holder.teacherIcon);
        holder.teacherName.setText(vipTeacher.getNickName());
        holder.certificate_id.setText(listdata.get(position).getCertNum().trim());

        // Only role names 3, 7, 8 and 9 set a label; any other value leaves the text view
        // untouched.
        if ("3".equals(vipTeacher.getRoleName())) {
            holder.teachertype.setText("普通老师");
        } else if ("7".equals(vipTeacher.getRoleName())) {
            holder.teachertype.setText("认证高手");
        } else if ("8".equals(vipTeacher.getRoleName())) {
            holder.teachertype.setText("投资大人");

        } else if ("9".equals(vipTeacher.getRoleName())) {
            holder.teachertype.setText("专职顾问");
        }


        holder.teacherIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TeacherHomeActivity.class);
                // The list is read again at click time, using the position captured when the row
                // was bound.
                intent.putExtra("teacherId", listdata.get(position).getTeacherId());
                context.startActivity(intent);
            }
        });

        holder.btn_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A stored phone number of "0" leads to BindPhoneActivity instead of the payment
                // page.
                if ("0".equals(UserUtils.readPhoneNumber())) {
                    Intent intent = new Intent(context, BindPhoneActivity.class);
                    context.startActivity(intent);

                } else {

                    Intent intent = new Intent(context,
                            PayMonthActivity.class);
                    // The teacher id goes both into the page query string and into a separate
                    // extra.
                    intent.putExtra("url", "http://www.sample-host.example/h5/notice/paymonth?teacherId=" + vipTeacher.getTeacherId());
                    intent.putExtra("title", "老师包月");
                    intent.putExtra("teacherId", vipTeacher.getTeacherId());

                    context.startActivity(intent);
                }
            }
        });


        return convertView;

    }

    class ViewHolder {
        @BindView(R.id.icon_teacher)
        ImageView teacherIcon;//老师头像
        @BindView(R.id.teacher_begoodat_one)
        TextView teacherName;//老师昵称
        @BindView((R.id.teachertype))
        TextView teachertype;//老师类型
        @BindView(R.id.certificate_number)
        TextView certificate_id;//证书编号
        @BindView(R.id.btn_openvip)
        TextView btn_open;
    }
}
