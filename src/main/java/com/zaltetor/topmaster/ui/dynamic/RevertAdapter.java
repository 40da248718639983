/*
 * Shows a list of reply rows, each with an avatar, nickname, formatted time, emoji-rendered text
 * and a label linking to the item that was replied to. Under each row sits a nested list of
 * second-level replies, built by the inner SecondCommentAdapter from that row's comment list.
 * Tapping the label goes through openTitleDetails to a question page or an in-app reader. Tapping
 * the reply count goes through openRevertDetails to RevertDetailsActivity, passing the extras that
 * activity reads back. Both adapters share the Context given to the outer one and index their
 * lists by the bound position.
 */
package com.zaltetor.topmaster.ui.dynamic;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.ViewPoint.NewsReaderActivity;
import com.zaltetor.topmaster.ui.emoji.utils.EmotionUtils;
import com.zaltetor.topmaster.ui.emoji.utils.SpanStringUtils;
import com.zaltetor.topmaster.ui.member.TeacherHomeActivity;
import com.zaltetor.topmaster.ui.question.QuestionDetailsActivity;
import com.zaltetor.topmaster.utils.DateUtils;
import com.zaltetor.topmaster.utils.GlideUtils;
import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

//回复的话Adapter
public class RevertAdapter extends RecyclerView.Adapter<RevertAdapter.ViewHolder> {
    private Context context;
    /**
     * Backs the rows and their nested replies; getItemCount and every click handler read it by
     * position.
     */
    private ArrayList<RevertBean.RowsBean> list;

    public RevertAdapter(Context context, ArrayList<RevertBean.RowsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so layout_width/height on the item's root are not applied as
        // layout params.
        View convertView = View.inflate(context, R.layout.item_revert, null);
        ViewHolder holder = new ViewHolder(convertView);
        // Views are looked up once per holder here, so binding only sets their content.
        holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
        holder.tv_username = (TextView) convertView.findViewById(R.id.tv_username);
        holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
        holder.title = (TextView) convertView.findViewById(R.id.tv_title);
        holder.comment = (TextView) convertView.findViewById(R.id.tv_comment);
        holder.tv_mpre = (TextView) convertView.findViewById(R.id.tv_more);
        holder.recyclerView = (RecyclerView) convertView.findViewById(R.id.secondComment);

        return holder;
    }

    /**
     * Type "2" opens QuestionDetailsActivity with the content and teacher ids. Every other type
     * opens NewsReaderActivity, and only types "5", "12", "13" and "15" add a url and title built
     * from contentId. Any other type starts the reader with no url or title extras.
     * RevertDetailsActivity.open repeats the same routing for a single reply.
     */
    private void openTitleDetails(int position) {
        if ("2".equals(list.get(position).getType())) {
            Intent intent = new Intent(context, QuestionDetailsActivity.class);
            intent.putExtra("id", list.get(position).getContentId());
            intent.putExtra("teacherId", list.get(position).getTeacherId());
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, NewsReaderActivity.class);
            // The type checks are independent ifs, but a type matches at most one of them, so only
            // one url/title pair is ever set.
            if ("5".equals(list.get(position).getType())) {
                intent.putExtra("url", "http://www.stockapp.example/api/comment/oneLive?contentId=" + list.get(position).getContentId() + "&type=5");
                intent.putExtra("title", "直播详情");
            }
            if ("12".equals(list.get(position).getType())) {
                intent.putExtra("url", "http://www.stockapp.example/api/comment/oneLive?id=" + list.get(position).getContentId() + "&type=12");
                intent.putExtra("title", "内参");
            }
            if ("13".equals(list.get(position).getType())) {
                intent.putExtra("url", "http://www.stockapp.example/h5/hot/show?id=" + list.get(position).getContentId());
                intent.putExtra("title", "要闻");
            }
            if ("15".equals(list.get(position).getType())) {
                intent.putExtra("url", "http://www.stockapp.example/h5/notice/show?id=" + list.get(position).getContentId());
                intent.putExtra("title", "详情");
            }
            context.startActivity(intent);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the five known type codes set the label text; for any other type the title view
        // keeps whatever text it already holds.
        RevertBean.RowsBean bean = list.get(position);
        if ("2".equals(bean.getType())) {
            holder.title.setText("查看原问答");
        }
        if ("5".equals(bean.getType())) {
            holder.title.setText("查看原直播");
        }
        if ("12".equals(bean.getType())) {
            holder.title.setText("查看原内参");
        }
        if ("13".equals(bean.getType())) {
            holder.title.setText("查看原要闻");
        }
        if ("15".equals(bean.getType())) {
            holder.title.setText("查看原公告");
        }
        // The avatar path from the row is appended to a fixed host prefix.
        GlideUtils.loadImage(context, "http://www.stockapp.example/" + bean.getFavicon(), holder.iv_icon);
        holder.tv_username.setText(bean.getNickName());
        holder.tv_time.setText(DateUtils.formatTeacherLiveTime(bean.getTime()));
        // The raw content is turned into a span string in which emotion codes become images, sized
        // against the target TextView.
        holder.comment.setText(SpanStringUtils.getEmotionContent(EmotionUtils.EMOTION_CLASSIC_TYPE, context, holder.comment, bean.getContent()));
        // The lambdas capture the position passed to this bind call and read the list again when
        // tapped.
        holder.title.setOnClickListener(v -> openTitleDetails(position));
        holder.tv_mpre.setOnClickListener(v -> openRevertDetails(position));

        // The count link appears only when the row has nested replies. For example, a row with 3
        // comments shows "共3条回复>".
        if (list.get(position).getComment().size() > 0) {
            holder.tv_mpre.setVisibility(View.VISIBLE);
            holder.tv_mpre.setText("共" + list.get(position).getComment().size() + "条回复" + ">");
        } else {
            holder.tv_mpre.setVisibility(View.GONE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        holder.recyclerView.setLayoutManager(linearLayoutManager);
        LinearLayoutManager layout = new LinearLayoutManager(context);
        // Nested scrolling is off so the inner list scrolls with the outer one instead of on its
        // own.
        holder.recyclerView.setNestedScrollingEnabled(false);
        holder.recyclerView.setLayoutManager(layout);
        // A new inner adapter over this row's comment list is built on every bind, so a recycled
        // holder never shows another row's replies.
        holder.recyclerView.setAdapter(new RevertAdapter.SecondCommentAdapter(context, list.get(position).getComment()));
    }

    /**
     * The four extras are the keys RevertDetailsActivity.initData reads; contentId and teacherId
     * let that screen open the original item.
     */
    private void openRevertDetails(int position) {
        Intent intent = new Intent(context, RevertDetailsActivity.class);
        intent.putExtra("type", list.get(position).getType());
        intent.putExtra("id", list.get(position).getId());
        intent.putExtra("contentId", list.get(position).getContentId());
        intent.putExtra("teacherId", list.get(position).getTeacherId());
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Inner class, so it can use the outer adapter's types; it holds its own Context and list for
     * the second-level replies.
     */
    class SecondCommentAdapter extends RecyclerView.Adapter<SecondCommentAdapter.SecondHolder> {
        private Context context;
        private List<RevertBean.RowsBean.CommentBean> listSecond;

        public SecondCommentAdapter(Context context, List<RevertBean.RowsBean.CommentBean> listSecond) {
            this.context = context;
            this.listSecond = listSecond;
        }

        @Override
        public SecondHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.comment_dynamic_second, null);
            SecondHolder holder = new SecondHolder(view);
            holder.tv_revert_first_name = (TextView) view.findViewById(R.id.tv_revert_first_name);
            holder.tv_revert_second_name = (TextView) view.findViewById(R.id.tv_revert_second_name);
            holder.textSecondComment = (TextView) view.findViewById(R.id.textSecondComment);
            holder.text_view = (TextView) view.findViewById(R.id.text_view);
            return holder;
        }

        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void onBindViewHolder(SecondHolder holder, int position) {
            // The first name is the replier, followed by a reply marker; the message text goes
            // through the same emoji rendering as the outer rows.
            holder.tv_revert_first_name.setText(listSecond.get(position).getNickName() + " 回复" + " : ");
            holder.text_view.setText(SpanStringUtils.getEmotionContent(EmotionUtils.EMOTION_CLASSIC_TYPE, context, holder.text_view, listSecond.get(position).getContent()));
            LogUtil.i("Revert", UserUtils.readUserName());
            // The "@" target name is set only when present, so a reply without one leaves the
            // view's current text.
            if (listSecond.get(position).getComName() != null) {
                holder.tv_revert_second_name.setText("@" + listSecond.get(position).getComName());
            }
            holder.tv_revert_first_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A tap on the replier's name opens that teacher's home page only when the
                    // reply carries a teacherId; otherwise it does nothing.
                    if (listSecond.get(position).getTeacherId() != null) {
                        Intent intent = new Intent(context, TeacherHomeActivity.class);
                        intent.putExtra("teacherId", listSecond.get(position).getTeacherId());
                        context.startActivity(intent);
                    }
                }
            });
            holder.tv_revert_second_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same rule for the "@" target, using the second teacher id.
                    if (listSecond.get(position).getTeacherIdTwo() != null) {
                        Intent intent = new Intent(context, TeacherHomeActivity.class);
                        intent.putExtra("teacherId", listSecond.get(position).getTeacherIdTwo());
                        context.startActivity(intent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return listSecond.size();
        }

        class SecondHolder extends RecyclerView.ViewHolder {
            public TextView tv_revert_first_name;
            public TextView tv_revert_second_name;
            public TextView textSecondComment;
            public TextView text_view;

            public SecondHolder(View itemView) {
                super(itemView);
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_icon;
        public TextView tv_username;
        public TextView tv_time;
        public TextView title;
        public TextView comment;
        public TextView tv_mpre;
        public RecyclerView recyclerView;
        /**
         * Shadows the itemView field of RecyclerView.ViewHolder and holds the same view.
         */
        public View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }
}
