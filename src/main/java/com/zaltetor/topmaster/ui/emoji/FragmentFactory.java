/*
 * Builds the emoji panel's pages through one shared factory instance, which is made on the first
 * call to getSingleFactoryInstance.
 */
package com.zaltetor.topmaster.ui.emoji;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Makes the emoji panel's pages.
 */
public class FragmentFactory {
    private static FragmentFactory factory;

    private FragmentFactory() {
    }

    public static FragmentFactory getSingleFactoryInstance() {
        if (factory == null) {
            synchronized (FragmentFactory.class) {
                if (factory == null) {
                    factory = new FragmentFactory();
                }
            }
        }
        return factory;
    }

    /**
     * The page of the emoji set emotionType (1 = classic).
     */
    public Fragment getFragment(int emotionType) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", emotionType);
        // This always makes an EmojiFragmentother. The "type" argument, which
        // EGTFragment.onCreateView reads before any default, decides the set shown, so
        // getFragment(2) shows the EGT set.
        return EGTFragment.newInstance(EmojiFragmentother.class, bundle);
    }
}
