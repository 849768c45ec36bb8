/*
 * Draws an upward equilateral triangle of side strokeWidth centred on each touch point, filled or
 * outlined according to hollow, with lineWidth setting only the outline thickness.
 */
package com.symerel.drawinglib.widget.drawing2.paint;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;

public class TrianglePaint2 {
    private Paint mPaint;
    private int strokeWidth;

    public TrianglePaint2(int color, int strokeWidth, int lineWidth, boolean hollow) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setColor(color); // 设置画笔颜色
        mPaint.setStrokeWidth(lineWidth); // 设置画笔宽度
        if (hollow) {
            mPaint.setStyle(Paint.Style.STROKE);//描边
        } else {
            mPaint.setStyle(Paint.Style.FILL);// 填充
        }
        this.strokeWidth = strokeWidth;
    }


    public void onMove(MotionEvent event, Canvas canvas) {
        float x0 = event.getX();
        float y0 = event.getY();
        Path path = new Path(); // 实例化路径

        // Base corners lie at x0 ± strokeWidth / 2, tan 30° times that below the centre, and the
        // apex lies 1 / cos 30° times it above, so the centroid falls on the touch point;
        // strokeWidth 30 gives the base at +8.66 and the apex at -17.32.
        path.moveTo(x0 - strokeWidth / 2f, y0
                + (float) Math.tan(Math.PI / 6f) * (strokeWidth / 2f));
        path.lineTo(x0 + strokeWidth / 2f, y0
                + (float) Math.tan(Math.PI / 6f) * (strokeWidth / 2f));
        path.lineTo(x0, y0 - strokeWidth / 2f
                / (float) Math.cos(Math.PI / 6f));
        path.close(); // 使这些点构成封闭的多边形
        canvas.drawPath(path, mPaint);
    }
}
