// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting): formatter.PercentFormatter, with the
// app's fork member setList(List<Float>, boolean): the bars are drawn at |rate|, so the value text is the
// signed rate kept in that list at the entry's x; with the flag set, entry 0 is a placeholder and shows
// no text.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.List;

public class PercentFormatter implements IValueFormatter, IAxisValueFormatter {

    protected DecimalFormat mFormat;
    private List<Float> mList;
    private boolean mFirstIsPlaceholder;

    public PercentFormatter() {
        mFormat = new DecimalFormat("###,###,##0.0");
    }

    public PercentFormatter(DecimalFormat format) {
        this.mFormat = format;
    }

    public void setList(List<Float> list, boolean firstIsPlaceholder) {
        this.mList = list;
        this.mFirstIsPlaceholder = firstIsPlaceholder;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        if (mList != null && entry != null) {
            // Unlike the library, the entry matters here: x rounds to a list index, so x 2.6 reads
            // item 3.
            int index = Math.round(entry.getX());
            if (index >= 0 && index < mList.size()) {
                if (mFirstIsPlaceholder && index == 0) return "";
                value = mList.get(index);
            }
        }
        return mFormat.format(value) + " %";
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return mFormat.format(value) + " %";
    }
}
