package com.zaltetor.topmaster.ui.operation;

/**
 * A teacher the user pays monthly, with the end of the paid time.
 */
public class PayMonthTeacherBean {

    private String teacherId;
    private String teacherName;
    private String teacherIcon;
    /**
     * endTime is kept as the server's text; nothing in this class parses or checks it.
     */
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
