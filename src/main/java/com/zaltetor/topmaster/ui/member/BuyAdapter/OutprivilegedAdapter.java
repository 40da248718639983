/*
 * RecyclerView adapter listing privilege entries, each showing a nickname, an end time and an
 * avatar loaded through GlideUtils. Its button opens a phone-binding screen if the stored phone
 * number is "0", and otherwise opens PayMonthActivity for that entry's teacher. onCreateViewHolder
 * inflates the row and the ViewHolder finds its views once, and onBindViewHolder fills them from
 * the list by position.
 */
package com.zaltetor.topmaster.ui.member.BuyAdapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.ViewPoint.PayMonthActivity;
import com.zaltetor.topmaster.ui.home.BindPhoneActivity;
import com.zaltetor.topmaster.ui.home.bean.MyPrivileged;
import com.zaltetor.topmaster.utils.GlideUtils;
import com.zaltetor.topmaster.utils.UserUtils;

import java.util.List;

public class OutprivilegedAdapter extends RecyclerView.Adapter<OutprivilegedAdapter.ViewHolder> {
    private String[] mTitles;
    private final Context mContext;
    private final LayoutInflater mLayoutInflater;
    List<MyPrivileged.Message> lists;
    public OutprivilegedAdapter(Context context, List<MyPrivileged.Message> lists) {
        super();
        this.lists=lists;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row use the parent's layout params while
        // RecyclerView does the attaching itself.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_more_privileged, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The list is read by position on every bind, and getItemCount reads its size, so the two
        // must agree: replacing or shrinking the list without notifying the adapter can cause
        // index errors.
        MyPrivileged.Message message=lists.get(position);
        holder.tv_name.setText(message.getNickName());
        holder.tv_outtime.setText("到期时间："+message.getEndTime());
        // The image URL is built by putting a fixed host prefix in front of the favicon path, so
        // getFavicon must return a relative path.
        GlideUtils.loadImage(mContext,"http://www.app.example/"+message.getFavicon(),holder.img_icon);
        // A new listener is set on each bind so that a recycled holder acts on the message for its
        // current position. The anonymous class captures the local message, not the position.
        holder.tv_moremoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored phone number is read when the button is clicked, not when the row is
                // bound, so binding a phone takes effect on the next click without a refresh.
                if("0".equals(UserUtils.readPhoneNumber())){
                    Intent intent = new Intent(mContext, BindPhoneActivity.class);
                    mContext.startActivity(intent);
                }else{
                    // The teacher id goes into the query string of the url extra and also into a
                    // separate teacherId extra, so the target screen gets it both ways.
                    Intent i=new Intent(mContext,PayMonthActivity.class);
                    i.putExtra("url","http://www.app.example/h5/notice/paymonth?teacherId="+message.getTeacherId());
                    i.putExtra("title","老师包月");
                    i.putExtra("teacherId",message.getTeacherId());
                    mContext.startActivity(i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * Looks up its four views once in the constructor. The icon view comes from R.id.icon_user and
     * the three text views from their own ids.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        View   itemView;
        ImageView img_icon;
        TextView tv_name;
        TextView tv_outtime;
        TextView tv_moremoney;
        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            img_icon=(ImageView)itemView.findViewById(R.id.icon_user);
            tv_name=(TextView)itemView.findViewById(R.id.teachername);
            tv_outtime=(TextView)itemView.findViewById(R.id.out_time);
            tv_moremoney=(TextView) itemView.findViewById(R.id.more_money);

        }
    }
}
