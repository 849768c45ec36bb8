/*
 * Eraser stroke that draws line segments with a CLEAR transfer mode, so each segment makes the
 * pixels it covers on the target canvas transparent. onDown must run first to set the start point;
 * each onMove then erases from the previous point to the current one.
 */
package com.symerel.drawinglib.widget.drawing2.paint;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;

/**
 * 橡皮：沿手指路径把图层位图清成透明（背景是 View 的背景，不受影响）
 */
public class EraserPaint {
    private final Paint mPaint;
    private float lastX;
    private float lastY;

    public EraserPaint(int strokeWidth) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeWidth(strokeWidth);
        // CLEAR ignores the paint color, so only the shape of the stroke matters.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void onDown(MotionEvent event) {
        lastX = event.getX();
        lastY = event.getY();
    }

    public void onMove(MotionEvent event, Canvas canvas) {
        float x = event.getX();
        float y = event.getY();
        canvas.drawLine(lastX, lastY, x, y, mPaint);
        lastX = x;
        lastY = y;
    }
}
