/*
 * Stamps a tinted square bitmap of side strokeWidth at each move and, while a stroke is in
 * progress, fills gaps to the previous stamp with evenly spaced copies. State in xL, yL and canAdd
 * links consecutive onMove calls, and onUp ends the stroke by clearing canAdd. The stamp is
 * recolored from a drawable resource on every call.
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

public class ThickPencilPaint {
    private int color, strokeWidth;
    private Context mContext;
    float distance;
    float xL = 0, yL = 0;
    boolean canAdd = false;

    public ThickPencilPaint(int color, int strokeWidth, Context context) {
        this.mContext = context;
        this.color = color;
        this.strokeWidth = strokeWidth;
        // Float division makes the spacing about a third of the width, e.g. 30 - 20 = 10 for a
        // width of 30.
        distance = strokeWidth - strokeWidth / 1.5f;
    }

    public void onMove(MotionEvent event, Canvas canvas) {
        // Subtracts half the width (integer division) so that the bitmap, drawn from its top-left
        // corner, is centred on the touch.
        float x = event.getX() - strokeWidth / 2;
        float y = event.getY() - strokeWidth / 2;
        System.out.println("测试x：" + x + "y:" + y);
        Bitmap bitmap = casualStroke(R.drawable.paint_thick_pencil, color);
        if (canAdd) {
            if (Math.abs(Math.sqrt(Math.pow((x - xL), 2) + Math.pow((y - yL), 2))) < distance) {

            } else {
                // With spacing 10 and a 25 px move, count is 2, and fillers sit at 6.25 and 18.75
                // px along the segment; a move shorter than the spacing takes the empty branch and
                // adds none.
                int count = (int) (Math
                        .abs(Math.sqrt(Math.pow((x - xL), 2)
                                + Math.pow((y - yL), 2)))
                        / distance);
                System.out.println("测试count" + count + "x" + x + "xl"
                        + xL);
                for (int i = 0; i < count; i++) {
                    canvas.drawBitmap(bitmap,
                            xL + (x - xL) / count * (i + 0.5f),
                            yL + (y - yL) / count * (i + 0.5f), null);
                    System.out.println("测试补充坐标x:"
                            + (xL + (x - xL) / count * (i + 1)) + "y:"
                            + (yL + (y - yL) / count * (i + 1)));
                }
            }
        }
        canvas.drawBitmap(bitmap, x, y, null);
        xL = x;
        yL = y;
        canAdd = true;
    }

    public void onUp(MotionEvent event) {
        canAdd = false;
    }

    /**
     * 设置绘制的图画，并动态修改其颜色与大小
     *
     * @param resId 绘制所用的图片资源id
     */
    private Bitmap casualStroke(int resId, int color) {
        BitmapDrawable bd = (BitmapDrawable) mContext.getResources().getDrawable(resId);
        Bitmap temp = bd.getBitmap();

        // The scale comes from the image width alone and is applied to both axes; any part beyond
        // the strokeWidth square bitmap is clipped.
        float scale = strokeWidth / (float) temp.getWidth();
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);

        Bitmap coloredTemp = Bitmap.createBitmap(strokeWidth, strokeWidth, temp.getConfig());
        Canvas canvas = new Canvas(coloredTemp);
        Paint coloredPaint = new Paint();
        coloredPaint.setColor(color);
        canvas.drawPaint(coloredPaint);

        Paint paint = new Paint();
        // DST_OUT keeps the colored square only where the scaled image is transparent, cutting the
        // image's shape out of the color.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        canvas.drawBitmap(temp, matrix, paint);
        return coloredTemp;
    }
}
