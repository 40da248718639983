// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting): components.ComponentBase.
package com.github.mikephil.charting.components;

import android.content.res.Resources;
import android.graphics.Color;

public abstract class ComponentBase {

    protected boolean mEnabled = true;
    protected float mTextSize = 10f;
    protected int mTextColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    /** Text size in dp. */
    public void setTextSize(float size) {
        // Keeps any size, whereas the library clamps it to 6 to 24 dp.
        mTextSize = size;
    }

    /** Text size in pixels. */
    public float getTextSize() {
        return mTextSize * Resources.getSystem().getDisplayMetrics().density;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }
}
