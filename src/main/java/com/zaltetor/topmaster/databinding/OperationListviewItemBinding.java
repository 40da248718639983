/*
 * Connects one row of the operation list to a TacticsBean.RowsBean. Views are found once in the
 * constructor. setOperation records the row, sets a dirty bit and schedules a rebind.
 * executeBindings then writes the summary, the two figures with their colours and the monthly
 * price. The dirty bits in mDirtyFlags are read and written under this binding's lock.
 */
package com.zaltetor.topmaster.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.zaltetor.topmaster.ui.base.UserHead;

import com.zaltetor.topmaster.BR;
import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.operation.TacticsBean;

/**
 * Binding of layout operation_listview_item (one row of the operation list, variable operation), as the data-binding compiler would generate it; written
 * by hand.
 */
public class OperationListviewItemBinding extends ViewDataBinding {

    /**
     * userHead, tvOperationData and tvOperationTime receive nothing in executeBindings and are
     * left for callers to fill.
     */
    public final UserHead userHead;
    public final TextView tvOperationSummary;
    public final TextView tvOperationNewGains;
    public final TextView tvOperationTotalProfit;
    public final TextView tvOperationMonthPrice;
    public final TextView tvOperationData;
    public final TextView tvOperationTime;
    private TacticsBean.RowsBean mOperation;
    /**
     * Bit 0x1 is set by setOperation and bit 0x2 by invalidateAll. The initial -1 keeps the
     * binding pending until it first binds.
     */
    private long mDirtyFlags = -1L;

    public OperationListviewItemBinding(DataBindingComponent bindingComponent, View root) {
        // A field count of 0 means nothing is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0);
        userHead = (UserHead) root.findViewById(R.id.userHead);
        tvOperationSummary = (TextView) root.findViewById(R.id.tv_operation_summary);
        tvOperationNewGains = (TextView) root.findViewById(R.id.tv_operation_new_gains);
        tvOperationTotalProfit = (TextView) root.findViewById(R.id.tv_operation_total_profit);
        tvOperationMonthPrice = (TextView) root.findViewById(R.id.tv_operation_month_price);
        tvOperationData = (TextView) root.findViewById(R.id.tv_operation_data);
        tvOperationTime = (TextView) root.findViewById(R.id.tv_operation_time);
        setRootTag(root);
        // Queues the first bind, which changes nothing until a row is set.
        invalidateAll();
    }

    public static OperationListviewItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil maps R.layout.operation_listview_item to this class through
        // DataBinderMapper.
        return DataBindingUtil.inflate(inflater, R.layout.operation_listview_item, root, attachToRoot);
    }

    public static OperationListviewItemBinding bind(View view) {
        return new OperationListviewItemBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x2 replaces a pending 0x1. That is harmless because any nonzero value
            // triggers a full rebind.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from the moment a value is set until executeBindings runs.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.operation applies. A different id returns false, and a value that is not a
        // RowsBean throws at the cast.
        if (BR.operation == variableId) {
            setOperation((TacticsBean.RowsBean) variable);
            return true;
        }
        return false;
    }

    public void setOperation(TacticsBean.RowsBean operation) {
        this.mOperation = operation;
        synchronized (this) {
            // Setting the bit after storing the row means the scheduled bind uses the new row.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.operation);
        // The bind is deferred, so setting a row for each list position does not bind
        // synchronously inside this call.
        requestRebind();
    }

    public TacticsBean.RowsBean getOperation() {
        return mOperation;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing before the bind lets a concurrent set mark the binding dirty again.
            mDirtyFlags = 0;
        }
        TacticsBean.RowsBean operation = mOperation;
        // A null row returns early, so a reused row view keeps the previous row's text.
        if (operation == null) {
            return;
        }
        tvOperationSummary.setText(operation.getSummary());
        tvOperationNewGains.setText(operation.getNewGains());
        // The colour getters must return colour values, not resource ids, because setTextColor
        // takes the int as a colour.
        tvOperationNewGains.setTextColor(operation.getNewGainsColor());
        tvOperationTotalProfit.setText(operation.getTotalProfit());
        tvOperationTotalProfit.setTextColor(operation.getTotalProfitColor());
        tvOperationMonthPrice.setText(operation.getMonthlyprice());
    }
}
