/*
 * Renders a list of content posts as rows, each with a title, a summary, an author header, like
 * and comment counts, up to three pictures, a pay prompt and a nested list that shows either
 * rewards or comments. getView binds a recycled row from datalist and wires its click handlers.
 * Those handlers open the detail reader page, send a like request through ApiManager, open the
 * reward screens, or open a payment popup, and most of them first send logged-out users to
 * UserCenterActivity. The pay flow keeps shared state in fields: pay() sets id, ShowSelectPay()
 * creates menuWindow and etrmb, and itemsOnClick reads all three, so the popup's clicks only work
 * after pay() has run. The two inner RecyclerView adapters fill the nested reward and comment
 * lists, and the comment rows reuse the outer openDetails.
 */
package com.zaltetor.topmaster.ui.member.TeacherAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.callBack.NetSubscriber;
import com.zaltetor.topmaster.manage.ApiManager;
import com.zaltetor.topmaster.ui.ViewPoint.NewsReaderActivity;
import com.zaltetor.topmaster.ui.base.InfoBean;
import com.zaltetor.topmaster.ui.base.NinePictureView;
import com.zaltetor.topmaster.ui.base.UserHead;
import com.zaltetor.topmaster.ui.content.NewContentBean;
import com.zaltetor.topmaster.ui.member.RewardRanklistAll;
import com.zaltetor.topmaster.ui.member.UserCenterActivity;
import com.zaltetor.topmaster.ui.pay.AliPayUtil;
import com.zaltetor.topmaster.ui.pay.WXPay;
import com.zaltetor.topmaster.ui.reward.RewardActivity;
import com.zaltetor.topmaster.utils.DateUtils;
import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.SelectPay;
import com.zaltetor.topmaster.utils.StringFormatUtil;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UserUtils;
import com.zaltetor.topmaster.utils.WXUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Wraps the caller's list without copying it, so the row updates made in clicklike change the
 * caller's objects and are redrawn through notifyDataSetChanged.
 */
public class TeacherInfoBaseAdapter extends BaseAdapter {
    /**
     * Must be non-null, since getCount and getView call size() and get() on it directly.
     */
    private List<NewContentBean.RowsBean> datalist;
    Activity activity;
    /**
     * Holds whichever row was bound last and is reassigned on every getView call, so it is only
     * valid while that call runs.
     */
    ViewHolder holder = null;

    public TeacherInfoBaseAdapter(Activity activity, List<NewContentBean.RowsBean> datalist) {
        this.datalist = datalist;
        this.activity = activity;

    }

    @Override
    public int getCount() {
        return datalist.size();
    }

    @Override
    public Object getItem(int position) {
        return datalist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids move whenever rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // When the list recycles a row, the cached holder is taken from the view's tag. For that
        // reason each visual state below is set explicitly in both branches, so nothing from the
        // previous row carries over.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.comment_view, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 本行的holder，回调中不能使用会被后续行覆盖的字段
        final ViewHolder currentHolder = holder;
        final NewContentBean.RowsBean bean = datalist.get(position);
        // The verification mark is only changed when the author-is-teacher value is null, and this
        // method never turns it on.
        if (bean.getAuthorIsTeacher() == null) {
            holder.userHead.setIsVerification(false);
        }
        // Only the exact string "1" shows the selected icon and the red text. Null, "0" or any
        // other value shows the normal icon and the photo_mask color.
        if ("1".equals(datalist.get(position).getIsLike())) {
            holder.imageLike.setImageResource(R.mipmap.icon_selected_zan);
            holder.textLike.setTextColor(activity.getResources().getColor(R.color.red));
            holder.text_zan.setTextColor(activity.getResources().getColor(R.color.red));
        } else {
            holder.imageLike.setImageResource(R.mipmap.icon_normal_zan);
            holder.textLike.setTextColor(activity.getResources().getColor(R.color.photo_mask));
            holder.text_zan.setTextColor(activity.getResources().getColor(R.color.photo_mask));
        }
        // Chooses the pay prompt. A VIP row hides both prompts. Pay "1" shows the monthly prompt.
        // Otherwise a price other than "0" shows the single-payment prompt with the price, unless
        // isPay is "1". Example: isVip "0", pay "0", price "9.9", isPay "0" shows only the single
        // prompt, with the text 9.9 and the currency suffix. A null price is not equal to "0", so
        // it also takes the priced branch.
        if("1".equals(bean.getIsVip())){
            holder.lin_live_pay_one.setVisibility(View.GONE);
            holder.lin_live_pay_month.setVisibility(View.GONE);
        }else{
            if("1".equals(bean.getPay())){
                holder.lin_live_pay_one.setVisibility(View.GONE);
                holder.lin_live_pay_month.setVisibility(View.VISIBLE);
            }else{
                if(!"0".equals(bean.getPrice())){
                    if("1".equals(bean.getIsPay())){
                        holder.lin_live_pay_one.setVisibility(View.GONE);
                        holder.lin_live_pay_month.setVisibility(View.GONE);
                    }else{
                        holder.lin_live_pay_one.setVisibility(View.VISIBLE);
                        holder.lin_live_pay_month.setVisibility(View.GONE);
                        holder.tv_live_pay_one_second.setText(bean.getPrice()+"元");
                    }
                }else{
                    holder.lin_live_pay_one.setVisibility(View.GONE);
                    holder.lin_live_pay_month.setVisibility(View.GONE);
                }
            }
        }

        // Sets both the bold typeface and the paint's fake-bold flag, so the title looks bold even
        // when the font has no real bold face.
        holder.tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        holder.tv_title.getPaint().setFakeBoldText(true);
        holder.content.setText(bean.getSummary());
        // The empty-string prefix turns the int into text. Passing a bare int to setText would
        // look it up as a string resource id instead.
        holder.tv_rewardnumber.setText("" + bean.getRewardNum());
        holder.tv_title.setText(bean.getTitle());
        // The icon path is appended to the fixed host. The second line joins the formatted post
        // time, a fixed gap and the view count.
        holder.userHead.setData(activity, "http://www.app-host.example/" + bean.getAuthorIcon()
                , DateUtils.formatTeacherLiveTime(bean.getTime()) + "       浏览量 " + bean.getHit(), bean.getAuthorName());

        holder.textLike.setText("" + bean.getLikeNum());
        holder.textComment.setText("" + bean.getCommentNum());
        // getImages() must be non-null. Lists with fewer than four entries, including empty ones,
        // are passed through unchanged. Longer lists are cut to their first three; for example,
        // five images give imgList entries 0, 1 and 2. Only the four-or-more branch changes
        // lin_imggroup's visibility.
        List<Map<String, String>> images = datalist.get(position).getImages();
        List<Map<String, String>> imgList = new ArrayList<>();
        if (images.size() < 4) {
            holder.ninePictureView.showPicture(images);
        } else {
            if (images.size() == 0) {
                holder.lin_imggroup.setVisibility(View.GONE);
            } else {
                holder.lin_imggroup.setVisibility(View.VISIBLE);
            }
            if (images.size() > 3) {
                for (int i = 0; i < 3; i++) {
                    imgList.add(images.get(i));
                }
                holder.ninePictureView.showPicture(imgList);
            }
        }
        //布局管理器
        LinearLayoutManager layout_ds = new LinearLayoutManager(activity);
        //设置适配器
        holder.dashangdongtai.setNestedScrollingEnabled(false);
        holder.dashangdongtai.setLayoutManager(layout_ds);
        holder.dashangdongtai.setAdapter(new DashangAdapter(activity, bean.getReward(), bean));
        // Each bind resets the row to the reward view with comments hidden, so any toggle made
        // through Switch is lost when the row is rebound or notifyDataSetChanged runs.
        holder.dashangdongtai.setVisibility(View.VISIBLE);
        //布局管理器
        LinearLayoutManager layout_comment = new LinearLayoutManager(activity);
        //设置适配器
        holder.secondComment.setNestedScrollingEnabled(false);
        holder.secondComment.setLayoutManager(layout_comment);
        // The comment adapter gets this post's id, so tapping any comment opens the same detail
        // page as the row.
        holder.secondComment.setAdapter(new SecondCommentAdapter(activity, datalist.get(position).getComment(), bean.getId()));
        holder.secondComment.setVisibility(View.GONE);
        //打赏部分
        if (bean.getRewardNum() > 3) {
            holder.lin_more.setVisibility(View.VISIBLE);
            holder.tv_more_comment.setVisibility(View.GONE);
            holder.tv_more_ds.setVisibility(View.VISIBLE);
        } else {
            holder.lin_more.setVisibility(View.GONE);
            if (bean.getRewardNum() == 1) {
                holder.dashangdongtai.setPadding(0, 0, 0, 10);
            } else if (bean.getRewardNum() == 2) {

                holder.dashangdongtai.setPadding(0, 0, 0, 10);
            } else if (bean.getRewardNum() == 3) {
                holder.dashangdongtai.setPadding(0, 0, 0, 10);
            } else {


                holder.dashangdongtai.setPadding(0, 0, 0, 0);
            }
            LogUtil.i("commentnumber1", bean.getCommentNum());
        }
        // The divider line is hidden only when there are no rewards at all.
        if (bean.getRewardNum() == 0) {
            holder.tv_lines.setVisibility(View.GONE);
        } else {
            holder.tv_lines.setVisibility(View.VISIBLE);
        }
        // This compares the summary text that was just set, so a summary of exactly "0" is
        // replaced by the prompt text and the line check is skipped.
        if ("0".equals(holder.content.getText().toString())) {
            holder.content.setText("点击查看更多");// 如果内容为0 显示 '点击查看更多'
        } else {
            // The line count is only known after layout, so the check runs in a posted Runnable.
            // It uses currentHolder because the holder field may already point at another row by
            // then.
            holder.content.post(new Runnable() {
                @Override
                public void run() {
                    //内容行大于8时才显示全文按钮
                    LogUtil.i("getLineCount", currentHolder.content.getLineCount() + "   ");
                    // Over eight lines, the summary is cut to eight and the full-text toggle is
                    // shown. showInfo expands and collapses it again using the same limit of
                    // eight.
                    if (currentHolder.content.getLineCount() > 8) {
                        currentHolder.content.setMaxLines(8);
                        currentHolder.tv_all.setVisibility(View.VISIBLE);
                    } else {
                        currentHolder.tv_all.setVisibility(View.GONE);
                    }
                    //显示自定义字体大小
                    switch (UserUtils.getFontSizeTag()) {
                        case 1:
                            currentHolder.content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            currentHolder.tv_all.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            break;
                        case 2:
                            currentHolder.content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                            currentHolder.tv_all.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                            break;
                        case 3:
                            currentHolder.content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                            currentHolder.tv_all.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                            break;
                    }
                }
            });
        }

        // Listeners are set again on every bind, so each click captures this row's final position
        // and bean instead of those of an earlier row that used the same view.
        holder.lin_like.setOnClickListener(v -> clicklike(position));
        holder.ll_pay.setOnClickListener(v -> pay(position));
        holder.lin_comment.setOnClickListener(v -> Switch(currentHolder, bean));
        holder.tv_more_comment.setOnClickListener(v -> openDetails(bean.getId()));
        holder.tv_more_ds.setOnClickListener(v -> StartIntent(bean.getId(), bean.getAuthorId()));
        holder.content.setOnClickListener(v -> openDetails(bean.getId()));
        holder.contentLayout.setOnClickListener(v -> openDetails(bean.getId()));
        holder.tv_all.setOnClickListener(v -> showInfo(currentHolder.content, currentHolder.tv_all));
        holder.userHead.setOnClickListener(v -> openDetails(bean.getId()));
        holder.ll_live_pay_one.setOnClickListener(v -> openDetails(bean.getId()));
        if (holder.ll_live_pay_month != null) {
            holder.ll_live_pay_month.setOnClickListener(v -> openDetails(bean.getId()));
        }
        return convertView;
    }

    //打开详情页
    private void openDetails(String id) {
        // The reader page gets a URL built from the content id with type 5, plus a title extra.
        // Unlike the other handlers, this path needs no login.
        Intent intent = new Intent(activity, NewsReaderActivity.class);
        intent.putExtra("url", "http://www.app-host.example/api/comment/oneLive?contentId=" + id + "&type=5");
        intent.putExtra("title", "详情页");
        LogUtil.i("url", "http://www.app-host.example/api/comment/oneLive?commentId=" + id);
        activity.startActivity(intent);
    }

    /**
     * A logged-out user is sent to UserCenterActivity with type 1 and no request is made.
     */
    private void clicklike(final int i) {
        if (UserUtils.readUserId() == null) {
            Intent intent = new Intent(activity, UserCenterActivity.class);
            intent.putExtra("type", 1);
            activity.startActivity(intent);
        } else {
            // A like request is sent when getIsLike() is "0", empty or null. "1" or any other value
            // counts as already liked.
            if (datalist.get(i).getIsLike() != null && !"0".equals(datalist.get(i).getIsLike()) && !"".equals(datalist.get(i).getIsLike())) {
                UIHelper.ToastUtil1("已经点过赞了");
            } else {
                LogUtil.i("tb1", datalist.get(i).getIsLike() + "   ");
                // The request runs on the io scheduler, and its result is delivered on the main
                // thread, because the callback changes datalist and calls notifyDataSetChanged.
                ApiManager.getService().commentLike(datalist.get(i).getId(), "content")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetSubscriber<InfoBean>() {
                            @Override
                            public void onSuccess(InfoBean infoBean) {
                                // An error code of 0 counts as success. The row is then marked
                                // liked and its count goes up by one locally (for example 4
                                // becomes 5), so the redraw shows the red icon without reloading.
                                // Any other code shows the server's message.
                                if (infoBean.getError() == 0) {

                                    UIHelper.ToastUtil1("点赞成功");

                                    NewContentBean.RowsBean contentBean = datalist.get(i);
                                    contentBean.setIsLike("1");
                                    contentBean.setLikeNum(contentBean.getLikeNum() + 1);
                                    datalist.set(i, contentBean);
                                    notifyDataSetChanged();
                                } else {
                                    UIHelper.ToastUtil1(infoBean.getMessage());
                                }
                            }
                        });
            }
        }

    }


    /**
     * Pay state shared between pay(), ShowSelectPay() and itemsOnClick. These fields outlive a
     * single popup and keep their last values until they are overwritten.
     */
    EditText etrmb;
    String moneypay;
    int paytype;
    String id = "";
    SelectPay menuWindow;

    //选择支付方式进行支付
    private void pay(int i) {
        if (UserUtils.readUserId() == null) {
            Intent intent = new Intent(activity, UserCenterActivity.class);
            intent.putExtra("type", 1);
            activity.startActivity(intent);
        }else{
            NewContentBean.RowsBean tb = datalist.get(i);
            id = tb.getId();
            //选择支付方式
            ShowSelectPay();
        }
    }

    //显示支付方式选择框架
    private void ShowSelectPay() {
        // A new popup is built on every call, with itemsOnClick as its listener, and its amount
        // field is kept in etrmb. It is anchored bottom-center on rl_isShow_pay, so that view must
        // exist in the activity's layout.
        menuWindow = new SelectPay(activity, itemsOnClick);
        etrmb = menuWindow.getetrmb();
        //显示窗口
        menuWindow.showAtLocation((View) activity.findViewById(R.id.rl_isShow_pay), Gravity.BOTTOM
                | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
        LogUtil.i("haha", "aaafaf");
    }


    //为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        // The popup is dismissed first, on every click.
        public void onClick(View v) {
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.tv_pay:
                    // Reads the trimmed amount and the chosen pay type from the popup. An empty
                    // amount only shows a toast, and no payment is started.
                    moneypay=menuWindow.getmoneytype().getText().toString().trim();
                    paytype=menuWindow.getpaytype();
                    if (moneypay.isEmpty()) {
                        UIHelper.ToastUtil1("请输入打赏金额");
                    } else {
                        // Type 0 pays through AliPayUtil and reports the outcome in
                        // handleAliPayResult. Type 1 sets WXUtils.type before calling WXPay, and
                        // its callback does nothing here. Any other type starts no payment.
                        switch (paytype) {
                            case 0:
                                AliPayUtil.payContent2("aliPay", moneypay, id, activity,
                                        b -> handleAliPayResult(b));
                                menuWindow.dismiss();
                                break;
                            case 1:
                                WXUtils.type = "operation";
                                WXPay.payContent(id, "wxPay", moneypay, activity,
                                        b -> {
                                        });
                                menuWindow.dismiss();
                                break;
                        }
                    }
                    break;
                case R.id.ali_pay:
                    // This button pays through AliPayUtil with the etrmb text exactly as typed,
                    // with no trimming or empty check.
                    AliPayUtil.payContent2("aliPay", etrmb.getText().toString(), id, activity,
                            b -> handleAliPayResult(b));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Maps the boolean payment result to a success or failure toast. It shows nothing else and
     * changes no state.
     */
    final void handleAliPayResult(boolean result) {
        if (result) {
            UIHelper.ToastUtil1("支付成功");
        } else {
            UIHelper.ToastUtil1("支付失败请稍后重试");
        }
    }

    //切换评论和打赏
    Boolean openlayout = true;

    /**
     * Whether a tap shows comments or rewards follows the tapped row's own comment list
     * visibility; openlayout only records the result of the last tap in any row.
     */
    private void Switch(ViewHolder holder, NewContentBean.RowsBean bean) {
        // Logged-out users go to UserCenterActivity. A post with no comments opens the detail page
        // instead of toggling the lists.
        if (UserUtils.readUserId() == null) {
            Intent intent = new Intent(activity, UserCenterActivity.class);
            intent.putExtra("type", 1);
            activity.startActivity(intent);
        } else {
            if (bean.getCommentNum() == 0) {
                Intent intent = new Intent(activity, NewsReaderActivity.class);
                intent.putExtra("url", "http://www.app-host.example/api/comment/oneLive?contentId=" + bean.getId() + "&type=5");
                intent.putExtra("title", "详情页");
                activity.startActivity(intent);
            } else {
                // Uses the comment list's current visibility as the toggle state. Hidden switches
                // to comments, and visible switches back to rewards.
                if (holder.secondComment.getVisibility() != View.VISIBLE) {
                    openlayout = false;//显示评论隐藏打赏
                    holder.dashangdongtai.setVisibility(View.GONE);
                    holder.secondComment.setVisibility(View.VISIBLE);
                    // More than three comments shows the "more" bar with only the comment link.
                    // The padding rule for 1 to 3 comments matches the one for rewards in getView.
                    // Example: 5 comments shows the bar with the comment link.
                    if (bean.getCommentNum() > 3) {
                        holder.lin_more.setVisibility(View.VISIBLE);
                        holder.tv_more_comment.setVisibility(View.VISIBLE);
                        holder.tv_more_ds.setVisibility(View.GONE);
                    } else {
                        holder.lin_more.setVisibility(View.GONE);
                        if (bean.getCommentNum() == 1) {
                            holder.secondComment.setPadding(0, 0, 0, 10);
                        } else if (bean.getCommentNum() == 2) {

                            holder.secondComment.setPadding(0, 0, 0, 10);
                        } else if (bean.getCommentNum() == 3) {
                            holder.secondComment.setPadding(0, 0, 0, 10);
                        } else {
                            holder.secondComment.setPadding(0, 0, 0, 0);
                        }
                        LogUtil.i("commentnumber1", bean.getCommentNum());
                    }
                    if (bean.getCommentNum() == 0) {
                        holder.lin_comment.setOnClickListener(v -> openDetails(bean.getId()));
                        holder.tv_lines.setVisibility(View.GONE);
                    } else {
                        holder.tv_lines.setVisibility(View.VISIBLE);
                    }
                } else {
                    openlayout = true; //显示打赏隐藏评论
                    holder.dashangdongtai.setVisibility(View.VISIBLE);
                    holder.secondComment.setVisibility(View.GONE);
                    // Restores the reward view with the same "more" bar, padding and divider rules
                    // that getView applies.
                    if (bean.getRewardNum() > 3) {
                        holder.lin_more.setVisibility(View.VISIBLE);
                        holder.tv_more_comment.setVisibility(View.GONE);
                        holder.tv_more_ds.setVisibility(View.VISIBLE);
                    } else {
                        holder.lin_more.setVisibility(View.GONE);
                        if (bean.getRewardNum() == 1) {
                            holder.dashangdongtai.setPadding(0, 0, 0, 10);
                        } else if (bean.getRewardNum() == 2) {

                            holder.dashangdongtai.setPadding(0, 0, 0, 10);
                        } else if (bean.getRewardNum() == 3) {
                            holder.dashangdongtai.setPadding(0, 0, 0, 10);
                        } else {


                            holder.dashangdongtai.setPadding(0, 0, 0, 0);
                        }
                        LogUtil.i("commentnumber1", bean.getCommentNum());
                    }
                    if (bean.getRewardNum() == 0) {
                        holder.tv_lines.setVisibility(View.GONE);
                    } else {
                        holder.tv_lines.setVisibility(View.VISIBLE);
                    }
                }
            }
        }


    }

    //打开赞赏详情页
    private void StartIntent(String id, String teacherId) {
        if (UserUtils.readUserId() == null) {
            Intent intent = new Intent(activity, UserCenterActivity.class);
            intent.putExtra("type", 1);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, RewardActivity.class);
            intent.putExtra("teacherId", teacherId);
            intent.putExtra("id", id);
            activity.startActivity(intent);
        }
    }

    /**
     * Used only as a cache of view lookups stored in the row's tag. This BaseAdapter relies on
     * none of RecyclerView's holder bookkeeping.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout ll_live_pay_month;
        public TextView time;
        public RelativeLayout contentLayout;
        public RecyclerView secondComment;
        public RecyclerView dashangdongtai;
        public TextView tv_rewardnumber;
        public LinearLayout lin_imggroup;
        public LinearLayout lin_more;
        public TextView tv_more_comment;
        public TextView tv_more_ds;
        public TextView tv_lines;
        public NinePictureView ninePictureView;
        public TextView content;
        public TextView text_zan;
        public TextView tv_title;
        public ImageView imageLike;
        public TextView textLike;
        public ImageView imageComment;
        public TextView textComment;
        public LinearLayout lin_comment;
        public UserHead userHead;
        public LinearLayout ll_pay;
        public TextView tv_all;
        public LinearLayout lin_like;
        public RelativeLayout lin_live_pay_one;
        public RelativeLayout lin_live_pay_month;
        public LinearLayout ll_live_pay_one;
        public TextView tv_live_pay_one_second;


        public ViewHolder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.time);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.contentLayout);
            secondComment = (RecyclerView) itemView.findViewById(R.id.secondComment);
            dashangdongtai = (RecyclerView) itemView.findViewById(R.id.dashangdongtai);
            tv_rewardnumber = (TextView) itemView.findViewById(R.id.tv_rewardnumber);
            lin_imggroup = (LinearLayout) itemView.findViewById(R.id.lin_imggroup);
            lin_more = (LinearLayout) itemView.findViewById(R.id.lin_more);
            tv_more_comment = (TextView) itemView.findViewById(R.id.tv_more_comment);
            tv_more_ds = (TextView) itemView.findViewById(R.id.tv_more_ds);
            tv_lines = (TextView) itemView.findViewById(R.id.tv_lines);
            ninePictureView = (NinePictureView) itemView.findViewById(R.id.ninepictureview);
            content = (TextView) itemView.findViewById(R.id.content);
            text_zan = (TextView) itemView.findViewById(R.id.text_zan);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            imageLike = (ImageView) itemView.findViewById(R.id.imageLike);
            textLike = (TextView) itemView.findViewById(R.id.textLike);
            imageComment = (ImageView) itemView.findViewById(R.id.imageComment);
            lin_comment = (LinearLayout) itemView.findViewById(R.id.lin_comment);
            // The comment count is shown in the view with id tv_topic_contentNumber.
            textComment = (TextView) itemView.findViewById(R.id.tv_topic_contentNumber);
            userHead = (UserHead) itemView.findViewById(R.id.userHead);
            ll_pay = (LinearLayout) itemView.findViewById(R.id.ll_pay);
            tv_all = (TextView) itemView.findViewById(R.id.tv_all);
            lin_like = (LinearLayout) itemView.findViewById(R.id.lin_like);
            lin_live_pay_one = (RelativeLayout) itemView.findViewById(R.id.lin_live_pay_one);
            lin_live_pay_month = (RelativeLayout) itemView.findViewById(R.id.lin_live_pay_month);
            ll_live_pay_one = (LinearLayout) itemView.findViewById(R.id.ll_live_pay_one);
            tv_live_pay_one_second = (TextView) itemView.findViewById(R.id.tv_live_pay_one_second);
        }
    }

    /**
     * Shows one line per reward, with the giver's nickname, the post author's name and the amount
     * plus the currency suffix. The author name, id and icon are copied from the row bean when the
     * adapter is built.
     */
    public class DashangAdapter extends RecyclerView.Adapter<DashangAdapter.DashangHolder> {
        private Context context;
        private List<NewContentBean.RowsBean.RewardClass> list;
        private NewContentBean.RowsBean bean;
        private String teacherId;
        private String teacherIcon;
        private String teachername;

        public DashangAdapter(Context context, List<NewContentBean.RowsBean.RewardClass> list, NewContentBean.RowsBean bean) {

            this.context = context;
            this.bean = bean;
            this.list = list;
            teachername = bean.getAuthorName();
            teacherId = bean.getAuthorId();
            teacherIcon = bean.getAuthorIcon();
        }

        @Override
        public DashangHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //实例化ViewHolder
            View view = LayoutInflater.from(context).inflate(R.layout.dashangdongtai_view, null);
            DashangHolder dashangHolder = new DashangHolder(view);
            dashangHolder.tv_ds_username = (TextView) view.findViewById(R.id.tv_ds_username);
            dashangHolder.tv_ds_teacher = (TextView) view.findViewById(R.id.tv_ds_teacher);
            dashangHolder.tv_ds_money = (TextView) view.findViewById(R.id.tv_ds_money);
            return dashangHolder;
        }

        @Override
        public void onBindViewHolder(DashangHolder holder, int position) {
            // getItemCount returns 0 for a null list, so binding only happens when the list has
            // entries.
            if (list.size() > 0) {
                final NewContentBean.RowsBean.RewardClass bean = list.get(position);
                holder.tv_ds_username.setText(bean.getNickName());
                holder.tv_ds_teacher.setText(teachername);
                holder.tv_ds_money.setText(bean.getTotal_fee() + "元");
                // Tapping the author name opens RewardRanklistAll for that author, passing the id,
                // icon and name, after the same login gate as the outer handlers.
                holder.tv_ds_teacher.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserUtils.readUserId() == null) {
                            Intent intent = new Intent(context, UserCenterActivity.class);
                            intent.putExtra("type", 1);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, RewardRanklistAll.class);
                            intent.putExtra("teacherId", teacherId);
                            intent.putExtra("teacherIcon", teacherIcon);
                            intent.putExtra("teachername", teachername);
                            context.startActivity(intent);
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // A null reward list gives zero rows instead of throwing.
            return list == null ? 0 : list.size();
        }

        class DashangHolder extends RecyclerView.ViewHolder {
            public TextView tv_ds_username;
            public TextView tv_ds_teacher;
            public TextView tv_ds_money;

            public DashangHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Chooses the action by the toggle's current label. The full-text label expands the summary to
     * unlimited lines, and any other label collapses it back to eight, matching the cut in
     * getView.
     */
    private void showInfo(TextView content, TextView tv_all) {
        if ("全文".equals(tv_all.getText())) {
            tv_all.setText("收起");
            content.setMaxLines(Integer.MAX_VALUE);
        } else {
            tv_all.setText("全文");
            content.setMaxLines(8);
        }
    }

    /**
     * Shows one line per comment, as the nickname, a colon and the text. It passes the whole line,
     * the nickname and the alltextcolor color to StringFormatUtil.
     */
    public class SecondCommentAdapter extends RecyclerView.Adapter<SecondCommentAdapter.SecondHolder> {
        private Context context;
        private List<NewContentBean.RowsBean.Contentmsg> list;
        private String id;

        public SecondCommentAdapter(Context context, List<NewContentBean.RowsBean.Contentmsg> list, String id) {
            this.context = context;
            this.list = list;
            this.id = id;
        }

        @Override
        public SecondHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.comment_second_view, null);
            SecondHolder secondHolder = new SecondHolder(view);
            secondHolder.content = (TextView) view.findViewById(R.id.textSecondComment);
            return secondHolder;
        }

        @Override
        public void onBindViewHolder(SecondHolder holder, int position) {
            if (list.size() > 0) {
                NewContentBean.RowsBean.Contentmsg bean = list.get(position);
                holder.content.setText(StringFormatUtil.StringFormatUtil(context, bean.getNickName() + ":" + bean.getContent(), bean.getNickName(), context.getResources().getColor(R.color.alltextcolor)));
            }
            // Every comment line opens the detail page of its parent post through the outer
            // openDetails, using the id given at construction.
            holder.content.setOnClickListener(v -> openDetails(id));
        }

        @Override
        public int getItemCount() {
            // A null comment list gives zero rows.
            return list == null ? 0 : list.size();
        }

        class SecondHolder extends RecyclerView.ViewHolder {
            public TextView content;

            public SecondHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
