/*
 * Models a page of content rows in the form the content and comment lists display them. Each
 * RowsBean carries its author, counters, pay flags and picture maps, plus two nested lists:
 * RewardClass entries for tips and Contentmsg entries for the first comments.
 * CommentBean.toContentRows also builds RowsBean and Contentmsg objects through their setters, so
 * the same row type holds both contents and comments.
 */
package com.zaltetor.topmaster.ui.content;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * A page of contents (live posts, topics, 内参, research) as the server sends it: an error code,
 * a message and the rows. Each row carries its author, its counters, its pay flags ("1"/"0"),
 * its pictures (maps with the keys "thumb" and "imageUrl"), its tips and its first comments.
 */
public class NewContentBean implements Serializable {

    /**
     * Error code sent with the page; the class itself never checks it.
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

    @Override
    public String toString() {
        return "NewContentBean{error=" + error + ", message='" + message + "', rows=" + rows + "}";
    }

    /**
     * Static nested, so it can be created without an enclosing page, as toContentRows does with
     * new NewContentBean.RowsBean().
     */
    public static class RowsBean implements Serializable {

        /**
         * For comment rows, this is the top-level comment's id, copied by toContentRows.
         */
        private String id;
        private String type;
        private String title;
        /**
         * For comment rows, toContentRows puts the full comment text into both summary and
         * content.
         */
        private String summary;
        private String content;
        private String time;
        /**
         * View count kept as text and copied unchanged from a comment's hit.
         */
        private String hit;
        private String authorId;
        private String authorName;
        private String authorIcon;
        private String authorIsTeacher;
        private String isLike;
        /**
         * likeNum, commentNum and rewardNum are ints, while hit and subscribeNum stay text.
         * toContentRows converts a comment's string likeNum with Integer.parseInt before calling
         * setLikeNum.
         */
        private int likeNum;
        /**
         * For comment rows, this is the number of replies toContentRows attached, which equals the
         * size of comment.
         */
        private int commentNum;
        private int rewardNum;
        private String pay;
        private String isVip;
        private String price;
        private String isPay;
        private String isSubscribe;
        private String commId;
        private String subscribeNum;
        /**
         * toContentRows never leaves this null: a missing image list becomes an empty one.
         */
        private List<Map<String,String>> images;
        /**
         * Rows built by toContentRows always get an empty list here.
         */
        private List<RewardClass> reward;
        /**
         * For comment rows, holds the replies matched by parentId, in the order they appear in the
         * children list.
         */
        private List<Contentmsg> comment;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getHit() {
            return hit;
        }

        public void setHit(String hit) {
            this.hit = hit;
        }

        public String getAuthorId() {
            return authorId;
        }

        public void setAuthorId(String authorId) {
            this.authorId = authorId;
        }

        public String getAuthorName() {
            return authorName;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public String getAuthorIcon() {
            return authorIcon;
        }

        public void setAuthorIcon(String authorIcon) {
            this.authorIcon = authorIcon;
        }

        public String getAuthorIsTeacher() {
            return authorIsTeacher;
        }

        public void setAuthorIsTeacher(String authorIsTeacher) {
            this.authorIsTeacher = authorIsTeacher;
        }

        public String getIsLike() {
            return isLike;
        }

        public void setIsLike(String isLike) {
            this.isLike = isLike;
        }

        public int getLikeNum() {
            return likeNum;
        }

        /**
         * Takes an int. Callers with a text count must parse it first, as toContentRows does.
         */
        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public int getRewardNum() {
            return rewardNum;
        }

        public String getPay() {
            return pay;
        }

        public String getIsVip() {
            return isVip;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getIsPay() {
            return isPay;
        }

        public String getIsSubscribe() {
            return isSubscribe;
        }

        public String getSubscribeNum() {
            return subscribeNum;
        }

        public String getCommId() {
            return commId;
        }

        public List<Map<String,String>> getImages() {
            return images;
        }

        /**
         * Stores the given list itself. toContentRows passes the comment's own images list, so
         * both beans then refer to one list.
         */
        public void setImages(List<Map<String,String>> images) {
            this.images = images;
        }

        public List<RewardClass> getReward() {
            return reward;
        }

        public void setReward(List<RewardClass> reward) {
            this.reward = reward;
        }

        public List<Contentmsg> getComment() {
            return comment;
        }

        public void setComment(List<Contentmsg> comment) {
            this.comment = comment;
        }

        @Override
        public String toString() {
            return "RowsBean{id='" + id + "', type='" + type + "', title='" + title + "'}";
        }

        /** One tip on the content: who gave it and how much. */
        public static class RewardClass implements Serializable {

            private String nickName;
            /**
             * Kept as text; nothing in this class parses it.
             */
            private String total_fee;

            public String getNickName() {
                return nickName;
            }

            public String getTotal_fee() {
                return total_fee;
            }

        }

        /** One comment shown under the content. */
        public static class Contentmsg implements Serializable {

            /**
             * toContentRows fills id, nickName and content from a reply's id, userName and
             * content.
             */
            private String id;
            private String nickName;
            private String content;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getNickName() {
                return nickName;
            }

            /**
             * For replies, receives the writer's userName, not a separate nickname field.
             */
            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
