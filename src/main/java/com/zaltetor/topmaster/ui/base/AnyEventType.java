/*
 * A mutable event payload in which each field holds one optional value. Every setter returns the
 * same instance, so a sender can chain calls such as new AnyEventType().setType(1).setTid(id).
 * Fields left unset stay null, so Integer and Boolean getters must be null-checked before
 * unboxing.
 */
package com.zaltetor.topmaster.ui.base;

import com.zaltetor.topmaster.ui.live.Bean.MychoiceBean;

import java.util.List;

public class AnyEventType {


    Object obj;
    Boolean state;
    Integer type;
    String tid;
    String stockCode;
    String result;
    List<MychoiceBean.RowsBean> list;
    String number;
    Boolean islive;
    Integer statse;

    /**
     * Stores the list reference itself, so later changes the caller makes to that list show
     * through getData.
     */
    public AnyEventType setData(List<MychoiceBean.RowsBean> list){
        this.list=list;
        return this;
    }
    public List<MychoiceBean.RowsBean> getData(){
        return this.list;
    }
    public  String getResult(){
        return this.result;
    }

    public  AnyEventType()
    {

    }

    public AnyEventType setResult(String result){
        this.result=result;
        return this;
    }

    /**
     * Boxes the primitive int it is given; getStatse returns null until this is called.
     */
    public AnyEventType setStatse(int stateInt) {
        this.statse = stateInt;
        return this;
    }

    public Integer getStatse(){
        return this.statse;
    }

    public String getStockCode() {
        return stockCode;
    }

    public AnyEventType setStockCode(String stockCode) {
        this.stockCode = stockCode;
        return this;
    }

    public String getNum() {
        return number;
    }

    /**
     * Writes the field named number; getNum and setNum are the only accessors for it.
     */
    public AnyEventType setNum(String num) {
        this.number = num;
        return this;
    }

    public String getTid() {
        return tid;
    }

    public AnyEventType setTid(String tid) {
        this.tid = tid;
        return this;
    }

    public AnyEventType(Object obj){
        this.obj = obj;
    }

    public Boolean getState() {
        return state;
    }

    public AnyEventType setState(Boolean state) {
        this.state = state;
        return this;
    }

    public AnyEventType setType(int type) {
        this.type = type;
        return this;
    }

    public Integer getType() {
        return type;
    }


    public Object getObject() {
        return obj;
    }

    public AnyEventType setObject(Object obj) {
        this.obj = obj;
        return this;
    }

    /**
     * Leaves out number, islive and statse, so two events that differ only in those fields print
     * the same.
     */
    @Override
    public String toString() {
        return "AnyEventType{" +
                "obj=" + obj +
                ", state=" + state +
                ", type=" + type +
                ", tid='" + tid + '\'' +
                ", stockCode='" + stockCode + '\'' +
                ", result='" + result + '\'' +
                ", list=" + list +
                '}';
    }
}
