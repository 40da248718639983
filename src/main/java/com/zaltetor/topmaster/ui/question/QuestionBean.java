/*
 * Models a question-list response: a message, a numeric error code and a list of rows. Each row
 * holds the question, its author, the answering teacher, prices, subscription flags and image
 * lists. Rows are data-binding observables: most setters call notifyChange, and two bindable
 * getters derive the answer text and its color from price, subscription and the current user id
 * read through UserUtils. QuestionAdapter reads these rows, writes answer summaries and marks back
 * through the setters, and compares getAnswerSummary with its unanswered marker to choose how the
 * answer line looks.
 */
package com.zaltetor.topmaster.ui.question;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.graphics.Color;

import com.zaltetor.topmaster.utils.UserUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Envelope holding the status message, the error code and the rows list.
 */
public class QuestionBean implements Serializable {

    private String message;
    private int error;
    private List<RowsBean> rows;



    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }


    /**
     * Every setter except those for answerImages, images, deprice, isPay and isVip calls
     * notifyChange, which marks every property as changed. Views bound to the derived getters
     * refresh even when only price or teacherId changes.
     */
    public static class RowsBean extends BaseObservable {

        private String id;
        private String type;
        private String summary;
        private String questionContent;
        private String authorId;
        private String authorName;
        private String authorIcon;
        private String authorIsTeacher;
        /**
         * Kept as text, but both derived getters parse it with Float.valueOf, so it must be null
         * or a numeric string; any other text throws NumberFormatException.
         */
        private String price;
        /**
         * In both derived getters, null and "0" each count as not subscribed.
         */
        private String isSubscribe;
        private String isLike;
        /**
         * Raw answer text, where null or "0" means unanswered. Display code reads it through
         * getAnswerSummary, which adds a prefix or replaces it.
         */
        private String answerSummary;
        private String answerContent;
        private String teacherId;
        private String teacherName;
        private String teacherIcon;
        private String askTime;
        private String answerTime;
        private String mark;
        private String ulike;
        private String commentNum;
        private List<Map<String, String>> questionImages;
        private List<Map<String, String>> answerImages;
        private List<Map<String, String>> images;
        /**
         * Used only by the adapter's paid-viewing check. Their setters skip notifyChange, and
         * toString does not print them.
         */
        private String deprice;
        private String isPay;
        private String isVip;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
            notifyChange();
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
            notifyChange();
        }


        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
            notifyChange();
        }

        public String getQuestionContent() {
            return questionContent;
        }

        public void setQuestionContent(String questionContent) {
            this.questionContent = questionContent;
            notifyChange();
        }

        public String getAuthorId() {
            return authorId;
        }

        public void setAuthorId(String authorId) {
            this.authorId = authorId;
            notifyChange();
        }

        public String getAuthorName() {
            return authorName;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
            notifyChange();
        }

        public String getAuthorIcon() {
            return authorIcon;
        }

        public void setAuthorIcon(String authorIcon) {
            this.authorIcon = authorIcon;
            notifyChange();
        }

        public String getAuthorIsTeacher() {
            return authorIsTeacher;
        }

        public void setAuthorIsTeacher(String authorIsTeacher) {
            this.authorIsTeacher = authorIsTeacher;
            notifyChange();
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
            notifyChange();
        }

        public String getIsSubscribe() {
            return isSubscribe;
        }

        public void setIsSubscribe(String isSubscribe) {
            this.isSubscribe = isSubscribe;
            notifyChange();
        }

        public String getIsLike() {
            return isLike;
        }

        public void setIsLike(String isLike) {
            this.isLike = isLike;
            notifyChange();
        }

        @Bindable
        public String getAnswerSummary() {
            // A null price counts as 0. The parse runs before the unanswered check, so even an
            // unanswered row needs a parsable price.
            float price = getPrice() == null ? 0 : Float.valueOf(getPrice());
            // The unanswered marker wins over any price, so an unanswered priced row never shows
            // the price prompt.
            if (answerSummary == null || "0".equals(answerSummary)) {
                return "未回答";
            }
            // A priced answer is hidden unless the current user is the teacher or the row is
            // subscribed; this branch calls equals on teacherId, so priced answered rows need a
            // teacher id. Example: price "5", answer "ok", another user, isSubscribe "0" gives
            // "（5元查看回答）", while price "0" or isSubscribe "1" gives "回答：ok".
            if (0f != price && !getTeacherId().equals(UserUtils.readUserId()) &&
                    (getIsSubscribe() == null || "0".equals(getIsSubscribe()))) {
                return "（" + getPrice() + "元查看回答）";
            }
            return "回答：" + answerSummary;
        }

        @Bindable
        public int getAnswerSummaryColor() {
            // Uses the same price and subscription test as the price prompt but does not check the
            // answer, so an unanswered priced row is red too. Example: price "2.5", user not the
            // teacher, isSubscribe null gives Color.RED; price null gives Color.BLACK.
            float price = getPrice() == null ? 0 : Float.valueOf(getPrice());
            // A null user id is checked first, and a null teacherId is passed as an argument, so
            // neither throws.
            if (0f != price && (UserUtils.readUserId() == null || !UserUtils.readUserId().equals(getTeacherId())) &&
                    (getIsSubscribe() == null || "0".equals(getIsSubscribe()))) {
                return Color.RED;
            }
            return Color.BLACK;
        }

        /**
         * Stores the raw text, which the adapter passes from setStatus, and notifyChange refreshes
         * both bindable getters built from it.
         */
        public void setAnswerSummary(String answerSummary) {
            this.answerSummary = answerSummary;
            notifyChange();
        }

        public String getAnswerContent() {
            return answerContent;
        }

        public void setAnswerContent(String answerContent) {
            this.answerContent = answerContent;
            notifyChange();
        }

        public String getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
            notifyChange();
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
            notifyChange();
        }

        public String getTeacherIcon() {
            return teacherIcon;
        }

        public void setTeacherIcon(String teacherIcon) {
            this.teacherIcon = teacherIcon;
            notifyChange();
        }

        public String getAskTime() {
            return askTime;
        }

        public void setAskTime(String askTime) {
            this.askTime = askTime;
            notifyChange();
        }

        public String getAnswerTime() {
            return answerTime;
        }

        public void setAnswerTime(String answerTime) {
            this.answerTime = answerTime;
            notifyChange();
        }

        public String getMark() {
            return mark;
        }

        /**
         * The adapter writes the mark queued through setMark here during the next bind of that
         * row.
         */
        public void setMark(String mark) {
            this.mark = mark;
            notifyChange();
        }

        public String getUlike() {
            return ulike;
        }

        public void setUlike(String ulike) {
            this.ulike = ulike;
            notifyChange();
        }

        public String getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(String commentNum) {
            this.commentNum = commentNum;
            notifyChange();
        }

        public List<Map<String, String>> getQuestionImages() {
            return questionImages;
        }

        public void setQuestionImages(List<Map<String, String>> questionImages) {
            this.questionImages = questionImages;
            notifyChange();
        }

        public List<Map<String, String>> getAnswerImages() {
            return answerImages;
        }

        public void setAnswerImages(List<Map<String, String>> answerImages) {
            // Unlike most setters this does not call notifyChange, so bound views do not refresh
            // when the list is replaced.
            this.answerImages = answerImages;
        }

        public List<Map<String, String>> getImages() {
            return images;
        }

        public void setImages(List<Map<String, String>> images) {
            this.images = images;
        }

        @Override
        public String toString() {
            // The adapter logs this on every bind. Image lists print through their own toString,
            // and deprice, isPay and isVip are left out.
            return "RowsBean{" +
                    "id='" + id + '\'' +
                    ", type='" + type + '\'' +
                    ", summary='" + summary + '\'' +
                    ", questionContent='" + questionContent + '\'' +
                    ", authorId='" + authorId + '\'' +
                    ", authorName='" + authorName + '\'' +
                    ", authorIcon='" + authorIcon + '\'' +
                    ", authorIsTeacher='" + authorIsTeacher + '\'' +
                    ", price='" + price + '\'' +
                    ", isSubscribe='" + isSubscribe + '\'' +
                    ", isLike='" + isLike + '\'' +
                    ", answerSummary='" + answerSummary + '\'' +
                    ", answerContent='" + answerContent + '\'' +
                    ", teacherId='" + teacherId + '\'' +
                    ", teacherName='" + teacherName + '\'' +
                    ", teacherIcon='" + teacherIcon + '\'' +
                    ", askTime='" + askTime + '\'' +
                    ", answerTime='" + answerTime + '\'' +
                    ", mark='" + mark + '\'' +
                    ", ulike='" + ulike + '\'' +
                    ", commentNum='" + commentNum + '\'' +
                    ", questionImages=" + questionImages +
                    ", answerImages=" + answerImages +
                    ", images=" + images +
                    '}';
        }

        public String getDeprice() {
            return deprice;
        }

        public void setDeprice(String deprice) {
            this.deprice = deprice;
        }

        public String getIsvip() {
            // Backs the adapter's check for "1", which lets the user see a priced answer.
            return isVip;
        }

        public void setIsvip(String isVip) {
            this.isVip = isVip;
        }

        public String getIsPay() {
            return isPay;
        }

        public void setIsPay(String isPay) {
            this.isPay = isPay;
        }
    }

    @Override
    public String toString() {
        // Rows print through RowsBean.toString, so the output includes every row's fields.
        return "QuestionBean{" +
                "error=" + error +
                ", message='" + message + '\'' +
                ", rows=" + rows +
                '}';
    }
}
