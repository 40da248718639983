/*
 * Caches the views of a first-level comment row so binding code can fill them without repeated
 * lookups. The constructor finds each one by id in the row's item view; if an id is missing from
 * the inflated layout, findViewById returns null and that field stays null. Extending the
 * package's ViewHolder lets adapters handle it alongside the other row holders.
 */
package com.zaltetor.topmaster.ui.operation.oldoperation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.NinePictureView;
import com.zaltetor.topmaster.ui.base.UserHead;

//一级评论
class CommentHolder extends ViewHolder {
    public RecyclerView secondComment;
    public NinePictureView ninePictureView;//9宫格View
    public TextView content, time, textLike, textComment;
    public ImageView imageLike, imageComment;//点赞、评论Imageview
    public LinearLayout llCommentLike;//评论的点赞区域
    public UserHead userHead;

    public CommentHolder(View itemView) {
        super(itemView);
        time = itemView.findViewById(R.id.time);
        secondComment = itemView.findViewById(R.id.secondComment);
        ninePictureView = itemView.findViewById(R.id.ninePicture);
        content = itemView.findViewById(R.id.content);
        imageLike = itemView.findViewById(R.id.imageLike);
        textLike = itemView.findViewById(R.id.textLike);
        imageComment = itemView.findViewById(R.id.imageComment);
        // The comment count text is found through tv_topic_contentNumber, so renaming that id in
        // the layout must be mirrored here.
        textComment = itemView.findViewById(R.id.tv_topic_contentNumber);
        userHead = itemView.findViewById(R.id.userHead);
        llCommentLike = itemView.findViewById(R.id.ll_comment_like);
    }
}
