/*
 * ListView adapter that shows one payment record per row. getView inflates item_buymsg once per
 * recycled view, binds a ViewHolder to it through Butter Knife and keeps the holder in the view's
 * tag. Each call then copies the time, amount, payment tool and a label chosen from the record's
 * type into the holder's TextViews.
 */
package com.zaltetor.topmaster.ui.member.BuyAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.member.Bean.MyBuyMsgBean;

import java.util.List;

public class BuyoutmsgAdapter extends BaseAdapter {
    Context context;
    private List<MyBuyMsgBean.Msgdata> listdata;

    public BuyoutmsgAdapter(Context context, List<MyBuyMsgBean.Msgdata> listdata) {
        super();
        this.context=context;
        this.listdata=listdata;

    }

    @Override
    public int getCount() {
        // The list is the one passed to the constructor, not a copy, so the caller's later changes
        // show up after notifyDataSetChanged. A null list makes this call throw.
        return listdata.size();
    }

    @Override
    public Object getItem(int position) {
        return listdata.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no stable id, so the position itself serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        // A null convertView means no view is available for reuse. The row is inflated and bound
        // once, and the holder is stored as the tag so later reuse skips the findViewById work.
        if(convertView==null){
            holder=new  ViewHolder();
            convertView=View.inflate(context,R.layout.item_buymsg,null);
            ButterKnife.bind(holder,convertView);
            convertView.setTag(holder);
        }
        else{
            holder=(ViewHolder)convertView.getTag();
        }

        // Every field is written again on each call, because a recycled row still shows the values
        // of whichever record used it last.
        MyBuyMsgBean.Msgdata bean=listdata.get(position);
        holder.tv_fk_time.setText(bean.getTime());
        holder.tv_money.setText(bean.getTotal_fee());
        holder.tv_fk_type.setText("付款方式："+bean.getPayTool());
        // The same time value fills both tv_fk_time and this row, here with a label in front.
        holder.tv_fk_timemsg.setText("交易时间："+bean.getTime());
        // Type is compared as a string: "1", "2", "3", "4" and "5" each pick a fixed label. Any
        // other value, or null, leaves tv_fk_msg unchanged, so a recycled row keeps the label of
        // its previous record.
        if("2".equals(bean.getType())){
            holder.tv_fk_msg.setText("付款说明：包月");
        }else if("5".equals(bean.getType())){
            holder.tv_fk_msg.setText("付款说明：打赏");
        }else if("1".equals(bean.getType())){
            holder.tv_fk_msg.setText("付款说明：购买内容");
        }else if("3".equals(bean.getType())){
            holder.tv_fk_msg.setText("付款说明：问答");
        }else if("4".equals(bean.getType())){
            holder.tv_fk_msg.setText("付款说明：购买策略");
        }

        return convertView;
    }
    /**
     * Plain holder whose fields are filled by the generated
     * BuyoutmsgAdapter$ViewHolder_ViewBinding when ButterKnife.bind runs.
     */
    class ViewHolder{
        @BindView(R.id.tv_fk_time)
        TextView tv_fk_time;
        @BindView(R.id.tv_money)
        TextView tv_money;
        @BindView(R.id.tv_fk_type)
        TextView tv_fk_type;
        @BindView(R.id.tv_fk_timemsg)
        TextView tv_fk_timemsg;
        @BindView(R.id.tv_fk_msg)
        TextView tv_fk_msg;

    }
}
