/*
 * Represents one intraday data point with open, high, low, latest and average prices, volume,
 * amount, time, label, name and an id. Fields are public and also have getters and setters, so
 * they can be read either way with the same result. The bean implements the ChartImp marker.
 */
package com.zaltetor.topmaster.ui.chart.bean;

/**
 * 分时数据
 */

public class MinuteBean implements ChartImp{

    public String _id;

    /**
     * vol (float) and volume (int) are separate fields with separate accessors; setting one never
     * changes the other.
     */
    public float vol;

    /**
     * Starts at 0.0f, the same as the other floats' defaults, so an unset average reads as zero.
     */
    public float Average = 0.0f;
    /**
     * A long, unlike the float prices, so large totals are stored without float rounding.
     */
    public long amount;
    public float CloseOpen;
    /**
     * 最高价
     */
    public float High;
    public String Label;
    /**
     *  最低价
     */
    public float Low;
    public String Name;
    public float NewPrice;
    public float Open;
    public String time;
    public int volume;

    /**
     * Each getter and setter pair reads or writes one field with no checks.
     */
    public float getVol() {
        return vol;
    }

    public void setVol(float vol) {
        this.vol = vol;
    }

    public float getAverage() {
        return Average;
    }

    public void setAverage(float average) {
        Average = average;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public float getCloseOpen() {
        return CloseOpen;
    }

    public void setCloseOpen(float closeOpen) {
        CloseOpen = closeOpen;
    }

    public float getHigh() {
        return High;
    }

    public void setHigh(float high) {
        High = high;
    }

    public String getLabel() {
        return Label;
    }

    public void setLabel(String label) {
        Label = label;
    }

    public float getLow() {
        return Low;
    }

    public void setLow(float low) {
        Low = low;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public float getNewPrice() {
        return NewPrice;
    }

    public void setNewPrice(float newPrice) {
        NewPrice = newPrice;
    }

    public float getOpen() {
        return Open;
    }

    public void setOpen(float open) {
        Open = open;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    /**
     * Printed labels differ from the field names: amount prints as Amount, time as Time, volume as
     * Volume and Average as average. _id and the average come last.
     */
    @Override
    public String toString() {
        return "MinuteBean{" +
                "vol=" + vol +
                ", Amount=" + amount +
                ", CloseOpen=" + CloseOpen +
                ", High=" + High +
                ", Label='" + Label + '\'' +
                ", Low=" + Low +
                ", Name='" + Name + '\'' +
                ", NewPrice=" + NewPrice +
                ", Open=" + Open +
                ", Time='" + time + '\'' +
                ", Volume=" + volume +
                ", _id='" + _id + '\'' +
                ", average=" + Average +
                '}';
    }
}
