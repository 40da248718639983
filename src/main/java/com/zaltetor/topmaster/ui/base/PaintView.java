/*
 * A freehand drawing surface that keeps finished strokes in an off-screen white bitmap and the
 * stroke in progress in a Path. setSize creates the paint, path, bitmap and its canvas, and the
 * touch and draw code relies on all of them. onSizeChanged only ever grows that bitmap. A
 * touch-down starts the path, each move adds a curve segment, and a touch-up paints the path into
 * the bitmap and empties it. onDraw shows the bitmap with the live path on top.
 */
package com.zaltetor.topmaster.ui.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class PaintView extends View {

    private Paint paint;
    private Bitmap cacheBitmap;
    private Canvas cacheCanvas;
    private Path path;
    private float cur_x, cur_y;
    private OnMoveListener listener;
    /**
     * Turns true on a move or when onSizeChanged copies an existing bitmap, and false on clear.
     */
    private boolean isDraw = false;


    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public boolean isDraw() {
        return isDraw;
    }

    public void setSize(int width, int height) {
        init(width, height);
    }

    public Bitmap getCacheBitmap() {
        return cacheBitmap;
    }

    /**
     * True when a usable bitmap exists, and false when there is none or it has been recycled.
     */
    public boolean hasBitmap() {
        return !(cacheBitmap == null || cacheBitmap.isRecycled());
    }

    private void init(int width, int height) {
        paint = new Paint();
        paint.setAntiAlias(true);
        //非防抖动，使用抗锯齿功能
        paint.setStrokeWidth(3f);
        //设置线粗
        paint.setStyle(Paint.Style.STROKE);
        //空心样式
        paint.setColor(Color.BLACK);

        path = new Path();
        //path路径
        cacheBitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
        //创建一个和视图一样大的空bitmap
        cacheCanvas = new Canvas(cacheBitmap);
        //位图设置到canvas,保存绘制的信息
        cacheCanvas.drawColor(Color.WHITE);
        // 白色的画布颜色
    }

    public void clear() {
        if (cacheCanvas != null) {
            isDraw = false;
            // drawPaint with this white stroke paint covers the whole bitmap. The colour then goes
            // back to black so later strokes are black.
            paint.setColor(Color.WHITE);
            cacheCanvas.drawPaint(paint);
            paint.setColor(Color.BLACK);
            cacheCanvas.drawColor(Color.WHITE);
            //白色画布颜色
            //清空画布必须刷新视图
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(cacheBitmap, 0, 0, null);
        //利用新画布在视图画布上作图
        canvas.drawPath(path, paint);
        //通过画布绘制多点形成的图形
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldWidth, int oldHeight) {
        int curW = cacheBitmap != null ? cacheBitmap.getWidth() : 0;
        int curH = cacheBitmap != null ? cacheBitmap.getHeight() : 0;
        if (curW >= w && curH >= h) {
            //当前画布图大于等于新视图，不做处理
            return;
        }
        // Each side keeps the larger of the two sizes. For example, a 500x800 bitmap and a 600x700
        // view give a 600x800 bitmap.
        if (curW < w) curW = w;
        if (curH < h) curH = h;

        Bitmap newBitmap = Bitmap.createBitmap(curW, curH, Config.ARGB_8888);
        Canvas newCanvas = new Canvas();
        newCanvas.setBitmap(newBitmap);
        // Old content is copied at the origin. The added right and bottom area is not filled with
        // white.
        if (cacheBitmap != null) {
            newCanvas.drawBitmap(cacheBitmap, 0, 0, null);
            isDraw = true;
        }
        cacheBitmap = newBitmap;
        cacheCanvas = newCanvas;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //开始绘制路径前设为不拦截
        getParent().requestDisallowInterceptTouchEvent(true);
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cur_x = x;
                cur_y = y;
                path.moveTo(cur_x, cur_y);
                break;
            case MotionEvent.ACTION_MOVE:
                // The previous point is the control point and the new point is the end, which
                // smooths the line between touch samples.
                path.quadTo(cur_x, cur_y, x, y);
                cur_x = x;
                cur_y = y;
                isDraw = true;
                break;
            case MotionEvent.ACTION_UP:
                // The stroke is committed on lift so that it survives the path.reset below.
                cacheCanvas.drawPath(path, paint);
                //path绘制在缓存画布中
                path.reset();
                //重置path路径
                break;
        }
        // Redraws on every event so the live path follows the finger.
        invalidate();
        // Returning true keeps this view receiving the move and up events of the gesture.
        return true;
    }

    public interface OnMoveListener {

        void hideWords();
    }

}
