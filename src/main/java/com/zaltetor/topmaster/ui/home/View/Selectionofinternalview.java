/*
 * Selectionofinternalview is a content card that extends BaseTitleView with the
 * selection_index_view layout; its constructor looks up the child views that setData later fills.
 * setData writes the summary, content, like state and comment count, builds the author header and
 * sets up the label that opens NewsReaderActivity for the bound item. Like and pay taps are
 * handled by listeners that callers pass in. The nested adapter, divider and holder show at most
 * three second-level comments, with each nickname passed for red highlighting.
 */
package com.zaltetor.topmaster.ui.home.View;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.ViewPoint.NewsReaderActivity;
import com.zaltetor.topmaster.ui.base.FirstCommentDivider;
import com.zaltetor.topmaster.ui.base.UserHead;
import com.zaltetor.topmaster.ui.comment.CommentAddView;
import com.zaltetor.topmaster.ui.comment.CommentView;
import com.zaltetor.topmaster.ui.content.BaseTitleView;
import com.zaltetor.topmaster.ui.content.NewContentBean;
import com.zaltetor.topmaster.ui.member.UserCenterActivity;
import com.zaltetor.topmaster.utils.StringFormatUtil;
import com.zaltetor.topmaster.utils.UserUtils;

import java.util.List;

public class Selectionofinternalview extends BaseTitleView {
    UserHead userHead;
    ImageView imageLike, iv_pay;
    public List<NewContentBean.RowsBean.Contentmsg> contentmsglist;
    LinearLayout imglayout, lin_like, lin_pay;
    TextView content, summary, textLike1, tv_zan, tv_topic_contentNumber, tv_rewardnumber, tv_index_live_isOperation;
    private CommentAddView commentAddView;
    private Context context;

    /**
     * The method reference sends CommentView dialog callbacks to doCommentAdd.
     */
    private CommentView.showCommentDialogInterface commentAddListener = this::doCommentAdd;

    /**
     * With no stored user id, this opens UserCenterActivity with "type" 1 instead of a dialog;
     * otherwise each call creates a new CommentAddView. The position argument is not used.
     */
    private void doCommentAdd(int position, String content, String contentId, String type) {
        if (UserUtils.readUserId() == null) {
            Intent intent = new Intent(getContext(), UserCenterActivity.class);
            intent.putExtra("type", 1);
            getContext().startActivity(intent);
        } else {
            commentAddView = new CommentAddView();
            commentAddView.showCommentAddDialog(getContext(), content, contentId, type);
        }

    }


    public Selectionofinternalview(Context context) {
        // Passing null attrs sends both constructors through the same lookup code.
        this(context, null);
    }

    public Selectionofinternalview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The saved context is used later by setUserHead and by the click handler built in
        // setData.
        this.context = context;
        userHead = findViewById(R.id.userHead);
        iv_pay = findViewById(R.id.iv_pay);
        imageLike = findViewById(R.id.imageLike);
        textLike1 = findViewById(R.id.textLike1);
        tv_zan = findViewById(R.id.text_zan);
        tv_topic_contentNumber = findViewById(R.id.tv_topic_contentNumber);
        tv_index_live_isOperation = findViewById(R.id.tv_index_live_isOperation);
        tv_rewardnumber = findViewById(R.id.tv_rewardnumber);
        imglayout = findViewById(R.id.lin_imggroup);
        content = findViewById(R.id.content);
        summary = findViewById(R.id.summary);
        lin_like = findViewById(R.id.lin_Like);
        lin_pay = findViewById(R.id.lin_pay);
    }


    @Override
    public void setUserHead(String avatarUrl, String text, String minutesAgo) {
        // The arguments go on to userHead.setData in the order received; setData below passes author
        // name second and time third.
        userHead.setData(context, avatarUrl, text, minutesAgo);
    }


    public void setHotNum(String hotNum) {
    }

    @Override
    public void setonLikeClickListener(OnClickListener onLikeClickListener) {
        lin_like.setOnClickListener(onLikeClickListener);
    }

    @Override
    public void setPayClickListener(OnClickListener onPayClickListener) {
        lin_pay.setOnClickListener(onPayClickListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.selection_index_view;
    }


    @Override
    public void setData(NewContentBean.RowsBean bean) {
        // The superclass's setData runs before any of this card's own fields are written.
        super.setData(bean);
        summary.setText(bean.getSummary());
        content.setText(bean.getContent());
        setHotNum("" + bean.getSubscribeNum());
        // Two spaces follow the count, so a like count of 5 is shown as "5  ".
        textLike1.setText(bean.getLikeNum() + "  ");
        // Only the exact string "1" counts as liked; any other value, including null, gets the
        // normal icon. Both like text views are recoloured together so they always match.
        if ("1".equals(bean.getIsLike())) {
            imageLike.setImageResource(R.mipmap.icon_selected_zan);
            textLike1.setTextColor(getResources().getColor(R.color.red));
            tv_zan.setTextColor(getResources().getColor(R.color.red));
        } else {
            imageLike.setImageResource(R.mipmap.icon_normal_zan);
            textLike1.setTextColor(getResources().getColor(R.color.photo_mask));
            tv_zan.setTextColor(getResources().getColor(R.color.photo_mask));
        }
        tv_topic_contentNumber.setText("" + bean.getCommentNum());
        String baseurl = "http://www.app-host.example/";
        // The avatar URL is the fixed base followed by the icon path from the bean; a null icon
        // path is appended as the text "null".
        setUserHead(baseurl + bean.getAuthorIcon(), bean.getAuthorName(), bean.getTime());
        // Only the exact price "0" makes the label visible with the free text. Any other price,
        // including null, gets the members-only text and makes content visible, and the label's
        // visibility is left as it was.
        if ("0".equals(bean.getPrice())) {
            tv_index_live_isOperation.setVisibility(VISIBLE);
            tv_index_live_isOperation.setText("本条内参免费");
        } else {
            content.setVisibility(VISIBLE);
            tv_index_live_isOperation.setText("本条内参为会员专享，点击查看");
        }
        // A new listener is set on every bind and captures this bean. After rebinding, a tap
        // therefore opens the most recently bound item, with its comment id, its id and type 12 in
        // the query.
        tv_index_live_isOperation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewsReaderActivity.class);
                String s = "http://www.app-host.example/api/comment/oneLive?commentId=" + bean.getCommId() + "&id=" + bean.getId() + "&type=12";
                intent.putExtra("url", s);
                intent.putExtra("title", "内参详情页");
                context.startActivity(intent);
            }
        });
    }

    public void setListData(List<NewContentBean.RowsBean> listData, int groupPosition) {

    }


    @Override
    public UserHead getUserHead() {
        return userHead;
    }

    /**
     * Binds a list of Contentmsg entries as single-line second-level comments.
     */
    class SecondCommentAdapter extends RecyclerView.Adapter<Selectionofinternalview.SecondHolder> {
        private Context context;
        private List<NewContentBean.RowsBean.Contentmsg> list;

        public SecondCommentAdapter(Context context, List<NewContentBean.RowsBean.Contentmsg> commentList) {
            this.context = context;
            this.list = commentList;
        }

        @Override
        public Selectionofinternalview.SecondHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Selectionofinternalview.SecondHolder holder = null;
            View view = LayoutInflater.from(context).inflate(R.layout.comment_second_view, null);
            holder = new Selectionofinternalview.SecondHolder(view);
            holder.content = view.findViewById(R.id.textSecondComment);
            return holder;
        }

        @Override
        public void onBindViewHolder(Selectionofinternalview.SecondHolder holder, int position) {
            // Each row's text is "nickname:content", and the nickname and Color.RED are passed to
            // StringFormatUtil separately.
            if (list.size() > 0) {
                NewContentBean.RowsBean.Contentmsg contentmsg = list.get(position);
                holder.content.setText(StringFormatUtil.StringFormatUtil(context,
                        contentmsg.getNickName() + ":" + contentmsg.getContent(), contentmsg.getNickName(), Color.RED));

            }

        }

        @Override
        public int getItemCount() {
            // Caps the row count at three: 5 entries give 3, 2 give 2 and an empty list gives 0,
            // so only the first three entries are ever bound.
            return (list.size() > 0 && list.size() <= 3) ? list.size() : (list.size() > 3) ? 3 : 0;

        }
    }

    /**
     * The same divider logic as FirstCommentDivider, with second_comment_line_divider as the
     * drawable.
     */
    class SecondCommentDivider extends FirstCommentDivider {

        public SecondCommentDivider(Context context) {
            super(context);
        }

        @Override
        public int getDividerDrawable() {
            return R.drawable.second_comment_line_divider;
        }
    }


    class SecondHolder extends RecyclerView.ViewHolder {
        /**
         * Filled by onCreateViewHolder after construction rather than by the constructor.
         */
        public TextView content;

        public SecondHolder(android.view.View itemView) {
            super(itemView);
        }
    }
}
