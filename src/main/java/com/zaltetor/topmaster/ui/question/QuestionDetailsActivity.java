/*
 * Reads the question id, teacher id and list position from the intent, then loads the question
 * with getQuestionDetails and keeps the first row in bean. showDetails fills both heads, the texts
 * and the pictures from bean, then starts the free-question count and shows the mark button. The
 * mark code shares bean: mark() toggles the server value, copies it into bean on success and posts
 * the new value with the row position. The comment list reloads on every resume, separately from
 * the details request.
 */
package com.zaltetor.topmaster.ui.question;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.manage.Constants_api;
import com.zaltetor.topmaster.ui.base.AnyEventType;
import com.zaltetor.topmaster.ui.base.BaseActivity;
import com.zaltetor.topmaster.ui.base.CommentTwoView;
import com.zaltetor.topmaster.ui.base.InfoBean;
import com.zaltetor.topmaster.ui.base.NinePictureView;
import com.zaltetor.topmaster.ui.base.ToolBarView;
import com.zaltetor.topmaster.ui.base.UserHead;
import com.zaltetor.topmaster.ui.emoji.utils.EmotionUtils;
import com.zaltetor.topmaster.ui.emoji.utils.SpanStringUtils;
import com.zaltetor.topmaster.ui.home.bean.QueryfreeofchargetimeBean;
import com.zaltetor.topmaster.ui.member.TeacherHomeActivity;
import com.zaltetor.topmaster.utils.EncodeUtils;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * 问答详情: the question with its pictures, the teacher's answer with its pictures, and the
 * comments under it. Extras: id (the question), teacherId (the teacher asked) and position (the
 * row in the list that opened it). The asker can mark the question; the list that opened it is
 * told through the "questionMark" event so that its row shows the new mark. A logged-in user also
 * sees how many free questions to this teacher are left this month (getfreeofchargetime).
 */
public class QuestionDetailsActivity extends BaseActivity {

    private ToolBarView toolBarView;
    private UserHead authorHead;
    private TextView tvQuestionContent;
    private NinePictureView questionPictures;
    private UserHead teacherHead;
    private TextView tvAnswerContent;
    private NinePictureView answerPictures;
    private TextView tvMark;
    private TextView tvFreeAsk;
    private CommentTwoView commentView;

    /**
     * Question id from the intent; when it is null nothing is loaded and no comments are shown.
     */
    private String id;
    /**
     * Starts as the intent extra. showDetails replaces it with the answering teacher's id when the
     * server sends a non-empty one, and the free-count request and the teacher home use whatever
     * it holds at that moment.
     */
    private String teacherId;
    /**
     * Row in the opening list; -1 when the extra is absent, in which case no mark event is posted.
     */
    private int position;
    /**
     * First row of the details response. It stays null until the load succeeds, and while it is
     * null isMarked is false and mark() does nothing.
     */
    private QuestionBean.RowsBean bean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_details;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        teacherId = intent.getStringExtra("teacherId");
        position = intent.getIntExtra("position", -1);

        toolBarView = (ToolBarView) findViewById(R.id.toolbarView);
        authorHead = (UserHead) findViewById(R.id.question_author_head);
        tvQuestionContent = (TextView) findViewById(R.id.tv_question_content);
        questionPictures = (NinePictureView) findViewById(R.id.question_pictures);
        teacherHead = (UserHead) findViewById(R.id.question_teacher_head);
        tvAnswerContent = (TextView) findViewById(R.id.tv_answer_content);
        answerPictures = (NinePictureView) findViewById(R.id.answer_pictures);
        tvMark = (TextView) findViewById(R.id.tv_question_mark);
        tvFreeAsk = (TextView) findViewById(R.id.tv_free_ask);
        commentView = (CommentTwoView) findViewById(R.id.question_comment_view);

        toolBarView.setTitle("问答详情");
        toolBarView.setFinishClickListener(v -> finish());
        commentView.setActivity(this);
        // Hidden until showDetails confirms that the viewer is the asker.
        tvMark.setVisibility(View.GONE);
        tvMark.setOnClickListener(v -> mark());
        teacherHead.setOnClickListener(v -> openTeacherHome());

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
        // Passes the fixed type "question" and the teacherId extra. Error 0 with at least one row
        // counts as success; anything else toasts the server message and leaves bean null.
        ApiManager.getService().getQuestionDetails(id, "question", teacherId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<QuestionBean>() {
                    @Override
                    protected void onSuccess(QuestionBean questionBean) {
                        if (questionBean.getError() == 0 && questionBean.getRows() != null
                                && questionBean.getRows().size() > 0) {
                            // Only the first row is used; any further rows are ignored.
                            bean = questionBean.getRows().get(0);
                            showDetails();
                        } else {
                            UIHelper.ToastUtil(questionBean.getMessage());
                        }
                    }
                });
    }

    private void showDetails() {
        authorHead.setData(this, Constants_api.BASE_URL + bean.getAuthorIcon(), bean.getAuthorName(),
                EncodeUtils.formatTimeByDayTwo(bean.getAskTime()));
        // Falls back from questionContent to summary to an empty string, so the emotion conversion
        // never receives null.
        String question = bean.getQuestionContent() != null ? bean.getQuestionContent()
                : bean.getSummary() != null ? bean.getSummary() : "";
        tvQuestionContent.setText(SpanStringUtils.getEmotionContent(EmotionUtils.EMOTION_CLASSIC_TYPE, this, tvQuestionContent, question));
        if (bean.getQuestionImages() != null) {
            questionPictures.showPicture(bean.getQuestionImages());
        }

        // A null or empty teacher id hides the teacher head. A real value overwrites the field, so
        // later calls use the server's teacher.
        if (bean.getTeacherId() != null && !"".equals(bean.getTeacherId())) {
            teacherId = bean.getTeacherId();
            teacherHead.setVisibility(View.VISIBLE);
            teacherHead.setData(this, Constants_api.BASE_URL + bean.getTeacherIcon(), bean.getTeacherName(),
                    EncodeUtils.formatTimeByDayTwo(bean.getAnswerTime()));
        } else {
            teacherHead.setVisibility(View.GONE);
        }
        // Uses answerContent first and answerSummary second. Null, "0" and "未回答" all render as a
        // red 未回答; for example, an answer summary of "0" shows the red placeholder instead of 0.
        String answer = bean.getAnswerContent() != null ? bean.getAnswerContent() : bean.getAnswerSummary();
        if (answer == null || "0".equals(answer) || "未回答".equals(answer)) {
            tvAnswerContent.setText("未回答");
            tvAnswerContent.setTextColor(getResources().getColor(R.color.red));
        } else {
            tvAnswerContent.setText(SpanStringUtils.getEmotionContent(EmotionUtils.EMOTION_CLASSIC_TYPE, this, tvAnswerContent, answer));
            tvAnswerContent.setTextColor(getResources().getColor(R.color.black));
        }
        if (bean.getAnswerImages() != null) {
            answerPictures.showPicture(bean.getAnswerImages());
        }
        // Runs after teacherId may have been replaced above, so the count is for the teacher named
        // in the response.
        showFreeAsks();

        // Only the asker marks the question.
        if (bean.getAuthorId() != null && bean.getAuthorId().equals(UserUtils.readUserId())) {
            // A null stored user id never equals authorId, so logged-out users never see the
            // button.
            tvMark.setVisibility(View.VISIBLE);
            showMark();
        } else {
            tvMark.setVisibility(View.GONE);
        }
    }

    /**
     * The free questions to this teacher the user has left this month (getfreeofchargetime).
     */
    private void showFreeAsks() {
        // Skips logged-out users and an unknown teacher without touching tvFreeAsk, which keeps
        // whatever visibility the layout gives it.
        if (teacherId == null || "".equals(teacherId) || UserUtils.readUserId() == null) {
            return;
        }
        ApiManager.getService().getfreeofchargetime(teacherId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<QueryfreeofchargetimeBean>() {
                    @Override
                    protected void onSuccess(QueryfreeofchargetimeBean freeBean) {
                        if (freeBean.getError() == 0) {
                            // The message field carries the count: a message of "3" shows
                            // 本月还可免费向老师提问3次.
                            tvFreeAsk.setText("本月还可免费向老师提问" + freeBean.getMessage() + "次");
                            tvFreeAsk.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    private boolean isMarked() {
        // Only the string "1" counts as marked; null, "0" or any other value reads as unmarked.
        return bean != null && "1".equals(bean.getMark());
    }

    private void showMark() {
        tvMark.setText(isMarked() ? "取消标记" : "标记");
    }

    /**
     * Toggles the mark between "1" and "0" on the server, then tells the list row.
     */
    private void mark() {
        if (bean == null) {
            return;
        }
        // The value sent is the opposite of the current one: a marked question sends "0", anything
        // else sends "1".
        final String mark = isMarked() ? "0" : "1";
        ApiManager.getService().markQuestion(id, mark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<InfoBean>() {
                    @Override
                    protected void onSuccess(InfoBean infoBean) {
                        if (infoBean.getError() == 0) {
                            // bean changes only after the server accepts, so a failed request
                            // leaves the label as it was.
                            bean.setMark(mark);
                            showMark();
                            UIHelper.ToastUtil("1".equals(mark) ? "标记成功" : "已取消标记");
                            if (position >= 0) {
                                // The event carries "questionMark" as its object, the row index as
                                // its type and the new mark string as its result, so a subscriber
                                // can update that row.
                                EventBus.getDefault().post(new AnyEventType().setObject("questionMark")
                                        .setType(position).setResult(mark));
                            }
                        } else {
                            UIHelper.ToastUtil(infoBean.getMessage());
                        }
                    }
                });
    }

    private void openTeacherHome() {
        // With no teacherId the tap does nothing. Before the details load, this is still the
        // intent extra.
        if (teacherId != null) {
            Intent intent = new Intent(this, TeacherHomeActivity.class);
            intent.putExtra("teacherId", teacherId);
            startActivity(intent);
        }
    }
}
