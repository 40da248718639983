/*
 * Holds one page of comments on a content and turns it into the content-row form the comment list
 * shows. toContentRows takes comments that the caller has already split into top-level ones and
 * replies, and builds one NewContentBean.RowsBean per top-level comment. It attaches to that row
 * every reply whose parentId equals the comment's id. The inner RowsBean keeps all its values as
 * text except images, and orders itself newest first by numeric id.
 */
package com.zaltetor.topmaster.ui.comment;

import com.zaltetor.topmaster.ui.content.NewContentBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The comments of a content (a live post, an operation): an error code, a message and the rows.
 * Top-level comments have parentId null or "0"; replies carry the id of their parent.
 */
public class CommentBean implements Serializable {

    /**
     * Error code of the page as sent with the rows; nothing in this class reads it.
     */
    private int error;
    private String message;
    private List<RowsBean> rows;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * Fills rows with the comments as CommentView's adapter shows them: one row per top-level
     * comment (its text as the summary, its writer as the author) with its replies as the row's
     * comment list.
     */
    public static void toContentRows(List<RowsBean> parents, List<RowsBean> children, List<NewContentBean.RowsBean> rows) {
        // The target is cleared first, so calling this again with the same list rebuilds it
        // instead of appending. Rows come out in the order of parents.
        rows.clear();
        for (RowsBean parent : parents) {
            NewContentBean.RowsBean row = new NewContentBean.RowsBean();
            // Type and title are never set here, so they stay null on comment rows.
            row.setId(parent.getId());
            row.setSummary(parent.getContent());
            row.setContent(parent.getContent());
            row.setTime(parent.getTime());
            row.setHit(parent.getHit());
            row.setAuthorId(parent.getUserId());
            row.setAuthorName(parent.getUserName());
            row.setAuthorIcon(parent.getUserIcon());
            row.setAuthorIsTeacher(parent.getAuthorIsTeacher());
            row.setIsLike(parent.getIsLike());
            // likeNum arrives as text and null becomes 0. Non-numeric text makes Integer.parseInt
            // throw NumberFormatException, which stops the whole conversion.
            row.setLikeNum(parent.getLikeNum() == null ? 0 : Integer.parseInt(parent.getLikeNum()));
            // Null price and null images are replaced with "0" and an empty list, so the row never
            // carries null for either.
            row.setPrice(parent.getPrice() == null ? "0" : parent.getPrice());
            row.setImages(parent.getImages() == null ? new ArrayList<>() : parent.getImages());
            // Comment rows carry no tips, so reward is always a fresh empty list.
            row.setReward(new ArrayList<>());
            List<NewContentBean.RowsBean.Contentmsg> replies = new ArrayList<>();
            // Every child is tested against every parent, so the work is parents times children. A
            // reply whose parentId matches no parent is left out entirely.
            for (RowsBean child : children) {
                // A parent with a null id gets no replies. The match is exact string equality, so
                // "12" and "012" do not match.
                if (parent.getId() != null && parent.getId().equals(child.getParentId())) {
                    NewContentBean.RowsBean.Contentmsg reply = new NewContentBean.RowsBean.Contentmsg();
                    reply.setId(child.getId());
                    reply.setNickName(child.getUserName());
                    reply.setContent(child.getContent());
                    replies.add(reply);
                }
            }
            row.setComment(replies);
            // commentNum is the number of replies attached here, not the child's own commentNum
            // text. For example, three matching children give 3.
            row.setCommentNum(replies.size());
            rows.add(row);
        }
    }

    @Override
    public String toString() {
        return "CommentBean{error=" + error + ", message='" + message + "', rows=" + rows + "}";
    }

    /**
     * One comment or reply. Not static: callers make one as {@code bean.new RowsBean()}.
     */
    public class RowsBean implements Serializable, Comparable<RowsBean> {

        private String id;
        private String content;
        /**
         * toContentRows never reads this for a parent; the caller's split decides which rows are
         * top-level.
         */
        private String parentId;
        private String contentId;
        private String userId;
        private String userName;
        private String userIcon;
        private String authorIsTeacher;
        private String isLike;
        /**
         * Text on purpose of the server format; toContentRows parses it with Integer.parseInt.
         */
        private String likeNum;
        private String commentNum;
        private String hit;
        private String time;
        private String price;
        private String monthlyPrice;
        private String attachedId;
        private String attachedType;
        /**
         * Copied to the content row by reference, or replaced with an empty list when null.
         */
        private List<Map<String,String>> images;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public String getContentId() {
            return contentId;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public String getAuthorIsTeacher() {
            return authorIsTeacher;
        }

        public String getIsLike() {
            return isLike;
        }

        public void setIsLike(String isLike) {
            this.isLike = isLike;
        }

        public String getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(String likeNum) {
            this.likeNum = likeNum;
        }

        public String getCommentNum() {
            return commentNum;
        }

        public String getHit() {
            return hit;
        }

        public String getTime() {
            return time;
        }

        public String getPrice() {
            return price;
        }

        public String getMonthlyPrice() {
            return monthlyPrice;
        }

        public String getAttachedId() {
            return attachedId;
        }

        public String getAttachedType() {
            return attachedType;
        }

        public List<Map<String,String>> getImages() {
            return images;
        }

        /**
         * Newest first: a larger numeric id was posted later. A row whose id is not a number (or
         * is missing) comes first.
         */
        @Override
        public int compareTo(RowsBean other) {
            // The arguments are swapped, so the order is descending. With ids "12" and "7",
            // Long.compare(7, 12) returns -1 and "12" sorts first.
            return Long.compare(idValue(other.id), idValue(id));
        }

        private long idValue(String value) {
            try {
                return Long.parseLong(value);
            } catch (NumberFormatException | NullPointerException e) {
                // A null id (NullPointerException) and text such as "abc" (NumberFormatException)
                // both map to Long.MAX_VALUE. Such rows go first and compare equal to one another.
                return Long.MAX_VALUE;
            }
        }

        @Override
        public String toString() {
            return "RowsBean{id='" + id + "', parentId='" + parentId + "', content='" + content + "'}";
        }
    }
}
