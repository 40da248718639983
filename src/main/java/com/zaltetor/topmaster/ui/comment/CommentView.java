/*
 * Shows a feed of content rows in a RecyclerView. Each row has an author header, summary, images,
 * a reward list and nested replies, and the view handles like, pay, reply and navigation actions
 * on those rows. setActivity must run first: it installs the layout manager, divider and
 * FirstAdapter, and the adapter reads the caller's datalist by reference. The showComment
 * overloads fetch comments through ApiManager on an io thread and deliver them on the main thread.
 * Results accumulate in list, are split into parentList and childList, sorted, and merged into
 * datalist through CommentBean.toContentRows before the adapter is notified. Most row actions
 * first check UserUtils.readUserId and open UserCenterActivity with type 1 when no user is stored.
 * The id and ContenId fields carry the chosen row from opening a payment popup to that popup's
 * click listener.
 */
package com.zaltetor.topmaster.ui.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.FirstCommentDivider;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.ViewPoint.NewsReaderActivity;
import com.zaltetor.topmaster.ui.ViewPoint.PayMonthActivity;
import com.zaltetor.topmaster.ui.base.InfoBean;
import com.zaltetor.topmaster.ui.base.SwipeRefreshLayout;
import com.zaltetor.topmaster.ui.content.NewContentBean;
import com.zaltetor.topmaster.ui.emoji.utils.EmotionUtils;
import com.zaltetor.topmaster.ui.emoji.utils.SpanStringUtils;
import com.zaltetor.topmaster.ui.member.UserCenterActivity;
import com.zaltetor.topmaster.ui.pay.AliPayUtil;
import com.zaltetor.topmaster.ui.pay.WXPay;
import com.zaltetor.topmaster.ui.reward.RewardActivity;
import com.zaltetor.topmaster.utils.DateUtils;
import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.SelectPay;
import com.zaltetor.topmaster.utils.SelectPayButton;
import com.zaltetor.topmaster.utils.SelectVirtualPay;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UserUtils;
import com.zaltetor.topmaster.utils.WXUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class CommentView extends RecyclerView {

    public static final int OPERATION = 2;
    /**
     * View-type codes returned by FirstAdapter.getItemViewType: EMPTY_VIEW while datalist is
     * empty, COMMENT otherwise.
     */
    public static final int EMPTY_VIEW = 0;
    public static final int COMMENT = 1;
    /**
     * Created in setActivity and null until then, so every notify or showComment path needs
     * setActivity to have run.
     */
    private FirstAdapter adapter;
    /**
     * Top-level comments, meaning rows whose parentId is null or "0". They are rebuilt by each
     * list split in showComment and passed with childList to CommentBean.toContentRows.
     */
    private List<CommentBean.RowsBean> parentList = new ArrayList<>();
    /**
     * Replies, meaning rows with any other parentId. notifySecondCommentDataSetChanged also
     * appends to this list.
     */
    private List<CommentBean.RowsBean> childList = new ArrayList<>();
    /**
     * The rows the adapter draws. setActivity replaces this with the caller's list, and
     * FirstAdapter keeps the same reference, so edits made here or by toContentRows show after the
     * next notifyDataSetChanged.
     */
    List<NewContentBean.RowsBean> datalist = new ArrayList<>();
    LinearLayoutManager layoutManager;
    Activity activity;
    /**
     * The amount field of the SelectPay popup, captured in ShowSelectPay and read by the ali_pay
     * branch of itemsOnClick.
     */
    EditText etrmb;
    /**
     * Comment rows gathered across fetches. The network callbacks clear it only when the page in
     * scope is 0, so later pages are appended before the whole list is split again.
     */
    private List<CommentBean.RowsBean> list = new ArrayList<>();
    /**
     * Wrapped by FirstAdapter in an EmptyHolder whenever the EMPTY_VIEW type is created. It starts
     * as a blank View built from getContext() and can be replaced by setEmptyView.
     */
    private View emptyView = new View(getContext());
    /**
     * Read by the callbacks of showComment(String) and showOneComment to decide whether to clear
     * list. The paged overloads use their own page parameter instead, which shadows this field.
     */
    protected int page;
    /**
     * Last content id requested; each fetch overload stores it.
     */
    protected String contentId;
    public int showTime = 2;
    private CommentAddView commentAddView;
    /**
     * Constructor context, used by clicklike, payMonthLive and the row header binding, while most
     * other navigation goes through activity.
     */
    private Context mContext;
    /**
     * Delegates with no attributes, so code-built instances take the same path as inflated ones.
     */
    public CommentView(Context context) {
        this(context, null);
    }

    //评论开关
    private boolean isShowComment = true;

    public void setShowComment(boolean isShowComment) {
        this.isShowComment = isShowComment;
    }

    public CommentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
    }


    /**
     * Call once per view before any data call: each call adds another FirstCommentDivider
     * decoration, because RecyclerView keeps earlier ones. emptyViews is handed to FirstAdapter as
     * its size and also decides whether an immediate notify is made.
     */
    public void setActivity(Activity activity, List<NewContentBean.RowsBean> datalist, int emptyViews) {
        this.activity = activity;
        this.datalist = datalist;

        layoutManager = new LinearLayoutManager(getContext());
        // Nested scrolling is turned off so this list does not consume scroll gestures itself
        // inside a scrolling parent.
        setNestedScrollingEnabled(false);
        setLayoutManager(layoutManager);
        adapter = new FirstAdapter(getContext(), datalist, emptyViews);
        addItemDecoration(new FirstCommentDivider(getContext()));
        setAdapter(adapter);
        if (emptyViews > 0) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Narrows the return type to LinearLayoutManager and returns the field, which is null until
     * setActivity runs.
     */
    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * Re-installs the same adapter so that existing rows are rebound and holders created
     * afterwards for EMPTY_VIEW wrap the new view. Before setActivity, adapter is null and this
     * leaves the list without one.
     */
    public void setEmptyView(View view) {
        this.emptyView = view;
        setAdapter(adapter);
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    /**
     * Size as of the last split; it does not count replies.
     */
    public int getParentCommentSize() {
        return parentList.size();
    }

    /**
     * Splits a flat comment list into top-level rows and replies, then sorts both and refreshes
     * the adapter. The listener fires before the split. The adapter must already exist, so
     * setActivity has to run first.
     */
    public void showComment(List<CommentBean.RowsBean> list) {
        // When a network callback calls this, the argument is already the list field, so the
        // assignment changes nothing. A list passed in from outside becomes the buffer that later
        // fetches append to.
        this.list = list;
        loadDataCompleteListener.loadComplete();
        parentList.clear();
        childList.clear();
        for (CommentBean.RowsBean rowsBean : list) {
            // A row with null content is skipped. The rows after it are still split, and the
            // adapter is notified.
            if (rowsBean.getContent() == null) continue;
            // Example: parentId null or "0" goes to parentList, and parentId "17" goes to
            // childList.
            if (rowsBean.getParentId() == null || rowsBean.getParentId().equals("0")) {
                parentList.add(rowsBean);
            } else {
                childList.add(rowsBean);
            }
        }
        LogUtil.i("showComment", parentList.toString());
        // Both sorts depend on RowsBean's natural ordering (compareTo), so the order shown is
        // whatever that comparison defines. They run before toContentRows, so the merge sees
        // sorted input.
        Collections.sort(parentList);
        Collections.sort(childList);
        // This is the step that fills datalist, the list the adapter actually reads. Without it
        // the notify below would redraw stale rows.
        CommentBean.toContentRows(parentList, childList, datalist);
        adapter.notifyDataSetChanged();
    }

    /**
     * Fetch without a page argument. Clearing is decided by the page field, which is 0 by default,
     * so the first call replaces and later calls replace too unless page is changed. contentId is
     * stored before the main-thread callback runs, because observeOn posts the result.
     */
    public void showComment(String contentId) {
        ApiManager.getService()
                .getComment(contentId, "comment")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<CommentBean>() {
                    @Override
                    public void onSuccess(CommentBean commentBeen) {
                        // Page 0 means a fresh load, so earlier pages are dropped before the new
                        // rows are appended.
                        if (page == 0) {
                            list.clear();
                        }
                        // Error code 0 means success. Any other code shows the server message and
                        // leaves list and the adapter untouched, apart from the clear above.
                        if (commentBeen.getError() == 0) {
                            list.addAll(commentBeen.getRows());
                            showComment(list);
                        } else {
                            UIHelper.ToastUtil(commentBeen.getMessage());
                        }
                    }
                });
        this.contentId = contentId;
    }

    /**
     * Paged fetch. Here page refers to the parameter, so page 0 replaces list and any other page
     * appends. Example: page 0 returns 10 rows, then page 1 returns 10 more, and list holds 20
     * that are all split and sorted again.
     */
    public void showComment(String contentId, int page) {
        ApiManager.getService()
                .getComment(contentId, "comment", page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<CommentBean>() {
                    @Override
                    public void onSuccess(CommentBean commentBeen) {
                        if (page == 0) {
                            list.clear();
                        }
                        if (commentBeen.getError() == 0) {
                            list.addAll(commentBeen.getRows());
                            showComment(list);
                        } else {
                            UIHelper.ToastUtil(commentBeen.getMessage());
                        }
                    }
                });
        this.contentId = contentId;
    }

    /**
     * Same as the paged fetch, but it also stops the given SwipeRefreshLayout's loading and
     * refreshing indicators.
     */
    public void showComment(String contentId, int page, SwipeRefreshLayout refreshLayout) {
        this.contentId = contentId;
        ApiManager.getService()
                .getComment(contentId, "comment", page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<CommentBean>() {
                    @Override
                    public void onSuccess(CommentBean commentBeen) {
                        // The indicators are reset before the error check, so a response with a
                        // server error code still ends the spinner.
                        refreshLayout.setLoading(false);
                        refreshLayout.setRefreshing(false);
                        if (page == 0) {
                            list.clear();
                        }
                        if (commentBeen.getError() == 0) {
                            list.addAll(commentBeen.getRows());
                            showComment(list);
                        } else {
                            UIHelper.ToastUtil(commentBeen.getMessage());
                        }
                    }
                });
    }

    /**
     * Loads through the getOneLive endpoint instead of getComment. Clearing follows the page
     * field, and results go through the same list split.
     */
    public void showOneComment(String contentId) {
        this.contentId = contentId;
        ApiManager.getService().getOneLive(contentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<CommentBean>() {
                    @Override
                    public void onSuccess(CommentBean commentBeen) {
                        if (page == 0) {
                            list.clear();
                        }
                        if (commentBeen.getError() == 0) {
                            list.addAll(commentBeen.getRows());
                            showComment(list);
                        } else {
                            UIHelper.ToastUtil(commentBeen.getMessage());
                        }
                    }
                });
    }

    /**
     * 仅仅展示一个评论
     *
     * @param rowsBean 评论
     */
    private void showComment(CommentBean.RowsBean rowsBean) {
        parentList.clear();
        childList.clear();
        // Only the empty string is filtered here, so a null content is still placed in one of the
        // lists.
        if(!"".equals(rowsBean.getContent())){
            if (rowsBean.getParentId() == null || rowsBean.getParentId().equals("0")) {
                parentList.add(rowsBean);
            } else {
                childList.add(rowsBean);
            }
            // This path does not call toContentRows, so datalist is not rebuilt from the two
            // cleared lists; the notify redraws whatever datalist already holds.
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Converts the numeric id to its decimal string, for example 42 becomes "42", and uses the
     * paged fetch.
     */
    public void showComment(int contentId, int page) {
        showComment(contentId + "", page);
    }

    /**
     * Reloads from page 0, so the accumulated list is replaced rather than extended.
     */
    public void notifyDataSetChanged(String contentId) {
        showComment(contentId, 0);
    }

    public void notifyDataSetChanged(int contentId) {
        notifyDataSetChanged(contentId + "");
    }

    /**
     * Redraws from the current datalist without fetching.
     */
    public void notifyDataSetChangeds() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Adds the comment recorded by CommentAddSuccessUtil as a reply without refetching: it
     * appends, re-sorts and rebuilds datalist. getNewCommentBean must not return null, since its
     * content is read straight away; a null content skips the update.
     */
    public void notifySecondCommentDataSetChanged() {
        CommentBean.RowsBean newCommentBean = CommentAddSuccessUtil.getNewCommentBean();
        if (newCommentBean.getContent() != null) {
            childList.add(newCommentBean);
            Collections.sort(childList);
            CommentBean.toContentRows(parentList, childList, datalist);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * A no-op default lets showComment call loadComplete without a null check. Passing null to the
     * setter would make the next list split throw.
     */
    private LoadDataCompleteListener loadDataCompleteListener = () -> {
    };

    public void setLoadDataCompleteListener(LoadDataCompleteListener loadDataCompleteListener) {
        this.loadDataCompleteListener = loadDataCompleteListener;
    }

    /**
     * The default routes to doLike. The rows bound in FirstAdapter call clicklike directly, not
     * this listener.
     */
    private LikeListener likeListener = position -> doLike(position);

    public void setLikeClickListener(LikeListener likeClickListener) {
        this.likeListener = likeClickListener;
    }

    /**
     * 取消点赞
     *
     * @param position 位置
     */
    private void unLike(final int position) {
        // Position indexes parentList here, unlike the like paths, which index datalist.
        final CommentBean.RowsBean rowsBean = parentList.get(position);
        ApiManager.getService().commentRemoveLike(rowsBean.getId(), "comment")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<InfoBean>() {
                    @Override
                    public void onSuccess(InfoBean infoBean) {
                        if (infoBean.getError() == 0) {
                            // An empty isLike is one of the values the like checks treat as not
                            // liked.
                            rowsBean.setIsLike("");
                            // likeNum is kept as a string on this bean, so it is parsed,
                            // decremented and turned back into text, for example "5" becomes "4".
                            // A non-numeric value makes parseInt throw NumberFormatException.
                            rowsBean.setLikeNum(+(Integer.parseInt(rowsBean.getLikeNum()) - 1) + "");
                            parentList.set(position, rowsBean);
                            adapter.notifyDataSetChanged();
                        } else {
                            UIHelper.ToastUtil(infoBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Set to true by setOperation; nothing in this class sets it back to false.
     */
    private boolean isOperation = false;

    public void setOperation() {
        isOperation = true;
    }

    public interface showCommentDialogInterface {
        public void addComment(int position, String commentId, String content, String contentId);
    }

    /**
     * Arguments are passed on by position: the second becomes doCommentAdd's id, the third its
     * parentId and the fourth its content.
     */
    private showCommentDialogInterface commentAddListener = (position, commentId, parentId, message) -> doCommentAdd(position, commentId, parentId, message);

    public interface LoadDataCompleteListener {
        void loadComplete();
    }

    public interface LikeListener {
        void like(int position);
    }

    /**
     * Likes the datalist row at position with the "comment" type after a login check. On success
     * it updates the row locally instead of refetching.
     */
    private void doLike(int position) {
        if (UserUtils.readUserId() == null) {
            Intent intent = new Intent(getContext(), UserCenterActivity.class);
            intent.putExtra("type", 1);
            getContext().startActivity(intent);
        } else {
            NewContentBean.RowsBean newContentBean=null;
            newContentBean=datalist.get(position);

            //校验是否点赞
            if (datalist.get(position).getIsLike() != null && !"0".equals(datalist.get(position).getIsLike()) && !"".equals(datalist.get(position).getIsLike())) {
                UIHelper.ToastUtil1("已经点过赞了");
            } else {
                // Uses type "comment", while clicklike sends the same request with type "content".
                ApiManager.getService().commentLike(datalist.get(position).getId(), "comment")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetSubscriber<InfoBean>() {
                            @Override
                            public void onSuccess(InfoBean infoBean) {
                                if (infoBean.getError() == 0) {
                                    UIHelper.ToastUtil1("点赞成功");
                                    datalist.get(position).setIsLike("1");
                                    datalist.get(position).setLikeNum(datalist.get(position).getLikeNum() + 1);
                                    datalist.set(position, datalist.get(position));
                                    adapter.notifyDataSetChanged();
                                } else {
                                    UIHelper.ToastUtil1(infoBean.getMessage());
                                }
                            }
                        });
            }

        }

    }

    public void setCommentAddListener(showCommentDialogInterface commentAddListener) {
        this.commentAddListener = commentAddListener;
    }

    /**
     * 添加评论
     *
     * @param position 自己点击位置
     * @param id       回复id
     * @param parentId 谁评论
     * @param content  评论内容
     */
    private void doCommentAdd(int position, String id, String parentId, String content) {
        if (UserUtils.readUserId() == null) {
            Intent intent = new Intent(getContext(), UserCenterActivity.class);
            intent.putExtra("type", 1);
            getContext().startActivity(intent);
        } else {
            // A new CommentAddView is made for each request and kept in the field, replacing the
            // previous one.
            commentAddView = new CommentAddView();
                commentAddView.showCommentAddDialog(getContext(), id, parentId, content);
        }
    }

    //点赞
    private void clicklike(final int i) {
        // This is the handler bound to each row's like button. Without a user it starts
        // UserCenterActivity through mContext rather than activity.
        if (UserUtils.readUserId() == null) {
            Intent intent = new Intent(getContext(), UserCenterActivity.class);
            intent.putExtra("type", 1);
            mContext.startActivity(intent);
        } else {
            //校验是否点赞
            if (datalist.get(i).getIsLike() == null || "0".equals(datalist.get(i).getIsLike()) || "".equals(datalist.get(i).getIsLike())) {
                LogUtil.i("tb1",datalist.get(i).getIsLike()+"   ");
                ApiManager.getService().commentLike(datalist.get(i).getId(), "content")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetSubscriber<InfoBean>() {
                            @Override
                            public void onSuccess(InfoBean infoBean) {
                                if (infoBean.getError() == 0) {
                                    UIHelper.ToastUtil1("点赞成功");
                                    // The bean is updated in place and the whole adapter is
                                    // notified, so the heart icon and count rebind from isLike
                                    // "1".
                                    NewContentBean.RowsBean bean = datalist.get(i);
                                    bean.setIsLike("1");
                                    bean.setLikeNum(bean.getLikeNum() + 1);
                                    datalist.set(i, bean);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    UIHelper.ToastUtil1(infoBean.getMessage());
                                }
                            }
                        });
            } else {
                UIHelper.ToastUtil1("已经点过赞了");
            }

        }
    }
    //直播付费
    SelectPayButton selectPayButton;
    /**
     * Stores the row id in ContenId for itemsOneOnClick, then shows the popup at the bottom of the
     * activity. activity must be set and its layout must contain R.id.rl_isShow_pay.
     */
    private void payOnLive(int i) {
        NewContentBean.RowsBean bean=datalist.get(i);
        ContenId=bean.getId();
        selectPayButton = new SelectPayButton(activity, itemsOneOnClick);
        // 显示窗口
        selectPayButton.showAtLocation((View) activity.findViewById(R.id.rl_isShow_pay),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
    }

    // 为弹出窗口实现监听类
    String ContenId="";
    /**
     * Dismisses the popup first and then starts the chosen payment for ContenId. Alipay results
     * come back through handleAliPayResult.
     */
    private OnClickListener itemsOneOnClick = new OnClickListener() {
        public void onClick(View v) {
            selectPayButton.dismiss();
            switch (v.getId()) {
                case R.id.btn_take_pay: // 支付宝支付
                    AliPayUtil.payContent(ContenId, activity,CommentView.this::handleAliPayResult);
                    break;
                case R.id.btn_wei_xin_pay: // 微信支付
                    // The static WXUtils type and id are set before the WeChat payment starts. The
                    // callback passed here ignores the result.
                    WXUtils.type = "operation";
                    WXUtils.id = ContenId;
                    WXPay.payContent(ContenId, activity, success -> {
                    });
                    break;
                default:
                    break;

            }
        }
    };
    SelectVirtualPay virtualpay;
    Boolean openlayout=true;
    /**
     * Login check first. The row id is kept in the shared id field and also passed to the popup
     * directly.
     */
    private void virtualpay(int i) {
        if (UserUtils.readUserId() == null) {
            Intent intent = new Intent(activity, UserCenterActivity.class);
            intent.putExtra("type", 1);
            activity.startActivity(intent);
        } else {
            NewContentBean.RowsBean bean = datalist.get(i);
            id = bean.getId();
            Showvirtualpay(id);
        }
    }


    private OnClickListener itemvirtualpayOnClick = new OnClickListener() {
        public void onClick(View v) {
        }
    };

    /**
     * The row id shared by pay, virtualpay and the popup listeners. Each new payment start
     * overwrites it, so a listener acts on the most recently chosen row.
     */
    String id="";
    /**
     * The id is handed to SelectVirtualPay at construction. The input method manager is fetched
     * into imm after the popup is shown.
     */
    private void Showvirtualpay(String id) {
        virtualpay = new SelectVirtualPay(activity, itemvirtualpayOnClick,id);
        // 显示窗口
        virtualpay.showAtLocation((View) activity.findViewById(R.id.rl_isShow_pay),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
        imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
    InputMethodManager imm;

    //月付
    private void payMonthLive(NewContentBean.RowsBean bean) {
        // Opens the monthly payment page for the row's author and passes authorId both inside the
        // URL query and as the teacherId extra. No login check is made on this path.
        Intent intent1 = new Intent(mContext, PayMonthActivity.class);
        intent1.putExtra("url", "http://www.app-host.example/h5/notice/paymonth?teacherId="+bean.getAuthorId());
        intent1.putExtra("title", "老师包月");
        intent1.putExtra("teacherId", bean.getAuthorId());
        mContext.startActivity(intent1);
    }

    //付费
    private void pay(int i) {
        if (UserUtils.readUserId() == null) {
            Intent intent = new Intent(activity, UserCenterActivity.class);
            intent.putExtra("type", 1);
            activity.startActivity(intent);
        } else {
            NewContentBean.RowsBean bean = datalist.get(i);
            id = bean.getId();
            ShowSelectPay();
        }
    }
    SelectPay menuWindow;
    private void ShowSelectPay() {
        menuWindow = new SelectPay(activity, itemsOnClick);
        // The amount field is captured before the popup is shown, so the ali_pay branch can read
        // it later.
        etrmb = menuWindow.getetrmb();
        // 显示窗口
        menuWindow.showAtLocation((View) activity.findViewById(R.id.rl_isShow_pay),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
        LogUtil.i("haha", "aaafaf");
    }
    String moneypay;
    int paytype;
    // 为弹出窗口实现监听类
    private OnClickListener itemsOnClick = new OnClickListener() {
        // Handles both payment buttons of the SelectPay popup and dismisses it first. ali_pay
        // sends the raw etrmb text with no empty check, while tv_pay validates the amount and
        // branches on getpaytype.
        public void onClick(View v) {
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.ali_pay:
                    AliPayUtil.payContent2("aliPay", etrmb.getText().toString(), id, activity,CommentView.this::handleAliPayResult);
                    break;
                case R.id.tv_pay:
                    moneypay = menuWindow.getmoneytype().getText().toString().trim();
                    paytype = menuWindow.getpaytype();
                    // The amount is trimmed first, so "  " also counts as empty, and no payment
                    // starts.
                    if (moneypay.isEmpty()) {
                        UIHelper.ToastUtil1("请输入打赏金额");
                    } else {
                        // Type 0 goes to Alipay and type 1 goes to WeChat; any other value does
                        // nothing.
                        switch (paytype) {
                            case 0: // 支付宝
                                AliPayUtil.payContent2("aliPay", moneypay, id, activity,CommentView.this::handleAliPayResult );
                                menuWindow.dismiss();
                                break;
                            case 1: // 微信支付
                                WXUtils.type = "operation";
                                WXPay.payContent(id, "wxPay", moneypay, activity, success -> {
                                });
                                menuWindow.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Shared by both Alipay paths; it only reports the outcome with a toast.
     */
    final void handleAliPayResult(boolean success) {
        if (success) {
            UIHelper.ToastUtil1("支付成功");
        } else {
            UIHelper.ToastUtil1("支付失败请稍后重试");
        }
    }
    private void openDetails(String id) {
        // The detail page is a web URL built from the row id with type=5, opened in
        // NewsReaderActivity.
        Intent intent = new Intent(activity, NewsReaderActivity.class);
        intent.putExtra("url", "http://www.app-host.example/api/comment/oneLive?contentId=" + id
                + "&type=5");
        intent.putExtra("title", "详情页");
        LogUtil.i("url", "http://www.app-host.example/api/comment/oneLive?commentId=" + id);
        activity.startActivity(intent);
    }

    /**
     * Binds each datalist row to a comment_view layout and wires its buttons to the outer view's
     * handlers. It holds the same list reference that setActivity stored, so outer edits are
     * visible after a notify.
     */
    class FirstAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context context;
        private List<NewContentBean.RowsBean> datalist;
        private int size;
        public FirstAdapter(Context context, List<NewContentBean.RowsBean> datalist, int size) {
            this.context = context;
            this.datalist = datalist;
            this.size = size;
        }
        @Override
        public int getItemViewType(int position) {
            // The type depends only on whether the list is empty, not on position.
            return datalist.size() == 0 ? EMPTY_VIEW : COMMENT;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            if (viewType == COMMENT) {
                // Inflating with a null parent means the root's layout_ attributes from
                // comment_view are not applied.
                View view = LayoutInflater.from(context).inflate(R.layout.comment_view, null);
                holder = new CommentHolder(view);
            } else {
                holder = new EmptyHolder(emptyView);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            LogUtil.i("Bind", holder.toString());
            int type = getItemViewType(position);
            if (type == EMPTY_VIEW) {
                EmptyHolder emptyHolder = (EmptyHolder) holder;
            } else if (type == COMMENT) {
                NewContentBean.RowsBean bean = datalist.get(position);

                final CommentHolder contentHolder = (CommentHolder) holder;

                // The verification badge shows whenever authorIsTeacher is non-null, whatever its
                // value.
                contentHolder.userHead.setIsVerification(bean.getAuthorIsTeacher() != null);

                //校验是否点赞
                if ("1".equals(datalist.get(position).getIsLike())) {
                    contentHolder.imageLike.setImageResource(R.mipmap.icon_selected_zan);
                    contentHolder.textLike.setTextColor(getResources().getColor(R.color.red));
                    contentHolder.text_zan.setTextColor(getResources().getColor(R.color.red));
                } else {
                    contentHolder.imageLike.setImageResource(R.mipmap.icon_normal_zan);
                    contentHolder.textLike.setTextColor(getResources().getColor(R.color.photo_mask));
                    contentHolder.text_zan.setTextColor(getResources().getColor(R.color.photo_mask));
                }
                //判断是否付费
                //直播部分
                if ("1".equals(bean.getPay())){
                    //是否是包月
                    if ("1".equals(bean.getIsVip())) {
                       //包月
                        contentHolder.lin_live_pay_vip.setVisibility(View.VISIBLE);
                    } else {
                       //不是包月
                        contentHolder.lin_live_pay_vip.setVisibility(View.GONE);
                        // Holders are recycled, so each branch sets visibility explicitly rather
                        // than relying on the layout's defaults.
                        contentHolder.lin_live_pay_month.setVisibility(View.VISIBLE);
                    }
                }else {
                    contentHolder.lin_live_pay_vip.setVisibility(View.GONE);
                }


                // This block has the last word on lin_live_pay_month. Traces: isVip "1" hides it;
                // pay "1" with isVip not "1" shows it; otherwise a price other than "0" shows it
                // unless isPay is "1"; and price "0" hides it.
                if ("1".equals(bean.getIsVip())) {
                    //是否是包月
                    contentHolder.lin_live_pay_month.setVisibility(View.GONE);
                }else{
                    //是否付费
                    if ("1".equals(bean.getPay())) {
                        //是否是包月
                        if ("1".equals(bean.getIsVip())) {
                            //包月
                            contentHolder.lin_live_pay_vip.setVisibility(View.VISIBLE);
                        } else {
                            contentHolder.lin_live_pay_month.setVisibility(View.VISIBLE);
                        }
                    }else{
                        //是否付费
                        if (!"0".equals(bean.getPrice())){
                            // Any price other than the string "0", including null, counts as
                            // priced.
                            if ("1".equals(bean.getIsPay())) {
                                contentHolder.lin_live_pay_month.setVisibility(View.GONE);
                            }else{
                                contentHolder.lin_live_pay_month.setVisibility(View.VISIBLE);
                            }

                        }else{
                            contentHolder.lin_live_pay_month.setVisibility(View.GONE);
                        }

                    }
                }

                // The bold typeface is combined with fake bold on the paint, so the title renders
                // bold even if the font has no bold face.
                contentHolder.tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                contentHolder.tv_title.getPaint().setFakeBoldText(true);
                contentHolder.content.setText(bean.getSummary());
                contentHolder.tv_rewardnumber.setText(bean.getRewardNum() + "");
                contentHolder.tv_title.setText(bean.getTitle());
                // The avatar URL is the host prefix plus the author icon path. The subtitle is the
                // formatted time, spaces, then the hit count.
                contentHolder.userHead.setData(mContext, "http://www.app-host.example/" + bean.getAuthorIcon(), DateUtils.formatTeacherLiveTime(bean.getTime()) + "       浏览量 " + bean.getHit(), bean.getAuthorName());
                contentHolder.textLike.setText(bean.getLikeNum() + "");
                contentHolder.textComment.setText(bean.getCommentNum() + "");


                // getImages must not return null, since its size is read directly.
                List<Map<String, String>> list = datalist.get(position).getImages();
                List<Map<String, String>> list1 = new ArrayList<>();
                //图片少于四张时全部显示，否则只显示前三张
                if (list.size() < 4) {
                    // Fewer than four images are all shown. From four up, only the first three are
                    // copied into list1, so five images show three.
                    contentHolder.ninePictureView.showPicture(list);
                } else {

                if(list.size()==0){
                    contentHolder.lin_imggroup.setVisibility(View.GONE);
                }else{
                    contentHolder.lin_imggroup.setVisibility(View.VISIBLE);
                }
                    if (list.size() > 3) {
                        for (int i1 = 0; i1 < 3; i1++) {
                            list1.add(list.get(i1));
                        }
                        contentHolder.ninePictureView.showPicture(list1);
                    }
                }
                // The reward and reply lists get a new layout manager and adapter on every bind,
                // so a recycled holder never shows the previous row's nested items.
                LinearLayoutManager layout_ds = new LinearLayoutManager(context);
                contentHolder.dashangdongtai.setNestedScrollingEnabled(false);
                contentHolder.dashangdongtai.setLayoutManager(layout_ds);
                contentHolder.dashangdongtai.setAdapter(new DashangAdapter(context, bean.getReward(),bean));
                LinearLayoutManager layout_comment = new LinearLayoutManager(context);
                contentHolder.secondComment.setNestedScrollingEnabled(false);
                contentHolder.secondComment.setLayoutManager(layout_comment);
                contentHolder.secondComment.setAdapter(new SecondCommentAdapter(context, datalist.get(position).getComment(),bean.getId()));

                // More than three rewards shows the "more rewards" link. One to three adds 10 px
                // of bottom padding, and zero clears it; for example, two rewards gives padding
                // 10.
                if (bean.getRewardNum() > 3) {
                    contentHolder.lin_more.setVisibility(View.VISIBLE);
                    contentHolder.tv_more_comment.setVisibility(View.GONE);
                    contentHolder.tv_more_ds.setVisibility(View.VISIBLE);
                } else {
                    contentHolder.lin_more.setVisibility(View.GONE);
                        if (bean.getRewardNum() == 1) {
                            contentHolder.dashangdongtai.setPadding(0, 0, 0, 10);
                        } else if (bean.getRewardNum() == 2) {
                            contentHolder.dashangdongtai.setPadding(0, 0, 0, 10);
                        }else if(bean.getRewardNum() == 3){
                            contentHolder.dashangdongtai.setPadding(0, 0, 0, 10);
                        }else {
                            contentHolder.dashangdongtai.setPadding(0, 0, 0, 0);
                        }

                    LogUtil.i("commentnumber1", bean.getCommentNum());
                }
                // The separator line is hidden only when there are no rewards.
                if (bean.getRewardNum() == 0) {
                    contentHolder.tv_lines.setVisibility(View.GONE);
                } else {
                    contentHolder.tv_lines.setVisibility(View.VISIBLE);
                }

                // A summary of exactly "0" is replaced by the see-more prompt. Otherwise the line
                // count is read in a posted Runnable, because a TextView reports zero lines until
                // it has been laid out.
                if ("0".equals(contentHolder.content.getText().toString())) {
                    contentHolder.content.setText("点击查看更多");
                } else {
                    contentHolder.content.post(new Runnable() {
                        @Override
                        public void run() {
                            LogUtil.i("getLineCount", contentHolder.content.getLineCount() + "   ");
                            if (contentHolder.content.getLineCount() > 8) {
                                // Above eight lines the text is clamped and the "full text" toggle
                                // shown. The else branch resets the limit, since a recycled holder
                                // may still carry the clamp.
                                contentHolder.content.setMaxLines(8);
                                contentHolder.tv_all.setVisibility(VISIBLE);
                            } else {
                                contentHolder.content.setMaxLines(Integer.MAX_VALUE);
                                contentHolder.tv_all.setVisibility(GONE);
                            }
                            // Font tags 1, 2 and 3 map to 12, 14 and 16 sp. Any other tag keeps
                            // the current size.
                            switch (UserUtils.getFontSizeTag()) {
                                case 1:
                                    contentHolder.content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                                    contentHolder.tv_all.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                                    break;
                                case 2:
                                    contentHolder.content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                                    contentHolder.tv_all.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                                    break;
                                case 3:
                                    contentHolder.content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                                    contentHolder.tv_all.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                                    break;
                            }
                        }
                    });
                }

                // The listeners capture the bind-time position and bean, so they act on the row as
                // it was when bound.
                contentHolder.lin_like.setOnClickListener(v -> clicklike(position));
                contentHolder.ll_pay.setOnClickListener(v -> pay(position));
                contentHolder.lin_comment.setOnClickListener(v -> Switch(contentHolder, bean));
                contentHolder.tv_more_comment.setOnClickListener(v -> openDetails(bean.getId()));
                contentHolder.tv_more_ds.setOnClickListener(v -> StartIntent(bean.getId(), bean.getAuthorId()));
                contentHolder.content.setOnClickListener(v -> openDetails(bean.getId()));
                contentHolder.contentLayout.setOnClickListener(v -> openDetails(bean.getId()));
                // The toggle flips between eight lines and unlimited, using the label text as its
                // state.
                contentHolder.tv_all.setOnClickListener(v -> showInfo(contentHolder.content, contentHolder.tv_all));
                contentHolder.userHead.setOnClickListener(v -> openDetails(bean.getId()));

                //直播部分内容
                //直播部分付费
                contentHolder.ll_live_pay_one.setOnClickListener(v -> openDetails(bean.getId()));
                //直播部分包月
                contentHolder.lin_live_pay_month.setOnClickListener(v -> openDetails(bean.getId()));
               //直播包月
                contentHolder.ll_live_pay_vip.setOnClickListener(v -> openDetails(bean.getId()));

            }

        }

        @Override
        public int getItemCount() {
            // The count is the datalist size, so an empty datalist produces no rows.
            return datalist.size();
        }
    }

    /**
     * With no comments it opens the detail page directly. Otherwise it toggles the row between its
     * reward list and its reply list.
     */
    private void Switch(final CommentHolder holder, final NewContentBean.RowsBean bean) {
        if (UserUtils.readUserId() == null) {
            Intent intent = new Intent(activity, UserCenterActivity.class);
            intent.putExtra("type", 1);
            activity.startActivity(intent);
        } else {

            if (bean.getCommentNum() == 0) {
                Intent intent = new Intent(activity, NewsReaderActivity.class);
                intent.putExtra("url", "http://www.app-host.example/api/comment/oneLive?contentId=" + bean.getId()
                        + "&type=5");
                intent.putExtra("title", "详情页");
               activity.startActivity(intent);
            }else{
            // The row's own reward list, which the layout shows at first, decides the direction, so
            // toggling one row does not affect another.
            if (holder.dashangdongtai.getVisibility() == VISIBLE) {
                openlayout = false;
                holder.dashangdongtai.setVisibility(GONE);
                holder.secondComment.setVisibility(VISIBLE);
                // More than three replies shows the "more comments" link, which opens the detail
                // page. Example: commentNum 5 shows the link, and commentNum 2 instead adds 10 px
                // of bottom padding.
                if (bean.getCommentNum() > 3) {
                    holder.lin_more.setVisibility(VISIBLE);
                    holder.tv_more_comment.setVisibility(View.VISIBLE);
                    holder.tv_more_ds.setVisibility(View.GONE);
                } else {
                    holder.lin_more.setVisibility(View.GONE);
                    if (bean.getCommentNum()  == 1) {
                        holder.secondComment.setPadding(0, 0, 0, 10);
                    } else if (bean.getCommentNum()  == 2) {
                        holder.secondComment.setPadding(0, 0, 0, 10);
                    }else if(bean.getCommentNum()  == 3){
                        holder.secondComment.setPadding(0, 0, 0, 10);
                    }else {
                        holder.secondComment.setPadding(0, 0, 0, 0);
                    }
                    LogUtil.i("commentnumber1", bean.getCommentNum());
                }

                if (bean.getCommentNum() == 0) {
                    holder.lin_comment.setOnClickListener(v -> openDetails(bean.getId()));
                    holder.tv_lines.setVisibility(GONE);
                }else{
                    holder.tv_lines.setVisibility(VISIBLE);
                }

            } else {
                // Switching back to rewards repeats the reward layout rules used in
                // onBindViewHolder, so the row looks as it did when first bound.
                openlayout = true;
                holder.dashangdongtai.setVisibility(VISIBLE);
                holder.secondComment.setVisibility(GONE);
                if (bean.getRewardNum() > 3) {
                    holder.lin_more.setVisibility(VISIBLE);
                    holder.tv_more_comment.setVisibility(View.GONE);
                    holder.tv_more_ds.setVisibility(View.VISIBLE);
                } else {
                    holder.lin_more.setVisibility(View.GONE);
                    if (bean.getRewardNum() == 1) {
                        holder.dashangdongtai.setPadding(0, 0, 0, 10);
                    } else if (bean.getRewardNum() == 2) {
                        holder.dashangdongtai.setPadding(0, 0, 0, 10);
                    }else if(bean.getRewardNum() == 3){
                        holder.dashangdongtai.setPadding(0, 0, 0, 10);
                    }else {
                        holder.dashangdongtai.setPadding(0, 0, 0, 0);
                    }
                    LogUtil.i("commentnumber1", bean.getCommentNum());
                }
                if (bean.getRewardNum() == 0) {
                    holder.tv_lines.setVisibility(GONE);
                }else{
                    holder.tv_lines.setVisibility(VISIBLE);
                }


            }
            }}

    }
    /**
     * The reward history page needs a stored user and receives both the author id as teacherId and
     * the row id.
     */
    private void StartIntent(String id, String authorId) {
        if (UserUtils.readUserId() == null) {
            Intent intent = new Intent(activity, UserCenterActivity.class);
            intent.putExtra("type", 1);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, RewardActivity.class);
            intent.putExtra("teacherId", authorId);
            intent.putExtra("id", id);
            activity.startActivity(intent);
        }

    }

    /**
     * The "全文" label means collapsed: tapping expands and relabels to "收起". Any other label
     * collapses back to eight lines.
     */
    private void showInfo(TextView contentHolder, TextView tvAll) {
        if ("全文".equals(tvAll.getText())) {
            tvAll.setText("收起");
            contentHolder.setMaxLines(Integer.MAX_VALUE);
        } else {
            tvAll.setText("全文");
            contentHolder.setMaxLines(8);
        }
    }

    /**
     * Lists the nested replies of one row. id is that row's id, and tapping any reply opens its
     * detail page.
     */
    class SecondCommentAdapter extends RecyclerView.Adapter<SecondHolder> {

        private Context context;
        private List<NewContentBean.RowsBean.Contentmsg> list;
        private String id;
        public SecondCommentAdapter(Context context, List<NewContentBean.RowsBean.Contentmsg> list , String id) {
            this.context = context;
            this.list = list;
            this.id=id;
        }

        @Override
        public SecondHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Both text views are looked up once per holder here, not on each bind.
            View view = LayoutInflater.from(context).inflate(R.layout.comment_second_view, null);
            SecondHolder holder = new SecondHolder(view);
            holder.content = (TextView) view.findViewById(R.id.textSecondComment);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            return holder;
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        public void onBindViewHolder(SecondHolder holder, int position) {
            // getItemCount returns 0 for a null or empty list, so this guard only matters if
            // binding is forced with no items.
            if (list.size() > 0) {
                NewContentBean.RowsBean.Contentmsg contentBean = list.get(position);
                String content = contentBean.getContent();
                // The nickname is shown with a " :" suffix, and the content is converted to text
                // with classic-type emoji spans.
                holder.tv_name.setText(contentBean.getNickName() + " :");
                holder.tv_name.setTextColor(getResources().getColor(R.color.alltextcolor));
                holder.content.setText(SpanStringUtils.getEmotionContent(EmotionUtils.EMOTION_CLASSIC_TYPE, context, holder.content, content));

            }

            // The listener is set even when the list is empty, and it opens the parent row rather
            // than the reply.
            holder.content.setOnClickListener(v -> openDetails(id));

        }

        @Override
        public int getItemCount() {
            // A null reply list is shown as no items rather than throwing.
            return list == null ? 0 : list.size();
        }

    }

}
