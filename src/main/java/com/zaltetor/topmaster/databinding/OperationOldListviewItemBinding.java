/*
 * Connects one row of the old-style operation list to an OperationViewOldModel. The constructor
 * resolves the views. setOldOperation stores the model, sets a dirty bit and requests a rebind.
 * executeBindings writes the title, stock, status, the coloured price and the buy status.
 * mDirtyFlags carries the pending state and is guarded by synchronizing on this binding.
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
import com.zaltetor.topmaster.ui.operation.OperationViewOldModel;

/**
 * Binding of layout operation_old_listview_item (one row of the old-style operation list, variable oldOperation), as the data-binding compiler would generate it; written
 * by hand.
 */
public class OperationOldListviewItemBinding extends ViewDataBinding {

    /**
     * userHead and tvOperationSubscribe are not written by executeBindings, so callers fill them.
     */
    public final UserHead userHead;
    public final TextView tvOperationSubscribe;
    public final TextView tvOldOperationTitle;
    public final TextView tvOldOperationStock;
    public final TextView tvOldOperationStatus;
    public final TextView tvOldOperationPrepBuyPrice;
    public final TextView isSubscribe;
    private OperationViewOldModel mOldOperation;
    /**
     * 0x1 marks a new model and 0x2 a full invalidation. -1 at creation keeps a bind pending until
     * the first one.
     */
    private long mDirtyFlags = -1L;

    public OperationOldListviewItemBinding(DataBindingComponent bindingComponent, View root) {
        // The binding observes no fields, which matches onFieldChange returning false.
        super(bindingComponent, root, 0);
        userHead = (UserHead) root.findViewById(R.id.userHead);
        tvOperationSubscribe = (TextView) root.findViewById(R.id.tv_operation_subscribe);
        tvOldOperationTitle = (TextView) root.findViewById(R.id.tv_old_operation_title);
        tvOldOperationStock = (TextView) root.findViewById(R.id.tv_old_operation_stock);
        tvOldOperationStatus = (TextView) root.findViewById(R.id.tv_old_operation_status);
        tvOldOperationPrepBuyPrice = (TextView) root.findViewById(R.id.tv_old_operation_prep_buy_price);
        isSubscribe = (TextView) root.findViewById(R.id.isSubscribe);
        setRootTag(root);
        // Requests the first bind, which leaves the views alone while the model is null.
        invalidateAll();
    }

    public static OperationOldListviewItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.operation_old_listview_item, root, attachToRoot);
    }

    public static OperationOldListviewItemBinding bind(View view) {
        // The view must already be an operation_old_listview_item, because it is bound as it is.
        return new OperationOldListviewItemBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value is enough, since executeBindings rebinds every view regardless of
            // the bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.oldOperation is accepted. Another id returns false, and a wrong type throws
        // ClassCastException.
        if (BR.oldOperation == variableId) {
            setOldOperation((OperationViewOldModel) variable);
            return true;
        }
        return false;
    }

    public void setOldOperation(OperationViewOldModel oldOperation) {
        this.mOldOperation = oldOperation;
        synchronized (this) {
            // The model is set before the bit, so the bind triggered next reads it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.oldOperation);
        // Listeners are notified first, then the bind is scheduled rather than run here.
        requestRebind();
    }

    public OperationViewOldModel getOldOperation() {
        return mOldOperation;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting first means a model set during this bind requests another one.
            mDirtyFlags = 0;
        }
        OperationViewOldModel oldOperation = mOldOperation;
        // A null model keeps the last texts, which a recycled row would still show.
        if (oldOperation == null) {
            return;
        }
        tvOldOperationTitle.setText(oldOperation.getTitle());
        // The getters are concatenated with a space, and a null part appears as the text "null".
        tvOldOperationStock.setText(oldOperation.getStockName() + " " + oldOperation.getStockLabel());
        tvOldOperationStatus.setText(oldOperation.getStockStatus());
        tvOldOperationPrepBuyPrice.setText(oldOperation.getPrepBuyPrice());
        tvOldOperationPrepBuyPrice.setTextColor(oldOperation.getPrepBuyPriceColor());
        // The view named isSubscribe shows getBuyStatus's value.
        isSubscribe.setText(oldOperation.getBuyStatus());
    }
}
