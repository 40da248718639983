/*
 * Plain holder for a list of questions with answers, used by both BuyoutAskAdapter and
 * BuyoutQuestionAdapter. The same row type serves questions the user bought and questions the user
 * asked; the adapters differ only in how they label and time each row. All values are strings, so
 * price and times are shown as sent, with no parsing.
 */
package com.zaltetor.topmaster.ui.member.Bean;

import java.util.List;

/**
 * Reply of api/mine/mybuy for the types "ask" (questions bought) and "myask" (questions asked).
 */
public class BuyoutAskBean {
    private int error;
    private String message;
    /**
     * Left null unless set; the adapters index into the list they are given, so a caller must swap
     * a null here for an empty list.
     */
    private List<Answerbean> rows;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Answerbean> getRows() {
        return rows;
    }

    public void setRows(List<Answerbean> rows) {
        this.rows = rows;
    }

    /**
     * One question with its answer; the names follow QuestionBean.
     */
    public static class Answerbean {
        private String id;
        private String questionContent;
        /**
         * Null or empty means the question is not answered yet: both adapters test it with
         * TextUtils.isEmpty and show a waiting text instead.
         */
        private String answerContent;
        private String teacherId;
        private String teacherName;
        private String teacherIcon;
        private String authorName;
        /**
         * Kept as text; both adapters append 元 to it, so a null price would show as "null元".
         */
        private String price;
        /**
         * BuyoutQuestionAdapter always shows this value, while BuyoutAskAdapter shows it only when
         * answerTime is null.
         */
        private String askTime;
        /**
         * Only a null value makes BuyoutAskAdapter fall back to askTime; an empty string is shown
         * as an empty time.
         */
        private String answerTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getQuestionContent() {
            return questionContent;
        }

        public void setQuestionContent(String questionContent) {
            this.questionContent = questionContent;
        }

        public String getAnswerContent() {
            return answerContent;
        }

        public void setAnswerContent(String answerContent) {
            this.answerContent = answerContent;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getTeacherIcon() {
            return teacherIcon;
        }

        public void setTeacherIcon(String teacherIcon) {
            this.teacherIcon = teacherIcon;
        }

        public String getAuthorName() {
            return authorName;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getAskTime() {
            return askTime;
        }

        public void setAskTime(String askTime) {
            this.askTime = askTime;
        }

        public String getAnswerTime() {
            return answerTime;
        }

        public void setAnswerTime(String answerTime) {
            this.answerTime = answerTime;
        }

    }

}
