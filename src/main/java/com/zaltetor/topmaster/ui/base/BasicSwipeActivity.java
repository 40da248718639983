/*
 * Intercepts touches in dispatchTouchEvent to drag the whole window right and close the screen. A
 * gesture is tracked only when it starts near the left edge, or anywhere when swipeAnyWhere is
 * set. It becomes a swipe once it moves right past the touch slop and more than twice as far
 * across as down; the views below then get a cancel and no further events. On release the screen
 * slides off and finishes if it was dragged past a third of its width or flung fast enough;
 * otherwise it slides back.
 */
package com.zaltetor.topmaster.ui.base;

import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Screen that is closed by swiping it to the right. The swipe starts at the left edge, or
 * anywhere once setSwipeAnyWhere(true) is called.
 */
public class BasicSwipeActivity extends AppCompatActivity {
    private static final int EDGE_DP = 24;

    private boolean swipeAnyWhere = false;
    private boolean swiping = false;
    private boolean tracking = false;
    private float downX;
    private float downY;
    private VelocityTracker velocityTracker;

    public void setSwipeAnyWhere(boolean swipeAnyWhere) {
        this.swipeAnyWhere = swipeAnyWhere;
    }

    private View content() {
        return getWindow().getDecorView();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                // The start zone in pixels: at density 3 the 24 dp becomes 72 px from the left
                // edge.
                float edge = EDGE_DP * getResources().getDisplayMetrics().density;
                tracking = swipeAnyWhere || downX <= edge;
                swiping = false;
                if (tracking) {
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(ev);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!tracking) {
                    break;
                }
                velocityTracker.addMovement(ev);
                float dx = ev.getRawX() - downX;
                float dy = ev.getRawY() - downY;
                int slop = ViewConfiguration.get(this).getScaledTouchSlop();
                // With a slop of 16 px, a move of dx 40 and dy 15 starts a swipe, since 40 > 16
                // and 40 > 30. A move of dx 40 and dy 25 does not, since 40 < 50.
                if (!swiping && dx > slop && Math.abs(dx) > Math.abs(dy) * 2) {
                    swiping = true;
                    // The views below lose the gesture once the swipe is taken over.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                } else if (!swiping && Math.abs(dy) > slop && Math.abs(dy) > Math.abs(dx)) {
                    tracking = false;
                }
                if (swiping) {
                    // Math.max keeps the window from moving left of its start when the finger
                    // comes back past the down point.
                    content.setTranslationX(Math.max(0, dx));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    velocityTracker.addMovement(ev);
                    velocityTracker.computeCurrentVelocity(1000);
                    float vx = velocityTracker.getXVelocity();
                    float moved = content.getTranslationX();
                    int width = content.getWidth();
                    // A cancel never closes the screen. An up closes it when the drag exceeds a
                    // third of the width (over 360 px on a 1080 px window) or when the rightward
                    // velocity, in px per second, exceeds eight times the minimum fling velocity.
                    boolean close = ev.getActionMasked() == MotionEvent.ACTION_UP
                            && (moved > width / 3f || vx > ViewConfiguration.get(this).getScaledMinimumFlingVelocity() * 8);
                    if (close) {
                        content.animate().translationX(width).setDuration(150).withEndAction(() -> {
                            finish();
                            overridePendingTransition(0, 0);
                        }).start();
                    } else {
                        content.animate().translationX(0).setDuration(150).start();
                    }
                    swiping = false;
                    tracking = false;
                    recycleTracker();
                    // The end of a swipe is consumed, so the views below, already cancelled, never
                    // see the up.
                    return true;
                }
                tracking = false;
                recycleTracker();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
