/*
 * Shows one topic item: time, share, like and comment counts, title, author header and a picture
 * grid. The constructor looks up each child view once into fields, and the setters then only write
 * text, images or listeners into them. setData is the usual entry point: it turns a RowsBean into
 * display strings and hands each one to its own setter, so the setters can also be called alone to
 * refresh one part. The like and share listeners are put on both the icon and its count text, so
 * either one is a tap target.
 */
package com.zaltetor.topmaster.ui.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.NinePictureView;
import com.zaltetor.topmaster.ui.base.UserHead;
import com.zaltetor.topmaster.utils.EncodeUtils;

/**
 * Holds the child views of the item layout, looked up once in the constructor and reused by every
 * setter.
 */
public class TopicTitleView extends BaseTitleView {
     TextView _time;
     TextView _share;
     TextView _like;
     ImageView _imgShare;
     ImageView _imgLike;
     TextView title;
     UserHead userHead;
     TextView _textContent;
     NinePictureView ninePictureView;
    /**
     * Kept so that setUserHead can pass a Context on to UserHead.setData.
     */
    protected Context context;


    public TopicTitleView(Context context) {
        this(context, null);
    }

    public TopicTitleView(Context context, AttributeSet attrs) {
        // The lookups run right after super, so they rely on the children with these ids being
        // present by then; findViewById returns null for any id it cannot find.
        super(context, attrs);
        _time = (TextView) findViewById(R.id.time);
        _share = (TextView) findViewById(R.id.share);
        _like = (TextView) findViewById(R.id.like);
        _imgShare = (ImageView) findViewById(R.id.imgShare);
        _imgLike = (ImageView) findViewById(R.id.imgLike);
        title = (TextView) findViewById(R.id.title);
        userHead = (UserHead) findViewById(R.id.userHead);
        _textContent = (TextView) findViewById(R.id.tv_topic_contentNumber);
        ninePictureView = (NinePictureView) findViewById(R.id.topic_ninePicture);
        // Saved last, so it is set before any setter that uses it can run.
        this.context=context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_topic_item;
    }

    public void setTime(String formatTime) {
        _time.setText(formatTime);
    }


    public void setShareNum(String shareNum) {
        _share.setText(shareNum);
    }


    public void setCommentNum(String commentNum) {
        _textContent.setText(commentNum);
    }

    public void setLikeNum(String likeNum) {
        _like.setText(likeNum);
    }


    public void setTitle(String title) {
        this.title.setText(title);
    }

    /**
     * Empty, null and the literal text "null" all count as not liked; any other value, such as
     * "1", counts as liked.
     */
    public void setImgLike(String isLike) {
        // For example "1" passes all three checks and shows like_red, while "" fails the last
        // check and shows the plain like icon.
        if (isLike != null&&!"null".equals(isLike)&&!"".equals(isLike)) {
            _imgLike.setImageResource(R.mipmap.like_red);
        } else {
            _imgLike.setImageResource(R.mipmap.like);
        }

    }

    @Override
    public void setonLikeClickListener(OnClickListener listener) {
        // The same listener goes on the icon and on the count, so a tap on either one does the
        // same thing.
        _imgLike.setOnClickListener(listener);
        _like.setOnClickListener(listener);
    }

    @Override
    public void showCommentAddDialog(View parentView, String id, String parentId, String message) {

    }

    @Override
    public void setOnShareClickListener(OnClickListener listener) {
        _share.setOnClickListener(listener);
        _imgShare.setOnClickListener(listener);
    }

    @Override
    public void setUserHead(String iconLink, String mainTitle, String secondTitle) {
        userHead.setData(context,iconLink,  mainTitle,  secondTitle);
    }
    /**
     * Passes null as the second title, for rows that only have an icon and a main title.
     */
    public void setUserHead(String iconLink, String mainTitle) {
        userHead.setData(context,iconLink,  mainTitle,   null);
    }

    public void setNinePictureView(NewContentBean.RowsBean bean) {
        ninePictureView.showPicture(bean.getImages());
    }

    /**
     * Calls super first, then fills every part of this view from the same bean.
     */
    @Override
    public void setData(NewContentBean.RowsBean bean) {
        super.setData(bean);
        setTime( EncodeUtils.formatTimeByDay(bean.getTime()));
        // Concatenating with "" turns the count into text, so a count of 0 shows as "0".
        setCommentNum("" + bean.getCommentNum());
        setLikeNum("" + bean.getLikeNum());
        setImgLike(bean.getIsLike());
        setTitle(bean.getTitle());
        // The author icon path is taken as relative and gets the server base prefix before
        // loading.
        setUserHead("http://www.stock-app.example/" +bean.getAuthorIcon(), bean.getAuthorName());
        setNinePictureView(bean);
    }

    @Override
    public UserHead getUserHead() {
        return userHead;
    }
}
