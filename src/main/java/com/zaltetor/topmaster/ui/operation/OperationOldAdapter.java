/*
 * Binds OperationViewOldModel rows to a data-bound item layout and decides what a tap on a row
 * does. Each row shows an author header and a label chosen by price. A tap sends a user with no
 * stored name to UserCenterActivity. Otherwise it stores the row's ids through UserUtils and opens
 * OperationDetailsOldActivity only for free, bought or subscribed rows, or the user's own rows.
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
import com.zaltetor.topmaster.databinding.OperationOldListviewItemBinding;
import com.zaltetor.topmaster.ui.member.UserCenterActivity;
import com.zaltetor.topmaster.utils.UIHelper;
import com.zaltetor.topmaster.utils.UserUtils;

import java.util.List;

public class OperationOldAdapter extends RecyclerView.Adapter<OperationOldAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference, so whoever changes it must call notifyDataSetChanged afterwards.
     */
    protected List<OperationViewOldModel> _dataList;

    public OperationOldAdapter(Context context, List<OperationViewOldModel> _dataList) {
        this.context = context;
        this._dataList = _dataList;
    }

    @Override
    public OperationOldAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        OperationOldListviewItemBinding dataBind = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.operation_old_listview_item,
                parent, false);
        View view = dataBind.getRoot();
        // The binding travels on the root view's tag so the ViewHolder constructor can fetch it.
        // The tag must be set before that constructor runs.
        view.setTag(dataBind);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final OperationViewOldModel bean = _dataList.get(position);
        holder.dataBind.setOldOperation(_dataList.get(position));
        // Applies the model to the views immediately rather than on the next frame, so the row is
        // complete before the header and listeners below are set on it.
        holder.dataBind.executePendingBindings();
        String iconUrl = "http://www.stockapp.example/" + bean.getAuthorIcon();
        holder.dataBind.userHead.setData(context, iconUrl, bean.getAuthorName(), bean.getTime());
        holder.dataBind.tvOperationSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.ToastUtil("关注了这个组合");
            }
        });
        //如果本条免费，则显示--点击查看
        if (bean.getPrice() == null || "0".equals(bean.getPrice())) {
            // Reached when the price is null or "0"; for example, price "0" shows this free-view
            // text.
            holder.dataBind.isSubscribe.setText("(本条免费，点击查看)");
        } else {
            // Any other price only makes the label visible and keeps its existing text.
            holder.dataBind.isSubscribe.setVisibility(View.VISIBLE);
        }

        // Built anew on each bind so that it captures this row's bean, not one from a recycled
        // position.
        View.OnClickListener listener = v -> {
            if (UserUtils.readUserName() == null) {
                Intent intent = new Intent(context, UserCenterActivity.class);
                context.startActivity(intent);
            } else {
                // The ids are stored before the access check, so they are saved even when access
                // is then refused.
                UserUtils.storeOldContract(bean.getId(),bean.getAuthorId());
                //未订阅或者未购买
                if ("".equals(bean.getPrice()) || "0".equals(bean.getPrice())
                        || "已购买".equals(bean.getBuyStatus())
                        || "已订阅".equals(bean.getBuyStatus())
                        || bean.getAuthorId().equals(UserUtils.readUserId())) {//是作者本人
                    // Example: a row with price "30" and buyStatus 已购买 opens details. The same row
                    // with another status and an author id that differs from the user id shows the
                    // expiry toast instead.
                    Intent intent = new Intent(context, OperationDetailsOldActivity.class);
                    context.startActivity(intent);
                } else {
                    UIHelper.ToastUtil("您的包月已到期");
                }
            }
        };

        holder.dataBind.getRoot().setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return _dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public OperationOldListviewItemBinding dataBind;

        public ViewHolder(View itemView) {
            super(itemView);
            dataBind = (OperationOldListviewItemBinding) itemView.getTag();
        }
    }
}
