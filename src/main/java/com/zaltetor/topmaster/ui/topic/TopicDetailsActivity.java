/*
 * Loads one topic with getContentDetails, keeps the first row in bean, and fills the head, title,
 * text, pictures, like state and comment count from it; onResume reloads the comments on its own.
 * Liking and commenting both send logged-out users to UserCenterActivity first. A like changes
 * bean in place after the server accepts, and showLike redraws from bean, so the screen matches
 * the request without a reload.
 */
package com.zaltetor.topmaster.ui.topic;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.manage.Constants_api;
import com.zaltetor.topmaster.ui.base.BaseActivity;
import com.zaltetor.topmaster.ui.base.CommentTwoView;
import com.zaltetor.topmaster.ui.base.InfoBean;
import com.zaltetor.topmaster.ui.base.NinePictureView;
import com.zaltetor.topmaster.ui.base.ToolBarView;
import com.zaltetor.topmaster.ui.base.UserHead;
import com.zaltetor.topmaster.ui.comment.CommentAddView_two_Activity;
import com.zaltetor.topmaster.ui.content.NewContentBean;
import com.zaltetor.topmaster.ui.emoji.utils.EmotionUtils;
import com.zaltetor.topmaster.ui.emoji.utils.SpanStringUtils;
import com.zaltetor.topmaster.ui.member.TeacherHomeActivity;
import com.zaltetor.topmaster.ui.member.UserCenterActivity;
import com.zaltetor.topmaster.utils.EncodeUtils;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 话题详情: a topic with its author, text, pictures, likes and comments. Extras: id (the topic)
 * and type (the content type, "topic" or its numeric form); newType, isTeacher and position are
 * sent by the content list too. Opened without an id there is nothing to show.
 */
public class TopicDetailsActivity extends BaseActivity {

    private ToolBarView toolBarView;
    private UserHead userHead;
    private TextView tvTitle;
    private TextView tvContent;
    private NinePictureView pictures;
    private ImageView ivLike;
    private TextView tvLikeNum;
    private TextView tvCommentNum;
    private TextView tvAddComment;
    private CommentTwoView commentView;

    /**
     * Topic id from the intent; when it is null, both the details load and the comment load are
     * skipped.
     */
    private String id;
    /**
     * First row of the details response. It is null until the load succeeds, so like(),
     * addComment() and openAuthorHome() check it.
     */
    private NewContentBean.RowsBean bean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_details;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Only id is read; the details request asks for type "topic" whatever the type extra
        // holds.
        id = intent.getStringExtra("id");

        toolBarView = (ToolBarView) findViewById(R.id.toolbarView);
        userHead = (UserHead) findViewById(R.id.userHead);
        tvTitle = (TextView) findViewById(R.id.tv_topic_title);
        tvContent = (TextView) findViewById(R.id.tv_topic_content);
        pictures = (NinePictureView) findViewById(R.id.topic_pictures);
        ivLike = (ImageView) findViewById(R.id.iv_like);
        tvLikeNum = (TextView) findViewById(R.id.tv_like_num);
        tvCommentNum = (TextView) findViewById(R.id.tv_comment_num);
        tvAddComment = (TextView) findViewById(R.id.tv_add_comment);
        commentView = (CommentTwoView) findViewById(R.id.topic_comment_view);

        toolBarView.setTitle("话题详情");
        toolBarView.setFinishClickListener(v -> finish());
        commentView.setActivity(this);
        ivLike.setOnClickListener(v -> like());
        tvAddComment.setOnClickListener(v -> addComment());
        userHead.setOnClickListener(v -> openAuthorHome());

        initDetails();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A comment posted from the compose screen shows up when this screen comes back.
        if (id != null) {
            commentView.showComment(id);
        }
    }

    private void initDetails() {
        if (id == null) {
            return;
        }
        ApiManager.getService().getContentDetails(id, "topic")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<NewContentBean>() {
                    @Override
                    protected void onSuccess(NewContentBean newContentBean) {
                        // Success needs error 0 and at least one row; otherwise the server message
                        // is toasted and bean stays null.
                        if (newContentBean.getError() == 0 && newContentBean.getRows() != null
                                && newContentBean.getRows().size() > 0) {
                            bean = newContentBean.getRows().get(0);
                            showDetails();
                        } else {
                            UIHelper.ToastUtil(newContentBean.getMessage());
                        }
                    }
                });
    }

    private void showDetails() {
        userHead.setData(this, Constants_api.BASE_URL + bean.getAuthorIcon(), bean.getAuthorName(),
                EncodeUtils.formatTimeByDay(bean.getTime()));
        tvTitle.setText(bean.getTitle());
        // Uses the content first, then the summary, then an empty string.
        String text = bean.getContent() != null ? bean.getContent()
                : bean.getSummary() != null ? bean.getSummary() : "";
        tvContent.setText(SpanStringUtils.getEmotionContent(EmotionUtils.EMOTION_CLASSIC_TYPE, this, tvContent, text));
        if (bean.getImages() != null) {
            pictures.showPicture(bean.getImages());
        }
        showLike();
        // The "" prefix turns the count into a String, so it always reaches setText as text.
        tvCommentNum.setText("" + bean.getCommentNum());
    }

    private boolean isLiked() {
        // Null, "0" and "" mean not liked; any other value, such as "1", means liked. bean must
        // already be set.
        return bean.getIsLike() != null && !"0".equals(bean.getIsLike()) && !"".equals(bean.getIsLike());
    }

    private void showLike() {
        ivLike.setImageResource(isLiked() ? R.mipmap.like_red : R.mipmap.like);
        tvLikeNum.setText("" + bean.getLikeNum());
    }

    private void like() {
        // Logged-out users go to UserCenterActivity with type 1 before any other check, even when
        // the details have not loaded.
        if (UserUtils.readUserId() == null) {
            Intent intent = new Intent(this, UserCenterActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
            return;
        }
        if (bean == null) {
            return;
        }
        // Likes go one way only: a liked topic just shows a toast, and there is no unlike request.
        if (isLiked()) {
            UIHelper.ToastUtil("已经点过赞了");
            return;
        }
        // Sends the topic id with the kind "content".
        ApiManager.getService().commentLike(id, "content")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<InfoBean>() {
                    @Override
                    protected void onSuccess(InfoBean infoBean) {
                        if (infoBean.getError() == 0) {
                            // Updates bean locally after the server accepts instead of reloading:
                            // a count of 12 becomes 13 and the icon turns to like_red.
                            bean.setIsLike("1");
                            bean.setLikeNum(bean.getLikeNum() + 1);
                            showLike();
                            UIHelper.ToastUtil("点赞成功");
                        } else {
                            UIHelper.ToastUtil(infoBean.getMessage());
                        }
                    }
                });
    }

    private void addComment() {
        if (UserUtils.readUserId() == null) {
            Intent intent = new Intent(this, UserCenterActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        } else if (id != null) {
            // bean may still be null if the details have not loaded; the dialog then gets a null
            // name.
            String name = bean == null ? null : bean.getAuthorName();
            // Opens the compose dialog with this activity, the topic id and "0".
            new CommentAddView_two_Activity().showCommentAddDialog(this, id, "0", name);
        }
    }

    private void openAuthorHome() {
        // Only a loaded topic whose authorIsTeacher is non-null opens the teacher home, with
        // authorId as teacherId; otherwise the tap does nothing.
        if (bean != null && bean.getAuthorIsTeacher() != null) {
            Intent intent = new Intent(this, TeacherHomeActivity.class);
            intent.putExtra("teacherId", bean.getAuthorId());
            startActivity(intent);
        }
    }
}
