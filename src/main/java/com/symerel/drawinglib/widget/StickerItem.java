/*
 * Holds one bitmap placed on a parent view, along with the state needed to move, scale and rotate
 * it and to draw it with a frame and a corner handle. matrix carries the full transform used to
 * draw the bitmap. mainRect and rotateRect stay axis-aligned, and the accumulated turn is kept
 * separately in rotateAngle. Every mutating method keeps these three in step, and hit tests undo
 * rotateAngle around mainRect's center instead of rotating the rects.
 */
package com.symerel.drawinglib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

import com.symerel.drawinglib.R;
import com.symerel.drawinglib.util.DiUtil;

public class StickerItem {
    /**
     * Half the side of the square handle hit area, which is centered on the frame's bottom-right
     * corner.
     */
    private static final int BTN_WIDTH = 30;
    /**
     * Lower bound on the accumulated scale. A gesture step that would go below it is dropped.
     */
    private static final float MIN_SCALE = 0.2f;
    private Paint paint;
    private Bitmap bitmap;
    private Bitmap rotateBitmap;
    private RectF mainRect;
    private RectF rotateRect;
    private Matrix matrix;
    private float rotateAngle;
    private boolean enableFrame;
    private float scale = 1.0f;

    public StickerItem(Context context, Bitmap bitmap, View parent) {
        paint = new Paint();

        enableFrame = true;
        this.bitmap = bitmap;
        rotateBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.di_stick_view_rotate);

        paint.setColor(Color.GRAY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2);

        // Fits the sticker to at most half the parent's width, keeping the aspect ratio with
        // integer math, and centers it. Example: an 800x600 bitmap in a 1000x1600 parent gives
        // 500x375 at left 250, top 613. The parent must already have a size.
        int destWidth = Math.min(bitmap.getWidth(), parent.getWidth() >> 1);
        int destHeight = bitmap.getHeight() * destWidth / bitmap.getWidth();
        int left = parent.getWidth() / 2 - destWidth / 2;
        int top = parent.getHeight() / 2 - destHeight / 2;

        mainRect = new RectF(left, top, left + destWidth, top + destHeight);

        matrix = new Matrix();
        // Translating first and then scaling about (left, top) keeps the top-left corner fixed
        // while the bitmap shrinks to destWidth by destHeight.
        matrix.postTranslate(mainRect.left, mainRect.top);
        matrix.postScale((float) destWidth / bitmap.getWidth(), (float) destHeight / bitmap.getHeight(), mainRect.left, mainRect.top);

        rotateRect = new RectF(mainRect.right - BTN_WIDTH, mainRect.bottom - BTN_WIDTH, mainRect.right + BTN_WIDTH, mainRect.bottom + BTN_WIDTH);
    }

    public void translate(float dx, float dy) {
        matrix.postTranslate(dx, dy);
        mainRect.offset(dx, dy);
        rotateRect.offset(dx, dy);
    }

    public void rotateAndScale(float dx, float dy) {
        float centerX = mainRect.centerX();
        float centerY = mainRect.centerY();

        // The handle's on-screen position is found by applying rotateAngle about the center, the
        // inverse of what isRotate does.
        PointF handlePoint = new PointF(rotateRect.centerX(), rotateRect.centerY());
        DiUtil.rotatePoint(handlePoint, mainRect.centerX(), mainRect.centerY(), rotateAngle);

        float x = handlePoint.x;
        float y = handlePoint.y;

        float xa = x - centerX;
        float ya = y - centerY;

        // Vector a runs from the center to the handle. Vector b is a plus the finger's movement
        // since the last event.
        float xb = dx + x - centerX;
        float yb = dy + y - centerY;

        // Example: a = (100, 0) and a drag of (0, 100) give b = (100, 100), with lengths 100 and
        // 141.4, so this step's scale is 1.414.
        float srcLen = (float) Math.sqrt(xa * xa + ya * ya);
        float curLen = (float) Math.sqrt(xb * xb + yb * yb);

        // 缩放的倍数
        float scale = curLen / srcLen;
        this.scale = this.scale * scale;
        // The check is on the cumulative scale. The multiply is undone and the whole step is
        // dropped, rotation included.
        if (this.scale < MIN_SCALE) {
            this.scale = this.scale / scale;
            return;
        }

        double cos = (xa * xb + ya * yb) / (srcLen * curLen);

        // Rounding can push the ratio just outside [-1, 1], where Math.acos returns NaN, so such a
        // step is skipped.
        if (cos > 1 || cos < -1) return;

        // 旋转的角度
        float angle = (xa * yb - xb * ya) > 0 ? 1 : -1;
        // The cross product's sign gives the direction of the turn. In the example above, cos is
        // 0.707 and the cross product is 10000, so the angle is +45 degrees.
        angle *= (float) Math.toDegrees(Math.acos(cos));

        rotateAngle += angle;

        // The matrix scales about the center, and mainRect gets the same factor through DiUtil so
        // the rect keeps matching the drawn bitmap. The handle is then moved to the new corner.
        matrix.postScale(scale, scale, mainRect.centerX(), mainRect.centerY());
        DiUtil.scaleRect(mainRect, scale);
        rotateRect.offsetTo(mainRect.right - BTN_WIDTH, mainRect.bottom - BTN_WIDTH);

        // Rotation goes into the matrix only. The rects stay unrotated and rotateAngle records the
        // turn.
        matrix.postRotate(angle, mainRect.centerX(), mainRect.centerY());
    }

    public boolean isRotate(float x, float y) {
        PointF p = new PointF(x, y);
        // Turns the touch point back by rotateAngle so an axis-aligned test works on a rotated
        // sticker.
        DiUtil.rotatePoint(p, mainRect.centerX(), mainRect.centerY(), -rotateAngle);
        return rotateRect.contains(p.x, p.y);
    }

    public boolean isMove(float x, float y) {
        PointF p = new PointF(x, y);
        DiUtil.rotatePoint(p, mainRect.centerX(), mainRect.centerY(), -rotateAngle);
        return mainRect.contains(p.x, p.y);
    }

    public void setEnableFrame(boolean enableFrame) {
        this.enableFrame = enableFrame;
    }

    public void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, matrix, null);
        if (enableFrame) {
            canvas.save();
            // The bitmap is drawn before this because matrix already contains the rotation.
            // save/restore keeps the rotation from reaching items drawn later.
            canvas.rotate(rotateAngle, mainRect.centerX(), mainRect.centerY());
            canvas.drawRect(mainRect, paint);
            canvas.drawBitmap(rotateBitmap, null, rotateRect, null);
            canvas.restore();
        }
    }

    /**
     * Returns the live matrix, so any change a caller makes alters the drawing.
     */
    public Matrix getMatrix() {
        return matrix;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
