/*
 * Shows a content item's comments as a vertical list: one row per top-level comment, each with up
 * to three replies nested under it, plus like, reply and tip actions. The `showComment` overloads
 * that take an id fetch rows through `ApiManager`, append them to `list`, and pass that list to
 * `showComment(List)`. That method splits the rows into `parentList` and `childList`, sorts both
 * and refreshes `FirstAdapter`. `FirstAdapter` binds each parent and builds a
 * `SecondCommentAdapter` from the children whose parent id matches. Like, reply and pay actions
 * all look rows up by their position in `parentList`, so that list must not change between a bind
 * and a click.
 */
package com.zaltetor.topmaster.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.CallBoolean;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.ViewPoint.NewsReaderActivity;
import com.zaltetor.topmaster.ui.comment.CommentAddSuccessUtil;
import com.zaltetor.topmaster.ui.comment.CommentAddView;
import com.zaltetor.topmaster.ui.comment.CommentAddView_two_Activity;
import com.zaltetor.topmaster.ui.comment.CommentBean;
import com.zaltetor.topmaster.ui.emoji.utils.EmotionUtils;
import com.zaltetor.topmaster.ui.emoji.utils.SpanStringUtils;
import com.zaltetor.topmaster.ui.member.UserCenterActivity;
import com.zaltetor.topmaster.ui.pay.AliPayUtil;
import com.zaltetor.topmaster.ui.pay.WXPay;
import com.zaltetor.topmaster.utils.EncodeUtils;
import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.SelectPay;
import com.zaltetor.topmaster.utils.StringFormatUtil;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UserUtils;
import com.zaltetor.topmaster.utils.WXUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A `RecyclerView` that owns its own adapter and layout manager, so callers only feed it data and
 * listeners.
 */
public class CommentTwoView extends RecyclerView {
    /**
     * View-type codes used by `FirstAdapter`; `OPERATION` is declared alongside but not returned
     * by `getItemViewType`.
     */
    public static final int EMPTY_VIEW = 0;
    public static final int COMMENT = 1;
    public static final int OPERATION = 2;
    /**
     * Picks the time format in `onBindViewHolder`: 1 uses `formatTimeByDay`, and any other value,
     * including this default of 2, uses `formatTimeByDayTwo`.
     */
    public int showTime = 2;

    /**
     * 是否显示评论信息
     */
    private boolean isShowComment = true;
    /**
     * 加载数据完成回调
     */
    private LoadDataCompleteListener loadDataCompleteListener = new LoadDataCompleteListener() {
        // The default listener does nothing; it is called at the start of every
        // `showComment(List)`, before the rows are split.
        @Override
        public void loadComplete() {

        }
    };

    /**
     * Must be set through `setActivity` before `openDetails` or the pay popup are used, since both
     * start from or search this activity.
     */
    Activity activity;
    private CommentAddView commentAddView;

    /**
     * Top-level rows, i.e. parent id null or "0"; `FirstAdapter` shows exactly one item per entry.
     */
    private List<CommentBean.RowsBean> parentList = new ArrayList<>();
    /**
     * Reply rows, which are matched to their parent by `getParentId()` at bind time.
     */
    private List<CommentBean.RowsBean> childList = new ArrayList<>();
    /**
     * The accumulated raw rows; fetch callbacks append to it and reset it when the page is 0.
     */
    private List<CommentBean.RowsBean> list = new ArrayList<>();
    /**
     * By default a like tap goes to `doLike`; `setLikeClickListener` replaces this routing
     * entirely.
     */
    private LikeListener likeListener = new LikeListener() {
        @Override
        public void like(int position) {
            doLike(position);
        }
    };
    private LinearLayoutManager layoutManager;

    public void setShowComment(boolean showComment) {
        isShowComment = showComment;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public CommentTwoView(Context context) {
        this(context, null);
    }

    public CommentTwoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Nested scrolling is turned off so this list does not run nested scrolling with an
        // enclosing scrolling parent.
        setNestedScrollingEnabled(false);
        layoutManager = new LinearLayoutManager(getContext());
        setLayoutManager(layoutManager);
        adapter = new FirstAdapter(getContext());
        addItemDecoration(new FirstCommentDivider(getContext()));
        setAdapter(adapter);
        mContext=context;
    }

    /**
     * Returns the concrete `LinearLayoutManager` created in the constructor, so callers need no
     * cast.
     */
    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * A new adapter is built because the empty view is only taken when a holder is created;
     * holders made by the old adapter would keep the old view.
     */
    public void setEmptyView(View view) {
        this.emptyView = view;
        adapter = new FirstAdapter(getContext());
        setAdapter(adapter);
    }

    /**
     * The initializer runs after `super()` and before the constructor body, so there is always a
     * placeholder for the empty row until `setEmptyView` is called.
     */
    private View emptyView = new View(getContext());

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public int getParentCommentSize() {
        return parentList.size();
    }


    /**
     * `list` is made to point at the passed list itself, so later fetches append to the caller's
     * list. Sorting uses `RowsBean`'s natural ordering.
     */
    public void showComment(List<CommentBean.RowsBean> mlist) {
        list=mlist;
        loadDataCompleteListener.loadComplete();
        parentList.clear();
        childList.clear();
        // Rows whose content is null are skipped, and the remaining rows are still shown.
        for (CommentBean.RowsBean bean : mlist) {
            if (bean.getContent()==null){
                continue;
            }
            // A parent id of null or "0" marks a top-level comment; any other value makes the row
            // a reply.
            if (bean.getParentId() == null || bean.getParentId().equals("0")){
                parentList.add(bean);
            }else {
                childList.add(bean);
            }
        }
        Collections.sort(parentList);
        Collections.sort(childList);
        adapter.notifyDataSetChanged();
    }
    /**
     * Inside this callback `page` is the field (0 unless set elsewhere), so each response normally
     * replaces the list rather than appending. An error code shows the server message and leaves
     * the list as it was.
     */
    public void showComment(String contentId) {
        ApiManager.getService().getComment(contentId,"comment")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<CommentBean>() {
                    @Override
                    public void onSuccess(CommentBean commentBean) {
                        if (page==0){
                            list.clear();
                        }
                        if (commentBean.getError()==0){
                            list.addAll(commentBean.getRows());
                            showComment(list);
                        }else {
                            UIHelper.ToastUtil1(commentBean.getMessage());
                        }
                    }
                });
        this.contentId=contentId;
    }

    /**
     * Page number read by the callbacks that take no page argument; the overloads with a `page`
     * parameter use that argument instead.
     */
    protected  int page;
    protected String contentId;
    /**
     * Here `page` in the callback is the parameter. For example, page 0 clears `list` before
     * adding the rows, while page 2 appends to the rows already loaded.
     */
    public void showComment(String contentId,int page) {
        ApiManager.getService().getComment(contentId,"comment",page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<CommentBean>() {
                    @Override
                    public void onSuccess(CommentBean commentBean) {
                        if (page==0){
                            list.clear();
                        }
                        if (commentBean.getError()==0){
                            list.addAll(commentBean.getRows());
                            showComment(list);
                        }else {
                            UIHelper.ToastUtil1(commentBean.getMessage());
                        }
                    }
                });
        this.contentId=contentId;
    }

    /**
     * Both refresh indicators are stopped as soon as any response arrives, including one with an
     * error code, so the spinner never stays stuck after a reply.
     */
    public void showComment(String contentId,int page,SwipeRefreshLayout refreshLayout) {
        this.contentId=contentId;
        ApiManager.getService().getComment(contentId,"comment",page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<CommentBean>() {
                    @Override
                    public void onSuccess(CommentBean commentBean) {
                        refreshLayout.setLoading(false);
                        refreshLayout.setRefreshing(false);
                        if (page==0){
                            list.clear();
                        }
                        if (commentBean.getError()==0){
                            list.addAll(commentBean.getRows());
                            showComment(list);
                        }else {
                            UIHelper.ToastUtil1(commentBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Loads the rows through `getOneLive` instead of the comment list; the page handling is the
     * same as the field-based overload above.
     */
    public void showOneComment(String contentId) {
        this.contentId=contentId;
        ApiManager.getService().getOneLive(contentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<CommentBean>() {
                    @Override
                    public void onSuccess(CommentBean commentBean) {
                        if (page==0){
                            list.clear();
                        }
                        if (commentBean.getError()==0){
                            list.addAll(commentBean.getRows());
                            showComment(list);
                        }else {
                            UIHelper.ToastUtil(commentBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Replaces the whole display with one row. Both lists are cleared even when the content is "",
     * but the adapter is only notified for non-empty content.
     */
    private void showComment(CommentBean.RowsBean bean) {
            parentList.clear();
            childList.clear();
            if (!"".equals(bean.getContent())) {
                if (bean.getParentId() == null || bean.getParentId().equals("0")){
                    parentList.add(bean);
                }else {
                    childList.add(bean);
                }
                adapter.notifyDataSetChanged();
            }
    }

    public void showComment(int contentId,int page) {
        showComment(""+contentId,page);
    }

    /**
     * Reloads from page 0, which clears the accumulated rows before the fresh response is added.
     */
    public void notifyDataSetChanged(String contentId) {
        showComment(contentId, 0);
    }

    public void notifyDataSetChanged(int contentId) {
        notifyDataSetChanged("" + contentId);
    }

    /**
     * Appends a just-posted reply taken from `CommentAddSuccessUtil` to `childList` and re-sorts
     * it. No refetch happens; the next bind of its parent row shows it.
     */
    public void notifySecondCommentDataSetChanged() {
        CommentBean.RowsBean rowsBean = CommentAddSuccessUtil.getNewCommentBean();
        if (rowsBean.getContent()!=null){
            childList.add(rowsBean);
            Collections.sort(childList);
            adapter.notifyDataSetChanged();
        }
    }

    public void setLoadDataCompleteListener(LoadDataCompleteListener loadDataCompleteListener) {
        this.loadDataCompleteListener = loadDataCompleteListener;
    }

    public void setLikeClickListener(LikeListener likeClickListener) {
        this.likeListener = likeClickListener;
    }

    /**
     * 取消点赞
     */
    private void unLike(int position) {
        // The bean is captured before the request, so the callback updates this object even if the
        // list was reloaded meanwhile.
        CommentBean.RowsBean bean = parentList.get(position);
        ApiManager.getService().commentRemoveLike(bean.getId(),"comment")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<InfoBean>() {
                    @Override
                    public void onSuccess(InfoBean infoBean) {
                        if (infoBean.getError() == 0) {
                            bean.setIsLike("");
                            // `likeNum` is stored as a string; for example "5" parses to 5 and is
                            // written back as "4".
                            bean.setLikeNum((Integer.parseInt(bean.getLikeNum()) - 1) + "");
                            parentList.set(position, bean);
                            adapter.notifyDataSetChanged();
                        } else {
                            UIHelper.ToastUtil(infoBean.getMessage());
                        }
                    }
                });
    }

    private boolean isOperation = false;

    public void setOperation() {
        isOperation = true;
    }

    /**
     * Logged-out users are sent to `UserCenterActivity` with type 1 instead of liking. `isLike`
     * counts as set when it is non-null, not "0" and not "", the same test that turns the heart
     * red in `onBindViewHolder`.
     */
    private void doLike(int position) {
        if (UserUtils.readUserId() == null) {
            Intent intent = new Intent(getContext(), UserCenterActivity.class);
            intent.putExtra("type", 1);
            getContext().startActivity(intent);
        }else {
            CommentBean.RowsBean bean = parentList.get(position);
            if (bean.getIsLike()!=null  && !"0".equals(bean.getIsLike()) && !"".equals(bean.getIsLike())) {
                UIHelper.ToastUtil1("已经点过赞了");
            } else {
                ApiManager.getService().commentLike(bean.getId(),"comment")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetSubscriber<InfoBean>() {
                            @Override
                            public void onSuccess(InfoBean infoBean) {
                                if (infoBean.getError() == 0) {
                                    // Marks the row liked by storing the comment's own id in
                                    // `isLike`, which passes the "already liked" test on the next
                                    // tap; a count of "4" becomes "5".
                                    bean.setIsLike(bean.getId());
                                    bean.setLikeNum((Integer.parseInt(bean.getLikeNum()) + 1) + "");
                                    parentList.set(position, bean);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    UIHelper.ToastUtil(infoBean.getMessage());
                                }
                            }
                        });
            }
        }
    }

    public void setCommentAddListener(showCommentDialogInterface commentAddListener) {
        this.commentAddListener = commentAddListener;
    }

    private showCommentDialogInterface commentAddListener = new showCommentDialogInterface() {
        @Override
        public void addComment(int position, String id, String parentId, String towHeartName) {
            doCommentAdd(position, id, parentId, towHeartName);
        }
    };

    /**
     * Needs a logged-in user; otherwise it opens the same login screen as `doLike`. `parentId`
     * receives the comment to attach the reply to.
     */
    private void doCommentAdd(int position, String id, String parentId, String towHeartName) {
        if (UserUtils.readUserId() == null) {
            Intent intent = new Intent(getContext(), UserCenterActivity.class);
            intent.putExtra("type", 1);
            getContext().startActivity(intent);
        } else {
            CommentAddView_two_Activity commaddview = new CommentAddView_two_Activity();
            commaddview.showCommentAddDialog(getContext(), id, parentId, towHeartName);
        }
    }

    // 跳转到详情页面
    private void openDetails(String contentOwnerId, String id) {
        // Opens the detail page for comment `id`, passing `contentOwnerId` as the `liveId` extra.
        Intent intent = new Intent(activity, NewsReaderActivity.class);
        intent.putExtra("url", "http://www.stockapp.example/api/comment/oneLive?commentId=" + id);
        intent.putExtra("liveId", contentOwnerId);
        intent.putExtra("title", "详情页");
        LogUtil.i("url","http://www.stockapp.example/api/comment/oneLive?commentId=" + contentOwnerId);
        activity.startActivity(intent);
    }

    // content为显示内容控件，tv_all为显示更多还是收起控件
    private void showInfo(TextView content, TextView tv_all) {
        // Toggles between 12 and 200 visible lines; any starting value other than 12 collapses to
        // 12 first.
        if (content.getMaxLines() == 12) {
            content.setMaxLines(200);
        } else {
            content.setMaxLines(12);
        }

    }

    /**
     * Amount field of the current `SelectPay` popup, refreshed each time the popup is shown.
     */
    EditText etrmb;

    /**
     * Requires login, then records the chosen comment's id in `id` so the popup's click handler
     * knows which comment is being tipped.
     */
    private void pay(int post) {
        if (UserUtils.readUserId()==null){
            UIHelper.ToastUtil1("请先登录");
        }else {
            CommentBean.RowsBean tb = parentList.get(post);
            id=tb.getId();
            ShowSelectPay();
        }
    }

    SelectPay menuWindow;
    /**
     * Anchors the popup to the bottom centre of the view `R.id.rl_isShow_pay` in `activity`, so
     * that view must exist in the attached activity's layout.
     */
    private void ShowSelectPay() {
        //实例化SelectPay
        menuWindow = new SelectPay(activity, itemsOnClick);
        etrmb = menuWindow.getetrmb();
        //显示窗口
        menuWindow.showAtLocation((View) activity.findViewById(R.id.rl_isShow_pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
        LogUtil.i("haha","aaafaf");
    }

    /**
     * Id of the comment being tipped; set by `pay` and read when a payment button is clicked.
     */
    String  id="";
    //为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        // The popup is dismissed before any branch runs, so even an empty-amount error closes it.
        public void onClick(View v) {
            menuWindow.dismiss();
                switch (v.getId()) {
                    case R.id.ali_pay:
                        // This button pays the amount typed in `etrmb` without the empty check
                        // that the `tv_pay` branch applies.
                        AliPayUtil.payContent2("aliPay",etrmb.getText().toString(),id,activity,(CallBoolean) b -> handleAliPayResult(b));
                        break;
                    case R.id.tv_pay:
                        String moneypay = menuWindow.getmoneytype().getText().toString().trim();
                        if (moneypay.isEmpty()) {
                            UIHelper.ToastUtil1("请输入打赏金额");
                        } else if (menuWindow.getpaytype() == 0) {
                            AliPayUtil.payContent2("aliPay", moneypay, id, activity, (CallBoolean) b -> handleAliPayResult(b));
                        } else {
                            // `WXUtils.type` is set before the WeChat call so that whatever reads
                            // it afterwards sees "operation"; the callback here ignores the
                            // result.
                            WXUtils.type = "operation";
                            WXPay.payContent(id, "wxPay", moneypay, activity, b -> {});
                        }
                        break;
                    default:
                        break;
                }
        }
    };

    /**
     * Shows a success or failure toast for an Alipay result.
     */
    final void handleAliPayResult(boolean result) {
        if(result){
            UIHelper.ToastUtil1("支付成功");
        }else{
            UIHelper.ToastUtil1("支付失败请稍后重试");
        }
    }

    /**
     * Called each time rows are handed to `showComment(List)`, whether they come from a fetch or
     * from a caller.
     */
    public interface LoadDataCompleteListener {
        void loadComplete();
    }

    public interface LikeListener {
        void like(int position);
    }

    /**
     * Receives the reply target: `id` is the content id, `parentId` the comment to reply under,
     * and the last argument the name shown to the user.
     */
    public interface showCommentDialogInterface {
        void addComment(int position, String id, String parentId, String towHeartName);
    }

    private FirstAdapter adapter;

    /**
     * Shows one row per parent, or a single empty row when there are none.
     */
    class FirstAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder>  {
        private Context context;

        public FirstAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemViewType(int position) {
            // The type depends only on whether any parents exist: with zero parents the single row
            // is `EMPTY_VIEW`, otherwise every row is `COMMENT`.
            return parentList.size() == 0 ? EMPTY_VIEW : COMMENT;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            com.zaltetor.topmaster.ui.base.ViewHolder holder;
            if (viewType == COMMENT) {
                // The layout is inflated with no parent, so the root's layout attributes are not
                // applied.
                View view = LayoutInflater.from(context).inflate(R.layout.comment_two_view, null);
                holder = new CommentHolder(view);
            } else {
                holder = new EmptyHolder(emptyView);
            }
            return holder;
        }



        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            LogUtil.i("Bind", viewHolder.toString());
            int viewType = getItemViewType(position);
            if (viewType == EMPTY_VIEW) {
                EmptyHolder holder = (EmptyHolder) viewHolder;
            } else if (viewType == COMMENT) {
                CommentBean.RowsBean bean = parentList.get(position);
                CommentHolder holder = (CommentHolder) viewHolder;
                // The verification badge is shown whenever the author-is-teacher value is
                // non-null, whatever that value is.
                holder.userHead.setIsVerification(bean.getAuthorIsTeacher() != null);
                holder.content.setText(SpanStringUtils.getEmotionContent(EmotionUtils.EMOTION_CLASSIC_TYPE, context, holder.content, bean.getContent()));
                holder.userHead.setData("http://www.stockapp.example/" + bean.getUserIcon(), bean.getUserName());
                holder.ninePictureView.showPicture(bean.getImages());
                holder.textLike.setText(bean.getLikeNum());
                if (showTime == 1) {
                    holder.time.setText(EncodeUtils.formatTimeByDay(bean.getTime()));
                } else {
                    holder.time.setText(EncodeUtils.formatTimeByDayTwo(bean.getTime()));
                }
                holder.textComment.setText(bean.getCommentNum());
                //判断item状态
                if (bean.getIsLike()!=null && !bean.getIsLike().equals("0") && !bean.getIsLike().equals("")) {
                    holder.imageLike.setImageResource(R.mipmap.like_red);
                } else {
                    holder.imageLike.setImageResource(R.mipmap.like);
                }
                // Click handlers capture the bind-time `position`, which is used later as an index
                // into `parentList`.
                holder.imageLike.setOnClickListener(v -> likeListener.like(position));
                holder.textLike.setOnClickListener(v -> likeListener.like(position));
                // A top-level reply passes this comment's id as the parent.
                holder.imageComment.setOnClickListener(v -> commentAddListener.addComment(position, bean.getContentId(), bean.getId(), bean.getUserName()));
                holder.textComment.setOnClickListener(v -> commentAddListener.addComment(position, bean.getContentId(), bean.getId(), bean.getUserName()));
                // A new layout manager and adapter are made on every bind, so a recycled holder
                // never keeps another comment's replies.
                LinearLayoutManager layout = new LinearLayoutManager(context);

                // The decoration is added only on the first bind of a holder, so a recycled holder
                // keeps a single divider.
                if (holder.secondComment.getTag() == null) {
                    holder.secondComment.addItemDecoration(new SecondCommentDivider(context));
                    holder.secondComment.setTag(Boolean.TRUE);
                }
                holder.secondComment.setNestedScrollingEnabled(false);
                holder.secondComment.setLayoutManager(layout);
                List<CommentBean.RowsBean> secondList=new ArrayList<CommentBean.RowsBean>();
                // Linear scan over all replies for every bound row; only replies whose parent id
                // equals this comment's id are kept.
                for (CommentBean.RowsBean bean1 : childList){
                    if (bean1.getParentId().equals(bean.getId()))
                    secondList.add(bean1);
                }
                holder.secondComment.setAdapter(new SecondCommentAdapter(context, secondList));
            }
        }

        @Override
        public int getItemCount() {
            // Keeps at least one item so the empty view can be shown. For example, 0 parents gives
            // 1 item and 5 parents give 5.
            return Math.max(parentList.size(), 1);
        }
    }

    /**
     * Shows the reply rows of one parent comment from the list built in `onBindViewHolder`.
     */
    class SecondCommentAdapter extends RecyclerView.Adapter<SecondHolder> {
        private Context context;
        private List<CommentBean.RowsBean> list;

        public SecondCommentAdapter(Context context, List<CommentBean.RowsBean> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public SecondHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.comment_second_view, null);
            SecondHolder holder = new SecondHolder(view);
            holder.content = (TextView) view.findViewById(R.id.textSecondComment);
            return holder;
        }

        @Override
        public void onBindViewHolder(SecondHolder holder, int position) {
            CommentBean.RowsBean bean = list.get(position);
            // Renders the reply as "name:content", with the name passed to `StringFormatUtil`
            // together with `Color.RED`.
            holder.content.setText(StringFormatUtil.StringFormatUtil(context,bean.getUserName() + ":" + bean.getContent(),bean.getUserName(),Color.RED));
            // Tapping a reply targets that reply's own parent, so the new reply attaches to the
            // same top-level comment with no name shown.
            holder.content.setOnClickListener(v -> commentAddListener.addComment(position, bean.getContentId(), bean.getParentId(), ""));
        }

        @Override
        public int getItemCount() {
            // In effect min(size, 3): 0 replies give 0 items, 2 give 2, and 7 give 3, so at most
            // three replies are shown.
            return  list.size()>0 && list.size()<=3 ?list.size(): list.size()>3?3:0;
        }
    }
    /**
     * Context kept from the two-argument constructor.
     */
    private Context mContext;
}
