/*
 * Shows one reply in full with its author, like count and text, plus a paged list of the replies
 * made to it. The reply's type, id, contentId and teacherId arrive as intent extras from
 * RevertAdapter. initView reads them, loads the head reply once, then loads page 0 of the
 * sub-replies through initDetails. Scrolling to the bottom and each onResume call initDetails
 * again. Those calls share the page counter and the list, which initDetails clears on page 0 and
 * appends to otherwise. Tapping the edit box or comment icon opens a reply dialog for logged-in
 * users, or the user center when no user id is stored.
 */
package com.zaltetor.topmaster.ui.dynamic;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.ViewPoint.NewsReaderActivity;
import com.zaltetor.topmaster.ui.base.BaseActivity;
import com.zaltetor.topmaster.ui.base.ToolBarView;
import com.zaltetor.topmaster.ui.base.UserHead;
import com.zaltetor.topmaster.ui.comment.CommentAddView_two_Activity;
import com.zaltetor.topmaster.ui.emoji.utils.EmotionUtils;
import com.zaltetor.topmaster.ui.emoji.utils.SpanStringUtils;
import com.zaltetor.topmaster.ui.member.UserCenterActivity;
import com.zaltetor.topmaster.ui.question.QuestionDetailsActivity;
import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.MyNoteScrollView;
import com.zaltetor.topmaster.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class RevertDetailsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbarView)
    ToolBarView toolBarView;
    @BindView(R.id.iv_like)
    ImageView iv_like;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.iv_comment)
    ImageView iv_comment;
    @BindView(R.id.tv_revert_url)
    TextView tv_revert_url;
    @BindView(R.id.recycler_revert_details)
    RecyclerView recyclerView;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.userHead)
    UserHead userHead;
    @BindView(R.id.nestedScrollView)
    MyNoteScrollView noteScrollView;
    RevertDetailsAdapter adapter;
    /**
     * Shared across page loads: page 0 replaces its contents, later pages append to it.
     */
    private ArrayList<RevertDetailsBean.RowsBean> list = new ArrayList<>();
    /**
     * Zero-based page index sent with each sub-reply request.
     */
    private int page = 0;
    /**
     * Id of the reply shown here; used for both requests and passed to the reply dialog.
     */
    String id;
    String userName;
    private String contentId;
    private String type;
    private String teacherId;
    CommentAddView_two_Activity comnentaddview = new CommentAddView_two_Activity();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_convert_details;
    }

    @Override
    protected void initView() {
        initData();
    }

    /**
     * Extras may be missing; each read then leaves its field null, so no type label is set and the
     * requests are made with a null id.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getStringExtra("id");
            contentId = intent.getStringExtra("contentId");
            type = intent.getStringExtra("type");
            teacherId = intent.getStringExtra("teacherId");
        }
        if ("2".equals(type)) {
            tv_revert_url.setText("查看原问答");
        }
        if ("5".equals(type)) {
            tv_revert_url.setText("查看原直播");
        }
        if ("12".equals(type)) {
            tv_revert_url.setText("查看原内参");
        }
        if ("13".equals(type)) {
            tv_revert_url.setText("查看原要闻");
        }
        if ("15".equals(type)) {
            tv_revert_url.setText("查看原公告");
        }
        // The label routes through open, using the type and contentId read above.
        tv_revert_url.setOnClickListener(v -> open());
        // Head-reply request: it runs on an IO thread and delivers to the main thread, so the
        // views can be set in onSuccess.
        ApiManager.getService().revertDetails(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new NetSubscriber<RevertDetailsBean>() {
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    protected void onSuccess(RevertDetailsBean revertDetailsBean) {
                        // Only an error code of 0 updates the views; row 0 is read, so a success
                        // must carry at least one row.
                        if (revertDetailsBean.getError() == 0) {
                            RevertDetailsBean.RowsBean bean = revertDetailsBean.getRows().get(0);
                            // The toolbar shows the reply count, for example 7 gives "7条回复".
                            toolBarView.setTitle(bean.getNum() + "条回复");
                            tv_comment.setText(bean.getLikeNum());
                            content.setText(SpanStringUtils.getEmotionContent(EmotionUtils.EMOTION_CLASSIC_TYPE, getApplicationContext(), content, bean.getContent()));
                            userHead.setData("http://www.stockapp.example/" + bean.getFavicon(), bean.getTime(), bean.getNickName());
                        }
                    }
                });
        initDetails();
        iv_like.setOnClickListener(this);
        iv_comment.setOnClickListener(this);
        editText.setOnClickListener(this);
        // Making the label focusable and requesting focus puts initial focus on it rather than on
        // the edit text.
        tv_revert_url.setFocusableInTouchMode(true);
        tv_revert_url.requestFocus();
        iv_like.setOnClickListener(this);
        // Nested scrolling is off so the list moves with the outer scroll view, whose position
        // drives paging below.
        recyclerView.setNestedScrollingEnabled(false);
        noteScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > oldScrollY) {
                    LogUtil.i("onScrollChange", "向下滑动");
                }
                if (scrollY < oldScrollY) {
                    LogUtil.i("onScrollChange", "向上滑动");
                }
                if (scrollY == 0) {
                    LogUtil.i("onScrollChange", "顶部");
                }
                // Bottom is reached when the scroll offset equals content height minus viewport
                // height; with a 2400 px child in a 1600 px view that is at 800.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    LogUtil.i("onScrollChange", "底部");
                    // With 20 or more rows loaded the next page is fetched and appended. With
                    // fewer, page 0 is fetched again and the list is replaced.
                    if (list.size() >= 20) {
                        page = page + 1;
                        initDetails();
                    } else {
                        page = 0;
                        initDetails();
                    }
                }

            }
        });
    }

    /**
     * Fetches one page of sub-replies for id at the current page value, on the same threads as the
     * head request.
     */
    private void initDetails() {
        ApiManager.getService().revertTwoDetails(id, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new NetSubscriber<RevertDetailsBean>() {
                    @Override
                    protected void onSuccess(RevertDetailsBean revertDetailsBean) {
                        if (revertDetailsBean.getError() == 0) {
                            // Page 0 clears before adding, so a reload from the top does not
                            // duplicate rows; later pages append.
                            if (page == 0) {
                                list.clear();
                            }
                            list.addAll(revertDetailsBean.getRows());
                            // Each successful load sets a fresh layout manager and a new adapter
                            // over the whole list.
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(RevertDetailsActivity.this);
                            recyclerView.setLayoutManager(linearLayoutManager);
                            adapter = new RevertDetailsAdapter(RevertDetailsActivity.this, list);
                            recyclerView.setAdapter(adapter);
                        }
                    }
                });
    }

    /**
     * Mirrors RevertAdapter.openTitleDetails, but reads the type and ids from the intent extras.
     */
    private void open() {
        if ("2".equals(type)) {
            Intent intent = new Intent(this, QuestionDetailsActivity.class);
            intent.putExtra("id", contentId);
            intent.putExtra("teacherId", teacherId);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, NewsReaderActivity.class);
            if ("5".equals(type)) {
                intent.putExtra("url", "http://www.stockapp.example/api/comment/oneLive?contentId=" + contentId + "&type=5");
                intent.putExtra("title", "直播详情");
            }
            if ("12".equals(type)) {
                intent.putExtra("url", "http://www.stockapp.example/api/comment/oneLive?id=" + contentId + "&type=12");
                intent.putExtra("title", "内参");
            }
            if ("13".equals(type)) {
                intent.putExtra("url", "http://www.stockapp.example/h5/hot/show?id=" + contentId);
                intent.putExtra("title", "要闻");
            }
            if ("15".equals(type)) {
                intent.putExtra("url", "http://www.stockapp.example/h5/notice/show?id=" + contentId);
                intent.putExtra("title", "详情");
            }
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the edit box and the comment icon are handled; clicks from other views fall
        // through.
        switch (v.getId()) {
            case R.id.editText:
                showComment();
                break;
            case R.id.iv_comment:
                showComment();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the first page on each resume, so replies added from the dialog appear. This
        // runs in addition to the load made in initView.
        page = 0;
        initDetails();
    }

    /**
     * A null stored user id counts as logged out. Otherwise the dialog posts a reply to this
     * reply's id with the "two" mode.
     */
    private void showComment() {
        if (UserUtils.readUserId() == null) {
            Intent intent = new Intent(this, UserCenterActivity.class);
            startActivity(intent);
        } else {
            comnentaddview.showCommentTwoAddDialog(this, id, "two");
        }
    }
}
