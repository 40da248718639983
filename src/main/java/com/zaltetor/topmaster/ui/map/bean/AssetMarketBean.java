/*
 * Holds a chart response: an error code and message, a RangeBean of scalar bounds, and three dated
 * row lists named rows, shzs and szzs. Each field has a plain getter and setter that assign and
 * return it directly with no checks. A getter returns the exact list that was set, or null if none
 * was set.
 */
package com.zaltetor.topmaster.ui.map.bean;

import java.util.List;

public class AssetMarketBean {

    private RangeBean range;
    private String message;
    /**
     * Primitive, so it reads as 0 until set.
     */
    private int error;
    private List<RowsBean> rows;
    private List<ShzsBean> shzs;
    private List<SzzsBean> szzs;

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

    public RangeBean getRange() {
        return range;
    }

    public void setRange(RangeBean range) {
        this.range = range;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public List<ShzsBean> getShzs() {
        return shzs;
    }

    public void setShzs(List<ShzsBean> shzs) {
        this.shzs = shzs;
    }

    public List<SzzsBean> getSzzs() {
        return szzs;
    }

    public void setSzzs(List<SzzsBean> szzs) {
        this.szzs = szzs;
    }

    /**
     * Scalar values for the whole series. minAsset and maxAsset are float while capital and the
     * two origin values are double, so the bounds carry less precision than the other amounts.
     */
    public static class RangeBean {

        private double capital;
        private float minAsset;
        private float maxAsset;
        private double originShzs;
        private double originSzzs;

        public double getCapital() {
            return capital;
        }

        public void setCapital(double capital) {
            this.capital = capital;
        }

        public float getMaxAsset() {
            return maxAsset;
        }

        public void setMaxAsset(float maxAsset) {
            this.maxAsset = maxAsset;
        }

        public float getMinAsset() {
            return minAsset;
        }

        public void setMinAsset(float minAsset) {
            this.minAsset = minAsset;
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
    }

    /**
     * One dated asset value. Unlike ShzsBean and SzzsBean, it has no point field.
     */
    public static class RowsBean {

        private double assets;
        /**
         * The date is kept as text and is not parsed here.
         */
        private String operDate;
        private String operDateRemark;

        public double getAssets() {
            return assets;
        }

        public void setAssets(double assets) {
            this.assets = assets;
        }

        public String getOperDate() {
            return operDate;
        }

        public void setOperDate(String operDate) {
            this.operDate = operDate;
        }

        public String getOperDateRemark() {
            return operDateRemark;
        }

        public void setOperDateRemark(String operDateRemark) {
            this.operDateRemark = operDateRemark;
        }


    }

    /**
     * Has assets, point, operDate and operDateRemark, the same fields as SzzsBean, but is a
     * separate element type for its own list.
     */
    public static class ShzsBean {

        private double assets;
        private double point;
        private String operDate;
        private String operDateRemark;

        public double getAssets() {
            return assets;
        }

        public void setAssets(double assets) {
            this.assets = assets;
        }

        public String getOperDate() {
            return operDate;
        }

        public void setOperDate(String operDate) {
            this.operDate = operDate;
        }

        public String getOperDateRemark() {
            return operDateRemark;
        }

        public void setOperDateRemark(String operDateRemark) {
            this.operDateRemark = operDateRemark;
        }

        public double getPoint() {
            return point;
        }

        public void setPoint(double point) {
            this.point = point;
        }
    }

    /**
     * Field-for-field the same as ShzsBean. A change to one does not carry over to the other.
     */
    public static class SzzsBean {

        private double assets;
        private double point;
        private String operDate;
        private String operDateRemark;

        public double getAssets() {
            return assets;
        }

        public void setAssets(double assets) {
            this.assets = assets;
        }

        public String getOperDate() {
            return operDate;
        }

        public void setOperDate(String operDate) {
            this.operDate = operDate;
        }

        public String getOperDateRemark() {
            return operDateRemark;
        }

        public void setOperDateRemark(String operDateRemark) {
            this.operDateRemark = operDateRemark;
        }

        public double getPoint() {
            return point;
        }

        public void setPoint(double point) {
            this.point = point;
        }
    }

}
