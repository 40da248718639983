/*
 * Feeds a RecyclerView with the user's own comments, one row per RowsBean in a list that the
 * caller owns and fills. Each bind sets the title, author, comment text with emoji spans, and a
 * header line built from the time and a label chosen by the row's type code. Taps on the title
 * open a detail screen picked from that same type code, and taps on the author name open
 * TeacherHomeActivity. The list is kept by reference, so rows the caller adds appear once the
 * adapter is rebuilt or told that the data changed.
 */
package com.zaltetor.topmaster.ui.dynamic;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.ViewPoint.NewsReaderActivity;
import com.zaltetor.topmaster.ui.base.UserHead;
import com.zaltetor.topmaster.ui.emoji.utils.EmotionUtils;
import com.zaltetor.topmaster.ui.emoji.utils.SpanStringUtils;
import com.zaltetor.topmaster.ui.member.TeacherHomeActivity;
import com.zaltetor.topmaster.ui.question.QuestionDetailsActivity;
import com.zaltetor.topmaster.utils.DateUtils;

import java.util.ArrayList;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder>{
    private Context context;
    /**
     * Kept by reference, not copied; CommentFragment appends to this same list.
     */
    private ArrayList<MineCommentBean.RowsBean> list;
    /**
     * Holds the row most recently bound; onBindViewHolder overwrites it for each position.
     */
    MineCommentBean.RowsBean bean;
  public CommentAdapter(Context context, ArrayList<MineCommentBean.RowsBean> list) {
      this.context = context;
      this.list = list;

      }
    @Override
    public CommentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
        // Inflates item_comment and caches its child views in the holder, so binding does no
        // lookups.
        View convertView = View.inflate(context, R.layout.item_comment, null);
        CommentAdapter.ViewHolder holder = new CommentAdapter.ViewHolder(convertView);
        holder.head= convertView.findViewById(R.id.userHead);
        holder.title= convertView.findViewById(R.id.tv_title);
        holder.comment= convertView.findViewById(R.id.tv_comment);
        holder.tv_name= convertView.findViewById(R.id.tv_name);
        return holder;
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        public UserHead head;
        public TextView title;
        public TextView comment;
        public View itemView;
        public TextView tv_name;
        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }

    /**
     * Type "2" opens QuestionDetailsActivity with the row id and teacher id; every other type
     * opens NewsReaderActivity with a url and title chosen by the type. For example type "13"
     * builds the h5/hot/show path with the row id, and type "15" builds the h5/notice/show path.
     */
    private void openTitleDetails(int position) {
        if("2".equals(list.get(position).getType())){
           Intent intent = new Intent(context, QuestionDetailsActivity.class);
            intent.putExtra("id",list.get(position).getId());
            intent.putExtra("teacherId",list.get(position).getTeacherId());
            context.startActivity(intent);
        }else {
            Intent intent= new Intent(context, NewsReaderActivity.class);
            // Types 5 and 12 both use api/comment/oneLive, but type 5 passes the id as contentId
            // and type 12 passes it as id, each with its own type parameter.
            if("5".equals(list.get(position).getType())){
                intent.putExtra("url","http://www.stock-app.example/"+"api/comment/oneLive?contentId="+list.get(position).getId()+"&type=5");
                intent.putExtra("title","直播详情");
            } if("12".equals(list.get(position).getType())){
                intent.putExtra("url","http://www.stock-app.example/"+"api/comment/oneLive?id="+list.get(position).getId()+"&type=12");
                intent.putExtra("title","内参");
            }if("13".equals(list.get(position).getType())){
                intent.putExtra("url","http://www.stock-app.example/"+"h5/hot/show?id="+list.get(position).getId());
                intent.putExtra("title","要闻");
            } if("15".equals(list.get(position).getType())){
                intent.putExtra("url","http://www.stock-app.example/"+"h5/notice/show?id="+list.get(position).getId());
                intent.putExtra("title","详情");
            }
            context.startActivity(intent);
        }
    }
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onBindViewHolder(CommentAdapter.ViewHolder holder, int position) {
        // Types 2, 5, 12, 13 and 15 each get a label for the header line; any other type leaves
        // the label empty.
        bean = list.get(position);
        holder.title.setText(bean.getTitle());
        holder.tv_name.setText("@"+bean.getAuthorName());
        String name="";
        if("2".equals(bean.getType())){
            name="问答";
        }if("5".equals(bean.getType())){
            name="直播";
        }if("12".equals(bean.getType())){
            name="内参";
        }if("13".equals(bean.getType())){
            name="要闻";
        }if("15".equals(bean.getType())){
            name="公告";
        }
        // The comment text goes through SpanStringUtils with the classic emotion set and the
        // target TextView, so emoji codes in the content can be shown as spans.
        holder.comment.setText(SpanStringUtils.getEmotionContent(EmotionUtils.EMOTION_CLASSIC_TYPE,context,holder.comment,bean.getContent()));
        // The header main title is the formatted time, then a fixed connector, then the type
        // label; the favicon path gets the server base prefix, and the nickname is the second
        // title.
        holder.head.setData(context, "http://www.stock-app.example/" +bean.getFavicon(), DateUtils.formatTeacherLiveTime(bean.getTime())+"来自"+name,  bean.getNickName() );
        // Each lambda keeps the position it was bound with and reads the row from the list again
        // when it is tapped.
        holder.title.setOnClickListener(v -> {
            openTitleDetails(position);
        });
        holder.tv_name.setOnClickListener(v -> {
            openTeacherHome(position);
        });

    }
    /**
     * Question rows (type "2") link to their teacherId, and every other row links to its userId;
     * both are sent under the "teacherId" extra. Nothing opens when the chosen id is null.
     */
    private void openTeacherHome(int position) {
        if("2".equals(list.get(position).getType())){
            if(list.get(position).getTeacherId()!=null){

                Intent intent= new Intent(context, TeacherHomeActivity.class);
                intent.putExtra("teacherId", list.get(position).getTeacherId());
                context.startActivity(intent);
            }

        }else {
            if(list.get(position).getUserId()!=null){

                Intent intent= new Intent(context, TeacherHomeActivity.class);
                intent.putExtra("teacherId", list.get(position).getUserId());
                context.startActivity(intent);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
