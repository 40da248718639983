/*
 * Connects one stock row layout to a StockBean.RowsBean. The constructor finds the six text views,
 * tags the root and requests a first bind. setStock stores the row and marks it dirty, and
 * executeBindings copies six values into the views. mDirtyFlags is the shared pending state and is
 * guarded by this binding's lock.
 */
package com.zaltetor.topmaster.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltetor.topmaster.BR;
import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.ui.operation.StockBean;

/**
 * Binding of layout item_stocks (one held stock of an operation, variable stock), as the data-binding compiler would generate it; written
 * by hand.
 */
public class ItemStocksBinding extends ViewDataBinding {

    public final TextView tvStockName;
    public final TextView tvStockId;
    public final TextView tvStockPosition;
    public final TextView tvStockCostPrice;
    public final TextView tvStockNewPrice;
    public final TextView tvStockProfit;
    private StockBean.RowsBean mStock;
    /**
     * Bit 0x1 means a new stock and 0x2 means invalidateAll. Starting at -1 makes a bind pending
     * from construction.
     */
    private long mDirtyFlags = -1L;

    public ItemStocksBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 means there are no observable fields to watch, so onFieldChange returns false.
        super(bindingComponent, root, 0);
        tvStockName = (TextView) root.findViewById(R.id.tv_stock_name);
        tvStockId = (TextView) root.findViewById(R.id.tv_stock_id);
        tvStockPosition = (TextView) root.findViewById(R.id.tv_stock_position);
        tvStockCostPrice = (TextView) root.findViewById(R.id.tv_stock_cost_price);
        tvStockNewPrice = (TextView) root.findViewById(R.id.tv_stock_new_price);
        tvStockProfit = (TextView) root.findViewById(R.id.tv_stock_profit);
        setRootTag(root);
        // Schedules the first bind, which does nothing while the stock is null.
        invalidateAll();
    }

    public static ItemStocksBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_stocks, root, attachToRoot);
    }

    /**
     * Binds an existing view without inflating it. An id missing from that view leaves the
     * matching field null.
     */
    public static ItemStocksBinding bind(View view) {
        return new ItemStocksBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with a nonzero value, which is all hasPendingBindings and
            // executeBindings look at.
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
        // Accepts only BR.stock. Other ids return false, and an object of another type throws at
        // the cast.
        if (BR.stock == variableId) {
            setStock((StockBean.RowsBean) variable);
            return true;
        }
        return false;
    }

    public void setStock(StockBean.RowsBean stock) {
        // The row is stored before the bit is set, so the bind that follows sees it.
        this.mStock = stock;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.stock);
        requestRebind();
    }

    public StockBean.RowsBean getStock() {
        return mStock;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before reading mStock, so a setStock during the bind requests a fresh one.
            mDirtyFlags = 0;
        }
        StockBean.RowsBean stock = mStock;
        // With no stock set, the six views keep their previous text. This matters when a recycled
        // row is bound again without a stock.
        if (stock == null) {
            return;
        }
        // Every value goes through setText with no colour, unlike the operation rows.
        tvStockName.setText(stock.getStockName());
        tvStockId.setText(stock.getStockId());
        tvStockPosition.setText(stock.getPosition());
        tvStockCostPrice.setText(stock.getCostPrice());
        tvStockNewPrice.setText(stock.getNewPrice());
        tvStockProfit.setText(stock.getProfit());
    }
}
