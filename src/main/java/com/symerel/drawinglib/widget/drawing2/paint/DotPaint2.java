/*
 * Draws a round dot at each move point. The dot's size is set apart from its outline width. When
 * hollow is true only an outline is drawn, and that outline is lineWidth thick.
 */
package com.symerel.drawinglib.widget.drawing2.paint;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

public class DotPaint2 {

    private Paint mPaint;
    private int strokeWidth;

    /**
     * 圆点画笔
     *
     * @param color       颜色
     * @param strokeWidth 形状大小
     * @param lineWidth   描边宽度
     * @param hollow      为true时描边（空心），否则填充
     */
    public DotPaint2(int color, int strokeWidth, int lineWidth, boolean hollow) {
        mPaint = new Paint();
        //给画笔设置抗锯齿
        mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        //设置画笔颜色
        mPaint.setColor(color);
        //设置描边宽度
        mPaint.setStrokeWidth(lineWidth);
        mPaint.setStyle(hollow ? Paint.Style.STROKE : Paint.Style.FILL);
        // This is kept apart from the paint's stroke width, which holds lineWidth, so it sets only
        // the dot's diameter.
        this.strokeWidth = strokeWidth;
    }

    public void onMove(MotionEvent event, Canvas canvas) {
        // In STROKE style the outline is centred on this radius, so it extends lineWidth / 2
        // beyond it.
        canvas.drawCircle(event.getX(), event.getY(), strokeWidth / 2.0f, mPaint);
    }

}
