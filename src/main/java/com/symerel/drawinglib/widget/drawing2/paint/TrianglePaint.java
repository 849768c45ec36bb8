/*
 * Draws a filled equilateral triangle, pointing up, with side equal to the paint's stroke width
 * and centred on each touch point.
 */
package com.symerel.drawinglib.widget.drawing2.paint;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;

public class TrianglePaint {
    private Paint mPaint;

    public TrianglePaint(int color, int strokeWidth) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setColor(color); // 设置画笔颜色
        mPaint.setStrokeWidth(strokeWidth); // 设置画笔宽度
        mPaint.setStyle(Paint.Style.FILL);// 填充
    }


    public void onMove(MotionEvent event, Canvas canvas) {
        float x0 = event.getX();
        float y0 = event.getY();
        int strokeWidth = (int) mPaint.getStrokeWidth();
        float halfStrokeWidth = strokeWidth / 2.0f;
        Path path = new Path(); // 实例化路径

        // The base sits halfStrokeWidth·tan30° below the touch point and the apex
        // halfStrokeWidth/cos30° above it, which are the inradius and circumradius, so the
        // centroid falls on the touch point; width 20 puts the base 5.77 px down and the apex
        // 11.55 px up.
        path.moveTo(x0 - halfStrokeWidth, y0
                + (float) Math.tan(Math.PI / 6f) * halfStrokeWidth);
        path.lineTo(x0 + halfStrokeWidth, y0
                + (float) Math.tan(Math.PI / 6f) * halfStrokeWidth);
        path.lineTo(x0, y0 - halfStrokeWidth
                / (float) Math.cos(Math.PI / 6f));
        path.close(); // 使这些点构成封闭的多边形
        canvas.drawPath(path, mPaint);
    }
}
