package com.zaltetor.topmaster.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Fragment helpers for activities and fragments that swap their content in one container.
 */
public class ActivityUtils {

    /**
     * Puts fragment into the container, replacing what it held; a replaced fragment goes on the back
     * stack, so back shows it again (the first fragment of a screen has nothing to go back to).
     */
    public static void ReplaceFragment(FragmentManager fragmentManager, int containerId, Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction().replace(containerId, fragment);
        // Checked against the current content, so the first fragment placed in an empty container
        // is not pushed. Back then leaves the screen instead of showing an empty container.
        if (fragmentManager.findFragmentById(containerId) != null) {
            transaction.addToBackStack(null);
        }
        // commit() runs later on the main thread, and it throws if the host has already saved its
        // state.
        transaction.commit();
    }
}
