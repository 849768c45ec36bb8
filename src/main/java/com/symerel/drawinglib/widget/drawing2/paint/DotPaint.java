package com.symerel.drawinglib.widget.drawing2.paint;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

/**
 * Draws a filled round dot at each touch point, with a diameter equal to the stroke width and no
 * joining between points.
 */
public class DotPaint {

    private Paint mPaint;
    public DotPaint(int color,int strokeWidth){
        mPaint=new Paint();
        //给画笔设置抗锯齿
        mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        //设置画笔颜色
        mPaint.setColor(color);
        //设置画笔宽度
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setStyle(Paint.Style.FILL );
    }

    public void onMove(MotionEvent event, Canvas canvas){
        // The cast applies before the division, so a stroke width of 7 gives radius 3.5.
        canvas.drawCircle(event.getX(), event.getY(), (int)mPaint.getStrokeWidth()/2.0f, mPaint);
    }

}
