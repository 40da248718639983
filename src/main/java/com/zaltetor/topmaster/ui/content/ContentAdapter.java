/*
 * Shows a list of content rows as LiveTitleView items and wires each item's actions during
 * binding. Taps open a detail web page, send a like request, open a payment popup (Alipay or
 * WeChat), open a collect popup, or open the author's teacher page. setStatus lets a caller patch
 * one row's like and comment values, and they are applied once, when that position is next bound.
 * pay() stores the row id in a field before showing the popup, because the popup's listener reads
 * that field. The pay and collect popups are anchored to a view found in the activity, so they
 * rely on the activity from the three-argument constructor.
 */
package com.zaltetor.topmaster.ui.content;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.callBack.OnItemClickListener;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.ViewPoint.NewsReaderActivity;
import com.zaltetor.topmaster.ui.base.InfoBean;
import com.zaltetor.topmaster.ui.live.LiveTitleView;
import com.zaltetor.topmaster.ui.member.TeacherHomeActivity;
import com.zaltetor.topmaster.ui.member.UserCenterActivity;
import com.zaltetor.topmaster.ui.pay.AliPayUtil;
import com.zaltetor.topmaster.ui.pay.WXPay;
import com.zaltetor.topmaster.ui.topic.TopicDetailsActivity;
import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.SelectCollect;
import com.zaltetor.topmaster.utils.SelectPay;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UserUtils;
import com.zaltetor.topmaster.utils.WXUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 内参适配器
 */

public class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.ViewHolder> {
    /**
     * Position whose row gets the setStatus values on its next bind; -1 means no pending patch.
     */
    private int _result = -1;
    /**
     * When applied, 2 marks the row as liked ("1"); any other value marks it as not liked ("0").
     */
    private int status = 2;
    private int likeNumber = 0;
    private int commentNumber;
    public ContentAdapter(List<NewContentBean.RowsBean> list, Context context) {
        this.lists = list;
        this.context = context;
    }
    public ContentAdapter(List<NewContentBean.RowsBean> list, Context context, Activity activity) {
        this.lists = list;
        this.context = context;
        this.activity = activity;
    }
    Activity activity;
    /**
     * 赋值
     * @param _result
     */
    public void setStatus(int _result, int status, int likeNumber, int commentNumber){
        // Only stores the values; the row takes them when RecyclerView next binds position
        // _result.
        this._result = _result;
        this.status = status;
        this.likeNumber = likeNumber;
        this.commentNumber = commentNumber;
    }
    public void setLists(List<NewContentBean.RowsBean> list) {
        this.lists = list;
    }
    Context context;
    List<NewContentBean.RowsBean> lists;
    /**
     * No-op default, so binding can call listener before setOnItemClickListener has replaced it.
     */
    OnItemClickListener listener =
            (parent, view, position, id) -> {
            };
    @Override
    public ContentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every item uses the same view type, and viewType is ignored; ViewHolder casts this view
        // to BaseTitleView.
        View view = new LiveTitleView(context);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ContentAdapter.ViewHolder holder, int position) {
        NewContentBean.RowsBean tb=lists.get(position);
        LogUtil.i("RowsBean",tb.toString());
        // The badge is hidden only when the type parses to 1 and the author-is-teacher value is
        // null. A type of "5" always shows it. getType() must be a numeric string for parseInt.
        if(1==Integer.parseInt(tb.getType())&&tb.getAuthorIsTeacher()==null){
            holder.baseTitleView.getUserHead().setIsVerification(false);
        }else {
            holder.baseTitleView.getUserHead().setIsVerification(true);
        }
        // Example: after setStatus(3, 2, 10, 4), binding row 3 writes commentNum 4, likeNum 10 and
        // isLike "1" into its bean. Resetting _result makes the patch one-shot. The bean keeps
        // those values on later binds.
        if(position==_result){
            tb.setCommentNum(commentNumber);
            tb.setLikeNum(likeNumber);
            if(status==2){
                tb.setIsLike("1");
            }else {
                tb.setIsLike("0");
            }
            _result = -1;
        }
        holder.baseTitleView.setData(tb);
        // Each lambda captures the position this holder was bound at; a rebind replaces the
        // listeners.
        holder.baseTitleView.setneicanClickListener(view -> openDetail(position));
        holder.baseTitleView.setonMoreClickListener(view -> showmore(position));
        holder.baseTitleView.setonLikeClickListener(view -> like(position));
        holder.baseTitleView.setPayClickListener(view -> pay(position));
        // The row id is passed as a string, together with "0" and the author name.
        holder.baseTitleView.showCommentAddDialog(holder.itemView, tb.getId() + "", "0",tb.getAuthorName());
        holder.baseTitleView.setOnShareClickListener(view -> {
        });
        holder.baseTitleView.setPinglunClickListener(view -> openDetail(position));
        holder.baseTitleView.getUserHead().setOnClickListener(view ->  teacherCenter(tb));
        // The listener gets a null parent and receives the position twice, as both position and
        // id.
        holder.baseTitleView.setOnClickListener(view -> listener.onClickListener(null,holder.baseTitleView, position, position));
        holder.baseTitleView.setCollectListener(view ->{ showCollect(position);});
    }

    private void showCollect(int position) {
        // A new popup is built on every tap; position is not used.
        selectCollect=new SelectCollect(activity,itemsCollectClick);
        selectCollect.showAtLocation((View) activity.findViewById(R.id.rl_isShow_pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void openDetail(int liveId2) {
        NewContentBean.RowsBean tb=lists.get(liveId2);
        // With no stored user id, this opens the user center with type 1 instead of the detail
        // page.
        if(UserUtils.readUserId()==null){
            Intent intent = new Intent(context, UserCenterActivity.class);
            intent.putExtra("type", 1);
            context.startActivity(intent);
        }else {
            Intent intent=new Intent(context, NewsReaderActivity.class);
            // The row id goes in the id parameter with type 12.
            intent.putExtra("url", "http://www.app-host.example/api/comment/oneLive?id="+tb.getId()+"&type=12");
            intent.putExtra("title","内参详情页");
            LogUtil.i("liveId2",tb.getId()+"   "+tb.getCommId());
            context.startActivity(intent);
        }
    }

    private void showmore(int liveId2) {
        NewContentBean.RowsBean tb=lists.get(liveId2);
        Intent intent=new Intent(context, NewsReaderActivity.class);
        // No login check here; the row id is sent as contentId with type 5.
        intent.putExtra("url", "http://www.app-host.example/api/comment/oneLive?contentId="+tb.getId()+ "&type="+5);
        intent.putExtra("title","直播详情页");
        context.startActivity(intent);

    }

    @Override
    public int getItemCount() {
        // lists must be set; setLists swaps it without notifying, so the caller triggers the
        // refresh.
        return lists.size();
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        BaseTitleView baseTitleView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Works because onCreateViewHolder always supplies a LiveTitleView.
            baseTitleView = (BaseTitleView) itemView;
        }
    }
    /**
     * 老师中心
     *
     * @param tb
     */
    private void teacherCenter(NewContentBean.RowsBean tb) {
        LogUtil.i("type",tb.getType());
        // Nothing happens unless author-is-teacher is non-null. Type 5 opens the teacher home with
        // the author id. Type 1 also passes monthOperation "topic". Other types do nothing.
        if(tb.getAuthorIsTeacher()!=null){
            if(5==Integer.parseInt(tb.getType())){
                Intent intent = new Intent(context, TeacherHomeActivity.class);
                intent.putExtra("teacherId", tb.getAuthorId());
                context.startActivity(intent);
            }
            if(1==Integer.parseInt(tb.getType())){
                Intent intent = new Intent(context, TeacherHomeActivity.class);
                intent.putExtra("teacherId", tb.getAuthorId());
                intent.putExtra("monthOperation","topic");
                context.startActivity(intent);
            }
        }
    }

    private void topic() {
        Intent intent = new Intent(context, TopicDetailsActivity.class);
        context.startActivity(intent);
    }

    /**
     * menuWindow and etrmb are set by ShowSelectPay and read later by itemsOnClick.
     */
    SelectPay menuWindow;
    SelectCollect selectCollect;
    EditText etrmb;
    /**
     * 支付
     * @param liveId2
     */
    private void pay(int liveId2) {
        if(UserUtils.readUserId()==null){
            UIHelper.ToastUtil1("请先登录");
        }else {
            NewContentBean.RowsBean tb=lists.get(liveId2);
            // Stored in a field because the popup listener runs later and has no position.
            id=tb.getId();
            ShowSelectPay();
        }
    }

    private void ShowSelectPay() {
        menuWindow = new com.zaltetor.topmaster.utils.SelectPay(activity, itemsOnClick);
        // Captured so the ali_pay and wechatpay branches can read the amount typed into this
        // field.
        etrmb = menuWindow.getetrmb();
        menuWindow.showAtLocation((View) activity.findViewById(R.id.rl_isShow_pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    /**
     * 为弹出窗口实现监听类
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            // The popup closes on every click, including ids that reach the default branch.
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.ali_pay:
                    // The etrmb text is sent as is; only the tv_pay branch checks for an empty
                    // amount.
                    AliPayUtil.payContent2("aliPay",etrmb.getText().toString(),id,activity, result_ -> handleAliPayResult(result_));
                    break;
                case R.id.wechatpay:
                    /**
                     * 微信支付开始
                     */
                    WXUtils.type="operation";
                    // The WeChat callback is empty, so this adapter shows no toast for the WeChat
                    // outcome.
                    WXPay.payContent(id,"wxPay",etrmb.getText().toString(),activity, result_ -> {});
                    break;
                case R.id.tv_pay:
                    // The amount is trimmed. Empty shows a prompt; paytype 0 goes to Alipay; any
                    // other paytype goes to WeChat.
                    String moneypay = menuWindow.getmoneytype().getText().toString().trim();
                    if (moneypay.isEmpty()) {
                        UIHelper.ToastUtil1("请输入打赏金额");
                    } else if (menuWindow.getpaytype() == 0) {
                        AliPayUtil.payContent2("aliPay", moneypay, id, activity, result_ -> handleAliPayResult(result_));
                    } else {
                        WXUtils.type = "operation";
                        WXPay.payContent(id, "wxPay", moneypay, activity, result_ -> {});
                    }
                    break;
                default:
                    break;
            }




        }
    };
    /**
     * 收藏弹窗的监听
     */
    private View.OnClickListener itemsCollectClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both options only show a toast; no request is sent.
            selectCollect.dismiss();
            switch (v.getId()) {
                case R.id.tv_collect_subscribe:
                    UIHelper.ToastUtil1("关注");
                    break;
                case R.id.tv_collect_collect:
                    UIHelper.ToastUtil1("收藏");
                    break;
                default:
                    break;
            }
        }
    };
     /**
      * Row id from the most recent pay tap; it stays "" until pay() runs with a logged-in user.
      */
     String id="";
    /**
     * 支付完成返回结果
     */
    final void handleAliPayResult(boolean result_) {
        // Called from both Alipay paths with the boolean result.
        if (result_) {
            UIHelper.ToastUtil("支付成功");
        } else {
            UIHelper.ToastUtil("支付失败请稍后重试");
        }
    }

    /**
     * 点赞
     *
     * @param liveId2
     */
    private void like(int liveId2) {
        // Same login redirect as openDetail.
        if(UserUtils.readUserId()==null){
            Intent intent = new Intent(context, UserCenterActivity.class);

            intent.putExtra("type", 1);
            context.startActivity(intent);
        }else {
            // "0", empty or null lets the like request go out; "1" or any other value is taken as
            // already liked.
            if(lists.get(liveId2).getIsLike()==null||"0".equals(lists.get(liveId2).getIsLike())||"".equals(lists.get(liveId2).getIsLike())) {
                NewContentBean.RowsBean tb = lists.get(liveId2);
                LogUtil.i("tb1", tb.getIsLike() + "   ");
                // The request runs on the io scheduler, and results come back on the main thread
                // so the toast and notify touch the UI safely.
                ApiManager.getService().commentLike(tb.getId(), "content")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetSubscriber<InfoBean>() {
                            @Override
                            public void onSuccess(InfoBean liveLike) {
                                // error 0 is success. The row is marked liked and its count rises,
                                // for example likeNum 7 becomes 8, then every item rebinds. Any
                                // other error shows the server message and leaves the row
                                // unchanged.
                                if (liveLike.getError() == 0) {
                                    UIHelper.ToastUtil("点赞成功");
                                    // Re-reads by position when the response arrives, so the
                                    // update goes to whatever row is at liveId2 then.
                                    NewContentBean.RowsBean tb1 = lists.get(liveId2);
                                    tb1.setIsLike("1");
                                    tb1.setLikeNum(tb1.getLikeNum() + 1);
                                    lists.set(liveId2, tb1);
                                    ContentAdapter.this.notifyDataSetChanged();
                                } else {
                                    UIHelper.ToastUtil1(liveLike.getMessage());
                                }
                            }
                        });
            }else{
                UIHelper.ToastUtil1("已经点过赞了");
            }
        }
    }

    /**
     * Callback shape that takes a row position, matching like(int).
     */
    public interface LikeListener {
        void like(int liveId2);
    }
}
