/*
 * Holds one stock operation record as strings and derives display values from them. Price getters
 * compute the high and low move from the buy price. The status getter turns buy, sale, stop-loss
 * and take-profit times into one label, and the buy-status getter combines subscription flags with
 * the current user id. A colour getter compares the planned buy price with the current price.
 * Times use 0000-00-00 00:00:00 as the unset value. Setters store raw values; some getters
 * reformat them, while toString prints the raw fields.
 */
package com.zaltetor.topmaster.ui.operation;

import android.graphics.Color;

import com.zaltetor.topmaster.utils.EncodeUtils;
import com.zaltetor.topmaster.utils.LogUtil;
import com.zaltetor.topmaster.utils.UserUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class OperationViewOldModel implements Serializable {

    private String id;
    private String type;
    private String price;
    private String prepBuyPrice;
    private String title;
    private String summary;
    private String content;
    private String time;
    private String authorId;
    private String authorName;
    private String authorIcon;
    private String isSubscribe;
    private String isLike;
    private String stockLabel;
    private String stockName;

    //当前价格
    private String newPrice;
    //买入价格
    private String buyPrice;
    //卖出价格
    private String salePrice;
    //是否买入成功
    private String isBuySuccess;
    //是否卖出成功
    private String isSaleSuccess;

    //最高价格
    private String high;
    //最低价格
    private String low;

    //买入时间
    private String buyTime;
    //卖出时间
    private String saleTime;
    //止盈时间
    private String upperTime;
    //止损时间
    private String limitTime;
    //止盈价格
    private String upperPrice;
    //止损价格
    private String limitPrice;
    //最后操作时间
    private String endTime;
    //点赞个数
    private String likeNum;
    //评论个数
    private String commentNum;
    //是否是包月
    private String isPayMonthlyTeacher;
    //包月价格
    private String monthlyPrice;
    //证书编号
    private String certNum;

    /**
     * Each map holds one image's fields as strings; the getter and setter pass the list by
     * reference.
     */
    private List<Map<String,String>> images;

    /**
     * Wraps the number in the investment adviser number label; a null number appears inside it as
     * null.
     */
    public String getCertNum() {
        return "投资顾问(职业编号:"+certNum+")";
    }

    public void setCertNum(String certNum) {
        this.certNum = certNum;
    }


    public String getMonthlyPrice() {
        return monthlyPrice;
    }

    public void setMonthlyPrice(String monthlyPrice) {
        this.monthlyPrice = monthlyPrice;
    }

    public String getIsPayMonthlyTeacher() {
        return isPayMonthlyTeacher;
    }

    public void setIsPayMonthlyTeacher(String isPayMonthlyTeacher) {
        this.isPayMonthlyTeacher = isPayMonthlyTeacher;
    }

    public List<Map<String ,String>> getImages() {
        return images;
    }

    public void setImages(List<Map<String ,String>> images) {
        this.images = images;
    }

    /**
     * Non-numeric or empty text in high or buyPrice makes Float.valueOf throw
     * NumberFormatException rather than return -.
     */
    public String getHighPercent() {
        // A null high or buyPrice shows "-" before any value is parsed.
        if (getHigh() == null || getBuyPrice() == null)
            return "-";
        // Both values are parsed before the check below, which turns a high or buy price at or
        // below zero into -; this also keeps a zero buy price out of the division.
        float hight = Float.valueOf(getHigh());
        float buy = Float.valueOf(getBuyPrice());
        // The gap from the buy price as a percentage, with two decimals: high 11 and buy 10 give
        // 10, shown as "10.00%".
        return getHigh() == null || hight <= 0 || buy <= 0 ? "-" : EncodeUtils.Float2Str(Math.abs(hight - buy) / buy * 100, 2) + "%";
    }

    /**
     * Mirrors getHighPercent using low: low 9 and buy 10 give abs(9 - 10) / 10 * 100 = 10, shown
     * as 10.00%, so the sign of the drop is not kept. A low or buy price at or below zero gives -,
     * and non-numeric text throws.
     */
    public String getLowPercent() {
        if (getLow() == null || getBuyPrice() == null)
            return "-";
        float low = Float.valueOf(getLow());
        float buy = Float.valueOf(getBuyPrice());
        // The null check runs before both values are parsed.
        return getLow() == null || low <= 0 || buy <= 0 ? "-" : EncodeUtils.Float2Str(Math.abs(low - buy) / buy * 100, 2) + "%";
    }

    /**
     * Works in two passes. The first picks watching, bought or sold from the buy and sale times.
     * The second lets a set stop-loss time, or failing that a set take-profit time, override that
     * choice. Example: buyTime set, saleTime unset and limitTime set give stop-loss hit rather
     * than bought.
     */
    public String getStockStatus() {
        String mState;

        // A buy time equal to the unset value means the stock is only being watched.
        if (getBuyTime() != null && getBuyTime().equals("0000-00-00 00:00:00")) {
            mState = "关注中";
        } else if (getBuyTime() != null && !getBuyTime().equals("0000-00-00 00:00:00") && (getSaleTime() == null || getSaleTime().equals("0000-00-00 00:00:00"))) {
            mState = "已买入";
        } else if (getSaleTime() != null && !getSaleTime().equals("0000-00-00 00:00:00")) {
            mState = "已卖出";
        } else {
            // Null buy and sale times land here as watching.
            mState = "关注中";
        }

        // Stop-loss is checked first, so it wins when both stop times are set.
        if (getLimitTime() != null && !getLimitTime().equals("0000-00-00 00:00:00")) {
            mState = "已止损";
        } else if (getUpperTime() != null && !getUpperTime().equals("0000-00-00 00:00:00")) {
            mState = "已止盈";
        }

        return mState;
    }

    /**
     * Chooses among subscribed, purchased and a price prompt. Only whether a flag is non-null
     * counts, not its value, and the author viewing their own item always gets the price prompt.
     * authorId must be non-null whenever either flag is set, since equals is called on it.
     */
    public String getBuyStatus() {
        String status;
        // The monthly flag is tested first, so a monthly subscriber is shown as subscribed even
        // when a single purchase is also recorded.
        if (getIsPayMonthlyTeacher() != null && !getAuthorId().equals(UserUtils.readUserId())) {
            status = "已订阅";
        } else if (getIsSubscribe() != null && !getAuthorId().equals(UserUtils.readUserId())) {
            LogUtil.i(getIsSubscribe());
            status = "已购买";
        } else {
            // Example: price 5 and monthly price 50 give (5元查看本条，50元包月); a null price shows as
            // null.
            status = ("(" + getPrice() + "元查看本条，" + getMonthlyPrice() + "元包月)");
        }
        return status;
    }

    /**
     * Black when the current price is empty, null or equal to the planned buy price. Green when
     * the planned price is above the current one, red when it is below. Example: planned 10.5 and
     * current 10.2 give green. prepBuyPrice must parse as a number once newPrice is present.
     */
    public int getPrepBuyPriceColor() {
        int color = Color.BLACK;
        if ("".equals(getNewPrice()) || getNewPrice() == null)
            return color;

        if (Float.valueOf(getPrepBuyPrice()) > Float.valueOf(getNewPrice())) {
            color = Color.GREEN;
        } else if (Float.valueOf(getPrepBuyPrice()) < Float.valueOf(getNewPrice())) {
            color = Color.RED;
        }

        return color;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrepBuyPrice() {
        return prepBuyPrice;
    }

    public void setPrepBuyPrice(String prepBuyPrice) {
        this.prepBuyPrice = prepBuyPrice;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    /**
     * Reformats the stored time with EncodeUtils.formatTimeByDayTwo on each read; the field keeps
     * the raw value.
     */
    public String getTime() {
        return EncodeUtils.formatTimeByDayTwo(time);
    }

    public void setTime(String time) {
        this.time = time;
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

    public String getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(String isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public String getIsLike() {
        return isLike;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    /**
     * Appends a closing parenthesis to the label; null becomes null).
     */
    public String getStockLabel() {
        return stockLabel + ")";
    }

    public void setStockLabel(String stockLabel) {
        this.stockLabel = stockLabel;
    }

    /**
     * Trims surrounding whitespace; the field must be non-null when read.
     */
    public String getStockName() {
        return stockName.trim();
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getNewPrice() {
        return newPrice;
    }

    public void setNewPrice(String newPrice) {
        this.newPrice = newPrice;
    }

    public String getBuyPrice() {
        return buyPrice;
    }

    public void setBuyPrice(String buyPrice) {
        this.buyPrice = buyPrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getIsBuySuccess() {
        return isBuySuccess;
    }

    public void setIsBuySuccess(String isBuySuccess) {
        this.isBuySuccess = isBuySuccess;
    }

    public String getIsSaleSuccess() {
        return isSaleSuccess;
    }

    public void setIsSaleSuccess(String isSaleSuccess) {
        this.isSaleSuccess = isSaleSuccess;
    }

    public String getHigh() {
        return high;
    }

    public void setHigh(String high) {
        this.high = high;
    }

    public String getLow() {
        return low;
    }

    public void setLow(String low) {
        this.low = low;
    }

    public String getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }

    public String getSaleTime() {
        return saleTime;
    }

    public void setSaleTime(String saleTime) {
        this.saleTime = saleTime;
    }

    public String getUpperTime() {
        return upperTime;
    }

    public void setUpperTime(String upperTime) {
        this.upperTime = upperTime;
    }

    public String getLimitTime() {
        return limitTime;
    }

    public void setLimitTime(String limitTime) {
        this.limitTime = limitTime;
    }

    public String getUpperPrice() {
        return upperPrice;
    }

    public void setUpperPrice(String upperPrice) {
        this.upperPrice = upperPrice;
    }

    public String getLimitPrice() {
        return limitPrice;
    }

    public void setLimitPrice(String limitPrice) {
        this.limitPrice = limitPrice;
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

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    /**
     * Formatted the same way as getTime.
     */
    public String getEndTime() {
        return EncodeUtils.formatTimeByDayTwo(endTime);
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Lists raw fields, so time and endTime appear unformatted and stockLabel without its
     * parenthesis.
     */
    @Override
    public String toString() {
        return "OperationViewOldModel{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", price='" + price + '\'' +
                ", title='" + title + '\'' +
                ", summary='" + summary + '\'' +
                ", content='" + content + '\'' +
                ", authorId='" + authorId + '\'' +
                ", authorName='" + authorName + '\'' +
                ", authorIcon='" + authorIcon + '\'' +
                ", isSubscribe='" + isSubscribe + '\'' +
                ", isLike='" + isLike + '\'' +
                ", stockLabel='" + stockLabel + '\'' +
                ", stockName='" + stockName + '\'' +
                ", newPrice='" + newPrice + '\'' +
                ", buyPrice='" + buyPrice + '\'' +
                ", salePrice='" + salePrice + '\'' +
                ", isBuySuccess='" + isBuySuccess + '\'' +
                ", isSaleSuccess='" + isSaleSuccess + '\'' +
                ", high='" + high + '\'' +
                ", time='" + time + '\'' +
                ", low='" + low + '\'' +
                ", buyTime='" + buyTime + '\'' +
                ", saleTime='" + saleTime + '\'' +
                ", upperTime='" + upperTime + '\'' +
                ", limitTime='" + limitTime + '\'' +
                ", upperPrice='" + upperPrice + '\'' +
                ", limitPrice='" + limitPrice + '\'' +
                ", endTime='" + endTime + '\'' +
                ", likeNum='" + likeNum + '\'' +
                ", prepBuyPrice='" + prepBuyPrice + '\'' +
                ", commentNum='" + commentNum + '\'' +
                ", isPayMonthlyTeacher='" + isPayMonthlyTeacher + '\'' +
                ", monthlyPrice='" + monthlyPrice + '\'' +
                ", certNum='" + certNum + '\'' +
                ", images=" + images +
                '}';
    }
}
