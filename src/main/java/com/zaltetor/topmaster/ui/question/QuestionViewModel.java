/*
 * Holds one question and its answer for data binding. It is Serializable, so it can travel in
 * intents and bundles. Nearly every setter calls notifyChange, which makes bound views re-read all
 * properties. Two properties are derived rather than stored: getAnswerSummary decides whether the
 * viewer may read the answer or sees a pay prompt, and getAnswerSummaryColor picks the matching
 * text colour. Both depend on the price, the teacher id, the subscription flag and the logged-in
 * user id read through UserUtils.
 */
package com.zaltetor.topmaster.ui.question;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.graphics.Color;

import com.zaltetor.topmaster.utils.UserUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class QuestionViewModel extends BaseObservable implements Serializable {
    /**
     * Pictures are stored as lists of string maps, and getImages returns this same question list.
     */
    private List<Map<String, String>> questionImages;
    private List<Map<String, String>> answerImages;
    private String questionContent;
    private String mark;
    private String answerContent;
    private String ulike;
    private String isLike;
    private String id;
    private String type;
    private String summary;
    private String authorId;
    private String authorName;
    private String authorIcon;
    private String price;
    private String isSubscribe;
    private String answerSummary;
    private String teacherId;
    private String teacherName;
    private String teacherIcon;
    private String askTime;
    private String answerTime;
    private String commentNum;
    private String authorIsTeacher;

    public String getAuthorIsTeacher() {
        return authorIsTeacher;
    }

    public void setAuthorIsTeacher(String authorIsTeacher) {
        this.authorIsTeacher = authorIsTeacher;
        // notifyChange invalidates every bindable property, so the derived summary and colour are
        // also recomputed.
        notifyChange();
    }

    public List<Map<String, String>> getQuestionImages() {
        return questionImages;
    }

    public List<Map<String, String>> getAnswerImages() {
        return answerImages;
    }

    /**
     * This setter does not notify, so bound views pick up the new list only when another setter
     * next calls notifyChange.
     */
    public void setAnswerImages(List<Map<String, String>> answerImages) {
        this.answerImages = answerImages;
    }

    /**
     * Returns the question pictures, not the answer pictures, and serves as a second getter for
     * the same list.
     */
    public List<Map<String, String>> getImages() {
        return questionImages;
    }

    public void setQuestionImages(List<Map<String, String>> images) {
        this.questionImages = images;
        notifyChange();
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
        notifyChange();
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
        notifyChange();
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
        notifyChange();
    }

    public String getUlike() {
        return ulike;
    }

    public void setUlike(String ulike) {
        this.ulike = ulike;
        notifyChange();
    }

    public String getIsLike() {
        return isLike;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
        notifyChange();
    }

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

    @Bindable
    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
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

    @Bindable
    public String getAnswerSummary() {
        // A null price counts as free. Any other price is parsed with Float.valueOf, which throws
        // NumberFormatException on non-numeric text.
        float money;
        if (getPrice() == null) {
            money = 0;
        } else {
            money = Float.valueOf(getPrice());
        }
        // A missing answer, or one stored as "0", returns the unanswered label before any price or
        // subscription check.
        if (answerSummary == null || "0".equals(answerSummary)) {
            return "未回答";
        }

        // Paid answers stay hidden from users who are neither the teacher nor subscribed
        if (0.0f == money) {
            // A price of "0" or "0.00" parses to 0.0f, so the answer is shown to everyone.
            return "回答：" + answerSummary;
        } else if (getTeacherId().equals(UserUtils.readUserId())) {
            return "回答：" + answerSummary;
        } else if (getIsSubscribe() == null) {
            // The price text is inserted as given. A price of "9.9" and a null subscription give
            // the pay prompt with 9.9 in it.
            return "（" + getPrice() + "元查看回答）";
        } else if ("0".equals(getIsSubscribe())) {
            return "（" + getPrice() + "元查看回答）";
        }
        // Any other subscription value, such as "1", counts as subscribed and shows the answer.
        return "回答：" + answerSummary;
    }

    /**
     * Must follow the same branches as getAnswerSummary, so the pay prompt is red and readable
     * answers are black. The comparison here is reversed and checks the user id for null first,
     * so neither a null user id nor a null teacher id throws.
     */
    @Bindable
    public int getAnswerSummaryColor() {
        float money;
        if (getPrice() == null) {
            money = 0;
        } else {
            money = Float.valueOf(getPrice());
        }

        // Free questions are black whatever the subscription flag, which matches the free branch
        // of getAnswerSummary.
        if (0.0f == money) {
            return Color.BLACK;
        } else if (UserUtils.readUserId() != null && UserUtils.readUserId().equals(getTeacherId())) {
            return Color.BLACK;
        } else if (getIsSubscribe() == null) {
            // A null subscription and a subscription of "0" both give red, just as both give the
            // pay prompt in the summary.
            return Color.RED;
        } else if ("0".equals(getIsSubscribe())) {
            return Color.RED;
        }
        return Color.BLACK;
    }

    public void setAnswerSummary(String answerSummary) {
        this.answerSummary = answerSummary;
        // Changing the answer changes both derived properties, and notifyChange makes the bindings
        // re-read them.
        notifyChange();
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        // The teacher id decides the owner branch in both derived getters, so a change here can
        // switch the text from prompt to answer.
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

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
        notifyChange();
    }
}
