package com.zaltetor.topmaster.ui.base;

import android.support.v4.app.Fragment;

/**
 * Base page of the app. Each page builds its own view in onCreateView and loads its data in
 * lazyLoad().
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Loads the page's data.
     */
    public abstract void lazyLoad();

    /**
     * Reloads the page's data; pages that reload in another way override it.
     */
    public void Refresh() {
        // By default a refresh just runs lazyLoad again.
        lazyLoad();
    }
}
