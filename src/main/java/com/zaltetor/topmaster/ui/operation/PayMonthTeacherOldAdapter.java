/*
 * Lists monthly-subscribed teachers from the row beans of PayMonthTeacherOldBean in a
 * RecyclerView, using the same item_pay_month layout. Each row shows an avatar, a name and a
 * formatted end time, and row clicks reach an optional listener with the position. The caller's
 * list is held by reference, so edits to it or a list passed to set_dataList appear only once the
 * caller notifies the adapter.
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

public class PayMonthTeacherOldAdapter extends RecyclerView.Adapter<PayMonthTeacherOldAdapter.ViewHolder> {

    private Context context;
    private List<PayMonthTeacherOldBean.RowsBean> _dataList;
    /**
     * Looked up at click time, so setting it after rows are bound still takes effect.
     */
    private PayMonthTeacherOldAdapter.MyItemClickListener mItemClickListener;

    /**
     * Replaces the reference without notifying; the caller must trigger a refresh.
     */
    public void set_dataList(List<PayMonthTeacherOldBean.RowsBean> _dataList) {
        this._dataList = _dataList;
    }

    public PayMonthTeacherOldAdapter(Context context, List<PayMonthTeacherOldBean.RowsBean> dataList) {
        this.context = context;
        _dataList = dataList;
    }

    @Override
    public PayMonthTeacherOldAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_month, parent, false);
        PayMonthTeacherOldAdapter.ViewHolder vh = new PayMonthTeacherOldAdapter.ViewHolder(v, mItemClickListener);
        return vh;
    }

    @Override
    public void onBindViewHolder(PayMonthTeacherOldAdapter.ViewHolder holder, int position) {
        // The icon path from the row is appended to a fixed host prefix to form the avatar
        // address.
        String iconUrl = "http://www.stockapp.example/" + _dataList.get(position).getTeacherIcon();
        holder.userHead.setData(context, iconUrl, _dataList.get(position).getTeacherName());
        // The raw end time is passed through EncodeUtils.formatTimeByDayFour before display.
        holder.textView.setText(EncodeUtils.formatTimeByDayFour(_dataList.get(position).getEndTime()));
    }

    public void setOnItemClickListener(PayMonthTeacherOldAdapter.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Assumes a non-null list; a null one would fail as soon as the view asks for the count.
        return _dataList.size();
    }

    /**
     * Non-static, so each holder sees the adapter's listener as it is when clicked.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private UserHead userHead;
        private TextView textView;

        public ViewHolder(View itemView, PayMonthTeacherOldAdapter.MyItemClickListener listener) {
            super(itemView);
            userHead = itemView.findViewById(R.id.pay_month_userHead);
            textView = itemView.findViewById(R.id.tv_pay_end_time);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mItemClickListener != null) {
                // Reports the holder's current position, and does nothing when no listener is set.
                mItemClickListener.onItemClick(view, getPosition());
            }
        }
    }

    public interface MyItemClickListener {
        void onItemClick(View v, int pos);
    }

}
