/*
 * Shows the comments under a teacher's live post, with pull-to-refresh and load-more. onCreateView
 * binds the views, gives commentView an empty list and calls lazyLoad, which requests the
 * teacher's live content and then sets the refresh listeners. On a successful reply with no rows,
 * an empty view is shown; otherwise the first row's id is stored and initComment shows that post's
 * comments for the current page. Refresh resets page to 0, load-more increments it, and both run
 * the request again. onResume reloads the comments once an id is known, and addLive and edit open
 * editor screens with that id.
 */
package com.zaltetor.topmaster.ui.member;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.base.BaseFragment;
import com.zaltetor.topmaster.ui.base.SetSwipeModeInterface;
import com.zaltetor.topmaster.ui.base.SwipeRefreshLayout;
import com.zaltetor.topmaster.ui.comment.CommentView;
import com.zaltetor.topmaster.ui.content.NewContentBean;
import com.zaltetor.topmaster.ui.live.AddLiveActivity;
import com.zaltetor.topmaster.ui.live.AddMoreLiveActivity;
import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.NetUtil;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TeacherLiveFragment extends BaseFragment implements SetSwipeModeInterface {

    @BindView(R.id.sl_teacher_live)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.commentView)
    CommentView commentView;

    /**
     * Id of the first row of the last non-empty reply; null until such a reply arrives, which
     * stops onResume from loading comments.
     */
    private String id;
    protected int page = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teacher_live, null, false);
        ButterKnife.bind(this, view);
        // Starts commentView with an empty list and size 0, so it has data before the first reply.
        commentView.setActivity(getActivity(), new ArrayList<>(), 0);
        lazyLoad();

        return view;
    }

    public void initRefresh() {

        // All four indicator colors are set to transparent.
        refreshLayout.setColor(android.R.color.transparent, android.R.color.transparent, android.R.color.transparent, android.R.color.transparent);
        refreshLayout.setOnRefreshListener(() -> {

            // Example: after two load-more pulls page is 2; a refresh sets it to 0 so initComment
            // asks commentView for page 0 again.
            page = 0;
            initView();

        });

        refreshLayout.setOnLoadListener(() -> {
            LogUtil.i("livePage",page+"    ");
            page++;
            initView();

        });
    }

    protected void initView() {
        if (NetUtil.checkNetWork()) {
            String teacherId = getArguments().getString("teacherId");
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "live");
            // The content query always asks for page "0"; the page counter reaches commentView
            // only through initComment.
            map.put("page", "0");
            map.put("authorId", teacherId);
            ApiManager.getService().queryContent(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<NewContentBean>() {
                        @Override
                        public void onSuccess(NewContentBean newContentBean) {
                            LogUtil.i("newContentBean", newContentBean.toString());
                            if (newContentBean.getError() == 0) {
                                // The loading and refreshing indicators are stopped on success
                                // and on an error.
                                refreshLayout.setLoading(false);
                                refreshLayout.setRefreshing(false);
                                List<NewContentBean.RowsBean> list = newContentBean.getRows();
                                if (list.size() == 0) {
                                    View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_teacher_live, null);
                                    TextView textView = view.findViewById(R.id.emptyText);
                                    // Only when the viewed teacher is not the signed-in user is
                                    // the empty text replaced; otherwise the layout's own text
                                    // stays.
                                    if (!teacherId.equals(UserUtils.readUserId())) {
                                        textView.setText("该老师暂时未创建直播");
                                    }
                                    commentView.setEmptyView(view);
                                } else {
                                    // Only the first returned row is used; its id selects whose
                                    // comments are shown.
                                    id = list.get(0).getId();
                                    initComment();
                                }
                            } else {
                                refreshLayout.setLoading(false);
                                refreshLayout.setRefreshing(false);
                                UIHelper.ToastUtil(newContentBean.getMessage());
                            }
                        }
                    });
        }
    }

    @Override
    public void onStart() {
        super.onStart();


    }

    @Override
    public void onResume() {
        super.onResume();
        // Comments are reloaded on each resume once an id exists, for example after returning from
        // the add or edit screen.
        if (id != null) {
            initComment();
        }
    }

    private void initComment() {
        commentView.setShowTime(1);
        commentView.setShowComment(false);
        LogUtil.i("livePage2",page+"    "+id);
        commentView.showComment(id,page);
    }

    @Override
    public void setPullFromStart(boolean isPullFromStart) {

    }

    public void addLive() {
        // With no parent comments yet, AddLiveActivity is opened; otherwise AddMoreLiveActivity.
        // Both use request code 1000 and pass the current id, which may still be null.
        if (commentView.getParentCommentSize() == 0) {
            Intent addLive = new Intent(getActivity(), AddLiveActivity.class);
            addLive.putExtra("id", id);
            startActivityForResult(addLive, 1000);
        } else {
            Intent addMoreLive = new Intent(getActivity(), AddMoreLiveActivity.class);
            addMoreLive.putExtra("id", id);
            startActivityForResult(addMoreLive, 1000);
        }
    }

    /**
     * Always opens AddLiveActivity for the current id, with request code 0.
     */
    public void edit() {
        Intent addLive = new Intent(getActivity(), AddLiveActivity.class);
        addLive.putExtra("id",id);
        startActivityForResult(addLive,0);
    }

    @Override
    public void lazyLoad() {

        // The request starts before the listeners are set; this is still in order because the
        // reply is handled later on the main thread.
        initView();
        initRefresh();

    }
}
