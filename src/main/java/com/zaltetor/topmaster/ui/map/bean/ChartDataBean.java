/*
 * Flat holder for one chart point that mixes response-level fields (error, asset bounds, capital,
 * origin values) with per-row fields (date, remark, assets, point). Its only constructor takes
 * date, point and assets as strings, so it has no no-argument constructor. It keeps two separate
 * point fields: a double point and a String Point, set through overloaded setters.
 */
package com.zaltetor.topmaster.ui.map.bean;

public class ChartDataBean {

    private int error;
    private float minAsset;
    private float maxAsset;
    private double capital;
    private double originShzs;
    private double originSzzs;
    /**
     * Written only by setPoint(double). getPoint returns the String field instead, so this value
     * is seen only in toString.
     */
    private double point;
    private String operDateRemark;
    /**
     * Stored as text, unlike the double assets in AssetMarketBean. It has a getter but no setter,
     * so only the constructor sets it.
     */
    private String assets;
    private String operDate;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public float getMinAsset() {
        return minAsset;
    }

    public void setMinAsset(float minAsset) {
        this.minAsset = minAsset;
    }

    public float getMaxAsset() {
        return maxAsset;
    }

    public void setMaxAsset(float maxAsset) {
        this.maxAsset = maxAsset;
    }

    public double getCapital() {
        return capital;
    }

    public void setCapital(double capital) {
        this.capital = capital;
    }

    public double getOriginShzs() {
        return originShzs;
    }

    public void setOriginShzs(double originShzs) {
        this.originShzs = originShzs;
    }

    public double getOriginSzzs() {
        return originSzzs;
    }

    public void setOriginSzzs(double originSzzs) {
        this.originSzzs = originSzzs;
    }

    public void setPoint(double point) {
        this.point = point;
    }

    public String getOperDateRemark() {
        return operDateRemark;
    }

    public void setOperDateRemark(String operDateRemark) {
        this.operDateRemark = operDateRemark;
    }


    /**
     * The point argument goes to the String field, and the double point stays 0.0.
     */
    public ChartDataBean(String operDate, String point, String assets) {
        this.operDate = operDate;
        Point = point;
        this.assets = assets;
    }

    public String getAssets() {
        return assets;
    }

    public String getOperDate() {
        return operDate;
    }

    public void setOperDate(String operDate) {
        this.operDate = operDate;
    }
    /**
     * Separate from the double point above. The constructor and setPoint(String) write it and
     * getPoint reads it, so after setPoint(2.5) getPoint still returns the earlier string.
     */
    private String Point;
    public String getPoint() {
        return Point;
    }


    public void setPoint(String point) {
        Point = point;
    }

    @Override
    public String toString() {
        // Prints both point fields, the double one first.
        return "ChartDataBean{" +
                "error=" + error +
                ", minAsset=" + minAsset +
                ", maxAsset=" + maxAsset +
                ", capital=" + capital +
                ", originShzs=" + originShzs +
                ", originSzzs=" + originSzzs +
                ", point=" + point +
                ", operDateRemark='" + operDateRemark + '\'' +
                ", assets='" + assets + '\'' +
                ", operDate='" + operDate + '\'' +
                ", Point='" + Point + '\'' +
                '}';
    }
}
