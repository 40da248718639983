/*
 * Holds the child views of one comment row. They are looked up once in the constructor, so binding
 * code reads fields instead of calling findViewById on every bind.
 */
package com.zaltetor.topmaster.ui.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltetor.topmaster.R;

class CommentHolder extends ViewHolder {
    public TextView time;
    public RecyclerView secondComment;
    public NinePictureView ninePictureView;
    public TextView content;
    public ImageView imageLike;
    public TextView textLike;
    public ImageView imageComment;
    public TextView textComment;
    public UserHead userHead;
    public TextView tv_all;
    public LinearLayout ll_pay;

    /**
     * Each lookup returns null if the inflated row lacks that id. The casts assume the layout's
     * view types, for example that ninePicture is a NinePictureView and userHead is a UserHead.
     */
    public CommentHolder(View itemView) {
        super(itemView);
        time = (TextView) itemView.findViewById(R.id.time);
        secondComment = (RecyclerView) itemView.findViewById(R.id.secondComment);
        ninePictureView = (NinePictureView) itemView.findViewById(R.id.ninePicture);
        content = (TextView) itemView.findViewById(R.id.content);
        imageLike = (ImageView) itemView.findViewById(R.id.imageLike);
        textLike = (TextView) itemView.findViewById(R.id.textLike);
        imageComment = (ImageView) itemView.findViewById(R.id.imageComment);
        // The comment count text is found under the id tv_topic_contentNumber, not under an id
        // matching the field name.
        textComment = (TextView) itemView.findViewById(R.id.tv_topic_contentNumber);
        userHead = (UserHead) itemView.findViewById(R.id.userHead);
        ll_pay = (LinearLayout) itemView.findViewById(R.id.ll_pay);
        tv_all = (TextView) itemView.findViewById(R.id.tv_all);
    }
}
