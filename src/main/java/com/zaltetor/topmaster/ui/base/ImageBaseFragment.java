/*
 * A base fragment whose subclasses must supply loadImage, which takes a context, an image URL and
 * the hosting activity.
 */
package com.zaltetor.topmaster.ui.base;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

public abstract class ImageBaseFragment extends Fragment {

    public abstract void loadImage(Context context, String url, Activity activity);

}
