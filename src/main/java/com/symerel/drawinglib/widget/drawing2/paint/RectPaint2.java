/*
 * Draws a square of side strokeWidth centred on each touch point, filled or outlined depending on
 * hollow; lineWidth only sets the outline thickness.
 */
package com.symerel.drawinglib.widget.drawing2.paint;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

public class RectPaint2 {
    private Paint mPaint;
    private int strokeWidth;

    public RectPaint2(int color, int strokeWidth, int lineWidth, boolean hollow) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setColor(color); // 设置画笔颜色
        mPaint.setStrokeWidth(lineWidth); // 设置画笔宽度
        // In STROKE style the outline is centred on the square's edge, so the drawn mark reaches
        // lineWidth / 2 beyond strokeWidth / 2 on each side.
        if (hollow) {
            mPaint.setStyle(Paint.Style.STROKE);//描边
        } else {
            mPaint.setStyle(Paint.Style.FILL);// 填充
        }
        this.strokeWidth = strokeWidth;
    }

    public void onMove(MotionEvent event, Canvas canvas) {
        float x = event.getX();
        float y = event.getY();

        canvas.drawRect(x - strokeWidth / 2f, y - strokeWidth / 2f, x
                + strokeWidth / 2f, y + strokeWidth / 2f, mPaint);
    }
}
