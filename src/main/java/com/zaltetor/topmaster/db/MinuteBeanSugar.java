/*
 * Holds one minute's price figures for a stock as a Sugar ORM record. Extending SugarRecord gives
 * it save, find and delete, with the non-static fields stored as columns.
 */
package com.zaltetor.topmaster.db;

import com.orm.SugarRecord;

/**
 * One minute of a stock's time chart, kept with Sugar ORM.
 */
public class MinuteBeanSugar extends SugarRecord {
    /**
     * The time is stored as a String, so queries that order by it compare text, not times.
     */
    private String time;
    private float newPrice;
    private float high;
    private float low;
    private float average;
    private float volume;
    private float vol;

    /**
     * Sugar ORM needs this no-argument constructor to create records when it loads rows.
     */
    public MinuteBeanSugar() {
    }

    public void setTime(String time) {
        this.time = time;
    }

    public float getNewPrice() {
        return newPrice;
    }

    public void setNewPrice(float newPrice) {
        this.newPrice = newPrice;
    }

    public float getHigh() {
        return high;
    }

    public void setHigh(float high) {
        this.high = high;
    }

    public float getLow() {
        return low;
    }

    public void setLow(float low) {
        this.low = low;
    }

    public void setAverage(float average) {
        this.average = average;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void setVol(float vol) {
        this.vol = vol;
    }
}
