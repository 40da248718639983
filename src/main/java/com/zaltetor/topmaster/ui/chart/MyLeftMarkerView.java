/*
 * Marker label that MyLineChart draws at the left of the crosshair, showing an entry's value with
 * two decimals. Colours go through applyColors, a static helper that MyRightMarkerView also calls.
 * It builds a new GradientDrawable background on each call and sets white text.
 */
package com.zaltetor.topmaster.ui.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.github.mikephil.chartingtwo.components.MarkerView;
import com.github.mikephil.chartingtwo.data.Entry;
import com.github.mikephil.chartingtwo.highlight.Highlight;
import com.zaltetor.topmaster.R;

import java.text.DecimalFormat;

/**
 * Price label on the left of the crosshair. colors[0] is the background colour, colors[1] (if any)
 * the border colour.
 */
public class MyLeftMarkerView extends MarkerView {

    private TextView markerTv;
    private int[] colors;

    public MyLeftMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        // Every layout passed in must contain a TextView with id marker_tv; otherwise markerTv is
        // null and later calls throw.
        markerTv = (TextView) findViewById(R.id.marker_tv);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        applyColors(markerTv, colors);
    }

    public int[] getColors() {
        return colors;
    }

    public String getText() {
        return markerTv.getText().toString();
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The pattern keeps at least one integer digit and exactly two decimals, for example 3.456
        // becomes 3.46 and 0.5 becomes 0.50.
        markerTv.setText(new DecimalFormat("#0.00").format(e.getVal()));
    }

    static void applyColors(TextView tv, int[] colors) {
        GradientDrawable background = new GradientDrawable();
        // If colors is null or empty, the background gets no fill colour. With a single colour it
        // gets a fill and no border.
        if (colors != null && colors.length > 0) {
            background.setColor(colors[0]);
        }
        if (colors != null && colors.length > 1) {
            // The border width is 2 pixels and does not scale with screen density.
            background.setStroke(2, colors[1]);
        }
        tv.setBackground(background);
        tv.setTextColor(Color.WHITE);
    }
}
