package com.zaltetor.topmaster.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Fragment helpers for activities and fragments that swap their content in one container.
 */
public class ActivityUtils {

    /**
     * Puts fragment into the container, replacing what it held, on the back stack, so back shows the
     * fragment it replaced again.
     */
    public static void ReplaceFragment(FragmentManager fragmentManager, int containerId, Fragment fragment) {
        fragmentManager.beginTransaction()
                .replace(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }
}
