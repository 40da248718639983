/*
 * Fades a view in or out with a one-second ObjectAnimator on its alpha. Each method starts the
 * animation and then, in the same call, sets the view to VISIBLE or GONE.
 */
package com.zaltetor.topmaster.ui.anim;

import android.animation.ObjectAnimator;
import android.view.View;

public class FABAnim {
    public static void showView(View view, float endY) {
        ObjectAnimator.ofFloat(view,View.ALPHA,0f,1f)
                .setDuration(1000)
                .start();
        view.setVisibility(View.VISIBLE);
    }

    public static void hideView(View view, float endY) {
        ObjectAnimator.ofFloat(view,View.ALPHA,1f,0f)
                .setDuration(1000)
                .start();
        view.setVisibility(View.GONE);
    }
}
