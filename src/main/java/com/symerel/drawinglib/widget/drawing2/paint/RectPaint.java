/*
 * Draws a filled square of side equal to the paint's stroke width, centred on the touch point,
 * once per move event; nothing is drawn between successive events.
 */
package com.symerel.drawinglib.widget.drawing2.paint;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

public class RectPaint {
    private Paint mPaint;

    public RectPaint(int color, int width) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setColor(color); // 设置画笔颜色
        mPaint.setStrokeWidth(width); // 设置画笔宽度
        mPaint.setStyle(Paint.Style.FILL);// 填充
    }


    public void onMove(MotionEvent event, Canvas canvas) {
        float x = event.getX();
        float y = event.getY();
        int strokeWidth = (int) mPaint.getStrokeWidth();
        // The stroke width holds the constructor's width, so a width of 20 gives a square from x -
        // 10 to x + 10.
        float halfStrokeWidth = strokeWidth / 2.0f;

        canvas.drawRect(x - halfStrokeWidth, y - halfStrokeWidth, x
                + halfStrokeWidth, y + halfStrokeWidth, mPaint);
    }
}
