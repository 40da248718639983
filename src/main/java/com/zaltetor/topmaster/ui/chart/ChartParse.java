/*
 * Turns raw intraday rows and K-line bars into the series a chart draws. calcMinuteData derives a
 * price axis centred on the previous close, read through getMin, getMax and the percent getters,
 * plus the peak volume. calcDayKLineData rebuilds the bar list and, bar by bar in index order, the
 * 5/10/20 moving averages, MACD, KDJ and RSI. Each indicator step reads bars already added and the
 * previous entry of its own list, so bars must be appended before their indicators and in order.
 * Getters hand out the internal lists, which the next calculation clears and refills.
 */
package com.zaltetor.topmaster.ui.chart;

import android.app.Activity;
import android.util.SparseArray;

import com.zaltetor.topmaster.db.MinuteBeanSugar;
import com.zaltetor.topmaster.ui.base.BaseFragment;
import com.zaltetor.topmaster.ui.chart.bean.KDJBean;
import com.zaltetor.topmaster.ui.chart.bean.KLineBean;
import com.zaltetor.topmaster.ui.chart.bean.MacdBean;
import com.zaltetor.topmaster.ui.chart.bean.MinuteKlineBean;
import com.zaltetor.topmaster.ui.chart.bean.MinuteNewBean;
import com.zaltetor.topmaster.ui.chart.bean.RSIBean;
import com.zaltetor.topmaster.ui.chart.bean.VariateDayLineBean;
import com.zaltetor.topmaster.ui.chart.uitils.DateUtils;
import com.zaltetor.topmaster.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 图表数据解析转换
 * 分时、K线、均线、MACD、KDJ、RSI的计算都放在这里
 * 1 dif:dif数据,fastema-slowema的值（以收盘价为依据）
 * 2 dea:dea数据，dif的mm天的ema值
 * 3 macd:macd数据，(dif-dea)*2
 */

public class ChartParse {
    private BaseFragment _fragment;
    private Activity mActivity;
    /**
     * Centre of the price axis: the previous close, or 0 when there is none.
     */
    private float _baseValue;
    private ArrayList<MinuteNewBean.RowsBean> _listMinute = new ArrayList<MinuteNewBean.RowsBean>();
    private ArrayList<KLineBean> _kDatas = new ArrayList<>();
    private ArrayList<MacdBean> _MACDDatas = new ArrayList<MacdBean>();
    private ArrayList<KDJBean> _KDJDatas = new ArrayList<>();
    private ArrayList<RSIBean> _RSIDatas = new ArrayList<>();
    private ArrayList<VariateDayLineBean> _dayLineDatas = new ArrayList<>();
    /**
     * Window length, in bars, for the KDJ RSV high/low search.
     */
    private int _KdjParameter = 9;
    private float _maxPrice = 0;
    private float _minPrice = 0;
    /**
     * Half-range of the price axis: the largest distance of any price from _baseValue.
     */
    private float _permaxmin;
    private float _volmax = 0;
    private String code = "sz002081";
    private SparseArray<String> _xValuesLabel = new SparseArray<>();
    private SparseArray<String> dayLabels;
    private int firstDay = 10;
    private int decreasingColor;
    private int increasingColor;
    private String stockExchange;//股票的交易所
    private float compareMaxMin;

    public ChartParse(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * 计算分时数据
     *
     * @param minDatas
     */
    public void calcMinuteData(MinuteNewBean minDatas) {
        float close = minDatas.getClose();//昨日收盘价、当基准用
        _maxPrice = 0;
        _minPrice = 0;
        _volmax = 0;
        if (_listMinute.size() > 0) {
            _listMinute.clear();
        }
        for (int i = 0; i < minDatas.getRows().size(); i++) {
            MinuteNewBean.RowsBean minuteBean = minDatas.getRows().get(i);//一条数据实体转型
            // _maxPrice keeps the largest absolute distance from the close and _minPrice the most
            // negative signed distance, so _maxPrice never drops below 0 and _minPrice never rises
            // above it.
            _maxPrice = Math.max(Math.abs(Float.valueOf(minuteBean.getNewPrice())-close),_maxPrice);
            _minPrice = Math.min(Float.valueOf(minuteBean.getNewPrice()-close),_minPrice);
            // Row 0 serves only as the baseline: row 1's volume and amount become its difference
            // from row 0, and row 0 itself is not added to the list.
            if (i == 1) {
                minuteBean.setVolume(minDatas.getRows().get(i).getVolume() - minDatas.getRows().get(i - 1)
                        .getVolume());
                minuteBean.setAmount(minDatas.getRows().get(i).getAmount() - minDatas.getRows().get(i - 1).getAmount());
            }
            if (i >= 1) {
                _listMinute.add(minuteBean);
            }
            if (i >= 1) {
                LogUtil.i("Volume", minDatas.getRows().get(i).getVolume());
                LogUtil.i("Volume0", minDatas.getRows().get(0).getVolume());
                LogUtil.i("_volmax11", minDatas.getRows().get(i).getVolume() - minDatas.getRows().get(i - 1).getVolume());
                // minuteBean is the same row object, so row 1 enters the peak as its difference
                // while later rows use their stored volume.
                _volmax = Math.max(minDatas.getRows().get(i).getVolume(), _volmax);
            }
            LogUtil.i("_volmax", _volmax);
        }
        if (_listMinute.size()>0){
            MinuteNewBean.RowsBean bean = _listMinute.get(_listMinute.size()-1);
            // Since _maxPrice >= 0 >= _minPrice this yields _maxPrice. Example: close 10 with
            // prices 10.3 and 9.6 gives 0.4, so the axis spans 9.6 to 10.4, or plus and minus 4%.
            _permaxmin = _maxPrice>_minPrice?_maxPrice:_minPrice;//最终使用到的基准
            // A zero previous close gives an axis of -10 to 10 around 0, and the percent getters
            // fall back to plus and minus 0.1.
            if (minDatas.getClose() == 0) {
                _baseValue = 0;
                _permaxmin = 10;
            } else {
                _baseValue = minDatas.getClose();
                LogUtil.i("_permaxmin",_permaxmin+"  ");
            }
        } else {
            // Zero or one row leaves the list empty; with newPrice set to 0 just above, this ends
            // with base 0 and half-range 10, the same as a zero close.
            MinuteBeanSugar initMinuteBean = new MinuteBeanSugar();
            initMinuteBean.setHigh(10);
            initMinuteBean.setLow(-10);
            initMinuteBean.setTime("--");
            initMinuteBean.setNewPrice(0);
            initMinuteBean.setVolume(0);
            initMinuteBean.setAverage(0);
            initMinuteBean.setVol(0);
            if (initMinuteBean.getNewPrice() == 0) {
                _baseValue = 0;
                _permaxmin = 10;
            } else {
                _baseValue = minDatas.getClose();
                _permaxmin = Math.abs(Float.valueOf(initMinuteBean.getHigh())-_baseValue);
                float mindiff = Math.abs(Float.valueOf(initMinuteBean.getLow())-_baseValue);
                _permaxmin = _permaxmin>mindiff ? _permaxmin : mindiff;
            }
        }
    }

    private ArrayList<KLineBean> _kLineBeans = new ArrayList<>();

    /**
     * 计算日K/周K/月K数据
     * 目前只加了前一天的收盘价数据
     *
     * @param dayKDatas
     * @param type
     */
    public void calcDayKLineData(List<MinuteKlineBean> dayKDatas, String type) {

        // Every series is rebuilt from scratch; labels in _xValuesLabel are overwritten by index
        // instead.
        if (_kDatas != null) {
            _kDatas.clear();
        }

        if (_kLineBeans != null)
            _kLineBeans.clear();

        if (_MACDDatas != null)
            _MACDDatas.clear();

        if (_KDJDatas != null)
            _KDJDatas.clear();

        if (_RSIDatas != null)
            _RSIDatas.clear();
        if (_dayLineDatas != null) {
            _dayLineDatas.clear();
        }
        _volmax = 0;
        int count = dayKDatas.size();
        // The list was just cleared, so the full per-bar loop runs.
        if (_kDatas.size() == 0) {
            for (int i = 0; i < count; i++) {
                KLineBean kLineData = new KLineBean();
                MinuteKlineBean minuteBean = dayKDatas.get(i);
                // The bar goes into _kLineBeans before its fields are filled and before the
                // indicator calls, which read it back by index through getSum, getRsv and getRSI.
                _kLineBeans.add(kLineData);
                // Five-minute bars get a date format of their own; every other type uses the day
                // format. A null type throws here.
                if (type.equals("minute5")){
                    kLineData.date = DateUtils.UnixToMinute5Date("" +minuteBean.getTime());
                }else {
                    kLineData.date = DateUtils.UnixToDayDate("" +minuteBean.getTime());
                }
                kLineData.open = minuteBean.getOpen();//来自传递的数值
                kLineData.close = minuteBean.getClose();
                kLineData.high = minuteBean.getHigh();
                kLineData.low = minuteBean.getLow();
                kLineData.vol = (long) minuteBean.getVolume();
                // The first bar has no predecessor, so pre equals its own close.
                if (i > 0)
                    kLineData.pre = dayKDatas.get(i - 1).getClose();
                else
                    kLineData.pre = kLineData.close;
                _volmax = Math.max(kLineData.vol, _volmax);//计算成交最高量
                _xValuesLabel.put(i, kLineData.date);
                // Each indicator call appends one entry, keeping entry i of every series aligned
                // with bar i; they read entry i - 1, so the calls must stay in index order.
                clacDayLine(i, kLineData);
                clacMacd(i, kLineData);
                clacKDJ(i);
                clacRsi(i);

            }
            _kDatas.addAll(_kLineBeans);
        } else {
            _kLineBeans.add(_kLineBeans.get(0));//模仿整个Kline计算的过程
            _xValuesLabel.put(dayKDatas.size()-1,_kLineBeans.get(0).date);
            clacDayLine(dayKDatas.size()-1,_kLineBeans.get(0));
            clacMacd(dayKDatas.size()-1,_kLineBeans.get(0));
            clacKDJ(dayKDatas.size()-1);
            clacRsi(dayKDatas.size()-1);
            _kDatas.add(_kLineBeans.get(0));
        }
    }

    /**
     * 计算rsi指标数据
     *
     * @param i
     */
    private void clacRsi(int i) {
        RSIBean rsiBean = new RSIBean();
        // getRSI(i, n) reads closes back to index i - n - 1, so periods 6, 12 and 24 need i of at
        // least 7, 13 and 25; until then the value stays 0.
        if (i < 7) {//不足7条数据时为0
            rsiBean.RSI1 = 0;
            rsiBean.RSI2 = 0;
            rsiBean.RSI3 = 0;
        } else if (i < 13) {
            rsiBean.RSI1 = getRSI(i, 6);
            rsiBean.RSI2 = 0;
            rsiBean.RSI3 = 0;
        } else if (i < 25) {
            rsiBean.RSI1 = getRSI(i, 6);
            rsiBean.RSI2 = getRSI(i, 12);
            rsiBean.RSI3 = 0;
        } else {
            rsiBean.RSI1 = getRSI(i, 6);
            rsiBean.RSI2 = getRSI(i, 12);
            rsiBean.RSI3 = getRSI(i, 24);
        }
        _RSIDatas.add(rsiBean);
    }

    /**
     * 计算kdj指标数据
     *
     * @param i
     */
    private void clacKDJ(int i) {
        KDJBean kdjBean = new KDJBean();
        // RSV covers the last nine bars, or every bar from 0 while fewer exist.
        if (i < _KdjParameter) {
            kdjBean.RSV = getRsv(0, i);
        } else {
            kdjBean.RSV = getRsv(i - _KdjParameter + 1, i);
        }
        // K and D start at 50, then each moves one third of the way toward its input. Example:
        // previous K and D of 50 and RSV 80 give K 60, D 53.33 and J 73.33.
        if (i == 0) {
            kdjBean.K = 50;
            kdjBean.D = 50;
        } else {
            kdjBean.K = (_KDJDatas.get(i - 1).K * 2 / 3 + kdjBean.RSV * 1 / 3);
            kdjBean.D = (_KDJDatas.get(i - 1).D * 2 / 3 + kdjBean.K * 1 / 3);
        }
        kdjBean.J = (3 * kdjBean.K - 2 * kdjBean.D);
        _KDJDatas.add(kdjBean);
    }

    /**
     * 计算macd指标数据
     *
     * @param i
     * @param kLineData
     */
    private void clacMacd(int i, KLineBean kLineData) {
        MacdBean macdBean = new MacdBean();
        // EMA12 and EMA26 of the close use weights 2/13 and 2/27 seeded with the first close; DEA
        // is a 2/10 EMA of dif seeded at 0. Example: closes 10 then 11 give ema12 10.154, ema26
        // 10.074, dif 0.080, dea 0.016, macd 0.128.
        if (i == 0) {
            macdBean.ema12 = kLineData.close;
            macdBean.ema26 = kLineData.close;
        } else {
            macdBean.ema12 = _MACDDatas.get(i - 1).ema12 * 11 / 13 + kLineData.close * 2 / 13;
            macdBean.ema26 = _MACDDatas.get(i - 1).ema26 * 25 / 27 + kLineData.close * 2 / 27;
        }
        macdBean.dif = macdBean.ema12 - macdBean.ema26;
        if (i == 0) {
            macdBean.dea = 0;
        } else {
            macdBean.dea = _MACDDatas.get(i - 1).dea * 8 / 10 + macdBean.dif * 2 / 10;
        }
        macdBean.macd = (macdBean.dif - macdBean.dea) * 2;
        _MACDDatas.add(macdBean);

    }

    /**
     * 计算日均线
     *
     * @param i
     * @param kLineData
     */
    private void clacDayLine(int i, KLineBean kLineData) {
        VariateDayLineBean dayLineBean = new VariateDayLineBean();
        //先设置一个默认值
        dayLineBean.day5Value = 0;
        dayLineBean.day10Value = 0;
        dayLineBean.day20Value = 0;
        dayLineBean.time = kLineData.date;
        // Each average stays 0 until enough bars exist: at i = 4 with closes 10 to 14 the five-bar
        // average is 60 / 5 = 12.
        if (i >= 4) {
            // getSum adds into the shared sum field, so it must be zeroed before each call or the
            // previous window's total would be carried in.
            sum = 0;
            dayLineBean.day5Value = (getSum(i - 4, i) / 5);
        }
        if (i >= 9) {
            sum = 0;
            dayLineBean.day10Value = (getSum(i - 9, i) / 10);
        }
        if (i >= 19) {
            sum = 0;
            dayLineBean.day20Value = (getSum(i - 19, i) / 20);
        }
        _dayLineDatas.add(dayLineBean);
    }

    /**
     * Running total that getSum adds into; callers zero it first.
     */
    float sum = 0;

    private float getSum(Integer start, Integer end) {
        for (int i = start; i <= end; i++) {
            sum += _kLineBeans.get(i).close;
        }
        return sum;
    }


    /**
     * 计算rsi指数
     *
     * @param xIndex 序列的结束下标
     * @param num    需要计算的天数个数
     * @return
     */
    private float getRSI(int xIndex, int num) {
        //向上点累加和
        float sumUp = 0;
        //向下点累加和
        float sumDown = 0;
        // The loop spans num + 1 differences, from bar xIndex - num against its predecessor up to
        // xIndex; dividing both sums by num cancels in the ratio.
        for (int i = xIndex - num; i <= xIndex; i++) {
            //与前一条数据的收盘价差值
            float diff = _kLineBeans.get(i).close
                    - _kLineBeans.get(i - 1).close;
            if (diff < 0)
                sumDown += diff;
            else
                sumUp += diff;
        }
        //这里差值为负值，统一改为正值
        float tempv = (sumUp / num) / (sumDown / num);
        //tempv不能为负数
        tempv = Math.abs(tempv);
        // abs above makes the ratio of gains to negative losses positive. Example: gains of 3 and
        // losses of -1 give 3, so RSI is 3 / 4 * 100 = 75.
        float value = tempv / (1 + tempv) * 100;
        // With no losses the division by zero yields infinity or NaN, which fails this range
        // check, so 100 is returned.
        if (value >= 0 && value <= 100)
            return value;
        return 100;
    }

    /**
     * 计算kdj指数
     *
     * @param start k值的起始序号
     * @param end   k值的终止序号
     * @return
     */
    private float getRsv(int start, int end) {
        //最新价
        float C9 = _kLineBeans.get(end).close;
        // Float.MIN_VALUE is the smallest positive float, so any positive high replaces it.
        float L9 = Float.MAX_VALUE;
        float H9 = Float.MIN_VALUE;
        //循环找出某段时间内的最高价、最低价
        for (int i = start; i <= end; i++) {
            if (L9 > _kLineBeans.get(i).low)
                L9 = _kLineBeans.get(i).low;
            if (H9 < _kLineBeans.get(i).high)
                H9 = _kLineBeans.get(i).high;
        }
        // A flat window would divide by zero, so it returns the midpoint 50.
        if (H9 == L9)
            return 50;
        // Example: close 12 in a window with low 10 and high 15 gives (12 - 10) / 5 * 100 = 40.
        return (C9 - L9) / (H9 - L9) * 100;
    }


    /**
     * @return 基准值减去最大偏离值
     */
    public float getMin() {
        LogUtil.i("base", _baseValue+"  "+_permaxmin);
        // With base 10 and half-range 0.4 this gives 9.6, and getMax 10.4.
        return _baseValue - _permaxmin;
    }

    public float getMax() {

        return _baseValue + _permaxmin;
    }

    /**
     * Half-range over base, e.g. 0.4 / 10 = 0.04; without a previous close it is fixed at 10%.
     */
    public float getPercentMax() {
        //处理停牌情况,涨幅0
        if (_baseValue == 0)
            return 0.1f;
        else
            return _permaxmin / _baseValue;
    }

    public float getPercentMin() {
        //处理停牌情况,涨幅0
        if (_baseValue == 0)
            return -0.1f;
        else
            return -getPercentMax();
    }

    public float getVolmax() {
        return _volmax;
    }

    /**
     * These getters return the internal lists themselves, so callers see them cleared and refilled
     * by the next calculation.
     */
    public ArrayList<MacdBean> getMACDDatas() {
        return _MACDDatas;
    }

    public ArrayList<MinuteNewBean.RowsBean> getMinuteData() {

        return _listMinute;

    }

    public ArrayList<KLineBean> getKLineDatas() {
        return _kDatas;
    }

    public ArrayList<KDJBean> getKDJDatas() {
        return _KDJDatas;
    }

    public ArrayList<RSIBean> getRSIDatas() {
        return _RSIDatas;
    }

    public ArrayList<VariateDayLineBean> getDayLineDatas() {
        return _dayLineDatas;
    }

    public SparseArray<String> getXValuesLabel() {
        return _xValuesLabel;
    }

    public void setBaseFragment(BaseFragment baseFragment) {
        _fragment = baseFragment;
    }
}
