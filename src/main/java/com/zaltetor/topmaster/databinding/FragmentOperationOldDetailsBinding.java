/*
 * Connects the old-style operation details layout to an OperationViewOldModel. The constructor
 * looks up the views once and requests an initial rebind. setOldOperation swaps the model and
 * flags it dirty, and executeBindings fills five text views from it. Dirty state lives in
 * mDirtyFlags, which is guarded by synchronizing on this binding.
 */
package com.zaltetor.topmaster.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zaltetor.topmaster.ui.base.SwipeRefreshLayout;
import com.zaltetor.topmaster.ui.operation.oldoperation.CommentOldView;

import com.zaltetor.topmaster.BR;
import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.operation.OperationViewOldModel;

/**
 * Binding of layout fragment_operation_old_details (an old-style operation's details page, variable oldOperation), as the data-binding compiler would generate it; written
 * by hand.
 */
public class FragmentOperationOldDetailsBinding extends ViewDataBinding {

    /**
     * slOperationDetails, llOperationComment and commentViewOperation get no data here and are
     * left for callers to set up.
     */
    public final SwipeRefreshLayout slOperationDetails;
    public final TextView tvOldOperationTitle;
    public final TextView tvOldOperationStock;
    public final TextView tvOldOperationStatus;
    public final TextView tvOldOperationPrepBuyPrice;
    public final TextView tvOldOperationContent;
    public final LinearLayout llOperationComment;
    public final CommentOldView commentViewOperation;
    private OperationViewOldModel mOldOperation;
    /**
     * Bit 0x1 means a new model and 0x2 means a full invalidation. Starting at -1 makes the
     * binding pending until the first bind.
     */
    private long mDirtyFlags = -1L;

    public FragmentOperationOldDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // No observable fields are tracked, so onFieldChange never has any work to do.
        super(bindingComponent, root, 0);
        slOperationDetails = (SwipeRefreshLayout) root.findViewById(R.id.sl_operation_details);
        tvOldOperationTitle = (TextView) root.findViewById(R.id.tv_old_operation_title);
        tvOldOperationStock = (TextView) root.findViewById(R.id.tv_old_operation_stock);
        tvOldOperationStatus = (TextView) root.findViewById(R.id.tv_old_operation_status);
        tvOldOperationPrepBuyPrice = (TextView) root.findViewById(R.id.tv_old_operation_prep_buy_price);
        tvOldOperationContent = (TextView) root.findViewById(R.id.tv_old_operation_content);
        llOperationComment = (LinearLayout) root.findViewById(R.id.ll_operation_comment);
        commentViewOperation = (CommentOldView) root.findViewById(R.id.comment_view_operation);
        setRootTag(root);
        // Queues the first bind. Until a model is set, that bind changes nothing.
        invalidateAll();
    }

    public static FragmentOperationOldDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflation goes through DataBindingUtil, which ends in this class's constructor through
        // DataBinderMapper.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_operation_old_details, root, attachToRoot);
    }

    public static FragmentOperationOldDetailsBinding bind(View view) {
        return new FragmentOperationOldDetailsBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending, and executeBindings ignores which bit it is, so
            // overwriting 0x1 loses nothing.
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
        // Only BR.oldOperation is handled. Another id returns false, and a value of the wrong type
        // fails at the cast.
        if (BR.oldOperation == variableId) {
            setOldOperation((OperationViewOldModel) variable);
            return true;
        }
        return false;
    }

    public void setOldOperation(OperationViewOldModel oldOperation) {
        // Stored before the dirty bit is set, so the scheduled bind reads this model.
        this.mOldOperation = oldOperation;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear the change first; the rebind then runs later, not inside this call.
        notifyPropertyChanged(BR.oldOperation);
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
            // Clearing first lets a model set during the bind mark the binding dirty again.
            mDirtyFlags = 0;
        }
        OperationViewOldModel oldOperation = mOldOperation;
        // A null model leaves the previous texts in place.
        if (oldOperation == null) {
            return;
        }
        tvOldOperationTitle.setText(oldOperation.getTitle());
        // Joins name and label with one space. A null from either getter prints as "null"; for
        // example, name "A" with a null label shows "A null".
        tvOldOperationStock.setText(oldOperation.getStockName() + " " + oldOperation.getStockLabel());
        tvOldOperationStatus.setText(oldOperation.getStockStatus());
        tvOldOperationPrepBuyPrice.setText(oldOperation.getPrepBuyPrice());
        // getPrepBuyPriceColor must return a colour value, not a resource id.
        tvOldOperationPrepBuyPrice.setTextColor(oldOperation.getPrepBuyPriceColor());
        tvOldOperationContent.setText(oldOperation.getContent());
    }
}
