/*
 * Connects the operation details layout to a TacticsBean.RowsBean. The constructor finds each view
 * by id once and keeps it in a public field. setOperation stores the row, sets a dirty bit and
 * asks for a rebind. executeBindings later copies the row's text, colours and visibility into the
 * views. mDirtyFlags is shared by these methods and guarded by synchronizing on this binding.
 */
package com.zaltetor.topmaster.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.widget.NestedScrollView;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.zaltetor.topmaster.ui.base.ExpandListView;
import com.zaltetor.topmaster.ui.base.SwipeRefreshLayout;
import com.zaltetor.topmaster.ui.base.ToolBarView;
import com.zaltetor.topmaster.ui.base.UserHead;

import com.zaltetor.topmaster.BR;
import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.operation.TacticsBean;

/**
 * Binding of layout fragment_operation_details (an operation's details page, variable operation), as the data-binding compiler would generate it; written
 * by hand.
 */
public class FragmentOperationDetailsBinding extends ViewDataBinding {

    /**
     * Only six of these views take data in executeBindings. The others, such as swipeLayout,
     * rLOperation and lvPurchase, are public so callers can set them up themselves. findViewById
     * leaves a field null if the layout lacks that id.
     */
    public final SwipeRefreshLayout swipeLayout;
    public final NestedScrollView operationScrollview;
    public final ToolBarView toolbarOperationDetails;
    public final UserHead userHead;
    public final TextView tvOperationTitle;
    public final TextView tvOperationSummary;
    public final TextView tvOperationNewGains;
    public final TextView tvOperationTotalProfit;
    public final TextView tvOperationContent;
    public final TextView tvOperationMonthPrice;
    public final TextView tvOperationPay;
    public final ExpandListView rLOperation;
    public final TextView tvStockData;
    public final TextView tvOperationSecondHistory;
    public final ExpandListView lvPurchase;
    public final TextView tvPurchaseData;
    public final TextView tvOperationFourProperty;
    public final TextView tvOperationFourHistory;
    public final TextView tvOperationLine;
    public final TextView tvOperationLineTwo;
    public final FrameLayout flOperationDetails;
    private TacticsBean.RowsBean mOperation;
    /**
     * Starts with every bit set, so a bind is pending from construction; invalidateAll in the
     * constructor then sets it to 0x2. Bit 0x1 marks a new operation and 0x2 marks a full
     * invalidation. executeBindings rebinds everything whichever bit is set.
     */
    private long mDirtyFlags = -1L;

    public FragmentOperationDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 tells the base class that this binding observes no observable fields, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0);
        swipeLayout = (SwipeRefreshLayout) root.findViewById(R.id.swipeLayout);
        operationScrollview = (NestedScrollView) root.findViewById(R.id.operation_scrollview);
        toolbarOperationDetails = (ToolBarView) root.findViewById(R.id.toolbar_operation_details);
        userHead = (UserHead) root.findViewById(R.id.userHead);
        tvOperationTitle = (TextView) root.findViewById(R.id.tv_operation_title);
        tvOperationSummary = (TextView) root.findViewById(R.id.tv_operation_summary);
        tvOperationNewGains = (TextView) root.findViewById(R.id.tv_operation_new_gains);
        tvOperationTotalProfit = (TextView) root.findViewById(R.id.tv_operation_total_profit);
        tvOperationContent = (TextView) root.findViewById(R.id.tv_operation_content);
        tvOperationMonthPrice = (TextView) root.findViewById(R.id.tv_operation_month_price);
        tvOperationPay = (TextView) root.findViewById(R.id.tv_operation_pay);
        rLOperation = (ExpandListView) root.findViewById(R.id.rL_operation);
        tvStockData = (TextView) root.findViewById(R.id.tv_stock_data);
        tvOperationSecondHistory = (TextView) root.findViewById(R.id.tv_operation_second_history);
        lvPurchase = (ExpandListView) root.findViewById(R.id.lv_purchase);
        tvPurchaseData = (TextView) root.findViewById(R.id.tv_purchase_data);
        tvOperationFourProperty = (TextView) root.findViewById(R.id.tv_operation_four_property);
        tvOperationFourHistory = (TextView) root.findViewById(R.id.tv_operation_four_history);
        tvOperationLine = (TextView) root.findViewById(R.id.tv_operation_line);
        tvOperationLineTwo = (TextView) root.findViewById(R.id.tv_operation_line_two);
        flOperationDetails = (FrameLayout) root.findViewById(R.id.fl_operation_details);
        // Tags the root with this binding so DataBindingUtil can find the binding from the view
        // later.
        setRootTag(root);
        // Schedules the first executeBindings. With no operation set yet, that bind returns
        // without touching any view.
        invalidateAll();
    }

    public static FragmentOperationDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil looks up the layout's binding through DataBinderMapper, which calls this
        // class's constructor.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_operation_details, root, attachToRoot);
    }

    public static FragmentOperationDetailsBinding bind(View view) {
        // Uses the view as it is without inflating, so the view must come from
        // fragment_operation_details.
        return new FragmentOperationDetailsBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them, so any value is nonzero and counts as
            // pending.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Becomes false only after executeBindings has cleared the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.operation is accepted. Other ids return false, telling the caller that this
        // layout has no such variable. A value of another type throws ClassCastException at the
        // cast.
        if (BR.operation == variableId) {
            setOperation((TacticsBean.RowsBean) variable);
            return true;
        }
        return false;
    }

    public void setOperation(TacticsBean.RowsBean operation) {
        this.mOperation = operation;
        synchronized (this) {
            // The row is stored before the bit is set, so the bind this triggers reads the new
            // value.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding under BR.operation. requestRebind then schedules
        // executeBindings instead of binding at once, so several sets in a row lead to a single
        // bind.
        notifyPropertyChanged(BR.operation);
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
            // The flags are cleared before binding, so a set that arrives during the bind sets its
            // bit again and requests another bind.
            mDirtyFlags = 0;
        }
        TacticsBean.RowsBean operation = mOperation;
        // A null row returns here, so the views keep whatever they showed last; nothing is reset.
        if (operation == null) {
            return;
        }
        tvOperationTitle.setText(operation.getTitle());
        tvOperationSummary.setText(operation.getSummary());
        tvOperationNewGains.setText(operation.getNewGains());
        // The colour getters must return a colour value, not a resource id, because setTextColor
        // takes the int as a colour.
        tvOperationNewGains.setTextColor(operation.getNewGainsColor());
        tvOperationTotalProfit.setText(operation.getTotalProfit());
        tvOperationTotalProfit.setTextColor(operation.getTotalProfitColor());
        tvOperationContent.setText(operation.getContent());
        // getContentStatus must give View.VISIBLE, INVISIBLE or GONE, which is what setVisibility
        // expects.
        tvOperationContent.setVisibility(operation.getContentStatus());
        tvOperationMonthPrice.setText(operation.getMonthlyprice());
    }
}
