/*
 * Holds the views of one comment list row so that binding code can reach them as fields. The
 * constructor looks each view up once by id in the row's item view. The fields cover the time, the
 * text, the user head, the nine-picture grid, the like and comment controls, the nested
 * second-level comment and reward lists, and several pay sections. Only the fields assigned in the
 * constructor are filled; the rest are left for binding code to handle.
 */
package com.zaltetor.topmaster.ui.comment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.NinePictureView;
import com.zaltetor.topmaster.ui.base.UserHead;

/**
 * Package-private, so only classes in this package, such as the comment adapters, can create or
 * read it.
 */
class CommentHolder extends ViewHolder {
    public LinearLayout ll_live_pay_month;
    public TextView time;
    public RelativeLayout contentLayout,lin_live_pay_month;
    public UserHead userHead;
    public RecyclerView secondComment, dashangdongtai;
    public TextView tv_rewardnumber;
    public LinearLayout lin_imggroup, lin_like;
    public LinearLayout lin_more;
    public TextView tv_more_comment, tv_more_ds;
    public NinePictureView ninePictureView;
    public TextView tv_lines;

    public TextView content;
    public TextView text_zan;
    public TextView tv_title;
    public TextView tv_live_pay_one_second;
    public ImageView imageLike;
    public TextView textLike;
    public ImageView imageComment;
    public TextView textComment;
    public LinearLayout ll_pay,ll_live_pay_one,ll_live_pay_vip,lin_comment;

    public TextView tv_all;
    public RelativeLayout lin_live_pay_vip;

    /**
     * Each lookup returns null if the row layout lacks that id, so a layout without a section
     * leaves that field null.
     */
    public CommentHolder(View itemView) {
        super(itemView);
        time = itemView.findViewById(R.id.time);
        contentLayout = itemView.findViewById(R.id.contentLayout);

        // secondComment and dashangdongtai are RecyclerViews nested inside the row, so binding
        // code must give each one its own adapter and layout manager.
        secondComment = itemView.findViewById(R.id.secondComment);
        dashangdongtai = itemView.findViewById(R.id.dashangdongtai);
        tv_rewardnumber = itemView.findViewById(R.id.tv_rewardnumber);
        lin_imggroup = itemView.findViewById(R.id.lin_imggroup);
        lin_more = itemView.findViewById(R.id.lin_more);
        tv_more_comment = itemView.findViewById(R.id.tv_more_comment);
        tv_more_ds = itemView.findViewById(R.id.tv_more_ds);
        tv_lines = itemView.findViewById(R.id.tv_lines);

        // The grid is looked up under the lower-case id ninepictureview.
        ninePictureView = itemView.findViewById(R.id.ninepictureview);
        content = itemView.findViewById(R.id.content);
        text_zan = itemView.findViewById(R.id.text_zan);
        tv_title = itemView.findViewById(R.id.tv_title);
        imageLike = itemView.findViewById(R.id.imageLike);
        textLike = itemView.findViewById(R.id.textLike);
        imageComment = itemView.findViewById(R.id.imageComment);
        lin_comment=itemView.findViewById(R.id.lin_comment);
        // textComment is filled from the tv_topic_contentNumber id rather than from an id of its
        // own name.
        textComment = itemView.findViewById(R.id.tv_topic_contentNumber);
        userHead = itemView.findViewById(R.id.userHead);
        ll_pay=itemView.findViewById(R.id.ll_pay);
        tv_all=itemView.findViewById(R.id.tv_all);
        lin_like = itemView.findViewById(R.id.lin_like);

        // lin_live_pay_month is assigned here as a RelativeLayout; the similarly named
        // ll_live_pay_month field is not assigned in this constructor.
        lin_live_pay_month = itemView.findViewById(R.id.lin_live_pay_month);
        ll_live_pay_one=itemView.findViewById(R.id.ll_live_pay_one);
        ll_live_pay_vip=itemView.findViewById(R.id.ll_live_pay_vip);
        lin_live_pay_vip=itemView.findViewById(R.id.lin_live_pay_vip);
        tv_live_pay_one_second=itemView.findViewById(R.id.tv_live_pay_one_second);
    }
}
