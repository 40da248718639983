/*
 * Backs a RecyclerView list of tactics rows, each drawn through an operation_listview_item data
 * binding. onCreateViewHolder stores the binding as the root view's tag, and ViewHolder reads it
 * back, so a holder reaches its views without lookups. onBindViewHolder fills a row and makes the
 * teacher header open TeacherHomeActivity and the row open OperationDetailsActivity. The end-time
 * fields show only after setShowTime(true), and then only for rows whose teacher is not the
 * current user. The list is kept as the same object the caller passed.
 */
package com.zaltetor.topmaster.ui.operation;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.databinding.OperationListviewItemBinding;
import com.zaltetor.topmaster.ui.member.TeacherHomeActivity;
import com.zaltetor.topmaster.utils.EncodeUtils;
import com.zaltetor.topmaster.utils.NoDoubleClickUtils;
import com.zaltetor.topmaster.utils.UserUtils;

import java.util.List;

public class OperationAdapter extends RecyclerView.Adapter<OperationAdapter.ViewHolder> {
    private Context context;
    /**
     * Same list object the caller passed in, so the caller's changes appear once the adapter is
     * notified.
     */
    protected List<TacticsBean.RowsBean> _dataList;
    private boolean showTime = false;

    /**
     * Affects only rows bound after the call; rows already on screen keep their state until they
     * are bound again.
     */
    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    public OperationAdapter(Context context, List<TacticsBean.RowsBean> operationList) {
        this.context = context;
        this._dataList = operationList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        OperationListviewItemBinding listviewItemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.operation_listview_item, parent, false);
        View v  =  listviewItemBinding.getRoot();
        // The tag must be set before the ViewHolder constructor runs, because that constructor
        // reads it.
        v.setTag(listviewItemBinding);
        return new OperationAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final TacticsBean.RowsBean operation = _dataList.get(position);
        holder.dataBind.setOperation(_dataList.get(position));
        // Applies the binding immediately, so a recycled row's views hold this item's values
        // before the manual settings below.
        holder.dataBind.executePendingBindings();
        // The icon URL is a fixed host prefix plus the row's relative icon path.
        String icon = "http://www.app-host.example/"+operation.getTeacherIcon();
        holder.dataBind.userHead.setData(context,icon,operation.getTitle(),operation.getTeacherName());
        holder.dataBind.userHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TeacherHomeActivity.class);
                intent.putExtra("teacherId",_dataList.get(position).getTeacherId());
                // The extra's value equals its key; it marks which screen started the teacher
                // page.
                intent.putExtra("monthOperation","monthOperation");
                context.startActivity(intent);
            }
        });
        if(showTime){
            // Example: with showTime true, a row whose teacherId equals the stored user id hides
            // both time views, and every other row shows them. Both branches set visibility
            // because recycled views keep their earlier state.
            if(UserUtils.readUserId().equals(operation.getTeacherId())){
                holder.dataBind.tvOperationTime.setVisibility(View.GONE);
                holder.dataBind.tvOperationData.setVisibility(View.GONE);
            } else {
                holder.dataBind.tvOperationTime.setVisibility(View.VISIBLE);
                holder.dataBind.tvOperationData.setVisibility(View.VISIBLE);
            }
            // The text is set even when the views are hidden.
            holder.dataBind.tvOperationTime.setText(EncodeUtils.formatTimeByDayFour(operation.getEndTime()));
        }else {
            holder.dataBind.tvOperationTime.setVisibility(View.GONE);
            holder.dataBind.tvOperationData.setVisibility(View.GONE);
        }

        holder.dataBind.getRoot().setOnClickListener((view -> {
          // Filters rapid repeat taps so that one tap opens one details screen. The content id is
          // stored through UserUtils first, then sent as "operationId", which
          // OperationDetailsActivity reads.
          if (!NoDoubleClickUtils.isDoubleClick()){
              UserUtils.storeContract(operation.getContentId());
              Intent intent = new Intent(context, OperationDetailsActivity.class);
              intent.putExtra("operationId",operation.getContentId());
              context.startActivity(intent);
          }
		}));

    }


    @Override
    public int getItemCount() {
        return _dataList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        public OperationListviewItemBinding dataBind;

        public ViewHolder(View itemView) {
            super(itemView);
            dataBind = (OperationListviewItemBinding) itemView.getTag();
        }

    }

}
