/*
 * Screen showing one live item with its comments and a follow toggle. initView prepares the
 * comment list, and initData loads the item by the id extra, sets up refresh and load-more that
 * page through comments, and triggers the first refresh. The follow count and state come from the
 * detail response and are then kept locally, changing by one after each successful add or remove
 * call. Back starts HomeActivity when the screen was opened with push=live; otherwise it finishes.
 */
package com.zaltetor.topmaster.ui.live;

import android.content.Intent;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.base.BaseSwipeActivity;
import com.zaltetor.topmaster.ui.base.InfoBean;
import com.zaltetor.topmaster.ui.base.SwipeRefreshLayout;
import com.zaltetor.topmaster.ui.base.ToolBarView;
import com.zaltetor.topmaster.ui.comment.CommentView;
import com.zaltetor.topmaster.ui.content.NewContentBean;
import com.zaltetor.topmaster.ui.home.HomeActivity;
import com.zaltetor.topmaster.ui.member.UserCenterActivity;
import com.zaltetor.topmaster.utils.NetUtil;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

public class LiveDetailsActivity extends BaseSwipeActivity {

    @BindView(R.id.text_title)
    TextView title;
    @BindView(R.id.commentView)
    CommentView commentView;
    @BindView(R.id.image_subscribe_live)
    ImageView imageSubscribe;
    @BindView(R.id.text_subscribe_live)
    TextView textSubscribe;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout refreshLayout;

    private NewContentBean.RowsBean bean;
    private String id;
    private ToolBarView toolBarView;
    /**
     * Stored so showAutoRefreshAnimation can run the same refresh that a pull gesture runs.
     */
    protected SwipeRefreshLayout.OnRefreshListener listener;
    /**
     * Follow count shown in textSubscribe, seeded from getSubscribeNum and changed by one after
     * each successful follow change.
     */
    private int _commentNumber;
    /**
     * Starts true; initContent clears it when the item reports no subscription, and the follow
     * calls flip it after success.
     */
    private boolean _isSubscribe = true;
    /**
     * Zero-based comment page; refresh resets it to 0 and each load-more adds one.
     */
    private int page = 0;
    private String live;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_details;
    }

    @Override
    protected void initView() {
        setSwipeAnyWhere(true);
        toolBarView = (ToolBarView) findViewById(R.id.toolbar_live);
        commentView.setActivity(this, new ArrayList<>(), 0);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        commentView.notifySecondCommentDataSetChanged();
    }

    protected void initData() {
        toolBarView.setFinishClickListener(v -> back());
        id = getIntent().getStringExtra("id");
        // Without an id or a network connection it stops with a toast, leaving refresh and comment
        // loading unset.
        if (id == null || !NetUtil.checkNetWork()){
            UIHelper.ToastUtil("请检查网络");
            return;
        }
        initDataWithId();
        // initRefresh must run before showAutoRefreshAnimation because it assigns listener; the
        // detail request and the first comment page are fetched independently.
        initRefresh();
        UIHelper.showAutoRefreshAnimation(refreshLayout, listener);
        commentView.setShowTime(1);
        // Whichever of refresh or load-more started a comment fetch, both indicators are cleared
        // when it completes.
        commentView.setLoadDataCompleteListener(() ->{
                refreshLayout.setLoading(false);
                refreshLayout.setRefreshing(false);
            });
    }

    private void back() {
        // When the push extra is "live", back starts HomeActivity and does not call finish on this
        // activity.
        live = getIntent().getStringExtra("push");
        if("live".equals(live)){
            Intent intent = new Intent(this,HomeActivity.class);
            startActivity(intent);
        }else {
            finish();
        }

    }

    private void initDataWithId() {
        ApiManager.getService()
                .getContentDetails(id, "live")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<NewContentBean>() {
                    @Override
                    public void onSuccess(NewContentBean newContentBean) {
                        if (newContentBean.getError() == 0) {
                            // Only the first row is used; an empty rows list makes get(0) throw.
                            bean = newContentBean.getRows().get(0);
                            initContent();
                            // A null count shows 0; a non-numeric one makes parseInt throw.
                            if (bean.getSubscribeNum() == null){
                                _commentNumber = 0;
                            }else {
                                _commentNumber = Integer.parseInt(bean.getSubscribeNum());
                            }
                            textSubscribe.setText(""+ _commentNumber);
                        } else {
                            UIHelper.ToastUtil(newContentBean.getMessage());
                        }
                    }
                });
    }

    private void initContent() {
        title.setText(bean.getTitle());
        // Both null and the literal text "null" mean not followed; any other value leaves
        // _isSubscribe at its default of true.
        if (bean.getIsSubscribe() == null || "null".equals(bean.getIsSubscribe())){
            imageSubscribe.setImageResource(R.mipmap.un_subscribe);
            textSubscribe.setTextColor(Color.GRAY);
            _isSubscribe = false;
        }else {
            imageSubscribe.setImageResource(R.mipmap.hot);
            textSubscribe.setTextColor(Color.RED);
        }
    }

    /**
     * 关注直播
     */
    @OnClick({R.id.image_subscribe_live, R.id.text_subscribe_live})
    void liveClick() {
        // A null stored user id means nobody is logged in, so UserCenterActivity opens with type 1
        // and no server call is made.
        if (UserUtils.readUserId() == null) {
            Intent intent = new Intent(this, UserCenterActivity.class);
            intent.putExtra("type", 1);//跳转到个人中心登入界面
            startActivity(intent);
            return;
        }
        if (_isSubscribe) {//已关注
            RemoveSubscribe();
        } else {//加关注
            AddSubscribe();
        }
    }

    private void RemoveSubscribe() {
        HashMap<String, String> map = new HashMap<>();
        map.put("contentId", id);
        map.put("type", "content");
        ApiManager.getService().removeSubScribe(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<InfoBean>() {
                    @Override
                    public void onSuccess(InfoBean infoBean) {
                        if (infoBean.getError() == 0){
                            imageSubscribe.setImageResource(R.mipmap.un_subscribe);
                            textSubscribe.setTextColor(Color.GRAY);
                            _isSubscribe = false;
                            // The count changes only after the server reports success; for
                            // example, 5 followers becomes 4.
                            int number = _commentNumber - 1;
                            _commentNumber --;
                            textSubscribe.setText(""+ number);
                        }else {
                            UIHelper.ToastUtil(infoBean.getMessage());
                        }
                    }
                });

    }

    protected void AddSubscribe() {
        HashMap<String, String> map = new HashMap<>();
        map.put("contentId", id);
        map.put("type", "content");
        ApiManager.getService().addSubScribe(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<InfoBean>() {
                    @Override
                    public void onSuccess(InfoBean infoBean) {
                        if (infoBean.getError() == 0){
                            _isSubscribe = true;
                            imageSubscribe.setImageResource(R.mipmap.hot);
                            textSubscribe.setTextColor(Color.RED);
                            // Mirrors RemoveSubscribe: after a zero error code the count goes up
                            // by one, so 4 becomes 5.
                            int number = _commentNumber + 1;
                            _commentNumber++;
                            textSubscribe.setText(""+ number);
                        }else {
                            UIHelper.ToastUtil(infoBean.getMessage());
                        }
                    }
                });
    }
    public void initRefresh() {
        refreshLayout.setMode(SwipeRefreshLayout.Mode.BOTH);
        refreshLayout.setLoadNoFull(false);
        // A refresh reloads comments from page 0, while load-more requests the next page; both
        // share the same page field.
        listener = () -> {
            page = 0;
            commentView.showComment(id, page);
        };
        refreshLayout.setOnRefreshListener(listener);
        refreshLayout.setOnLoadListener(() -> {
            page += 1;
            commentView.showComment(id, page);
        });
    }
}
