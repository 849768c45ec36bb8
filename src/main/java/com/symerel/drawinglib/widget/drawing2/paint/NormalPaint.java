package com.symerel.drawinglib.widget.drawing2.paint;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

/**
 * 普通画笔：从上一个触摸点到当前点画一段实线（圆头、抗锯齿），颜色含透明度
 */
public class NormalPaint {
    private final Paint mPaint;
    private float lastX;
    private float lastY;

    public NormalPaint(int color, int strokeWidth) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setColor(color); // 颜色（含透明度）
        mPaint.setStrokeWidth(strokeWidth);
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
