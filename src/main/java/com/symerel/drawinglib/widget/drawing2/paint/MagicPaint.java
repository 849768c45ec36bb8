/*
 * Draws repeated copies of a color-filled stamp, shaped by a drawable, along a touch path onto a
 * caller-supplied Canvas. onMove builds the stamp with casualStroke, adds filler stamps when the
 * finger jumped farther than distance, then stamps the current point and stores it in xL and yL.
 * canAdd is set by every onMove and cleared by onUp, so filling happens only within one stroke.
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

public class MagicPaint {

    private Context mContext;
    private int color;
    private int strokeWidth;

    float xL = 0;
    float yL = 0;
    float distance;
    boolean canAdd = false;

    public MagicPaint(int color, int strokeWidth, Context mContext) {
        this.mContext = mContext;
        this.color = color;
        this.strokeWidth = strokeWidth;
        // With integer division, a strokeWidth of 20 gives 20 - 5 = 15 px.
        this.distance = strokeWidth-strokeWidth/4;
    }


    public void onMove(MotionEvent event, Canvas canvas) {
        // Offsets by half the stamp size so the square drawn at (x, y) is centered on the touch.
        float x = event.getX() - strokeWidth / 2;
        float y = event.getY() - strokeWidth / 2;
        System.out.println("测试x："+x+"y:"+y);
        Bitmap magic = casualStroke(R.drawable.paint_magic,color);
        if (canAdd) {
            // Strictly greater: a gap exactly equal to distance adds no filler stamps, only the
            // stamp at the current point.
            if(Math.sqrt(Math.abs(Math.pow((x-xL),2)+Math.pow((y-yL),2)))>distance) {
                // Fillers sit at the centers of count equal segments: a 50 px gap with distance 15
                // gives count 3, at 1/6, 1/2 and 5/6 of the way.
                int count = (int) (Math.sqrt(Math.abs(Math.pow((x-xL),2)+Math.pow((y-yL),2))) / distance);
                System.out.println("测试count"+count+"x"+x+"xl"+xL);
                for (int i = 0; i < count; i++) {
                    canvas.drawBitmap(magic, xL + (x - xL) / count * (i + 0.5f), yL + (y - yL) / count * (i + 0.5f), null);
                    System.out.println("测试补充坐标x:" + (xL + (x - xL) / count * (i+1)) + "y:" + (yL + (y - yL) /count * (i+1)));
                }
            }
        }
        canvas.drawBitmap(magic, x, y, null);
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
        // Punches the drawable's opaque area out of the colored square. Scaling by width keeps the
        // drawable's aspect ratio.
        paint1.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        canvas.drawBitmap(bitmapS,matrix,paint1);
        return bitmap;
    }
}
