/*
 * Custom switch view whose on/off state lives in toggleOn, while spotPosition holds the fraction
 * from 0 to 1 that onDraw paints. While the view is attached, a state change sets the spring's end
 * value, and each spring update writes spotPosition and redraws. Before attach or after detach
 * there is no spring, so the change jumps spotPosition straight to 0 or 1. The spring is made on
 * every attach and destroyed on detach.
 */
package com.zaltetor.topmaster.ui.member.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringUtil;

/**
 * Toggle switch: a click switches between on and off and notifies OnToggleChanged; the knob is
 * moved by a Rebound spring. setToggleOn()/setToggleOff() only change the display and do not notify
 * the listener (used to show the setting stored on the server).
 */
public class ToggleButton extends View {

    /**
     * The track colour is interpolated between these two by spotPosition, and the knob is always
     * white.
     */
    private static final int ON_COLOR = Color.parseColor("#E53935");
    private static final int OFF_COLOR = Color.parseColor("#DDDDDD");
    private static final int SPOT_COLOR = Color.WHITE;

    /**
     * Paint and rect are reused on every draw to avoid allocating in onDraw.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    /**
     * Both are null until the view is attached and become null again after detach.
     */
    private SpringSystem springSystem;
    private Spring spring;

    private boolean toggleOn = false;
    /**
     * Knob position, 0 off and 1 on, driven by the spring's current value.
     */
    private double spotPosition = 0;

    private OnToggleChanged listener;

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // Every click goes through toggle, so a click always notifies the listener.
        setOnClickListener(v -> toggle());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        springSystem = SpringSystem.create();
        // A fresh spring is built on each attach and starts at the current state, so re-attaching
        // does not animate from the wrong side.
        spring = springSystem.createSpring();
        spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(50, 7));
        spring.setCurrentValue(toggleOn ? 1 : 0);
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                // The spring can overshoot its end value, and clamping keeps the knob inside the
                // track and the colour fraction within 0 to 1.
                spotPosition = SpringUtil.clamp(spring.getCurrentValue(), 0, 1);
                invalidate();
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After detach spring is null, so setToggle falls back to moving the knob directly.
        if (spring != null) {
            spring.removeAllListeners();
            spring.destroy();
            spring = null;
        }
    }

    /**
     * User click: toggles the state and notifies the listener.
     */
    public void toggle() {
        // The state flips before the listener runs, so onToggle receives the new value.
        setToggle(!toggleOn);
        if (listener != null) {
            listener.onToggle(toggleOn);
        }
    }

    public void setToggleOn() {
        setToggle(true);
    }

    public void setToggleOff() {
        setToggle(false);
    }

    public boolean isToggleOn() {
        return toggleOn;
    }

    /**
     * Shared by the click path and the setters, and the only place that changes toggleOn.
     */
    private void setToggle(boolean on) {
        toggleOn = on;
        if (spring != null) {
            spring.setEndValue(on ? 1 : 0);
        } else {
            spotPosition = on ? 1 : 0;
            invalidate();
        }
    }

    public void setOnToggleChanged(OnToggleChanged onToggleChanged) {
        this.listener = onToggleChanged;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 50 by 30 dp, and resolveSize honours an exact size from the parent. At density
        // 2 with a wrap-content spec the view measures 100 by 60 px.
        int width = resolveSize((int) (50 * density), widthMeasureSpec);
        int height = resolveSize((int) (30 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        // The track is a pill whose end radius is half the height.
        float radius = height / 2f;

        paint.setColor(blend(OFF_COLOR, ON_COLOR, spotPosition));
        rect.set(0, 0, width, height);
        canvas.drawRoundRect(rect, radius, radius, paint);

        // The knob is 2 px smaller than the track radius, leaving a thin rim of track colour
        // around it.
        float spotRadius = radius - 2;
        // With width 100 and height 60, radius is 30, so the knob centre moves from 30 when off to
        // 70 when on, and sits at 50 at position 0.5.
        float spotX = (float) (radius + (width - 2 * radius) * spotPosition);
        paint.setColor(SPOT_COLOR);
        canvas.drawCircle(spotX, radius, spotRadius, paint);
    }

    /**
     * Linear interpolation per RGB channel. A channel going from 200 to 100 at fraction 0.5 gives
     * 150. Alpha is dropped because Color.rgb returns an opaque colour.
     */
    private static int blend(int from, int to, double fraction) {
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * fraction);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * fraction);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction);
        return Color.rgb(r, g, b);
    }

    public interface OnToggleChanged {
        void onToggle(boolean on);
    }
}
