package com.zaltetor.topmaster.utils;

import android.os.SystemClock;

/**
 * Drops taps that come less than a second after the last accepted one.
 */
public class NoDoubleClickUtils {
    private static final int SPACE_TIME = 1000;
    private static long lastClickTime;
    private static boolean clicked = false;

    /**
     * True when this tap follows the last accepted tap within SPACE_TIME ms; such a tap does not
     * restart the window.
     */
    public synchronized static boolean isDoubleClick() {
        // elapsedRealtime is not affected by changes to the wall clock, so changing it cannot open
        // or close the window.
        long currentTime = SystemClock.elapsedRealtime();
        // The state is static and shared by every screen. The clicked flag makes the first tap
        // count even when the clock is still under 1000 right after boot. Taps at 0, 600 and 1100
        // ms: the 600 ms tap is dropped, and the 1100 ms tap is accepted.
        if (clicked && currentTime - lastClickTime < SPACE_TIME) {
            return true;
        }
        clicked = true;
        lastClickTime = currentTime;
        return false;
    }
}
