/*
 * Draws a filled five-pointed star centred on each touch point, with an outer radius of half the
 * paint's stroke width and an inner radius of a quarter of it.
 */
package com.symerel.drawinglib.widget.drawing2.paint;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;

public class StarPaint {
    private Paint mPaint;

    /**
     * @param penColor   笔刷颜色
     */
    public StarPaint(int penColor, int strokeWidth) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setColor(penColor); // 设置画笔颜色
        mPaint.setStrokeWidth(strokeWidth); // 设置画笔宽度
        mPaint.setStyle(Paint.Style.FILL);// 填充
    }

    public void onMove(MotionEvent event, Canvas canvas) {
        float centerX = event.getX();
        float centerY = event.getY();
        int strokeWidth4star = (int) mPaint.getStrokeWidth();//画笔宽度

        Path starPath = new Path();
        float s0 = (float) (strokeWidth4star / 2.0);
        float s1 = (float) (strokeWidth4star/4.0);
        float x0, y0;

        // 画五角星，外顶点半径 s0，内顶点半径 s1
        x0 = (float) Math.cos((float) (0.1 * Math.PI)) * s0 + centerX;
        // The sine is subtracted because screen y grows downward, so positive angles point up;
        // this start point at 18 degrees equals the loop's first outer vertex.
        y0 = 0 - (float) Math.sin((float) (0.1 * Math.PI)) * s0 + centerY;
        starPath.moveTo(x0, y0);
        // Alternates outer vertices at 18 + 72i degrees with inner ones at 54 + 72i, giving ten
        // points; with stroke width 40, the vertex at 90 degrees sits 20 px straight above the
        // centre.
        for (int i = 0; i < 5; i++) {
            double radian = (72 * i + 18) / 180.0f * Math.PI;// 角度转换弧度
            x0 = (float) Math.cos(radian) * s0 + centerX;// 三角函数
            y0 = 0 - (float) Math.sin(radian) * s0 + centerY;
            starPath.lineTo(x0, y0);

            radian = (72 * i + 54) / 180.0f * Math.PI;
            x0 = (float) Math.cos(radian) * s1 + centerX;
            y0 = 0 - (float) Math.sin(radian) * s1 + centerY;
            starPath.lineTo(x0, y0);
        }
        starPath.close();
        canvas.drawPath(starPath, mPaint);
    }

}
