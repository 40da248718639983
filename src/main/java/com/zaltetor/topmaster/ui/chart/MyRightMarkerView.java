package com.zaltetor.topmaster.ui.chart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.chartingtwo.components.MarkerView;
import com.github.mikephil.chartingtwo.data.Entry;
import com.github.mikephil.chartingtwo.highlight.Highlight;
import com.zaltetor.topmaster.R;

import java.text.DecimalFormat;

/**
 * Change percentage label on the right of the crosshair; the Entry value is the change ratio
 * (0.0123 shows as 1.23%). colors[0] is the background colour.
 */
public class MyRightMarkerView extends MarkerView {

    private TextView markerTv;
    private int[] colors;

    public MyRightMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        markerTv = (TextView) findViewById(R.id.marker_tv);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        // Same colouring as the left label: colors[0] fill, colors[1] border if given, white text.
        MyLeftMarkerView.applyColors(markerTv, colors);
    }

    public int[] getColors() {
        return colors;
    }

    public String getText() {
        return markerTv.getText().toString();
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The % pattern multiplies by 100 and keeps two decimals: -0.02 shows as "-2.00%", 0 as
        // "0.00%".
        markerTv.setText(new DecimalFormat("#0.00%").format(e.getVal()));
    }
}
