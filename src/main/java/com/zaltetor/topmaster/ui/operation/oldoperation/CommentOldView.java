/*
 * Shows a two-level comment thread as a RecyclerView: top-level rows are the items, and each item
 * holds its replies in its own inner list. showComment(list) sorts rows into a parent list and a
 * child list by parent id, sorts both and refreshes FirstAdapter. FirstAdapter then binds each
 * parent row as a comment card or an operation card, and collects that card's replies from
 * childList on every bind. Taps on like and add-comment go through listeners that callers can
 * replace; the defaults send a user with no stored id to the user center screen. When there are no
 * parent rows, the adapter still reports one item, drawn with the empty view.
 */
package com.zaltetor.topmaster.ui.operation.oldoperation;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.FirstCommentDivider;
import com.zaltetor.topmaster.ui.comment.CommentAddSuccessUtil;
import com.zaltetor.topmaster.ui.comment.CommentAddView;
import com.zaltetor.topmaster.ui.comment.CommentBean;
import com.zaltetor.topmaster.ui.member.UserCenterActivity;
import com.zaltetor.topmaster.ui.operation.OperationDetailsActivity;
import com.zaltetor.topmaster.utils.EncodeUtils;
import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.StringFormatUtil;
import com.zaltetor.topmaster.utils.UserUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CommentOldView extends RecyclerView {
    private FirstAdapter adapter;
    /**
     * Top-level rows: those whose parentId is null or "0". The item positions in FirstAdapter
     * index into this list.
     */
    private List<CommentBean.RowsBean> parentList = new ArrayList<>();
    /**
     * Replies: rows whose parentId is non-null and not "0". They are spread over the parent cards
     * at bind time by matching parentId to a parent's id.
     */
    private List<CommentBean.RowsBean> childList = new ArrayList<>();
    private List<CommentBean.RowsBean> list = new ArrayList<>();
    /**
     * A blank view built from this view's context until setEmptyView supplies another.
     * FirstAdapter wraps this one instance for the empty row.
     */
    private View emptyView = new View(getContext());
    private CommentAddView commentAddView;
    private String contentId;
    private int page;
    private Context mContext;
    /**
     * View-type codes returned by FirstAdapter.getItemViewType. The empty type is used only while
     * parentList has no rows.
     */
    public static final int EMPTY_VIEW = 0;
    public static final int COMMENT = 1;
    public static final int OPERATION = 2;
    /**
     * Picks the time format for comment cards: 1 uses formatTimeByDay, and any other value,
     * including the default 2, uses formatTimeByDayTwo.
     */
    public int showTime = 2;

    public CommentOldView(Context context) {
        this(context, null);
    }

    public CommentOldView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // With nested scrolling off, this list does not scroll on its own and moves with its
        // scrolling parent.
        setNestedScrollingEnabled(false);
        setLayoutManager(layoutManager);
        adapter = new FirstAdapter(getContext());
        addItemDecoration(new FirstCommentDivider(getContext()));
        setAdapter(adapter);
        mContext = context;
    }

    public void setEmptyView(View view) {
        emptyView = view;
        // A new adapter is set, so holders already built around the previous empty view are thrown
        // away and the new view is used from the next layout.
        adapter = new FirstAdapter(getContext());
        setAdapter(adapter);
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    /**
     * Counts top-level rows only; replies in childList are not included.
     */
    public int getParentCommentSize() {
        return parentList.size();
    }

    public void showComment(List<CommentBean.RowsBean> list) {
        this.list = list;
        // The listener fires before the lists are rebuilt, so a listener that calls
        // getParentCommentSize still sees the previous count.
        loadDataCompleteListener.loadComplete();
        parentList.clear();
        childList.clear();
        for (CommentBean.RowsBean rowsBean : list) {
            if (rowsBean.getContent() == null) {
                // A row with null content is skipped; the later rows are still filed.
                continue;
            }
            // For example, rows with parentId null, "0" and "17" give two parents and one reply.
            if (rowsBean.getParentId() != null && !rowsBean.getParentId().equals("0")) {
                childList.add(rowsBean);
            } else {
                parentList.add(rowsBean);
            }
        }
        // Sorting uses RowsBean's own natural ordering. The nested reply lists follow childList's
        // order, so they inherit this sort.
        Collections.sort(parentList);
        Collections.sort(childList);
        adapter.notifyDataSetChanged();
    }

    public void showComment(String contentId, int page) {
    }

    /**
     * Replaces the whole thread with one row, filed by the same parentId rule. A row whose content
     * is the empty string is not filed, and no refresh is sent.
     */
    private void showComment(CommentBean.RowsBean rowsBean) {
        parentList.clear();
        childList.clear();
        if (!"".equals(rowsBean.getContent())) {
            if (rowsBean.getParentId() != null && !rowsBean.getParentId().equals("0")) {
                childList.add(rowsBean);
            } else {
                parentList.add(rowsBean);
            }
            adapter.notifyDataSetChanged();
        }
    }

    public void showComment(int contentId, int page) {
        // Turns the numeric id into its decimal string, for example 42 becomes "42", and hands off
        // to the string overload.
        showComment(contentId + "", page);
    }

    public void notifyDataSetChanged(String contentId) {
        // Reloads from page 0.
        showComment(contentId, 0);
    }

    public void notifyDataSetChanged(int contentId) {
        notifyDataSetChanged(contentId + "");
    }

    public void notifySecondCommentDataSetChanged() {
        // Reads the most recently added comment held by CommentAddSuccessUtil and files it as a
        // reply whatever its parentId is. Rebinding then regathers each card's replies, so the
        // reply shows up under the parent whose id matches its parentId.
        CommentBean.RowsBean rowsBean = CommentAddSuccessUtil.getNewCommentBean();
        if (rowsBean.getContent() != null) {
            childList.add(rowsBean);
            Collections.sort(childList);
            adapter.notifyDataSetChanged();
        }
    }

    class FirstAdapter extends RecyclerView.Adapter<com.zaltetor.topmaster.ui.operation.oldoperation.ViewHolder> {

        private Context context;


        public FirstAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemViewType(int position) {
            // getItemCount reports 1 when parentList is empty, so that single position gets the
            // empty type. Otherwise an attachedType of "operation" picks the operation card.
            if (parentList.size() == 0) {
                return EMPTY_VIEW;
            } else if ("operation".equals(parentList.get(position).getAttachedType())) {
                return OPERATION;
            } else {
                return COMMENT;
            }
        }

        @Override
        public com.zaltetor.topmaster.ui.operation.oldoperation.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            com.zaltetor.topmaster.ui.operation.oldoperation.ViewHolder viewHolder;
            if (viewType == COMMENT) {
                View view = LayoutInflater.from(context).inflate(R.layout.comment_old_view, null);
                // The divider is added once, when the holder is created, so rebinding a recycled
                // holder does not stack more decorations onto the inner list.
                viewHolder = new CommentHolder(view);
                ((CommentHolder) viewHolder).secondComment.addItemDecoration(new SecondCommentDivider(context));
            } else if (viewType == OPERATION) {
                View view = LayoutInflater.from(context).inflate(R.layout.comment_operation_view, null);
                viewHolder = new OperationHolder(view);
            } else {
                viewHolder = new EmptyHolder(emptyView);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(com.zaltetor.topmaster.ui.operation.oldoperation.ViewHolder viewHolder, int position) {
            // The type is worked out again from the position rather than read from the holder,
            // because the casts below depend on it matching what onCreateViewHolder built.
            int viewType = getItemViewType(position);

            if (viewType == EMPTY_VIEW) {
                EmptyHolder emptyHolder = (EmptyHolder) viewHolder;
            } else if (viewType == COMMENT) {
                final CommentBean.RowsBean rowsBean = parentList.get(position);
                final CommentHolder holder = (CommentHolder) viewHolder;
                // The verification badge follows whether the author's teacher field is non-null.
                // In operation mode the badge is forced on and the like controls are hidden;
                // setOperation has no way to undo this.
                holder.userHead.setIsVerification(rowsBean.getAuthorIsTeacher() != null);
                if (isOperation) {
                    holder.userHead.setIsVerification(true);
                }
                if (isOperation) {
                    holder.llCommentLike.setVisibility(GONE);
                }
                holder.content.setText(rowsBean.getContent());
                holder.userHead.setData(mContext, "http://www.appserver.example/" + rowsBean.getUserIcon(), rowsBean.getUserName());
                holder.ninePictureView.showPicture(rowsBean.getImages());
                holder.textLike.setText(rowsBean.getLikeNum());
                if (showTime == 1) {
                    holder.time.setText(EncodeUtils.formatTimeByDay(rowsBean.getTime()));
                } else {
                    holder.time.setText(EncodeUtils.formatTimeByDayTwo(rowsBean.getTime()));
                }
                holder.textComment.setText(rowsBean.getCommentNum());

                // A row counts as liked when isLike is non-null, not "0" and not empty; for
                // example "1" gives the red icon.
                if (rowsBean.getIsLike() != null && (!rowsBean.getIsLike().equals("0") && !rowsBean.getIsLike().equals(""))) {
                    holder.imageLike.setImageResource(R.mipmap.like_red);
                } else {
                    holder.imageLike.setImageResource(R.mipmap.like);
                }

                // These click handlers keep the position from bind time. The like listener gets
                // that position as an index into parentList.
                holder.imageLike.setOnClickListener(v -> likeListener.like(position));
                holder.textLike.setOnClickListener(v -> likeListener.like(position));
                // The parent's own id is passed as parentId, so a reply written from here attaches
                // to this top-level comment.
                holder.imageComment.setOnClickListener(v -> commentAddListener.addComment(position, rowsBean.getContentId(), rowsBean.getId(), rowsBean.getUserName()));
                holder.textComment.setOnClickListener(v -> commentAddListener.addComment(position, rowsBean.getContentId(), rowsBean.getId(), rowsBean.getUserName()));

                // Runs on every bind, and replies are filtered from childList with a loop over all
                // replies each time.
                LinearLayoutManager layout = new LinearLayoutManager(context);

                holder.secondComment.setNestedScrollingEnabled(false);
                holder.secondComment.setLayoutManager(layout);
                // childList is already sorted, so the replies that match keep that order.
                List<CommentBean.RowsBean> secondCommentList = new ArrayList<>();
                for (CommentBean.RowsBean childBean : childList) {
                    if (childBean.getParentId().equals(rowsBean.getId())) {
                        secondCommentList.add(childBean);
                    }
                }
                // A new inner adapter is built on each bind, holding only this parent's replies.
                SecondCommentAdapter secondCommentAdapter = new SecondCommentAdapter(context, secondCommentList);
                holder.secondComment.setAdapter(secondCommentAdapter);
            } else if (viewType == OPERATION) {
                final CommentBean.RowsBean rowsBean = parentList.get(position);
                OperationHolder holder = (OperationHolder) viewHolder;
                holder.userHead.setData(mContext, "http://www.appserver.example/" + rowsBean.getUserIcon(), rowsBean.getUserName());
                holder.operationTime.setText(EncodeUtils.formatTimeByDay(rowsBean.getTime()));
                // A non-null price other than "0" counts as paid, and the label then shows both
                // the single-item price and the monthly price. A null or "0" price shows the free
                // label.
                if (!"0".equals(rowsBean.getPrice()) && rowsBean.getPrice() != null) {
                    holder.operationContent.setText("(收费内容：" + rowsBean.getPrice() + "元查看本条，" + rowsBean.getMonthlyPrice() + "元包月)");
                } else {
                    holder.operationContent.setText("(免费内容)");
                }
                holder.itemView.setOnClickListener(v -> {
                    // With no stored user name, the tap opens the user center screen instead of
                    // the content.
                    if ((UserUtils.readUserName()) == null) {
                        Intent intent = new Intent(context, UserCenterActivity.class);
                        context.startActivity(intent);
                    } else {
                        LogUtil.i("price", rowsBean.getPrice() + "   " + rowsBean.getMonthlyPrice());
                        // Free content and the viewer's own posts open the details screen
                        // directly. For example, a price of "5" on another user's post goes to
                        // getContract with the attached id and the author id.
                        if ("0".equals(rowsBean.getPrice())|| rowsBean.getPrice() == null||rowsBean.getUserId().equals(UserUtils.readUserId())) {
                            Intent intent = new Intent(context, OperationDetailsActivity.class);
                            context.startActivity(intent);

                        }else {
                            getContract(rowsBean.getAttachedId(),rowsBean.getUserId(),context);
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Never less than 1, so the empty holder still appears when there are no parent rows.
            return Math.max(parentList.size(), 1);
        }
    }

    private void getContract(String attachId, String userId, Context context) {
    }

    /**
     * By default nothing happens when loading completes; callers replace this with
     * setLoadDataCompleteListener.
     */
    private LoadDataCompleteListener loadDataCompleteListener = () -> {

    };

    public void setLoadDataCompleteListener(LoadDataCompleteListener completeListener) {
        loadDataCompleteListener = completeListener;
    }

    public interface LoadDataCompleteListener {
        void loadComplete();
    }

    /**
     * By default a like tap is handled by doLike, until setLikeClickListener replaces it.
     */
    private LikeListener likeListener = (position) -> doLike(position);

    public void setLikeClickListener(LikeListener likeClickListener) {
        likeListener = likeClickListener;
    }

    private void unLike(int position) {
        CommentBean.RowsBean rowsBean = parentList.get(position);
    }

    private void doLike(int position) {
        // With no stored user id, the user is sent to the user center. Otherwise a row that is
        // already liked, judged by the same test as the red icon, goes to unLike.
        if ((UserUtils.readUserId()) == null) {
            Intent intent = new Intent(getContext(), UserCenterActivity.class);
            getContext().startActivity(intent);
        } else {
            CommentBean.RowsBean rowsBean = parentList.get(position);

            if (rowsBean.getIsLike() != null && !"0".equals(rowsBean.getIsLike()) && !"".equals(rowsBean.getIsLike())) {
                unLike(position);
            }
        }
    }


    public interface LikeListener {
        void like(int position);
    }

    /**
     * By default an add-comment tap is handled by doCommentAdd, until setCommentAddListener
     * replaces it.
     */
    private showCommentDialogInterface commentAddListener = (position, contentId, parentId, nameText) -> {
        doCommentAdd(position, contentId, parentId, nameText);
    };

    public void setCommentAddListener(showCommentDialogInterface commentAddListener) {
        this.commentAddListener = commentAddListener;
    }

    public interface showCommentDialogInterface {
        void addComment(int position, String contentId, String parentId, String nameText);
    }

    private void doCommentAdd(int position, String contentId, String parentId, String nameText) {
        if ((UserUtils.readUserId()) == null) {
            Intent intent = new Intent(getContext(), UserCenterActivity.class);
            getContext().startActivity(intent);
        } else {
            // Each tap builds a new dialog helper. The field keeps only the latest one.
            commentAddView = new CommentAddView();
            commentAddView.showCommentAddDialog(getContext(), contentId, parentId, nameText);
        }
    }

    private boolean isOperation = false;

    public void setOperation() {
        isOperation = true;
    }

    /**
     * Renders the replies of one parent card from the list it is given at construction.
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
            CommentBean.RowsBean rowsBean = list.get(position);
            // The text shown is the reply's user name, a colon and its content. The name and
            // opaque red 0xFFFF0000 go to StringFormatUtil with that text.
            holder.content.setText(StringFormatUtil.StringFormatUtil(context, rowsBean.getUserName() + ":" + rowsBean.getContent(), rowsBean.getUserName(), 0xFFFF0000 /*Color.RED*/));
            holder.content.setOnClickListener(v -> {
                // The reply's own parentId is passed, so a reply written from here attaches to the
                // same top-level comment instead of nesting deeper. The position passed is the
                // index within this inner list, not within parentList.
                commentAddListener.addComment(position, rowsBean.getContentId(), rowsBean.getParentId(), "");
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}
