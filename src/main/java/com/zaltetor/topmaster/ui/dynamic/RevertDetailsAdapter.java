/*
 * Shows reply-detail rows in a RecyclerView. onCreateViewHolder inflates the row layout and stores
 * the avatar header, like icon, content and name views on the holder once. onBindViewHolder then
 * fills those cached views from the RowsBean at each position. The adapter keeps the caller's list
 * reference rather than a copy, so getItemCount follows whatever that list holds. Content text is
 * passed through SpanStringUtils with the classic emotion type before display. The header gets the
 * avatar address, a formatted time and the nickname. Tapping a row's name opens
 * TeacherHomeActivity, but only for rows that carry a teacherId.
 */
package com.zaltetor.topmaster.ui.dynamic;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.UserHead;
import com.zaltetor.topmaster.ui.emoji.utils.EmotionUtils;
import com.zaltetor.topmaster.ui.emoji.utils.SpanStringUtils;
import com.zaltetor.topmaster.ui.member.TeacherHomeActivity;
import com.zaltetor.topmaster.utils.EncodeUtils;

import java.util.ArrayList;

public class RevertDetailsAdapter extends RecyclerView.Adapter<RevertDetailsAdapter.ViewHolder> {
    private Context context;
    private ArrayList<RevertDetailsBean.RowsBean> list;

    public RevertDetailsAdapter(Context context, ArrayList<RevertDetailsBean.RowsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = View.inflate(context, R.layout.item_revert_details,null);
        ViewHolder holder = new ViewHolder(convertView);
        holder.head = (UserHead) convertView.findViewById(R.id.userHead);
        holder.iv_like = (ImageView) convertView.findViewById(R.id.iv_like);
        holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
        holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        // The listener is attached once when the holder is created, not on every bind. It
        // therefore knows nothing about which row the holder currently shows.
        holder.iv_like.setOnClickListener(v -> like());
        return holder;
    }

    private void like() {

    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RevertDetailsBean.RowsBean bean = list.get(position);
        // The nickname is shown with a reply prefix and an @ sign in front of it.
        holder.tv_name.setText("回复:@"+bean.getNickName());
        holder.tv_content.setText(SpanStringUtils.getEmotionContent(EmotionUtils.EMOTION_CLASSIC_TYPE,context,  holder.tv_content, bean.getContent()));
        holder.head.setData("http://www.app-server.example/"+bean.getFavicon(), EncodeUtils.formatTeacherLiveTime(bean.getTime()),bean.getNickName());
        // A new listener is set on every bind. A recycled holder's name click must act on the bean
        // of its current row, not the row it was created for.
        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows with a null teacherId ignore the click, so nothing is started.
                if (bean.getTeacherId()!=null){
                    Intent intent = new Intent(context, TeacherHomeActivity.class);
                    intent.putExtra("teacherId", bean.getTeacherId());
                    context.startActivity(intent);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_name, tv_content;
        public ImageView iv_like;
        public UserHead head;
        public View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }


}
