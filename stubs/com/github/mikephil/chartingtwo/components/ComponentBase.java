// Stand-in for MPAndroidChart 2.x (renamed fork com.github.mikephil.chartingtwo): components.ComponentBase,
// what every chart component has: enabled, text colour and size.
package com.github.mikephil.chartingtwo.components;

import android.graphics.Color;

import com.github.mikephil.chartingtwo.utils.Utils;

public abstract class ComponentBase {

    protected boolean mEnabled = true;
    protected int mTextColor = Color.BLACK;
    protected float mTextSize = 10f;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }

    /** Text size in dp. */
    public void setTextSize(float size) {
        // Unclamped here; MPAndroidChart clamps the size to 6 to 24 dp.
        mTextSize = size;
    }

    /** Text size in pixels. */
    public float getTextSize() {
        return Utils.convertDpToPixel(mTextSize);
    }
}
