/*
 * Draws a 270° arc that turns once and shrinks and grows, both over 750 ms cycles. The two
 * animators write scaleFloat and degrees and request a redraw, and draw() reads those two fields.
 */
package com.zaltetor.topmaster.ui.Indicator;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;

/**
 * A ring with a gap that turns round and pulses in size.
 */
public class BallClipRotateIndicator extends Indicator {
    private float scaleFloat = 1;
    private float degrees;

    @Override
    public void draw(Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);

        float circleSpacing = 12;
        float x = getWidth() / 2f;
        float y = getHeight() / 2f;
        canvas.save();
        // Moving the origin to the centre makes the scale and rotation pivot on the centre, not
        // the corner.
        canvas.translate(x, y);
        canvas.scale(scaleFloat, scaleFloat);
        canvas.rotate(degrees);
        // Inset 12 px from each edge in centred coordinates: for 100 × 100 bounds, x = y = 50, so
        // the rect spans -38 to 38.
        RectF rectF = new RectF(-x + circleSpacing, -y + circleSpacing, x - circleSpacing, y - circleSpacing);
        // Starting at -45° and sweeping 270° leaves a 90° gap.
        canvas.drawArc(rectF, -45, 270, false, paint);
        canvas.restore();
    }

    @Override
    public ArrayList<ValueAnimator> onCreateAnimators() {
        ArrayList<ValueAnimator> animators = new ArrayList<>();
        // Scale runs 1 → 0.6 → 0.5 → 1, so each cycle ends at full size; a repeat count of -1
        // repeats it without end.
        ValueAnimator scaleAnim = ValueAnimator.ofFloat(1, 0.6f, 0.5f, 1);
        scaleAnim.setDuration(750);
        scaleAnim.setRepeatCount(-1);
        scaleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scaleFloat = (float) animation.getAnimatedValue();
                invalidateSelf();
            }
        });
        ValueAnimator rotateAnim = ValueAnimator.ofFloat(0, 180, 360);
        rotateAnim.setDuration(750);
        rotateAnim.setRepeatCount(-1);
        rotateAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                degrees = (float) animation.getAnimatedValue();
                invalidateSelf();
            }
        });
        animators.add(scaleAnim);
        animators.add(rotateAnim);
        return animators;
    }
}
