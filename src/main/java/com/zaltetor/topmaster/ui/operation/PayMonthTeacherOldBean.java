package com.zaltetor.topmaster.ui.operation;

/**
 * Older shape of the teachers a user pays monthly; only its rows are read.
 */
public class PayMonthTeacherOldBean {

    /**
     * Same fields as PayMonthTeacherBean. The outer class declares none, so error, message and the
     * row list are not read through it.
     */
    public static class RowsBean {
        private String teacherId;
        private String teacherName;
        private String teacherIcon;
        private String endTime;

        public String getTeacherId() {
            return teacherId;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getTeacherIcon() {
            return teacherIcon;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
