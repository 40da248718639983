/*
 * Renders a list of live posts as RecyclerView rows. Each row carries a title, a summary that
 * folds to eight lines, up to three images, like and comment counts, and a pay banner. Inside each
 * row are two nested lists, reward entries (DashangAdapter) and second-level comments
 * (SecondCommentAdapter); the comment button switches which of the two is visible. Taps open the
 * post's detail page, send a like request, or open a payment popup. Most actions first send users
 * who are not logged in to UserCenterActivity. The id of the item being paid for is kept in fields
 * between pay() and the popup's click handler.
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

public class TeacherInfoLiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<NewContentBean.RowsBean> datalist;

    /**
     * Popup state for paying, shared across all rows. pay() sets id, ShowSelectPay() creates
     * menuWindow and etrmb, and itemsOnClick later reads all of them, so the popup only works
     * after pay() has run.
     */
    SelectPay menuWindow;
    EditText etrmb;
    Activity activity;
    /**
     * Id of the post chosen in the last pay() call. It is sent with the payment request, so a
     * second pay() before the popup is used replaces it.
     */
    String id = "";
    String moneypay;
    int paytype;

    /**
     * The Activity starts screens and supplies the popup's anchor view. The Context inflates views
     * and reads resources. The list is stored as given, so callers that change it must call a
     * notify method afterwards.
     */
    public TeacherInfoLiveAdapter(Activity ac, Context context, List<NewContentBean.RowsBean> list) {
        this.context = context;
        this.datalist = list;
        this.activity = ac;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false lets the row take the RecyclerView's
        // layout params without being added twice.
        ViewHolder ViewHolder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.comment_view, parent, false));
        return ViewHolder;
    }

    //布局的填充
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        final NewContentBean.RowsBean bean = datalist.get(position);
        final ViewHolder holder = (ViewHolder) viewHolder;

        // A null author-teacher flag clears the verification mark. Nothing in this method turns
        // the mark back on.
        if (bean.getAuthorIsTeacher() == null) {
            holder.userHead.setIsVerification(false);
        }
        // Only the exact string "1" counts as liked. Then the thumb icon and both like labels turn
        // red; any other value, null included, gets the normal icon and the photo_mask color.
        if ("1".equals(datalist.get(position).getIsLike())) {
            holder.imageLike.setImageResource(R.mipmap.icon_selected_zan);
            holder.textLike.setTextColor(context.getResources().getColor(R.color.red));
            holder.text_zan.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            holder.imageLike.setImageResource(R.mipmap.icon_normal_zan);
            holder.textLike.setTextColor(context.getResources().getColor(R.color.photo_mask));
            holder.text_zan.setTextColor(context.getResources().getColor(R.color.photo_mask));
        }
        // Picks the pay banner in priority order: VIP, then pay == "1", then price "0", then
        // isPay. For example, isVip "0", pay "0", price "9.9" and isPay "0" reach the last branch,
        // which shows the one-off banner reading "9.9元". VIP rows and free rows hide both banners.
        if ("1".equals(bean.getIsVip())) {
            holder.lin_live_pay_one.setVisibility(View.GONE);
            holder.lin_live_pay_month.setVisibility(View.GONE);

        } else {
            if ("1".equals(bean.getPay())) {
                holder.lin_live_pay_one.setVisibility(View.GONE);
                holder.lin_live_pay_month.setVisibility(View.VISIBLE);

            } else {
                if ("0".equals(bean.getPrice())) {
                    holder.lin_live_pay_one.setVisibility(View.GONE);
                    holder.lin_live_pay_month.setVisibility(View.GONE);

                } else {
                    if ("1".equals(bean.getIsPay())) {//已购买
                        holder.lin_live_pay_one.setVisibility(View.GONE);
                        holder.lin_live_pay_month.setVisibility(View.GONE);

                    } else {//未购买
                        holder.lin_live_pay_one.setVisibility(View.VISIBLE);
                        holder.lin_live_pay_month.setVisibility(View.GONE);

                        holder.tv_live_pay_one_second.setText(bean.getPrice() + "元");
                    }

                }


            }

        }
        // Both the bold typeface and fake-bold paint are set on the title.
        holder.tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        holder.tv_title.getPaint().setFakeBoldText(true);
        holder.content.setText(bean.getSummary());
        holder.tv_rewardnumber.setText(bean.getRewardNum() + "");

        holder.tv_title.setText(bean.getTitle());
        // The avatar address is the app's base address followed by the relative icon path. The
        // subtitle joins the formatted time, spaces, the word for "views", and the hit count.
        holder.userHead.setData(context, "http://www.app.example/" + bean.getAuthorIcon(), DateUtils.formatTeacherLiveTime(bean.getTime()) + "       " + "浏览量 " + bean.getHit(), bean.getAuthorName());

        holder.textLike.setText(bean.getLikeNum() + "");
        holder.textComment.setText(bean.getCommentNum() + "");


        // Fewer than four images are passed on unchanged. Four or more are cut to the first three,
        // so five images show items 0, 1 and 2.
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

        //打赏动态
        LinearLayoutManager layout_ds = new LinearLayoutManager(context);
        // A new layout manager and adapter are made on every bind. Nested scrolling is off so the
        // inner list moves with the outer list instead of scrolling on its own.
        holder.dashangdongtai.setNestedScrollingEnabled(false);
        holder.dashangdongtai.setLayoutManager(layout_ds);
        holder.dashangdongtai.setAdapter(new DashangAdapter(context, bean.getReward(), bean));

        //二级评论
        LinearLayoutManager layout_comment = new LinearLayoutManager(context);
        holder.secondComment.setNestedScrollingEnabled(false);
        holder.secondComment.setLayoutManager(layout_comment);
        // Comment taps in the nested list use the parent post's id, so they open the same detail
        // page as the row.
        holder.secondComment.setAdapter(new SecondCommentAdapter(context, datalist.get(position).getComment(), bean.getId()));

        // More than three rewards shows the "more rewards" link in place of the "more comments"
        // one. One to three rewards get 10px bottom padding. Zero rewards gets none.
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
//打赏下方是否显示分割线
        if (bean.getRewardNum() == 0) {
            holder.tv_lines.setVisibility(View.GONE);
        } else {
            holder.tv_lines.setVisibility(View.VISIBLE);
        }

        if ("0".equals(holder.content)) {
            holder.content.setText("点击查看更多");
        } else {
            // getLineCount() is only valid after layout, so the check runs in a posted Runnable.
            // Text longer than eight lines is clamped to eight and the "full text" toggle is
            // shown; eight or fewer hides it.
            holder.content.post(new Runnable() {
                public void run() {

                    LogUtil.i("getLineCount", holder.content.getLineCount() + "   ");
                    if (holder.content.getLineCount() > 8) {
                        holder.content.setMaxLines(8);
                        holder.tv_all.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_all.setVisibility(View.GONE);
                    }
                    // Font tags 1, 2 and 3 map to 12, 14 and 16 sp, applied to both the summary
                    // and the toggle. Any other tag leaves the current sizes.
                    switch (UserUtils.getFontSizeTag()) {
                        case 1:
                            holder.content.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 12);
                            holder.tv_all.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 12);

                            break;
                        case 2:
                            holder.content.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 14);
                            holder.tv_all.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 14);

                            break;
                        case 3:
                            holder.content.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 16);
                            holder.tv_all.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 16);

                            break;
                    }

                }
            });
        }
        //点赞
        holder.lin_like.setOnClickListener((View v) -> clicklike(position));
        //支付
        holder.ll_pay.setOnClickListener((View v) -> pay(position));

        // The comment button switches the row between its reward list and its comment list, or
        // opens the detail page when there are no comments.
        holder.lin_comment.setOnClickListener((View v) -> Switch(holder, bean));
        //更多评论
        holder.tv_more_comment.setOnClickListener((View v) -> openDetails(bean.getId()));
        //查看更多打赏
        holder.tv_more_ds.setOnClickListener((View v) -> StartIntent(bean.getId(), bean.getAuthorId()));
        //详情页
        holder.content.setOnClickListener((View v) -> openDetails(bean.getId()));

        holder.contentLayout.setOnClickListener((View v) -> openDetails(bean.getId()));

        holder.tv_all.setOnClickListener((View v) -> showInfo(holder.content, holder.tv_all));

        // Tapping the author header, or either pay banner below, opens the detail page rather than
        // starting a payment there.
        holder.userHead.setOnClickListener((View v) -> {
            openDetails(bean.getId());
        });
        //包月支付直接进入详情页
        holder.ll_live_pay_one.setOnClickListener((View v) -> {
            openDetails(bean.getId());
        });
        holder.ll_live_pay_month.setOnClickListener((View v) -> {
            openDetails(bean.getId());
        });

    }

    @Override
    public int getItemCount() {
        return datalist.size();
    }

    /**
     * This holds every view of one live post row, looked up once when the row is created.
     * ll_live_pay_month is looked up with the other pay views.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageLike;
        public TextView textLike;
        public LinearLayout ll_live_pay_month;
        public RelativeLayout lin_live_pay_month;
        public ImageView imageComment;
        public LinearLayout lin_comment;
        public TextView textComment;
        public UserHead userHead;
        public TextView time;
        public LinearLayout ll_pay;
        public NinePictureView ninePictureView;
        public RelativeLayout contentLayout;
        public RecyclerView secondComment;
        public TextView content;
        public TextView tv_all;
        public TextView tv_title;
        public RecyclerView dashangdongtai;
        public TextView tv_rewardnumber;
        public LinearLayout lin_imggroup;
        public LinearLayout lin_like;
        public LinearLayout lin_more;
        public TextView tv_more_comment;
        public TextView tv_more_ds;
        public TextView text_zan;
        public TextView tv_lines;
        public RelativeLayout lin_live_pay_one;
        public TextView tv_live_pay_one_second;

        public LinearLayout ll_live_pay_one;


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
            tv_lines = (TextView) itemView.findViewById(R.id.tv_lines
            );
            ninePictureView = (NinePictureView) itemView.findViewById(R.id.ninepictureview);
            content = (TextView) itemView.findViewById(R.id.content);
            text_zan = (TextView) itemView.findViewById(R.id.text_zan);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            imageLike = (ImageView) itemView.findViewById(R.id.imageLike);
            textLike = (TextView) itemView.findViewById(R.id.textLike);
            imageComment = (ImageView) itemView.findViewById(R.id.imageComment);
            lin_comment = (LinearLayout) itemView.findViewById(R.id.lin_comment);
            // The comment count label is looked up under the id tv_topic_contentNumber.
            textComment = (TextView) itemView.findViewById(R.id.tv_topic_contentNumber);
            userHead = (UserHead) itemView.findViewById(R.id.userHead);
            ll_pay = (LinearLayout) itemView.findViewById(R.id.ll_pay);
            tv_all = (TextView) itemView.findViewById(R.id.tv_all);
            lin_like = (LinearLayout) itemView.findViewById(R.id.lin_like);


            lin_live_pay_one = (RelativeLayout) itemView.findViewById(R.id.lin_live_pay_one);

            lin_live_pay_month = (RelativeLayout) itemView.findViewById(R.id.lin_live_pay_month);
            ll_live_pay_month = (LinearLayout) itemView.findViewById(R.id.ll_live_pay_month);
            ll_live_pay_one = (LinearLayout) itemView.findViewById(R.id.ll_live_pay_one);
            tv_live_pay_one_second = (TextView) itemView.findViewById(R.id.tv_live_pay_one_second);

        }
    }

    //跳转到详情页
    private void openDetails(String id) {
        // Opens NewsReaderActivity on the post's detail address, which carries contentId and
        // type=5, with the title "details page". It is started from the Activity, not the Context.
        Intent intent = new Intent(activity, NewsReaderActivity.class);
        intent.putExtra("url", "http://www.app.example/" + "api/comment/oneLive?contentId=" + id + "&type=5");
        intent.putExtra("title", "详情页");
        LogUtil.i("url", "http://www.app.example/" + "api/comment/oneLive?commentId=" + id);
        activity.startActivity(intent);
    }

    //文章点赞
    private void clicklike(int i) {
        // A null user id means not logged in. The user goes to UserCenterActivity with type 1
        // instead of liking.
        if (UserUtils.readUserId() == null) {
            Intent intent = new Intent(activity, UserCenterActivity.class);
            intent.putExtra("type", 1);
            activity.startActivity(intent);
        } else {
            // The like request is sent when isLike is "0", empty or null. Any other value, "1"
            // included, falls through to the "already liked" toast, so the server is never asked
            // to like an item twice from this list.
            if (datalist.get(i).getIsLike() == null || "0".equals(datalist.get(i).getIsLike()) || "".equals(datalist.get(i).getIsLike())) {
                LogUtil.i("tb1", datalist.get(i).getIsLike() + "   ");
                // The request runs on the io scheduler and its result is handled on the main
                // thread, so the list and views below can be changed directly.
                ApiManager.getService().commentLike(datalist.get(i).getId(), "content")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetSubscriber<InfoBean>() {
                            @Override
                            public void onSuccess(InfoBean infoBean) {
                                // An error code of 0 counts as success. The local item is then
                                // marked liked and its count raised by one, so a post with 4 likes
                                // shows 5 after the rebind. Any other code shows the server's
                                // message and leaves the item unchanged.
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
            } else {
                UIHelper.ToastUtil1("已经点过赞了");
            }
        }

    }

    /**
     * Click handler shared by every view in the SelectPay popup. The popup is dismissed before the
     * tapped view's id is checked.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            menuWindow.dismiss();
            switch (v.getId()) {

                case R.id.ali_pay:
                    // The ali_pay button pays the amount typed into etrmb for the post id saved by
                    // pay(), and reports through handleAliPayResult.
                    AliPayUtil.payContent2("aliPay", etrmb.getText().toString(), id, activity,
                            isSuccess -> handleAliPayResult(isSuccess));
                    break;
                case R.id.tv_pay:
                    // The confirm button reads the amount and the chosen pay type from the popup.
                    // An empty amount only shows a prompt to enter an amount.
                    moneypay = menuWindow.getmoneytype().getText().toString().trim();

                    paytype = menuWindow.getpaytype();
                    if (moneypay.isEmpty()) {
                        UIHelper.ToastUtil1("请输入打赏金额");
                    } else {
                        // Type 0 pays through AliPayUtil and type 1 through WXPay. Before the
                        // WXPay call, the static WXUtils.type is set to "operation". Any other
                        // type does nothing.
                        switch (paytype) {
                            case 0:
                                AliPayUtil.payContent2("aliPay", moneypay, id, activity, isSuccess -> handleAliPayResult(isSuccess));
                                menuWindow.dismiss();
                                break;
                            case 1:
                                WXUtils.type = "operation";
                                WXPay.payContent(id, "wxPay", moneypay, activity, isSuccess -> {
                                });
                                menuWindow.dismiss();
                                break;


                        }
                    }
                    break;

                default:
                    break;
            }
        }

    };

    //支付
    private void pay(int i) {
        // Logged-in users have the tapped post's id saved before the popup opens, because
        // itemsOnClick reads it from the field.
        if (UserUtils.readUserId() == null) {
            Intent intent = new Intent(activity, UserCenterActivity.class);
            intent.putExtra("type", 1);
            activity.startActivity(intent);
        } else {
            NewContentBean.RowsBean tb = datalist.get(i);
            id = tb.getId();
            ShowSelectPay();
        }
    }


    private void ShowSelectPay() {
        // A new SelectPay is made on every call. It is shown at the bottom centre, anchored on
        // rl_isShow_pay, so the hosting Activity must contain a view with that id.
        menuWindow = new SelectPay(activity, itemsOnClick);
        etrmb = menuWindow.getetrmb();
        menuWindow.showAtLocation((View) activity.findViewById(R.id.rl_isShow_pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        LogUtil.i("haha", "aaafaf");
    }


    /**
     * Shows a success or a "payment failed, try again later" toast for the Alipay result. No list
     * state changes.
     */
    final void handleAliPayResult(boolean isSuccess) {
        if (isSuccess) {
            UIHelper.ToastUtil1("支付成功");
        } else {
            UIHelper.ToastUtil1("支付失败请稍后重试");
        }
    }

    //二级评论填充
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
            // Inflated with a null parent, so the root layout params from the XML are not applied.
            View view = LayoutInflater.from(context).inflate(R.layout.comment_second_view, null);
            SecondHolder holder = new SecondHolder(view);
            holder.content = (TextView) view.findViewById(R.id.textSecondComment);
            return holder;
        }

        @Override
        public void onBindViewHolder(SecondHolder holder, int position) {
            // The text is only set when the list is non-empty. The click listener is attached on
            // every bind either way.
            if (list.size() > 0) {
                NewContentBean.RowsBean.Contentmsg bean = list.get(position);
                // The combined "nickname:content" string is passed to StringFormatUtil together
                // with the nickname and the alltextcolor color.
                holder.content.setText(StringFormatUtil.StringFormatUtil(context, bean.getNickName() + ":" + bean.getContent(), bean.getNickName(), context.getResources().getColor(R.color.alltextcolor)));
            }
            //二级评论点击查看详情
            holder.content.setOnClickListener((View v) -> openDetails(id));
        }

        @Override
        public int getItemCount() {
            // A null comment list counts as zero rows.
            return list == null ? 0 : list.size();
        }

        class SecondHolder extends RecyclerView.ViewHolder {
            public TextView content;

            public SecondHolder(View itemView) {
                super(itemView);
            }
        }

    }

    /**
     * One flag for the whole adapter, not one per row. A tap on any row's comment button flips it,
     * so the next tap on another row takes the opposite branch. Rebinding a row does not reset it.
     */
    Boolean openlayout = true;

    private void Switch(final ViewHolder holder, final NewContentBean.RowsBean bean) {
        if (UserUtils.readUserId() == null) {
            Intent intent = new Intent(activity, UserCenterActivity.class);
            intent.putExtra("type", 1);
            activity.startActivity(intent);
        } else {
            // Zero comments skips the toggle and opens the detail page directly. The address is
            // the same one openDetails() builds.
            if (bean.getCommentNum() == 0) {
                Intent intent = new Intent(activity, NewsReaderActivity.class);
                intent.putExtra("url", "http://www.app.example/" + "api/comment/oneLive?contentId=" + bean.getId() + "&type=5");
                intent.putExtra("title", "详情页");
                activity.startActivity(intent);

            } else {
                // When the flag is true, the reward list is hidden and the comment list shown.
                // More than three comments shows the "more comments" link; one to three comments
                // get 10px bottom padding.
                if (openlayout) {
                    openlayout = false;
                    holder.dashangdongtai.setVisibility(View.GONE);
                    holder.secondComment.setVisibility(View.VISIBLE);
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
                        // 无评论进入详情页
                        holder.lin_comment.setOnClickListener((View v) -> openDetails(bean.getId()));
                        holder.tv_lines.setVisibility(View.GONE);
                    } else {
                        holder.tv_lines.setVisibility(View.VISIBLE);
                    }

                } else {
                    // When the flag is false, the row goes back to the reward layout, using the
                    // same reward-count rules as onBindViewHolder.
                    openlayout = true;
                    holder.dashangdongtai.setVisibility(View.VISIBLE);
                    holder.secondComment.setVisibility(View.GONE);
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

    //打赏填充
    public class DashangAdapter extends RecyclerView.Adapter<DashangAdapter.DashangHolder> {
        private Context context;
        private List<NewContentBean.RowsBean.RewardClass> list;
        private String teachername;
        private String teacherId;
        private String teacherIcon;
        private NewContentBean.RowsBean bean;

        public DashangAdapter(Context context, List<NewContentBean.RowsBean.RewardClass> list, NewContentBean.RowsBean bean) {
            this.context = context;
            this.bean = bean;
            this.list = list;
            this.teachername = bean.getAuthorName();
            this.teacherId = bean.getAuthorId();
            this.teacherIcon = bean.getAuthorIcon();
        }

        @Override
        public DashangHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with a null parent, like the comment rows, so XML root layout params are
            // ignored.
            View view = LayoutInflater.from(context).inflate(R.layout.dashangdongtai_view, null);
            DashangHolder holder = new DashangHolder(view);
            holder.tv_ds_username = (TextView) view.findViewById(R.id.tv_ds_username);
            holder.tv_ds_teacher = (TextView) view.findViewById(R.id.tv_ds_teacher);
            holder.tv_ds_money = (TextView) view.findViewById(R.id.tv_ds_money);
            return holder;
        }

        @Override
        public void onBindViewHolder(DashangHolder holder, int position) {
            if (list.size() > 0) {
                NewContentBean.RowsBean.RewardClass bean = list.get(position);
                holder.tv_ds_username.setText(bean.getNickName());
                holder.tv_ds_teacher.setText(teachername);
                holder.tv_ds_money.setText(bean.getTotal_fee() + "元");
                // Tapping the author's name opens RewardRanklistAll with the author's id, icon and
                // name, or the login screen if no user id is stored. It is started through the
                // Context passed in, not the Activity.
                holder.tv_ds_teacher.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserUtils.readUserId() == null) {
                            Intent intent = new Intent(context, UserCenterActivity.class);
                            intent.putExtra("type", 1);
                            context.startActivity(intent);
                        } else {
                            Intent intent2 = new Intent(context, RewardRanklistAll.class);
                            intent2.putExtra("teacherId", teacherId);
                            intent2.putExtra("teacherIcon", teacherIcon);
                            intent2.putExtra("teachername", teachername);
                            context.startActivity(intent2);
                        }
                    }
                });
            }
        }


        @Override
        public int getItemCount() {
            // A null reward list counts as zero rows.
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
     * Opens RewardActivity for a post's full reward list, passing the author id and post id, after
     * the same login check as the other actions.
     */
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
     * Switches on the toggle's current label. "全文" (full text) expands to unlimited lines and
     * relabels it "收起" (collapse); any other label clamps back to eight lines. The eight must
     * match the limit used in onBindViewHolder.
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
}
