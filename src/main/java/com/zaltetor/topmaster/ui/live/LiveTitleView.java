/*
 * Builds one feed card on BaseTitleView. The constructor caches the child views and wires the two
 * clicks the card handles itself, setData redraws the card from a content row, and the host
 * attaches every other action through the listener setters. The state that changes is the expanded
 * flag, which setData resets, and the comment target, which showCommentAddDialog stores and a tap
 * reads. Locking is decided from the price, isPay, isVip and type strings, all compared as text.
 */
package com.zaltetor.topmaster.ui.live;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.NinePictureView;
import com.zaltetor.topmaster.ui.base.UserHead;
import com.zaltetor.topmaster.ui.comment.CommentAddView;
import com.zaltetor.topmaster.ui.content.BaseTitleView;
import com.zaltetor.topmaster.ui.content.NewContentBean;
import com.zaltetor.topmaster.ui.member.UserCenterActivity;
import com.zaltetor.topmaster.utils.EncodeUtils;
import com.zaltetor.topmaster.utils.UserUtils;

/**
 * Feed card of one live post (type 5) or viewpoint (内参, type 12): author head, title, text with a
 * "全文" toggle, pictures, and a bar with like, comment, tip and share. Content the user has not
 * paid for is hidden behind the matching pay choices. The views are looked up right after super(),
 * which has already inflated getLayoutId().
 */
public class LiveTitleView extends BaseTitleView {
    /** Lines of text shown before "全文" expands it. */
    private static final int COLLAPSED_LINES = 4;
    /** Longer texts than this get the "全文" toggle. */
    private static final int COLLAPSE_LENGTH = 100;

    UserHead userHead;
    TextView title;
    TextView content;
    TextView tv_all;
    NinePictureView ninePictureView;
    ImageView img_collect;
    LinearLayout lin_like;
    ImageView imgLike;
    TextView tv_like;
    LinearLayout lin_pinglun;
    TextView tv_pinglun;
    TextView tv_more;
    LinearLayout lin_pay;
    TextView tv_reward;
    LinearLayout lin_share;
    TextView tv_comment_add;
    LinearLayout lin_live_pay;
    TextView tv_live_pay;
    TextView tv_live_month_pay;
    TextView tv_live_pay_vip;
    LinearLayout lin_neican;
    TextView tv_neican_pay_vip;
    TextView tv_neican_pay_none;
    protected Context context;

    /**
     * Whether the text is shown at full length; only the tv_all click and setData change it.
     */
    private boolean expanded = false;
    /**
     * Null until showCommentAddDialog runs; before that, a logged-in user's tap on the entry opens
     * nothing.
     */
    private String commentId;
    private String commentParentId;
    private String commentName;

    public LiveTitleView(Context context) {
        this(context, null);
    }

    public LiveTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        userHead = (UserHead) findViewById(R.id.userHead);
        title = (TextView) findViewById(R.id.title);
        content = (TextView) findViewById(R.id.content);
        tv_all = (TextView) findViewById(R.id.tv_all);
        ninePictureView = (NinePictureView) findViewById(R.id.live_ninePicture);
        img_collect = (ImageView) findViewById(R.id.img_collect);
        lin_like = (LinearLayout) findViewById(R.id.lin_Like);
        imgLike = (ImageView) findViewById(R.id.imgLike);
        tv_like = (TextView) findViewById(R.id.like);
        lin_pinglun = (LinearLayout) findViewById(R.id.lin_pinglun);
        tv_pinglun = (TextView) findViewById(R.id.tv_pinglun);
        tv_more = (TextView) findViewById(R.id.tv_more);
        lin_pay = (LinearLayout) findViewById(R.id.lin_pay);
        tv_reward = (TextView) findViewById(R.id.tv_rewardnumber);
        lin_share = (LinearLayout) findViewById(R.id.lin_share);
        tv_comment_add = (TextView) findViewById(R.id.tv_comment_add);
        lin_live_pay = (LinearLayout) findViewById(R.id.lin_live_pay);
        tv_live_pay = (TextView) findViewById(R.id.tv_live_pay);
        tv_live_month_pay = (TextView) findViewById(R.id.tv_live_month_pay);
        tv_live_pay_vip = (TextView) findViewById(R.id.tv_live_pay_vip);
        lin_neican = (LinearLayout) findViewById(R.id.lin_neican);
        tv_neican_pay_vip = (TextView) findViewById(R.id.tv_neican_pay_vip);
        tv_neican_pay_none = (TextView) findViewById(R.id.tv_neican_pay_none);

        // A tap flips between 4 lines with "全文" and no line cap with "收起".
        tv_all.setOnClickListener(v -> {
            expanded = !expanded;
            showExpanded();
        });
        // The entry does not open the dialog directly; doCommentAdd checks the login first.
        tv_comment_add.setOnClickListener(v -> doCommentAdd());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_title;
    }

    @Override
    public UserHead getUserHead() {
        return userHead;
    }

    @Override
    public void setUserHead(String iconLink, String mainTitle, String secondTitle) {
        userHead.setData(context, iconLink, mainTitle, secondTitle);
    }

    private void showExpanded() {
        content.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        tv_all.setText(expanded ? "收起" : "全文");
    }

    /**
     * Fills the card. A priced post that is neither bought ("isPay" 1) nor covered by a membership
     * ("isVip" 1) shows its pay choices instead of its text.
     */
    @Override
    public void setData(NewContentBean.RowsBean bean) {
        super.setData(bean);
        // The author icon path is joined to a fixed server address, and the line under the name is
        // the post time as formatted by EncodeUtils.
        setUserHead("http://www.stocklive.example/" + bean.getAuthorIcon(), bean.getAuthorName(),
                EncodeUtils.formatTimeByDay(bean.getTime()));
        title.setText(bean.getTitle());
        // isEmpty also treats the text "null" as empty, so a title sent as that word hides the
        // title row.
        title.setVisibility(isEmpty(bean.getTitle()) ? GONE : VISIBLE);
        // Falls back to the summary when the content is null, empty or the word "null".
        String text = !isEmpty(bean.getContent()) ? bean.getContent() : bean.getSummary();
        content.setText(text);
        // Reset on every fill, so a card filled again does not keep the previous row's expanded
        // state.
        expanded = false;
        showExpanded();
        // The toggle appears only past 100 characters: a 150-character text gets "全文", while an
        // 80-character one does not, even if it wraps past four lines.
        tv_all.setVisibility(text != null && text.length() > COLLAPSE_LENGTH ? VISIBLE : GONE);
        if (bean.getImages() != null && bean.getImages().size() > 0) {
            ninePictureView.setVisibility(VISIBLE);
            ninePictureView.showPicture(bean.getImages());
        } else {
            ninePictureView.setVisibility(GONE);
        }

        tv_like.setText("" + bean.getLikeNum());
        // Only "1" means the user has liked it.
        if ("1".equals(bean.getIsLike())) {
            imgLike.setImageResource(R.mipmap.like_red);
            tv_like.setTextColor(getResources().getColor(R.color.red));
        } else {
            imgLike.setImageResource(R.mipmap.like);
            tv_like.setTextColor(getResources().getColor(R.color.photo_mask));
        }
        tv_pinglun.setText("" + bean.getCommentNum());
        tv_reward.setText("" + bean.getRewardNum());

        // A price that is null, empty, "null" or "0" counts as free; any other text, "0.00"
        // included, counts as priced.
        boolean free = isEmpty(bean.getPrice()) || "0".equals(bean.getPrice());
        // For example, price "5" with isPay "0" and isVip "1" is unlocked, so the text shows.
        boolean unlocked = free || "1".equals(bean.getIsPay()) || "1".equals(bean.getIsVip());
        // Both pay areas are hidden first, so a card filled again never keeps the previous row's
        // pay area.
        lin_live_pay.setVisibility(GONE);
        lin_neican.setVisibility(GONE);
        if ("12".equals(bean.getType())) {
            lin_neican.setVisibility(VISIBLE);
            if (free) {
                tv_neican_pay_none.setVisibility(VISIBLE);
                tv_neican_pay_vip.setVisibility(GONE);
            } else {
                tv_neican_pay_none.setVisibility(GONE);
                tv_neican_pay_vip.setVisibility(VISIBLE);
                // A priced viewpoint hides its text unless unlocked; the label then either invites
                // viewing or asks for a membership.
                content.setVisibility(unlocked ? VISIBLE : GONE);
                tv_neican_pay_vip.setText(unlocked ? "本条内参为会员专享，点击查看" : "本条内参为会员专享，开通会员查看");
            }
        } else if (!unlocked) {
            // Hides the "全文" toggle too, which the length check above may have shown.
            content.setVisibility(GONE);
            tv_all.setVisibility(GONE);
            lin_live_pay.setVisibility(VISIBLE);
            // Shows the single-purchase price as sent, followed by 元; the monthly and member
            // choices are not set here.
            tv_live_pay.setText("单条购买 " + bean.getPrice() + "元");
        } else {
            // Unlocked posts other than viewpoints show their text again, since a locked row
            // filled earlier into this card may have hidden it.
            content.setVisibility(VISIBLE);
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty() || "null".equals(s);
    }

    /**
     * Remembers what the "写评论" entry comments on; the dialog itself opens on a tap.
     */
    @Override
    public void showCommentAddDialog(View view, String id, String parentId, String name) {
        // Only stores the target; the latest call wins, and a later tap uses it.
        commentId = id;
        commentParentId = parentId;
        commentName = name;
    }

    /**
     * Without a stored user the login screen opens instead of the comment screen.
     */
    private void doCommentAdd() {
        if (UserUtils.readUserId() == null) {
            Intent intent = new Intent(getContext(), UserCenterActivity.class);
            intent.putExtra("type", 1);
            getContext().startActivity(intent);
        } else if (commentId != null) {
            new CommentAddView().showCommentAddDialog(getContext(), commentId, commentParentId, commentName);
        }
    }

    @Override
    public void setCollectListener(OnClickListener onClickListener) {
        // Each setter below attaches the host's listener to one view and replaces any listener set
        // there before, since a view holds one click listener.
        img_collect.setOnClickListener(onClickListener);
    }

    @Override
    public void setItemClickListener(OnClickListener listener) {
        title.setOnClickListener(listener);
        content.setOnClickListener(listener);
    }

    @Override
    public void setonMoreClickListener(OnClickListener onClickListener) {
        tv_more.setOnClickListener(onClickListener);
    }

    @Override
    public void setonLikeClickListener(OnClickListener onClickListener) {
        lin_like.setOnClickListener(onClickListener);
    }

    @Override
    public void setPayClickListener(OnClickListener onClickListener) {
        lin_pay.setOnClickListener(onClickListener);
    }

    @Override
    public void setPinglunClickListener(OnClickListener listener) {
        lin_pinglun.setOnClickListener(listener);
    }

    @Override
    public void setOnShareClickListener(OnClickListener listener) {
        lin_share.setOnClickListener(listener);
    }

    @Override
    public void setUserIconClickListener(OnClickListener listener) {
        userHead.setOnClickListener(listener);
    }

    @Override
    public void setOnLivePayClickListener(OnClickListener listener) {
        tv_live_pay.setOnClickListener(listener);
    }

    @Override
    public void setLiveMonthPayClickListener(OnClickListener listener) {
        tv_live_month_pay.setOnClickListener(listener);
    }

    @Override
    public void setLivePayvipClickListener(OnClickListener listener) {
        tv_live_pay_vip.setOnClickListener(listener);
    }

    @Override
    public void setneicanClickListener(OnClickListener listener) {
        // The whole viewpoint bar gets this listener while its two labels get their own, so a tap
        // on a label that has a listener goes to that label.
        lin_neican.setOnClickListener(listener);
    }

    @Override
    public void setneicanPayvipClickListener(OnClickListener listener) {
        tv_neican_pay_vip.setOnClickListener(listener);
    }

    @Override
    public void setneicanPaynoneClickListener(OnClickListener listener) {
        tv_neican_pay_none.setOnClickListener(listener);
    }
}
