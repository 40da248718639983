/*
 * Holds one operation item's raw strings and exposes getters shaped for display binding. Summary
 * hides the literal 0, and gains and total profit gain a percent sign. The colours of gains and
 * total profit follow the sign of the number, and content visibility follows whether content is
 * empty. Setters store values unchanged, so formatting happens on each read and toString shows the
 * raw values.
 */
package com.zaltetor.topmaster.ui.operation;

import android.graphics.Color;
import android.view.View;

import com.zaltetor.topmaster.utils.LogUtil;

import java.io.Serializable;

public class OperationViewModel implements Serializable {

    private int error;
    private String title;
    private String summary;
    private String content;
    private String contentId;
    private String price;
    private String isPayMonthlyTeacher;
    private String teacherId;
    private String monthlyprice;
    private String newGains;
    private String totalProfit;
    private String teacherName;
    private String teacherIcon;
    private String endTime;

    public String getIsPayMonthlyTeacher() {
        return isPayMonthlyTeacher;
    }

    public void setIsPayMonthlyTeacher(String isPayMonthlyTeacher) {
        this.isPayMonthlyTeacher = isPayMonthlyTeacher;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getMonthlyprice() {
        return monthlyprice;
    }

    public void setMonthlyprice(String monthlyprice) {
        this.monthlyprice = monthlyprice;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Only the exact string 0 becomes empty; null passes through as null.
     */
    public String getSummary() {
        return "0".equals(summary) ? "" : summary;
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

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Logs the raw value on every call; a null field comes back as the text null%.
     */
    public String getNewGains() {
        LogUtil.i("newGains1", newGains);
        return newGains + "%";
    }

    /**
     * Black for 0.00% or a null field; otherwise the sign decides. 1.25 becomes 1.25%, parses to
     * 1.25 and gives red, while -0.8 gives green. A stored 0 becomes 0%, not 0.00%, so it parses
     * to 0, is not above zero and gives green. Text that is not a number throws
     * NumberFormatException.
     */
    public int getNewGainsColor() {
        if ("0.00%".equals(getNewGains()) || newGains == null)
            return Color.BLACK;
        else {
            if (Float.parseFloat(getNewGains().replace("%", "")) > 0)
                return Color.RED;
            else
                return Color.GREEN;
        }
    }

    public void setNewGains(String newGains) {
        this.newGains = newGains;
    }

    public String getTotalProfit() {
        return totalProfit + "%";
    }

    public int getTotalProfitColor() {
        // getTotalProfit always returns a string ending in "%", so the raw field is checked for
        // null.
        if ("0.00%".equals(getTotalProfit()) || totalProfit == null)
            return Color.BLACK;
        else {
            // Same rule as gains: 3.50 parses to 3.5 and gives red, and any value at or below zero
            // other than 0.00 gives green.
            if (Float.parseFloat(getTotalProfit().replace("%", "")) > 0)
                return Color.RED;
            else
                return Color.GREEN;
        }
    }

    public void setTotalProfit(String totalProfit) {
        this.totalProfit = totalProfit;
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

    /**
     * Only an exact empty string hides the content; null content stays visible.
     */
    public int getContentStatus() {
        return "".equals(content) ? View.GONE : View.VISIBLE;
    }

    /**
     * Prints raw fields, so a summary of 0 and gains without a percent sign appear as stored.
     */
    @Override
    public String toString() {
        return "OperationViewModel{" +
                "error=" + error +
                ", title='" + title + '\'' +
                ", summary='" + summary + '\'' +
                ", content='" + content + '\'' +
                ", contentId='" + contentId + '\'' +
                ", price='" + price + '\'' +
                ", isPayMonthlyTeacher='" + isPayMonthlyTeacher + '\'' +
                ", teacherId='" + teacherId + '\'' +
                ", monthlyprice='" + monthlyprice + '\'' +
                ", newGains='" + newGains + '\'' +
                ", totalProfit='" + totalProfit + '\'' +
                ", teacherName='" + teacherName + '\'' +
                ", teacherIcon='" + teacherIcon + '\'' +
                ", endTime='" + endTime + '\'' +
                '}';
    }
}
