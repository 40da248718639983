// Stand-in for MPAndroidChart 2.x (renamed fork com.github.mikephil.chartingtwo): utils.Utils, the dp/px conversions.
package com.github.mikephil.chartingtwo.utils;

import android.content.res.Resources;

public abstract class Utils {

    /**
     * System metrics here; no Utils.init needed.
     */
    private static float density() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static float convertDpToPixel(float dp) {
        return dp * density();
    }

    public static float convertPixelsToDp(float px) {
        return px / density();
    }
}
