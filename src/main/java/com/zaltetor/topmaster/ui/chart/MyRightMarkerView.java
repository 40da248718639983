package com.zaltetor.topmaster.ui.chart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.chartingtwo.components.MarkerView;
import com.github.mikephil.chartingtwo.data.Entry;
import com.github.mikephil.chartingtwo.highlight.Highlight;
import com.zaltetor.topmaster.R;

import java.text.DecimalFormat;

/**
 * 十字光标右侧的涨跌幅标签，Entry 的值为涨跌比例（0.0123 显示为 1.23%）。colors[0] 为底色。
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
        markerTv.setText(new DecimalFormat("#0.00%").format(e.getVal()));
    }
}
