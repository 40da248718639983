/*
 * Feeds position-change rows from PurchaseBean into a ListView, one item_warn_house row per entry.
 * Each row shows the trade time split into date and hour, the stock name and code, the trade
 * direction with a colour, the deal price, and the position before and after as percentages. The
 * isShow flag decides whether a row may show its remark area. setList swaps the backing list, and
 * the caller then calls notifyDataSetChanged to redraw.
 */
package com.zaltetor.topmaster.ui.operation;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.utils.EncodeUtils;
import com.zaltetor.topmaster.utils.StringFormatUtil;

import java.util.List;

public class WareHouseAdapter extends BaseAdapter
{

    /**
     * Used to inflate rows and to build the styled remark text.
     */
    public Context context ;
    /**
     * When true, every row hides its remark area whatever the remark holds.
     */
    public boolean isShow = false ;
    public WareHouseAdapter (Context context, List<PurchaseBean.RowsBean> list){
        this.context = context ;
        this.list = list ;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    private List<PurchaseBean.RowsBean> list ;

    /**
     * Replaces the reference only; nothing is redrawn until notifyDataSetChanged is called.
     */
    public void setList(List<PurchaseBean.RowsBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // The row count follows the list size, so the list passed in must not be null.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {
        ViewHolder viewHolder ;
        // Child views are inflated and looked up only for a new row; a recycled row takes the
        // holder stored in its tag, so findViewById is not repeated on scroll.
        if (view == null){
            viewHolder = new ViewHolder() ;
            view = View.inflate(context , R.layout.item_warn_house , null);
            viewHolder.time = (TextView) view.findViewById(R.id.tv_ware_house_time);
            viewHolder.name = (TextView) view.findViewById(R.id.tv_ware_house_name);
            viewHolder.id = (TextView) view.findViewById(R.id.tv_ware_house_number);
            viewHolder.isBuy = (TextView) view.findViewById(R.id.tv_ware_house_isBuy);
            viewHolder.ware_house_turnover = (TextView) view.findViewById(R.id.tv_ware_house_turnover);
            viewHolder.ware_house_one = (TextView) view.findViewById(R.id.tv_ware_house_one);

            viewHolder.ware_house_turnover_three = (TextView) view.findViewById(R.id.tv_ware_house_turnover_three);
            viewHolder.hour = (TextView) view.findViewById(R.id.tv_ware_house_hour);
            viewHolder.tv_ware_house_summary = (TextView) view.findViewById(R.id.tv_ware_house_summary);
            viewHolder.rl_ware_house_summary = (RelativeLayout) view.findViewById(R.id.rl_ware_house_summary);

            view.setTag(viewHolder);
        }else
            {
            viewHolder = (ViewHolder) view.getTag();
            }
        // Position i indexes the list directly.
        PurchaseBean.RowsBean bean = list.get(i);
        //格式化时间
        String s = EncodeUtils.formatTimeByWareHouse(bean.getOperTime());
        viewHolder.time.setText(s);
        //切割时间
        String ss = EncodeUtils.formatHourByWareHouse(bean.getOperTime());
        viewHolder.hour.setText(ss);
        //股票名字
        viewHolder.name.setText(bean.getStockName().trim());
        //股票号
        viewHolder.id.setText(bean.getStockId());
        //买入还是卖出
        if ("买入".equals(bean.getOperation())){
            // Buy entries get red text; the next check gives sell entries green.
            viewHolder.isBuy.setTextColor(Color.RED);
        }if ("卖出".equals(bean.getOperation())){
            viewHolder.isBuy.setTextColor(Color.GREEN);
        }
        viewHolder.isBuy.setText(bean.getOperation());
        //成交价
        viewHolder.ware_house_turnover.setText(bean.getPrice()+"成交");
        //调仓前  已缩短为两位小数
        String s1 = EncodeUtils.StrSplit(bean.getOldPosition(), 2);
        // A percent sign is appended to the shortened before-value; the after-value gets the same
        // treatment below.
        viewHolder.ware_house_one.setText(s1+"%");
        //调仓后 已缩短为两位小数
        String s2 = EncodeUtils.StrSplit(bean.getNewPosition(), 2);
        viewHolder.ware_house_turnover_three.setText(s2+"%");

        // isShow true hides the reason for every row. In the other branch the summary TextView is
        // shown again together with the outer layout when a reason exists, so a recycled view
        // hidden earlier by the GONE branch is restored.
        if (!isShow){
            if (list.size() > 0){
                // Both "0" and the empty string count as no reason and collapse the row; anything
                // else is shown behind the red "调仓理由：" prefix.
                if (!"0".equals(bean.getRemark()) && !"".equals(bean.getRemark())){
                    viewHolder.tv_ware_house_summary.setText(StringFormatUtil.StringFormatUtil(context,"调仓理由："+bean.getRemark(),"调仓理由：", Color.RED));
                    viewHolder.tv_ware_house_summary.setVisibility(View.VISIBLE);
                    viewHolder.rl_ware_house_summary.setVisibility(View.VISIBLE);
                }else{
                    // Only the outer layout is hidden here; the summary TextView inside it
                    // disappears with it.
                    viewHolder.rl_ware_house_summary.setVisibility(View.GONE);
                }
            }else
            {
                viewHolder.tv_ware_house_summary.setVisibility(View.GONE);
                viewHolder.rl_ware_house_summary.setVisibility(View.GONE);
            }
        }else
        {
            viewHolder.tv_ware_house_summary.setVisibility(View.GONE);
            viewHolder.rl_ware_house_summary.setVisibility(View.GONE);
        }
        return view;
    }
    /**
     * Caches one row's child views so getView can refill a recycled row without searching its
     * layout again.
     */
    class ViewHolder{
        private TextView time;
        private TextView name;
        private TextView id;
        private TextView isBuy;
        private TextView ware_house_turnover;
        private TextView ware_house_one;
        private TextView ware_house_turnover_three;
        private TextView hour;
        private TextView tv_ware_house_summary;
        private RelativeLayout rl_ware_house_summary;
    }
}
