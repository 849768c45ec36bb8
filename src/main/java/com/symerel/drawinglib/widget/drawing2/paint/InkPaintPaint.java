/*
 * Draws a stroke with the paint_ink_paint texture by stamping a tinted square bitmap at the touch
 * point. When the gap from the last stamp is greater than distance, it also fills that gap with
 * evenly spaced stamps. onMove ties casualStroke, the gap fill and the final stamp together. The
 * last position lives in xL and yL, and canAdd, cleared by onUp, limits gap filling to moves
 * within one stroke.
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

public class InkPaintPaint {

    private int strokeWidth;
    private int color;
    private Context mContext;
    float distance ;

    public InkPaintPaint(int color, int strokeWidth, Context context) {
        mContext = context;
        this.color=color;
        this.strokeWidth=strokeWidth;
        // strokeWidth 25 gives 25 - 10 = 15 px spacing, wider than in the ink paints.
        distance=strokeWidth-strokeWidth/2.5f;
    }

    float xL = 0;
    float yL = 0;
    boolean canAdd = false;

    public void onMove(MotionEvent event, Canvas canvas) {
        //触点坐标转换为笔刷图片左上角坐标。
        float x = event.getX() - strokeWidth / 2;
        // With width 25, integer division shifts by 12 px, placing the stamp's corner relative to
        // the touch.
        float y = event.getY() - strokeWidth / 2;
        System.out.println("测试x："+x+"y:"+y);
        Bitmap stamp = casualStroke(R.drawable.paint_ink_paint,color);
        // Example: distance 15 and a 40 px jump give count (int)(40 / 15) = 2.
        if (canAdd&&Math.sqrt(Math.abs(Math.pow(x - xL, 2) + Math.pow(y - yL, 2)))>distance) {
            int count = (int) (Math.sqrt(Math.abs(Math.pow(x - xL, 2) + Math.pow(y - yL, 2)))/distance);
            System.out.println("测试count"+count+"x"+x+"xl"+xL);
            //填充中间图形。
            for (int i = 0; i < count; i++) {
                // The step is 20 px, so the two fill stamps are drawn at 10 and 30 px along the
                // segment.
                canvas.drawBitmap(stamp,xL + ((x - xL) / count) * (i + 0.5f), yL + ((y - yL) / count) * (i + 0.5f),null);
                System.out.println("测试补充坐标x:" + (xL + ((x - xL) / count) * (i + 1)) + "y:" + (yL + ((y - yL) / count) * (i + 1)) );
            }

        }
        canvas.drawBitmap(stamp, x, y, null);
        // Stored as the starting point for the next move's gap measurement.
        xL = x;
        yL = y;
        canAdd = true;
    }


    public void onUp(MotionEvent event) {
        // After this, the next move stamps only its own point.
        canAdd = false;
    }
    /**
     * 打底笔刷
     */
    private Bitmap casualStroke(int drawable,int colorForResult) {
        Bitmap bitmap = ((BitmapDrawable) mContext.getResources().getDrawable(drawable))
                .getBitmap();
        // A single factor from the width scales both axes of the brush image into the strokeWidth
        // square.
        float scaleWidth = ((float) strokeWidth) / bitmap.getWidth();
        Matrix matrix = new Matrix();
        matrix.setScale(scaleWidth, scaleWidth);
        Bitmap map = Bitmap.createBitmap(strokeWidth, strokeWidth, bitmap.getConfig());
        Canvas canvas = new Canvas(map);
        Paint paint = new Paint();
        paint.setColor(colorForResult);
        // A solid color layer comes first, and DST_OUT subtracts the brush image's opacity from
        // it, so color remains where the image is transparent.
        canvas.drawPaint(paint);
        Paint paint2 = new Paint();
        paint2.setXfermode(new PorterDuffXfermode(
                PorterDuff.Mode.DST_OUT));
        canvas.drawBitmap(bitmap, matrix, paint2);
        return map;
    }

}
