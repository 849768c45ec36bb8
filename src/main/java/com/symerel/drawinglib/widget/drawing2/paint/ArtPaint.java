/*
 * Stamps a tinted brush bitmap along a touch path. Each onMove builds a strokeWidth-square stamp
 * from the art drawable. If the previous position is at least distance away, it fills the gap with
 * evenly spaced stamps, then stamps the current position and remembers it. There is no onDown, so
 * the first move of a stroke draws a single stamp, and onUp clears canAdd so the next stroke
 * starts fresh.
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

public class ArtPaint {

    private int color;
    float xL = 0f;//记录上一个画笔的位置x
    float yL = 0f;//记录上一个画笔的位置y
    boolean canAdd = false;//防止cv上画点时，由于第一次未初始化落笔位置，出现额外的一个笔迹
    private Context mContext;
    private int strokeWidth;
    float distance;//补点的间隔距离


    public ArtPaint(int color, int strokeWidth, Context mContext) {
        this.mContext = mContext;
        this.color = color;
        this.strokeWidth = strokeWidth;
        // Spacing between fill stamps is strokeWidth minus strokeWidth / 1.8, e.g. width 18 gives
        // 18 - 10 = 8 px.
        this.distance = strokeWidth - strokeWidth / 1.8f;
    }

    public void onMove(MotionEvent event, Canvas canvas) {
        // strokeWidth / 2 is integer division, so the offset truncates (width 25 shifts by 12).
        // The stamp is drawn with its top-left at (x, y), which places it around the touch point.
        float x = event.getX() - strokeWidth / 2;//x轴坐标位置
        float y = event.getY() - strokeWidth / 2;//y轴坐标位置
        System.out.println("测试x：" + x + "y:" + y);
        //元素着色位图
        Bitmap stamp = casualStroke(R.drawable.paint_art, color);
        // The stamp is rebuilt from the drawable on every move event before this check.
        if (canAdd) {//上一次onMove已记录了上一个位置xL和yL
            //判断距离，避免点过于密集
            if (Math.abs(Math.sqrt(Math.pow(x - xL, 2) + Math.pow(y - yL, 2))) >= distance) {
                //求出两点之间距离的离散化点
                int count = (int) (Math.abs(Math.sqrt(Math.pow(x - xL, 2) + Math.pow(y - yL, 2))) / distance);
                System.out.println("测试count" + count + "x" + x + "xl" + xL);
                // A 20 px gap with distance 8 gives count 2, so stamps land at (i + 0.5) / 2 =
                // 0.25 and 0.75 of the way from the previous position to this one.
                for (int i = 0; i < count; i++) {
                    canvas.drawBitmap(stamp, xL + (x - xL) / count * (i + 0.5f), yL + (y - yL) / count * (i + 0.5f), null);
                    System.out.println("测试补充坐标x:" + (xL + (x - xL) / count * (i + 1)) + "y:" + (yL + (y - yL) / count * (i + 1)));
                }
            }
        }
        //转移至点上绘画
        canvas.drawBitmap(stamp, x, y, null);
        // Stored after drawing as already-offset top-left values, so the next move interpolates
        // between stamp corners.
        xL = x;
        yL = y;
        if (!canAdd) canAdd = true;
    }

    public void onUp(MotionEvent event) {
        // Without this reset, the first move of the next stroke would fill a line from this
        // stroke's last point.
        canAdd = false;
    }

    /*|------------------------------------------------------------------------------------------------------------------------ |
     *  | -画图区域-
     *  |------------------------------------------------------------------------------------------------------------------------ |
     */

    /**
     * 该方法会根据笔刷的大小生成笔刷
     *
     * @param resId      对应笔刷
     * @param needColour 需要上色的颜色
     * @return 笔刷bitmap
     */
    private Bitmap casualStroke(int resId, int needColour) {
        // 提取位图
        BitmapDrawable brushDrawable = (BitmapDrawable) mContext.getResources().getDrawable(resId);
        Bitmap brushBitmap = brushDrawable.getBitmap();
        // Only the width decides the scale, and it is applied to both axes, so the brush's aspect
        // ratio is kept inside the square stroke bitmap.
        float scale = (float) strokeWidth / brushBitmap.getWidth(); // 将笔刷缩放到 笔刷大小
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // 新建笔刷位图
        Bitmap stroke = Bitmap.createBitmap(strokeWidth, strokeWidth, brushBitmap.getConfig());
        // 新建画布
        Canvas canvas = new Canvas(stroke);
        // 背景填充成需要的颜色
        Paint paint = new Paint();
        paint.setColor(needColour);
        canvas.drawPaint(paint);
        // 用笔刷裁剪位图
        paint = new Paint();
        // DST_OUT multiplies the colour's alpha by (1 - brush alpha): opaque brush pixels become
        // holes and transparent ones keep the colour.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        canvas.drawBitmap(brushBitmap, matrix, paint);
        return stroke;
    }

}
