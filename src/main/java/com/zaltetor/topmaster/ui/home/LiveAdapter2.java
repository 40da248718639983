/*
 * Feeds a list of content rows into reusable LiveTitleView items and turns each click on an item
 * into navigation, a like request, a collect or share popup, or a payment flow. getView binds a
 * row, first overwriting its like and comment values with any queued by setStatus, then attaches
 * listeners that look the row up again by position when clicked. Actions that need a signed-in
 * user check UserUtils.readUserId() and open UserCenterActivity with type 1 when it returns null.
 * Popups share state through fields: showCollect and pay store the row id (showCollect also stores
 * type, title and summary), and Livepay stores ContenId, for the popup listeners to read later.
 * Network calls run on the io scheduler and deliver their results on the main thread.
 */
package com.zaltetor.topmaster.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.CallBoolean;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.ViewPoint.NewsReaderActivity;
import com.zaltetor.topmaster.ui.ViewPoint.PayMonthActivity;
import com.zaltetor.topmaster.ui.base.InfoBean;
import com.zaltetor.topmaster.ui.content.BaseTitleView;
import com.zaltetor.topmaster.ui.content.NewContentBean;
import com.zaltetor.topmaster.ui.live.LiveTitleView;
import com.zaltetor.topmaster.ui.member.TeacherHomeActivity;
import com.zaltetor.topmaster.ui.member.UserCenterActivity;
import com.zaltetor.topmaster.ui.pay.AliPayUtil;
import com.zaltetor.topmaster.ui.pay.WXPay;
import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.SelectCollect;
import com.zaltetor.topmaster.utils.SelectPay;
import com.zaltetor.topmaster.utils.SelectPayButton;
import com.zaltetor.topmaster.utils.ShareView;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UserUtils;
import com.zaltetor.topmaster.utils.WXUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class LiveAdapter2 extends BaseAdapter {
    private Context context;
    private List<NewContentBean.RowsBean> list;
    //待回写到列表项的点赞/评论状态
    private int _result = -1;
    /**
     * Read only during the write-back: 2 marks the row liked (isLike "1"), and any other value
     * marks it not liked (isLike "0").
     */
    private int status = 2;
    private int likeNumber = 0;
    private int commentNumber;
    /**
     * Reassigned on every getView call. The click listeners capture position and bean rather than
     * this field, so they still reach the right row.
     */
    ViewHolder holder = null;
    Activity activity;
    SelectCollect selectCollect;
    ShareView shareView;
    private String title;
    private String content;
    EditText etrmb;
    SelectPay menuWindow;

    /**
     * Amount text and pay method read from the SelectPay popup when tv_pay is clicked. paytype 0
     * goes to Alipay, 1 goes to WeChat, and any other value starts no payment.
     */
    String moneypay;
    int paytype;
    SelectPayButton selectPayButton;

    public LiveAdapter2(Context context, List<NewContentBean.RowsBean> list, Activity activity) {
        this.context = context;
        this.list = list;
        this.activity = activity;
    }


    /**
     * Only queues the values; nothing changes until getView next builds the row at position
     * _result. The caller must make the list refresh, because this method does not call
     * notifyDataSetChanged. For example, setStatus(3, 1, 10, 4) gives row 3 likeNum 10, commentNum
     * 4 and isLike "0" on its next bind.
     */
    public void setStatus(int _result, int status, int likeNumber, int commentNumber) {
        this._result = _result;
        this.status = status;
        this.likeNumber = likeNumber;
        this.commentNumber = commentNumber;
    }

    @Override
    public int getCount() {

        return list.size();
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
        // A recycled view already carries its ViewHolder as a tag, so the holder and its
        // findViewById lookups are only made for new views.
        if (convertView == null) {
            convertView = new LiveTitleView(context);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final NewContentBean.RowsBean bean = list.get(position);
        LogUtil.i("RowsBean", bean.toString());
        // Integer.parseInt throws NumberFormatException when the type is null or not numeric. The
        // verification badge is hidden only for type 1 rows without a teacher flag; every other
        // row, including type 5 live rows, shows it.
        if ((1 == (Integer.parseInt(bean.getType()))) && (bean.getAuthorIsTeacher() == null)) {
            holder.baseTitleView.getUserHead().setIsVerification(false);
        }else {
            holder.baseTitleView.getUserHead().setIsVerification(true);
        }
        //回写setStatus传入的点赞/评论状态，只生效一次
        if (position == _result) {
            bean.setCommentNum(commentNumber);
            bean.setLikeNum(likeNumber);
            // The bean itself is changed, so the queued values stay in the list after _result is
            // reset and are not lost when the row is rebound.
            if (status == 2) {
                bean.setIsLike("1");
            } else {
                bean.setIsLike("0");
            }
            _result = -1;
        }
        // Data is set before the listeners so the view shows the current row even if a listener
        // setup fails later.
        holder.baseTitleView.setData(bean);
        // Listeners are rebuilt on every bind so that a recycled view always routes clicks to the
        // position it now shows, not the one it was first made for.
        holder.baseTitleView.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openView(position);
            }
        });
        holder.baseTitleView.setneicanClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDetail(position);
            }
        });
        holder.baseTitleView.setneicanPayvipClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDetail(position);
            }
        });
        holder.baseTitleView.setneicanPaynoneClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openView(position);
            }
        });
        holder.baseTitleView.setonMoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showmore(position);
            }
        });
        holder.baseTitleView.setonLikeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                like(position);
            }
        });
        holder.baseTitleView.setPayClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pay(position);
            }
        });
        holder.baseTitleView.setPinglunClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showmore(position);
            }
        });
        // Passes the row id as a string together with the author name, and the fixed "0", to the
        // view's comment dialog setup for this row.
        holder.baseTitleView.showCommentAddDialog(holder.baseTitleView, bean.getId()+"", "0", bean.getAuthorName());
        holder.baseTitleView.setOnShareClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        holder.baseTitleView.setUserIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                teacherCenter(bean);
            }
        });
        holder.baseTitleView.setCollectListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCollect(position);
            }
        });
        holder.baseTitleView.setOnLivePayClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openView(position);
            }
        });
        holder.baseTitleView.setLiveMonthPayClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openView(position);
            }
        });
        holder.baseTitleView.setLivePayvipClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openView(position);
            }
        });
        return convertView;
    }

    /**
     * The item view itself is the BaseTitleView, so the LiveTitleView made in getView must be a
     * BaseTitleView for this cast to succeed.
     */
    static class ViewHolder {
        private BaseTitleView baseTitleView;
        TextView content;
        TextView tv_all;

        public ViewHolder(View itemView) {
            baseTitleView = (BaseTitleView) itemView;
            content = (TextView) itemView.findViewById(R.id.content);
            tv_all = (TextView) itemView.findViewById(R.id.tv_all);
        }
    }

    /**
     * Stores id, type, title and summary in fields, because the collect and share popups read them
     * later rather than taking arguments.
     */
    private void showCollect(int position) {
        NewContentBean.RowsBean tb = list.get(position);
        id = tb.getId();
        type = tb.getType();
        title = tb.getTitle();
        content = tb.getSummary();
        // The popup is anchored at the bottom centre of rl_isShow_pay, so that view must exist in
        // the host activity's layout; the same anchor is used by every popup here.
        selectCollect = new SelectCollect(activity, itemsCollectClick);
        selectCollect.showAtLocation((View) activity.findViewById(R.id.rl_isShow_pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Reads title and content stored by showCollect and the url set by the share branch of
     * itemsCollectClick, so it must run after both.
     */
    private void showShare() {
        shareView = new ShareView(activity, itemsShareClick, title, content, url, iconUrl, false);
        shareView.showAtLocation((View) activity.findViewById(R.id.rl_isShow_pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Sends the id stored by showCollect. An error code of 0 is silent; any other code shows the
     * server message as a toast.
     */
    private void addCollect() {
        ApiManager.getService().addCollect(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<InfoBean>() {
                    @Override
                    protected void onSuccess(InfoBean infoBean) {
                        super.onSuccess(infoBean);
                        switch (infoBean.getError()) {
                            case 0:
                                break;
                            default:
                                UIHelper.ToastUtil1(infoBean.getMessage());
                                break;
                        }

                    }
                });
    }

    private View.OnClickListener itemsCollectClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The popup is closed before the clicked id is checked, so it closes for every click,
            // including ids with no case here.
            selectCollect.dismiss();
            switch (v.getId()) {
                case R.id.tv_collect_collect:
                    // Collecting needs a signed-in user; without one, the login screen opens and
                    // the collect request is not sent.
                    if (UserUtils.readUserId() == null) {
                        Intent intent = new Intent(activity, UserCenterActivity.class);
                        intent.putExtra("type", 1);
                        activity.startActivity(intent);
                    } else {
                        addCollect();
                    }
                    break;
                case R.id.tv_collect_share:
                    // Type "5" rows get the live detail address keyed by contentId with type=5;
                    // any other type uses the id parameter with type=12, the same split openView
                    // uses.
                    if ("5".equals(type)) {
                        url = "http://www.app-host.example/api/comment/oneLive?contentId=" + id + "&type=5";
                    } else {
                        url = "http://www.app-host.example/api/comment/oneLive?id=" + id + "&type=12";
                    }
                    showShare();
                    break;
            }
        }
    };

    private String iconUrl = "";
    private String url = "";

    private View.OnClickListener itemsShareClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };
    /**
     * Filled by Livepay and read by itemsOneOnClick when a pay button is chosen.
     */
    String ContenId = "";
    /**
     * Row id shared by showCollect, pay, addCollect and the pay listeners; it holds the row last
     * acted on.
     */
    String id = "";
    String type = "";

    /**
     * Stores the row id first, because itemsOneOnClick takes no arguments and pays for ContenId.
     */
    public void Livepay(int i) {
        NewContentBean.RowsBean rowsBean = list.get(i);
        ContenId = rowsBean.getId();
        selectPayButton = new SelectPayButton(activity, itemsOneOnClick);
        selectPayButton.showAtLocation((View) activity.findViewById(R.id.rl_isShow_pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /*
    *打开包月
    * */
    private void payLiveMonth(NewContentBean.RowsBean bean) {
        Intent intent1 = new Intent(context, PayMonthActivity.class);
        intent1.putExtra("url", "http://www.app-host.example/h5/notice/paymonth?teacherId=" + bean.getAuthorId());
        intent1.putExtra("title", "老师包月");
        intent1.putExtra("teacherId", bean.getAuthorId());
        context.startActivity(intent1);
    }

    /*
    * 打开详情页：同一个url，按type区分
    * */
    private void openView(int position) {
        NewContentBean.RowsBean bean = list.get(position);
        // Live rows (type "5") open without a sign-in check; every other type needs a signed-in
        // user.
        if ("5".equals(bean.getType())) {
//            直播详情页
            Intent intent = new Intent();
            intent.setClass(context, NewsReaderActivity.class);
            intent.putExtra("url", "http://www.app-host.example/api/comment/oneLive?contentId=" + bean.getId() + "&type=5");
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
                intent.putExtra("url", "http://www.app-host.example/api/comment/oneLive?id=" + bean.getId() + "&type=12");
                intent.putExtra("title", "内参详情页");
                LogUtil.i("liveId2", bean.getId() + "   " + bean.getCommId());
                context.startActivity(intent);
            }
        }
    }

    /**
     * Same as the non-live branch of openView, but it applies to every row type, so even a type
     * "5" row opens the type=12 page.
     */
    private void openDetail(int position) {
        NewContentBean.RowsBean bean = list.get(position);

        if (UserUtils.readUserId() == null) {

            Intent intent = new Intent(context, UserCenterActivity.class);
            intent.putExtra("type", 1);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, NewsReaderActivity.class);
            intent.putExtra("url", "http://www.app-host.example/api/comment/oneLive?id=" + bean.getId() + "&type=12");
            intent.putExtra("title", "内参详情页");
            LogUtil.i("liveId2", bean.getId() + "   " + bean.getCommId());
            context.startActivity(intent);
        }
    }

    /**
     * Alipay results are reported through handleAliPayResult. The WeChat branch sets the static
     * WXUtils.type and WXUtils.id before starting the payment, so they are in place for whatever
     * reads them.
     */
    private View.OnClickListener itemsOneOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            selectPayButton.dismiss();
            switch (v.getId()) {
                case R.id.btn_take_pay:
                    AliPayUtil.payContent(ContenId,activity, new CallBoolean(){
                        @Override
                        public void getBoolean(Boolean aBoolean){
                            handleAliPayResult(aBoolean);
                        }
                    });
                    break;
                case R.id.btn_wei_xin_pay:

                    WXUtils.type = "operation";
                    WXUtils.id = ContenId;
                    WXPay.payContent(ContenId, activity, new CallBoolean() {
                        @Override
                        public void getBoolean(Boolean bool) {
                        }
                    });
                    break;
            }
        }
    };

    /*
     * 老师中心
     * */
    private void teacherCenter(NewContentBean.RowsBean bean) {
        LogUtil.i("type", bean.getType());
        // A row without an author teacher flag makes the avatar click do nothing.
        if (bean.getAuthorIsTeacher() != null) {
            Intent intent = new Intent(context, TeacherHomeActivity.class);
            intent.putExtra("teacherId", bean.getAuthorId());
            context.startActivity(intent);
        }
    }

    /*
    *更多
    * */
    private void showmore(int position) {
        NewContentBean.RowsBean bean = list.get(position);
        Intent intent = new Intent(context, NewsReaderActivity.class);
        intent.putExtra("url", "http://www.app-host.example/api/comment/oneLive?contentId=" + bean.getId() + "&type=5");
        intent.putExtra("title", "直播详情页");
        context.startActivity(intent);
    }

    /**
     * 点赞
     */
    private void like(final int i) {

        if (UserUtils.readUserId() == null) {
            Intent intent = new Intent(context, UserCenterActivity.class);
            intent.putExtra("type", 1);
            context.startActivity(intent);
        } else {
            if ((list.get(i).getIsLike() == null) || ("0".equals(list.get(i).getIsLike())) || ("".equals(list.get(i).getIsLike()))) {

                LogUtil.i("tb1", list.get(i).getIsLike() + "   ");

                ApiManager.getService().commentLike(list.get(i).getId(), "content")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetSubscriber<InfoBean>() {
                            @Override
                            public void onSuccess(InfoBean infoBean) {
                                switch (infoBean.getError()) {
                                    case 0:
                                        UIHelper.ToastUtil("点赞成功");
                                        // Updates the row locally instead of reloading; for
                                        // example likeNum 7 becomes 8 and isLike "1", and
                                        // notifyDataSetChanged redraws it.
                                        NewContentBean.RowsBean contentBean = list.get(i);
                                        contentBean.setIsLike("1");
                                        contentBean.setLikeNum(contentBean.getLikeNum() + 1);
                                        list.set(i, contentBean);
                                        notifyDataSetChanged();
                                        break;
                                    default:
                                        UIHelper.ToastUtil1(infoBean.getMessage());
                                        break;
                                }

                            }
                        });
            } else {
                UIHelper.ToastUtil1("已经点过赞了");

            }
        }

    }

    /**
     * Stores the row id before opening the popup, because the popup's listener reads id rather
     * than taking the row.
     */
    private void pay(final int i) {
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

    private void ShowSelectPay() {
        // A new popup is made on each call, and etrmb is taken from it so the ali_pay and
        // wechatpay branches can read the typed amount.
        menuWindow = new SelectPay(activity, itemsOnClick);
        etrmb = menuWindow.getetrmb();
        menuWindow.showAtLocation((View) activity.findViewById(R.id.rl_isShow_pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        LogUtil.i("haha", "aaafaf");
    }


    /*
     *支付监听
     * */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.tv_pay:
                    // The amount is trimmed, so input made only of spaces counts as empty and
                    // shows the prompt instead of paying.
                    moneypay = menuWindow.getmoneytype().getText().toString().trim();
                    paytype = menuWindow.getpaytype();
                    if (moneypay.isEmpty()) {
                        UIHelper.ToastUtil1("请输入打赏金额");
                    } else {
                        switch (paytype) {
                            case 0:
                                    AliPayUtil.payContent2("aliPay", moneypay, id,activity, new CallBoolean() {
                                        @Override
                                        public void getBoolean(Boolean aBoolean) {
                                            handleAliPayResult(aBoolean);
                                        }
                                    });

                                menuWindow.dismiss();
                                break;
                            case 1:

                                WXUtils.type = "operation";
                                WXPay.payContent(id, "wxPay", moneypay, activity, new CallBoolean() {
                                    @Override
                                    public void getBoolean(Boolean bool) {
                                    }
                                });
                                menuWindow.dismiss();
                                break;
                        }
                    }

                    break;
                case R.id.ali_pay:
                    // These direct buttons send the etrmb text as entered, untrimmed, and do not
                    // check that it is empty.
                    AliPayUtil.payContent2("aliPay", etrmb.getText().toString(), id, activity, new CallBoolean() {
                        @Override
                        public void getBoolean(Boolean aBoolean) {
                            handleAliPayResult(aBoolean);
                        }
                    });
                    break;
                case R.id.wechatpay:
                    WXUtils.type = "operation";
                    WXPay.payContent(id, "wxPay", etrmb.getText().toString(), activity, new CallBoolean() {
                        @Override
                        public void getBoolean(Boolean bool) {
                        }
                    });
                    break;

            }

        }
    };

    /**
     * The Boolean from CallBoolean is unboxed into this primitive parameter, so a null result
     * would throw NullPointerException before either toast.
     */
    final void handleAliPayResult(boolean isSuccessful) {
        if (isSuccessful) {
            UIHelper.ToastUtil("支付成功");
        } else {
            UIHelper.ToastUtil("支付失败请稍后重试");
        }
    }


}
