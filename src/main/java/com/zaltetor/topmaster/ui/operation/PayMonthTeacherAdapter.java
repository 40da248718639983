/*
 * Shows monthly-subscribed teachers in a RecyclerView, one item_pay_month row per bean with
 * avatar, name and formatted end time. Row clicks go to an optional listener along with the row
 * position. The adapter keeps the caller's list by reference, so changes to it, or a new list from
 * set_dataList, show only after the caller notifies the adapter.
 */
package com.zaltetor.topmaster.ui.operation;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.base.UserHead;
import com.zaltetor.topmaster.utils.EncodeUtils;

import java.util.List;

public class PayMonthTeacherAdapter extends RecyclerView.Adapter<PayMonthTeacherAdapter.ViewHolder> {

    private Context context;
    private List<PayMonthTeacherBean> _dataList;
    /**
     * Read when a row is clicked, so a listener set after rows exist still receives clicks.
     */
    private PayMonthTeacherAdapter.MyItemClickListener mItemClickListener;

    /**
     * Swaps the reference only; no change notification is sent here.
     */
    public void set_dataList(List<PayMonthTeacherBean> _dataList) {
        this._dataList = _dataList;
    }

    public PayMonthTeacherAdapter(Context context, List<PayMonthTeacherBean> dataList) {
        this.context = context;
        _dataList = dataList;
    }

    @Override
    public PayMonthTeacherAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_month, parent, false);
        PayMonthTeacherAdapter.ViewHolder vh = new PayMonthTeacherAdapter.ViewHolder(v, mItemClickListener);
        return vh;
    }

    @Override
    public void onBindViewHolder(PayMonthTeacherAdapter.ViewHolder holder, int position) {
        // The avatar address is a fixed host prefix followed by the teacher's icon path.
        String iconUrl = "http://www.stockapp.example/" + _dataList.get(position).getTeacherIcon();
        holder.userHead.setData(context, iconUrl, _dataList.get(position).getTeacherName());
        // The end time is shown through EncodeUtils.formatTimeByDayFour.
        holder.textView.setText(EncodeUtils.formatTimeByDayFour(_dataList.get(position).getEndTime()));
    }

    public void setOnItemClickListener(PayMonthTeacherAdapter.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null once the adapter is attached.
        return _dataList.size();
    }

    /**
     * An inner class, so onClick reads the adapter's current listener field.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private UserHead userHead;
        private TextView textView;

        public ViewHolder(View itemView, PayMonthTeacherAdapter.MyItemClickListener listener) {
            super(itemView);
            userHead = itemView.findViewById(R.id.pay_month_userHead);
            textView = itemView.findViewById(R.id.tv_pay_end_time);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mItemClickListener != null) {
                // Passes the holder's current position; no click is delivered when no listener is
                // set.
                mItemClickListener.onItemClick(view, getPosition());
            }
        }
    }

    public interface MyItemClickListener {
        void onItemClick(View v, int pos);
    }
}
