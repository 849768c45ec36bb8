/*
 * Stamps a square bitmap, built from a drawable and filled with the brush color, along a touch
 * path onto the Canvas the caller passes in. Each onMove builds the stamp, fills any long gap from
 * the previous position with evenly spaced extra stamps, then stamps the current position. xL, yL
 * and canAdd carry that previous position between calls. onUp clears canAdd so the next stroke
 * does not bridge back to the last one.
 */
package com.symerel.drawinglib.widget.drawing2.paint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;

import com.symerel.drawinglib.R;

public class LeafPaint {

    private Context mContext;
    private int color;
    private int strokeWidth;

    float xL = 0;
    float yL = 0;
    float distance;
    boolean canAdd = false;

    public LeafPaint(int color, int strokeWidth, Context mContext) {
        this.mContext = mContext;
        this.color = color;
        this.strokeWidth = strokeWidth;
        // Integer arithmetic: a strokeWidth of 40 gives 40 - 10 = 30, the gap at which filler
        // stamps begin.
        this.distance = strokeWidth-strokeWidth/4;
    }


    public void onMove(MotionEvent event, Canvas canvas) {
        // Shifts the touch point by half the stamp size so the strokeWidth square is centered on
        // the finger.
        float x = event.getX() - strokeWidth / 2;
        float y = event.getY() - strokeWidth / 2;
        System.out.println("测试x："+x+"y:"+y);
        Bitmap leaf = casualStroke(R.drawable.paint_leaf,color);
        if (canAdd) {
            if(Math.abs(Math.sqrt(Math.pow((x-xL),2)+Math.pow((y-yL),2)))>=distance) {
                // Number of filler stamps, each at the midpoint of one of count equal segments: a
                // 75 px gap with distance 30 gives count 2, placed a quarter and three quarters of
                // the way.
                int count = (int) (Math.abs(Math.sqrt(Math.pow((x-xL),2)+Math.pow((y-yL),2))) / distance);
                System.out.println("测试补充数"+count+"x"+x+"xl"+xL);
                for (int i = 0; i < count; i++) {
                    canvas.drawBitmap(leaf, xL + (x - xL) / count * (i + 0.5f), yL + (y - yL) / count * (i + 0.5f), null);
                    System.out.println("测试补充坐标x:" + (xL + (x - xL) / count * (i+1)) + "y:" + (yL + (y - yL) /count * (i+1)));
                }
            }
        }
        canvas.drawBitmap(leaf, x, y, null);
        xL = x;
        yL = y;
        canAdd = true;
    }

    public void onUp(MotionEvent event) {
        canAdd = false;
    }

    private Bitmap casualStroke(int resId,int color){
        Bitmap bitmapS = ((BitmapDrawable) mContext.getResources().getDrawable(resId)).getBitmap();
        float scale = (float)strokeWidth/bitmapS.getWidth();
        Matrix matrix = new Matrix();
        matrix.setScale(scale,scale);
        //1：创建空白Bitmap
        Bitmap bitmap = Bitmap.createBitmap(strokeWidth, strokeWidth, bitmapS.getConfig());
        //2 准备Canvas画布
        Canvas canvas = new Canvas(bitmap);
        //3：位图 bitmap 画到画布上
        Paint paint = new Paint();
        paint.setColor(color);
        canvas.drawPaint(paint);
        Paint paint1 = new Paint();
        // DST_OUT clears the color wherever the scaled drawable is opaque, so color remains only
        // outside its shape. The scale comes from the width alone, so a drawable taller than it is
        // wide is cut off at the bottom of the square.
        paint1.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        canvas.drawBitmap(bitmapS,matrix,paint1);
        return bitmap;
    }
}
