/*
 * Carries a five-level quote snapshot: five buy levels and five sell levels, each with a float
 * price and an int volume, plus an error value, a label and a close price. Every member is a plain
 * field with a getter and setter that store and return values unchanged, with no range checks.
 * Zero, negative or null values therefore pass straight through. toString prints every field
 * except close.
 */
package com.zaltetor.topmaster.ui.chart.bean;

/**
 * 五档行情
 */

public class FiveSpeedBean {
    /**
     * Stored and returned as given; nothing in this class interprets the value.
     */
    private int error;

    /**
     * Kept with the quote but left out of toString, so two beans that differ only in close print
     * identically.
     */
    private float close;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    /**
     * Levels pair by number: buy level n is BuyPriceN with BuyVolumeN, from 1 to 5. Unset levels
     * read as 0.
     */
    private float BuyPrice1;
    private float BuyPrice2;
    private float BuyPrice3;
    private float BuyPrice4;
    private float BuyPrice5;
    private int BuyVolume1;
    private int BuyVolume2;
    private int BuyVolume3;
    private int BuyVolume4;
    private int BuyVolume5;


    /**
     * Null until set; toString then prints it as 'null' inside quotes.
     */
    private String Label;


    /**
     * The sell side mirrors the buy side: SellPriceN pairs with SellVolumeN for n from 1 to 5.
     */
    private float SellPrice1;
    private float SellPrice2;
    private float SellPrice3;
    private float SellPrice4;
    private float SellPrice5;
    private int SellVolume1;
    private int SellVolume2;
    private int SellVolume3;
    private int SellVolume4;
    private int SellVolume5;



    /**
     * Each accessor below reads or writes exactly one field. A level's price and volume are set
     * independently, so a caller must set both to keep a level consistent.
     */
    public float getBuyPrice1() {
        return BuyPrice1;
    }

    public void setBuyPrice1(float buyPrice1) {
        BuyPrice1 = buyPrice1;
    }

    public float getBuyPrice2() {
        return BuyPrice2;
    }

    public void setBuyPrice2(float buyPrice2) {
        BuyPrice2 = buyPrice2;
    }

    public float getBuyPrice3() {
        return BuyPrice3;
    }

    public void setBuyPrice3(float buyPrice3) {
        BuyPrice3 = buyPrice3;
    }

    public float getBuyPrice4() {
        return BuyPrice4;
    }

    public void setBuyPrice4(float buyPrice4) {
        BuyPrice4 = buyPrice4;
    }

    public float getBuyPrice5() {
        return BuyPrice5;
    }

    public void setBuyPrice5(float buyPrice5) {
        BuyPrice5 = buyPrice5;
    }

    public int getBuyVolume1() {
        return BuyVolume1;
    }

    public void setBuyVolume1(int buyVolume1) {
        BuyVolume1 = buyVolume1;
    }

    public int getBuyVolume2() {
        return BuyVolume2;
    }

    public void setBuyVolume2(int buyVolume2) {
        BuyVolume2 = buyVolume2;
    }

    public int getBuyVolume3() {
        return BuyVolume3;
    }

    public void setBuyVolume3(int buyVolume3) {
        BuyVolume3 = buyVolume3;
    }

    public int getBuyVolume4() {
        return BuyVolume4;
    }

    public void setBuyVolume4(int buyVolume4) {
        BuyVolume4 = buyVolume4;
    }

    public int getBuyVolume5() {
        return BuyVolume5;
    }

    public void setBuyVolume5(int buyVolume5) {
        BuyVolume5 = buyVolume5;
    }

    public String getLabel() {
        return Label;
    }

    public void setLabel(String label) {
        Label = label;
    }

    public float getSellPrice1() {
        return SellPrice1;
    }

    public void setSellPrice1(float sellPrice1) {
        SellPrice1 = sellPrice1;
    }

    public float getSellPrice2() {
        return SellPrice2;
    }

    public void setSellPrice2(float sellPrice2) {
        SellPrice2 = sellPrice2;
    }

    public float getSellPrice3() {
        return SellPrice3;
    }

    public void setSellPrice3(float sellPrice3) {
        SellPrice3 = sellPrice3;
    }

    public float getSellPrice4() {
        return SellPrice4;
    }

    public void setSellPrice4(float sellPrice4) {
        SellPrice4 = sellPrice4;
    }

    public float getSellPrice5() {
        return SellPrice5;
    }

    public void setSellPrice5(float sellPrice5) {
        SellPrice5 = sellPrice5;
    }

    public int getSellVolume1() {
        return SellVolume1;
    }

    public void setSellVolume1(int sellVolume1) {
        SellVolume1 = sellVolume1;
    }

    public int getSellVolume2() {
        return SellVolume2;
    }

    public void setSellVolume2(int sellVolume2) {
        SellVolume2 = sellVolume2;
    }

    public int getSellVolume3() {
        return SellVolume3;
    }

    public void setSellVolume3(int sellVolume3) {
        SellVolume3 = sellVolume3;
    }

    public int getSellVolume4() {
        return SellVolume4;
    }

    public void setSellVolume4(int sellVolume4) {
        SellVolume4 = sellVolume4;
    }

    public int getSellVolume5() {
        return SellVolume5;
    }

    public void setSellVolume5(int sellVolume5) {
        SellVolume5 = sellVolume5;
    }

    /**
     * Prints error, then the buy prices and volumes, the label, and the sell prices and volumes in
     * that order. Floats use Java's default formatting, so 10.5f prints as 10.5.
     */
    @Override
    public String toString() {
        return "FiveSpeedBean{" +
                "error=" + error +
                ", BuyPrice1=" + BuyPrice1 +
                ", BuyPrice2=" + BuyPrice2 +
                ", BuyPrice3=" + BuyPrice3 +
                ", BuyPrice4=" + BuyPrice4 +
                ", BuyPrice5=" + BuyPrice5 +
                ", BuyVolume1=" + BuyVolume1 +
                ", BuyVolume2=" + BuyVolume2 +
                ", BuyVolume3=" + BuyVolume3 +
                ", BuyVolume4=" + BuyVolume4 +
                ", BuyVolume5=" + BuyVolume5 +
                ", Label='" + Label + '\'' +
                ", SellPrice1=" + SellPrice1 +
                ", SellPrice2=" + SellPrice2 +
                ", SellPrice3=" + SellPrice3 +
                ", SellPrice4=" + SellPrice4 +
                ", SellPrice5=" + SellPrice5 +
                ", SellVolume1=" + SellVolume1 +
                ", SellVolume2=" + SellVolume2 +
                ", SellVolume3=" + SellVolume3 +
                ", SellVolume4=" + SellVolume4 +
                ", SellVolume5=" + SellVolume5 +
                '}';
    }

    /**
     * Plain accessors for the close price, the one field that toString does not show.
     */
    public float getClose() {
        return close;
    }

    public void setClose(float close) {
        this.close = close;
    }
}
