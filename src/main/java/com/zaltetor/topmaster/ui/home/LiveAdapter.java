/*
 * Binds a list of content rows to LiveTitleView rows and routes each tap on a row to a detail
 * page, the login screen, a collect or share popup, a like request or a payment popup. getView
 * sets every listener again on each bind, and each listener captures that row's position. Handlers
 * such as showCollect, pay and virtualpay copy the chosen row's id and related values into shared
 * fields, which popup click listeners read later, so a popup acts on the row that opened it last.
 * Network calls run on the io scheduler and deliver results on the main thread, where they change
 * the list and refresh it. Any action that needs a user opens UserCenterActivity with type 1 when
 * readUserId returns null.
 */
package com.zaltetor.topmaster.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.ViewPoint.NewsReaderActivity;
import com.zaltetor.topmaster.ui.ViewPoint.PayMonthActivity;
import com.zaltetor.topmaster.ui.base.AnyEventType;
import com.zaltetor.topmaster.ui.base.InfoBean;
import com.zaltetor.topmaster.ui.content.BaseTitleView;
import com.zaltetor.topmaster.ui.content.NewContentBean;
import com.zaltetor.topmaster.ui.live.LiveTitleView;
import com.zaltetor.topmaster.ui.member.TeacherHomeActivity;
import com.zaltetor.topmaster.ui.member.UserCenterActivity;
import com.zaltetor.topmaster.ui.pay.AliPayUtil;
import com.zaltetor.topmaster.ui.pay.WXPay;
import com.zaltetor.topmaster.utils.CollectRemove;
import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.SelectCollect;
import com.zaltetor.topmaster.utils.SelectPay;
import com.zaltetor.topmaster.utils.SelectPayButton;
import com.zaltetor.topmaster.utils.SelectVirtualPay;
import com.zaltetor.topmaster.utils.ShareView;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UserUtils;
import com.zaltetor.topmaster.utils.WXUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LiveAdapter extends BaseAdapter {
    /**
     * The constructor keeps the caller's list reference rather than a copy, so removals in
     * removeCollect and sets in like change the caller's list too.
     */
    private List<NewContentBean.RowsBean> list;
    private Context context;
    CollectRemove collectRemove;
    /**
     * Returns a view from the holder bound by the most recent getView call, which may be any row.
     * Before the first getView the holder is null, so this throws NullPointerException.
     */
    public TextView getContent() {
        return holder.content;
    }

    public TextView getall() {
        return holder.tv_all;
    }

    /**
     * _result is the row index that the next override targets, and -1 means no pending override.
     * status 2 means liked, and any other value means not liked.
     */
    private int _result = -1;
    private int status = 2;
    private int likeNumber = 0;
    private int commentNumber;
    /**
     * Queues a one-time override for a single row, applied the next time getView binds that
     * position. Example: setStatus(3, 2, 10, 4) makes row 3 show 4 comments, 10 likes and isLike
     * "1" on its next bind.
     */
    public void setStatus(int _result, int status, int likeNumber, int commentNumber) {
        this._result = _result;
        this.status = status;
        this.likeNumber = likeNumber;
        this.commentNumber = commentNumber;
    }
    ViewHolder holder = null;
    SelectPayButton selectPayButton;
    SelectPay menuWindow;
    @Override
    public int getCount() {
        return list.size();
    }
    private String subScribeLive;

    /**
     * context is used to start detail activities, and activity is used for popups, findViewById
     * and the input method service.
     */
    public LiveAdapter(Context context, List<NewContentBean.RowsBean> tbs, Activity activity) {
        this.context = context;
        this.list = tbs;
        this.activity = activity;
    }
    /**
     * A non-null value makes showCollect open the remove-collect popup instead of the
     * collect/share popup.
     */
    public void setSubScribeLive(String subScribeLive) {
        this.subScribeLive = subScribeLive;
    }
    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return list.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row reuses the holder stored in its tag, so findViewById runs only once per
        // row view.
        if (convertView == null) {
            convertView = new LiveTitleView(context);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NewContentBean.RowsBean bean = list.get(position);
        LogUtil.i("RowsBean",bean.toString());
        // getType must parse as an int, or parseInt throws. Only type 1 with a null teacher flag
        // hides the verification mark, and every other case shows it.
        if (1 == Integer.parseInt(bean.getType()) && bean.getAuthorIsTeacher() == null) {//非老师作者不显示认证标识
            holder.baseTitleView.getUserHead().setIsVerification(false);
        } else {
            holder.baseTitleView.getUserHead().setIsVerification(true);
        }
        // The override is written into the bean itself, so later binds keep the new values.
        // Resetting _result to -1 makes it apply only once.
        if (position == _result) {
            bean.setCommentNum(commentNumber);
            bean.setLikeNum(likeNumber);
            if (status == 2) {
                bean.setIsLike("1");
            } else {
                bean.setIsLike("0");
            }
            _result = -1;
        }
        holder.baseTitleView.setData(bean);
        // The listeners are set on every bind because a recycled view still holds the previous
        // row's listeners. Each lambda captures this row's position.
        holder.baseTitleView.setCollectListener((v) -> {
            showCollect(position);
        });
        holder.baseTitleView.setItemClickListener((v) -> {
            openView(position);
        });
        // The more button and the comment button both call showmore, which opens the live detail
        // page.
        holder.baseTitleView.setonMoreClickListener((view) -> {
            showmore(position);
        });
        holder.baseTitleView.setonLikeClickListener((view) -> {
            like(position);
        });



        holder.baseTitleView.setPayClickListener((v) -> {
            pay(position);
        });

        holder.baseTitleView.setPinglunClickListener((view) -> {
            showmore(position);
        });
        // Runs on every bind with the row id as a string, "0" and the author name.
        holder.baseTitleView.showCommentAddDialog(holder.baseTitleView, bean.getId() + "", "0", bean.getAuthorName());
        holder.baseTitleView.setOnShareClickListener((view) -> {
        });
        holder.baseTitleView.setUserIconClickListener((v) -> {
            teacherCenter(bean);
        });
        // All five pay-related listeners open the detail page through openView rather than
        // starting a payment.
        holder.baseTitleView.setOnLivePayClickListener((v) -> {
            openView(position);
        });
        holder.baseTitleView.setLiveMonthPayClickListener((v) -> {
            openView(position);
        });
        holder.baseTitleView.setLivePayvipClickListener((v) -> {
            openView(position);
        });
        holder.baseTitleView.setneicanPaynoneClickListener((v) -> {
            openView(position);
        });
        holder.baseTitleView.setneicanPayvipClickListener((v) -> {
            openView(position);
        });
        return convertView;
    }

    SelectCollect selectCollect;

    SelectVirtualPay virtualpay;
    InputMethodManager imm;
    /**
     * 显示收藏/分享弹窗
     */
    private void showCollect(int position) {
        // These fields hold the chosen row for the popup listeners, which get only the clicked
        // view. Opening the popup for another row overwrites them.
        NewContentBean.RowsBean tb = list.get(position);
        id = tb.getId();
        type = tb.getType();
        title = tb.getTitle();
        content = tb.getSummary();
        this.position=position;
        // The popup choice depends only on whether setSubScribeLive was given a non-null value.
        // Both popups are anchored at the bottom center of rl_isShow_pay.
        if (subScribeLive != null) {
            collectRemove = new CollectRemove(activity, itemsCollectRemove);
            //设置layout在PopupWindow中显示的位置
            collectRemove.showAtLocation((View) activity.findViewById(R.id.rl_isShow_pay),
                    Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
        } else {
            selectCollect = new SelectCollect(activity, itemsCollectClick);
            //设置layout在PopupWindow中显示的位置
            selectCollect.showAtLocation((View) activity.findViewById(R.id.rl_isShow_pay),
                    Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * The row index last chosen in showCollect, which itemsCollectRemove passes to removeCollect.
     */
    private int position;
    private View.OnClickListener itemsCollectRemove = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The popup is dismissed before the switch, so it closes whichever item was tapped.
            collectRemove.dismiss();
            switch (v.getId()) {
                case R.id.tv_collect_remove:
                    removeCollect(position);
                    break;
            }
        }
    };
    /**
     * 在圈子列表中提供删除收藏的功能
     */
    private void removeCollect(final int position) {
        final NewContentBean.RowsBean removed = list.get(position);
        // The request sends the id field set by showCollect, not the id of the row at the position
        // argument. The two match only when showCollect chose that same position.
        ApiManager
                .getService().removeCollect(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new NetSubscriber<InfoBean>() {
                    @Override
                    protected void onSuccess(InfoBean bean) {

                        if (bean.getError() == 0) {
                            // Removal happens only after the server reports error 0. The row is
                            // the one captured when the request started.
                            list.remove(removed);
                            // When the last row is removed, an event with result "MyCollectLive"
                            // is posted on the default EventBus.
                            if (list.size() == 0) {
                                EventBus.getDefault().post(new AnyEventType().setResult("MyCollectLive"));
                            }
                            notifyDataSetChanged();
                        } else {
                            UIHelper.ToastUtil1(bean.getMessage());
                        }
                    }
                });

    }

    private View.OnClickListener itemsCollectClick = new View.OnClickListener() {
        //为弹出窗口实现监听类
        public void onClick(View v) {
            selectCollect.dismiss();
            switch (v.getId()) {
                case R.id.tv_collect_collect:
                    // Collecting and sharing both require a logged-in user. Without one,
                    // UserCenterActivity opens and nothing is sent.
                    if (UserUtils.readUserId() == null) {
                        Intent intent = new Intent(activity, UserCenterActivity.class);
                        intent.putExtra("type", 1);
                        activity.startActivity(intent);
                    } else {
                        addCollect();
                    }
                    break;

                case R.id.tv_collect_share:
                    if (UserUtils.readUserId() == null) {
                        Intent intent = new Intent(activity, UserCenterActivity.class);
                        intent.putExtra("type", 1);
                        activity.startActivity(intent);
                    } else {
                        // Type "5" rows share a URL built with contentId and type=5. Every other
                        // type uses id and type=12, the same pair of forms openView uses.
                        if ("5".equals(type)) {
                            url = "http://www.stocklive.example/api/comment/oneLive?contentId=" + id + "&type=5";
                        } else {
                            url = "http://www.stocklive.example/api/comment/oneLive?id=" + id + "&type=12";
                        }
                        showShare();
                    }
                    break;
                default:
                    break;
            }

        }

    };
    private String iconUrl = "";
    private String url = "";
    private String title;
    private String content;
    private String type;
    ShareView shareView;

    private View.OnClickListener itemsShareClick = new View.OnClickListener() {
        //为弹出窗口实现监听类
        public void onClick(View v) {
        }
    };
    /**
     * The share popup reads the title and content that showCollect set and the url that the share
     * click just built, so it must open after both of them.
     */
    private void showShare() {
        shareView = new ShareView(activity, itemsShareClick, this.title, this.content, this.url, iconUrl, false);
        //设置layout在PopupWindow中显示的位置
        shareView.showAtLocation((View) activity.findViewById(R.id.rl_isShow_pay),
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
    }
    /**
     * 添加收藏
     */
    private void addCollect() {
        // Success changes no local state. Only a nonzero error code has any effect, a toast with
        // the server message.
        ApiManager
                .getService().addCollect(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<InfoBean>() {

                    @Override
                    protected void onSuccess(InfoBean bean) {
                        super.onSuccess(bean);
                        if (bean.getError() != 0) {
                            UIHelper.ToastUtil1(bean.getMessage());
                        }
                    }
                });

    }

    /**
     * 打开详情页面
     */
    private void openView(int position) {
        NewContentBean.RowsBean bean = list.get(position);

        // Type "5" rows open the live detail page even without a login. All other types need a
        // user and otherwise go to UserCenterActivity.
        if ("5".equals(bean.getType())) {
            Intent intent = new Intent();
            intent.setClass(context, NewsReaderActivity.class);
            intent.putExtra("url", "http://www.stocklive.example/api/comment/oneLive?contentId=" + bean.getId() + "&type=5");
            intent.putExtra("liveId", bean.getId());
            intent.putExtra("title", "直播详情页");
            context.startActivity(intent);
        } else {

        if (UserUtils.readUserId() == null) {
            Intent intent = new Intent(context, UserCenterActivity.class);
            intent.putExtra("type", 1);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, NewsReaderActivity.class);
            intent.putExtra("url", "http://www.stocklive.example/api/comment/oneLive?id=" + bean.getId() + "&type=12");
            intent.putExtra("title", "内参详情页");
            LogUtil.i("liveId2", bean.getId() + "   " + bean.getCommId());
            context.startActivity(intent);
        }
        }
    }

    /**
     * 打开详情页面
     */
    private void openDetail(int position) {
        NewContentBean.RowsBean bean = list.get(position);
        if (UserUtils.readUserId() == null) {
            Intent intent = new Intent(context, UserCenterActivity.class);
            intent.putExtra("type", 1);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, NewsReaderActivity.class);
            intent.putExtra("url", "http://www.stocklive.example/api/comment/oneLive?id=" + bean.getId() + "&type=12");
            intent.putExtra("title", "内参详情页");
            LogUtil.i("liveId2", bean.getId() + "   " + bean.getCommId());
            context.startActivity(intent);
        }
    }

    /**
     * Handles the SelectPay popup created in ShowSelectPay. It reads menuWindow, etrmb and id from
     * the fields that pay and ShowSelectPay set.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        //为弹出窗口实现监听类
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ali_pay:
                    // The amount is the raw text of the popup's EditText, passed without any empty
                    // check, unlike the tv_pay case.
                    AliPayUtil.payContent2("aliPay", etrmb.getText().toString(), id, activity, b -> handleAliPayResult(b));
                    menuWindow.dismiss();
                    break;
                case R.id.wechatpay:
                    // WXUtils.type is a static field set to "operation" before each WeChat payment
                    // in this class.
                    WXUtils.type = "operation";
                    WXPay.payContent(id, "wxPay", etrmb.getText().toString(), activity, (b) -> {
                    });
                    menuWindow.dismiss();
                    break;
                case R.id.tv_pay:
                    // On tv_pay the amount comes from the popup's money field, trimmed. An empty
                    // amount shows a toast and leaves the popup open.
                    moneypay = menuWindow.getmoneytype().getText().toString().trim();
                    paytype = menuWindow.getpaytype();
                    if (moneypay.isEmpty()) {
                        UIHelper.ToastUtil1("请输入打赏金额");
                    } else {
                        // paytype 0 pays with Alipay and 1 pays with WeChat. Any other value
                        // starts no payment and leaves the popup open.
                        switch (paytype) {
                            case 0:
                                AliPayUtil.payContent2("aliPay", moneypay, id, activity, b -> handleAliPayResult(b));
                                menuWindow.dismiss();
                                break;
                            case 1:
                                WXUtils.type = "operation";
                                WXPay.payContent(id, "wxPay", moneypay, activity, (b) -> {
                                });
                                menuWindow.dismiss();
                                break;
                        }
                    }
                    break;
                case R.id.iv_select_pay_close:
                    // imm is non-null here because ShowSelectPay sets it when it opens this popup.
                    imm.hideSoftInputFromWindow(etrmb.getWindowToken(), 0);
                    menuWindow.dismiss();
                    break;
                default:
                    break;
            }


        }

    };

    private View.OnClickListener itemsOneOnClick = new View.OnClickListener() {
        //为弹出窗口实现监听类
        public void onClick(View v) {
            // The button popup is dismissed before payment starts, whichever button was tapped.
            selectPayButton.dismiss();
            switch (v.getId()) {
                case R.id.btn_take_pay:
                    // ContenId holds the row id stored by the most recent Livepay call.
                    AliPayUtil.payContent(ContenId, activity, b -> handleAliPayResult(b));
                    break;
                case R.id.btn_wei_xin_pay:
                    WXUtils.type = "operation";
                    // The WeChat path also stores the content id in the static WXUtils.id before
                    // paying.
                    WXUtils.id = ContenId;
                    WXPay.payContent(ContenId, activity, (b) -> {
                    });
                    break;
                default:
                    break;
            }

        }

    };

    /**
     * ContenId serves only the Livepay button popup. id is shared by showCollect, pay and
     * virtualpay, and the last of them to run sets it.
     */
    String ContenId = "";
    String id = "";

    /**
     * Public entry point that records row i's id and opens the two-button payment popup. It does
     * not check for a logged-in user.
     */
    public void Livepay(int i) {
        NewContentBean.RowsBean rowsBean = list.get(i);
        ContenId = rowsBean.getId();
        selectPayButton = new SelectPayButton(activity, itemsOneOnClick);
        //设置layout在PopupWindow中显示的位置
        selectPayButton.showAtLocation((View) activity.findViewById(R.id.rl_isShow_pay),
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
    }

    /**
     * 执行讲师包月支付
     */
    private void payLiveMonth(NewContentBean.RowsBean bean) {
        // Opens the monthly payment page for the row's author and passes the author id both in the
        // URL and as the teacherId extra.
        Intent intent = new Intent(context, PayMonthActivity.class);
        intent.putExtra("url", "http://www.stocklive.example/h5/notice/paymonth?teacherId=" + bean.getAuthorId());
        intent.putExtra("title", "老师包月");
        intent.putExtra("teacherId", bean.getAuthorId());
        context.startActivity(intent);
    }


    /**
     * 跳转老师详情页面
     */
    private void teacherCenter(NewContentBean.RowsBean bean) {
        LogUtil.i("type", bean.getType());
        // Only rows with a non-null teacher flag open the teacher home page. For other rows a tap
        // on the icon does nothing.
        if (bean.getAuthorIsTeacher() != null) {
            Intent intent = new Intent(context, TeacherHomeActivity.class);
            intent.putExtra("teacherId", bean.getAuthorId());
            context.startActivity(intent);
        }
    }

    private void showmore(int position) {
        NewContentBean.RowsBean bean = list.get(position);
        // Always opens the type 5 live detail URL, whatever the row's type, and needs no login.
        Intent intent = new Intent(context, NewsReaderActivity.class);
        intent.putExtra("url", "http://www.stocklive.example/api/comment/oneLive?contentId=" + bean.getId() + "&type=5");
        intent.putExtra("title", "直播详情页");
        context.startActivity(intent);

    }

    private void like(final int i) {
        if (UserUtils.readUserId() == null) {
            Intent intent = new Intent(context, UserCenterActivity.class);
            intent.putExtra("type", 1);
            context.startActivity(intent);
        } else {
            // Liking is allowed when isLike is "0", empty or null. Any other value shows "already
            // liked" and sends no request.
            if (list.get(i).getIsLike() == null || "0".equals(list.get(i).getIsLike()) || "".equals(list.get(i).getIsLike())) {
                LogUtil.i("tb1", list.get(i).getIsLike() + "   ");
                ApiManager
                        .getService().commentLike(list.get(i).getId(), "content")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetSubscriber<InfoBean>() {
                            @Override
                            public void onSuccess(InfoBean bean) {
                                // On success the row at index i when the response arrives is
                                // marked liked and its count goes up by one. Example: likeNum 7
                                // becomes 8.
                                if (bean.getError() == 0) {
                                    UIHelper.ToastUtil("点赞成功");
                                    NewContentBean.RowsBean contentBean = list.get(i);
                                    contentBean.setIsLike("1");
                                    contentBean.setLikeNum(contentBean.getLikeNum() + 1);
                                    // The bean was changed in place, so set stores the same object
                                    // again. notifyDataSetChanged redraws the row with the new
                                    // count.
                                    list.set(i, contentBean);
                                    notifyDataSetChanged();

                                } else {
                                    UIHelper.ToastUtil1(bean.getMessage());
                                }


                            }
                        });
            } else {
                UIHelper.ToastUtil1("已经点过赞了");
            }
        }
    }



    int paytype;
    String moneypay;
    EditText etrmb;
    private View.OnClickListener itemvirtualpayOnClick = new View.OnClickListener() {
        //为弹出窗口实现监听类
        public void onClick(View v) {

        }

    };
    /**
     * Requires login, then stores the row id in the shared id field and opens the virtual pay
     * popup for it.
     */
    private void virtualpay(int i) {
        if (UserUtils.readUserId() == null) {
            Intent intent = new Intent(activity, UserCenterActivity.class);
            intent.putExtra("type", 1);
            activity.startActivity(intent);
        } else {
            NewContentBean.RowsBean tb = list.get(i);
            id = tb.getId();
            Showvirtualpay(id);
        }

    }
    Activity activity;

    private void Showvirtualpay(String id) {
        // The popup gets the row id directly, and its click listener does nothing.
        virtualpay = new SelectVirtualPay(activity, itemvirtualpayOnClick, id);
        //设置layout在PopupWindow中显示的位置
        virtualpay.showAtLocation((View) activity.findViewById(R.id.rl_isShow_pay),
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
        // Getting the input method manager here gives imm a value before any pay popup handler
        // needs it.
        imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Requires login, then stores the row id in id, which itemsOnClick sends with either payment
     * method.
     */
    private void pay(int i) {
        if (UserUtils.readUserId() == null) {
            Intent intent = new Intent(activity, UserCenterActivity.class);
            intent.putExtra("type", 1);
            activity.startActivity(intent);
        } else {
            NewContentBean.RowsBean tb = list.get(i);
            id = tb.getId();
            ShowSelectPay();
        }

    }

    /**
     * 显示选择支付方式
     */
    private void ShowSelectPay() {
        // etrmb must be read from the new popup before it shows, because the ali_pay and wechatpay
        // cases read their amount from it.
        menuWindow = new SelectPay(activity, itemsOnClick);
        etrmb = menuWindow.getetrmb();
        //设置layout在PopupWindow中显示的位置
        menuWindow.showAtLocation((View) activity.findViewById(R.id.rl_isShow_pay),
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
        imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        LogUtil.i("haha", "aaafaf");
    }


    /**
     * Shared callback for every Alipay payment in this class. It shows a success toast when true
     * and a retry toast when false.
     */
    final void handleAliPayResult(boolean result) {
        if (result) {
            UIHelper.ToastUtil("支付成功");
        } else {
            UIHelper.ToastUtil("支付失败请稍后重试");
        }
    }

    /**
     * Caches the row's views. getView stores it in the row's tag to reuse it on recycled rows.
     */
    static class ViewHolder {
        private BaseTitleView baseTitleView;
        TextView content;
        TextView tv_all;

        public ViewHolder(View itemView) {
            // The cast works because getView creates every row view as a LiveTitleView, so each
            // row is also a BaseTitleView.
            baseTitleView = (BaseTitleView) itemView;
            content = (TextView) itemView.findViewById(R.id.content);
            tv_all = (TextView) itemView.findViewById(R.id.tv_all);
        }
    }
}
