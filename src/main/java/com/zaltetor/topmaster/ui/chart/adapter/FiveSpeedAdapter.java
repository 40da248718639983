/*
 * List adapter that turns three parallel collections (level names, prices and hand counts) and a
 * reference close into order-book rows. getCount uses the shortest of the three, so getView never
 * indexes past any of them. Each row reuses a ViewHolder and can be forced to a fixed pixel
 * height. Prices show with two decimals in red above the close, green below it, and black when
 * equal or when the level is empty.
 */
package com.zaltetor.topmaster.ui.chart.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaltetor.topmaster.R;
import com.zaltetor.topmaster.utils.ChartUtils;
import com.zaltetor.topmaster.utils.UnitUtils;

import java.util.ArrayList;

/**
 * The ten rows of the order book (卖5…卖1, 买1…买5): level name, price coloured against
 * yesterday's close, and volume in hands.
 */
public class FiveSpeedAdapter extends BaseAdapter {

    private Context context;
    private int layoutId;
    /**
     * Height of one row in pixels, so the ten rows fill the space beside the minute chart; 0 keeps
     * the layout's own height.
     */
    private float itemHeight;
    /**
     * The collections start empty so getCount returns 0 before setData is called.
     */
    private String[] names = new String[0];
    private ArrayList<Float> prices = new ArrayList<>();
    private ArrayList<Integer> hands = new ArrayList<>();
    /**
     * Reference price for colouring; it stays 0 until setData is called.
     */
    private float close;

    public FiveSpeedAdapter(Context context, int layoutId, float itemHeight) {
        this.context = context;
        this.layoutId = layoutId;
        this.itemHeight = itemHeight;
    }

    /**
     * Stores the rows; the caller refreshes the list.
     */
    public void setData(String[] names, ArrayList<Float> prices, ArrayList<Integer> hands, float close) {
        this.names = names;
        this.prices = prices;
        this.hands = hands;
        // The references are stored, not copied, so later changes to the passed collections show
        // on the next refresh.
        this.close = close;
    }

    @Override
    public int getCount() {
        // For example, 10 names and 10 prices but only 8 hand counts give 8 rows.
        return Math.min(names.length, Math.min(prices.size(), hands.size()));
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed Float price of the row, not the name or the hand count.
        return prices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            // The height is cast to int, which truncates; for example 43.7 becomes 43 pixels.
            if (itemHeight > 0) {
                // This is set only when a row is first inflated; recycled rows keep the height
                // they got then.
                convertView.setLayoutParams(new AbsListView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, (int) itemHeight));
            }
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_trading_name);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_trading_price);
            holder.tv_hand = (TextView) convertView.findViewById(R.id.tv_trading_hand);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        float price = prices.get(position);
        holder.tv_name.setText(names[position]);
        // A level with no order comes as price 0 and shows as "--".
        if (price == 0) {
            holder.tv_price.setText("--");
            holder.tv_price.setTextColor(Color.BLACK);
        } else {
            holder.tv_price.setText("" + UnitUtils.getTwoDecimal(price));
            // With close 10.00, a price of 10.01 shows red, 9.99 green and 10.00 black.
            if (price > close) {
                holder.tv_price.setTextColor(Color.RED);
            } else if (price < close) {
                holder.tv_price.setTextColor(Color.GREEN);
            } else {
                holder.tv_price.setTextColor(Color.BLACK);
            }
        }
        holder.tv_hand.setText(ChartUtils.formatAccount(hands.get(position)));
        return convertView;
    }

    /**
     * Stores the three TextViews in the row's tag, so findViewById runs only once per inflated
     * row.
     */
    class ViewHolder {
        TextView tv_name;
        TextView tv_price;
        TextView tv_hand;
    }
}
