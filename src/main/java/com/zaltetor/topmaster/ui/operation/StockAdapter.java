/*
 * Feeds stock rows to a list view through data binding, one item_stocks layout per row with its
 * row bean bound as stock. Recycled views keep their binding, so each call only rebinds the bean.
 */
package com.zaltetor.topmaster.ui.operation;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.databinding.ItemStocksBinding;

import java.util.ArrayList;
import java.util.List;

public class StockAdapter extends BaseAdapter {

    private Context context;
    /**
     * The empty list is replaced by the constructor argument; set_dataList swaps it without
     * notifying.
     */
    private List<StockBean.RowsBean> list = new ArrayList<>();

    public StockAdapter(Context context, List<StockBean.RowsBean> _dataList) {
        this.context = context;
        list = _dataList;
    }

    public void set_dataList(List<StockBean.RowsBean> _dataList) {
        list = _dataList;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Returns null here and 0 from getItemId for every position, so callers take rows from the
     * list directly.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemStocksBinding binding;
        // A recycled view already carries its binding, so only new rows are inflated.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_stocks, parent, false);
        } else {
            binding = DataBindingUtil.getBinding(convertView);
        }
        binding.setStock(list.get(position));
        return binding.getRoot();
    }
}
