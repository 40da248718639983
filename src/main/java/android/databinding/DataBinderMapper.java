/*
 * Resolves a layout resource id or a root-view tag to the binding class for that layout, and a BR
 * variable id to its name. getLayoutId turns a tag such as "layout/item_stocks_0" into
 * R.layout.item_stocks, and a caller can then pass that id to getDataBinder, which builds the
 * matching binding on the inflated view. Each of the five binding layouts has one branch in
 * getDataBinder and one case in getLayoutId, so adding a binding layout means adding it to both.
 */
package android.databinding;

import android.view.View;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.databinding.FragmentOperationDetailsBinding;
import com.zaltetor.topmaster.databinding.FragmentOperationOldDetailsBinding;
import com.zaltetor.topmaster.databinding.ItemStocksBinding;
import com.zaltetor.topmaster.databinding.OperationListviewItemBinding;
import com.zaltetor.topmaster.databinding.OperationOldListviewItemBinding;

/**
 * Maps the app's data-binding layouts to their binding classes, as the data-binding compiler would
 * generate it for DataBindingUtil; written by hand.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 16;

    public DataBinderMapper() {
    }

    /**
     * Compares the id with each layout in turn and constructs that layout's binding on the given
     * view. The binding's constructor looks up the child views and schedules the first bind.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.operation_listview_item) {
            return new OperationListviewItemBinding(bindingComponent, view);
        }
        if (layoutId == R.layout.operation_old_listview_item) {
            return new OperationOldListviewItemBinding(bindingComponent, view);
        }
        if (layoutId == R.layout.item_stocks) {
            return new ItemStocksBinding(bindingComponent, view);
        }
        if (layoutId == R.layout.fragment_operation_details) {
            return new FragmentOperationDetailsBinding(bindingComponent, view);
        }
        if (layoutId == R.layout.fragment_operation_old_details) {
            return new FragmentOperationOldDetailsBinding(bindingComponent, view);
        }
        // A layout without a binding class falls through to null, so the caller must check for it.
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // None of the app's binding layouts has a merge root.
        return null;
    }

    /**
     * A null tag returns 0 before the switch, because switching on a null String throws
     * NullPointerException.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Only tags ending in _0 are recognised. Any other tag reaches the default case and gives
        // 0, which Android never uses as a resource id.
        switch (tag) {
            case "layout/operation_listview_item_0":
                return R.layout.operation_listview_item;
            case "layout/operation_old_listview_item_0":
                return R.layout.operation_old_listview_item;
            case "layout/item_stocks_0":
                return R.layout.item_stocks;
            case "layout/fragment_operation_details_0":
                return R.layout.fragment_operation_details;
            case "layout/fragment_operation_old_details_0":
                return R.layout.fragment_operation_old_details;
            default:
                return 0;
        }
    }

    /**
     * Maps each of the four BR constants to its field name; for example, 2 gives "operation". Any
     * other id gives null.
     */
    String convertBrIdToString(int id) {
        switch (id) {
            case com.zaltetor.topmaster.BR._all:
                return "_all";
            case com.zaltetor.topmaster.BR.oldOperation:
                return "oldOperation";
            case com.zaltetor.topmaster.BR.operation:
                return "operation";
            case com.zaltetor.topmaster.BR.stock:
                return "stock";
            default:
                return null;
        }
    }
}
