/*
 * Feeds a ListView with trade detail rows, showing the list in reverse order so that its last
 * element appears in the first row. setData supplies both the rows and a reference price, and it
 * must run before the adapter is attached, because getCount reads the list directly. getView
 * reuses recycled rows through a ViewHolder. Each row shows formatted time, price and volume,
 * colours the volume by comparing the trade price with the row's buy and sell prices, and colours
 * the price by comparing it with the reference price.
 */
package com.zaltetor.topmaster.ui.chart.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.chart.bean.TransDetailsBean;
import com.zaltetor.topmaster.utils.ChartUtils;
import com.zaltetor.topmaster.utils.EncodeUtils;
import com.zaltetor.topmaster.utils.LogUtil;

import java.util.List;

public class TransDetailsAdapter extends BaseAdapter{

    private List<TransDetailsBean.RowsBean> list;
    private Context context;
    /**
     * Reference price for the price colour; it is 0 until setData is called.
     */
    private float close;

    public TransDetailsAdapter(Context context){
        this.context = context;

    }

    /**
     * Only swaps the list reference and the price. Nothing here notifies the list view, so the
     * caller must refresh it.
     */
    public void setData(List<TransDetailsBean.RowsBean> list,float close){
        this.list = list;
        this.close = close;
    }

    @Override
    public int getCount() {

        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // A holder is created only when a row is first inflated and is kept in the view's tag, so
        // recycled rows skip the findViewById calls.
        if(convertView == null){
            vh = new ViewHolder();

            convertView = View.inflate(context, R.layout.item_minute_details, null);

            vh.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            vh.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            vh.tv_numer = (TextView) convertView.findViewById(R.id.tv_number);

            convertView.setTag(vh);
        }else{
            vh = (ViewHolder) convertView.getTag();
        }

        // Index is reversed: with 3 rows, position 0 reads element 2 and position 2 reads element
        // 0.
        TransDetailsBean.RowsBean item = list.get(list.size()-position-1);
        LogUtil.i("time",item.getTime());
        LogUtil.i("time1", EncodeUtils.FomatHourMinuteByTime(item.getTime()));
        vh.tv_title.setText(EncodeUtils.FomatHourMinuteByTime(item.getTime()));
        vh.tv_price.setText(ChartUtils.formatMinuteDetails(item.getNewPrice()));
        vh.tv_numer.setText(ChartUtils.formatAccount((int)item.getVolume()));

        //买列手数颜色
        if(item.getNewPrice() > item.getSell_price()){
            vh.tv_numer.setTextColor(Color.RED);
        }else if(item.getNewPrice() < item.getBuy_price()){
            vh.tv_numer.setTextColor(Color.GREEN);
        }else{

            vh.tv_numer.setTextColor(Color.BLACK);
        }

        //买列价格颜色
        if(item.getNewPrice() > close){
            vh.tv_price.setTextColor(Color.RED);
        }else if(item.getNewPrice() < close){
            vh.tv_price.setTextColor(Color.GREEN);
        }else if(item.getNewPrice() == close){
            vh.tv_price.setTextColor(Color.BLACK);
        }

        if((item.getNewPrice()+"").length() > 5){
        }

        return convertView;
    }

    /**
     * Caches the three text views of one inflated row.
     */
    class ViewHolder{
        TextView tv_title;
        TextView tv_price;
        TextView tv_numer;
    }
}
