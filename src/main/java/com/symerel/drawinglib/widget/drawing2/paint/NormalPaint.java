/*
 * Draws a touch stroke onto the caller's canvas one segment at a time. Opaque colors draw each
 * segment directly. Translucent colors go through a coverage buffer the size of the canvas, reset
 * on each onDown, so segments of one stroke that overlap do not build up extra color. onDown must
 * be called before onMove on each stroke.
 */
package com.symerel.drawinglib.widget.drawing2.paint;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import java.util.Arrays;

/**
 * 普通画笔：从上一个触摸点到当前点画一段实线（圆头、抗锯齿），颜色含透明度。
 * 半透明时一笔之内每处只上一次色（相邻线段的圆头不叠加变深）。
 */
public class NormalPaint {
    private final Paint mPaint;
    // 半透明时：画线段覆盖范围用的不透明画笔，和这一笔每个像素已被覆盖的程度（0~255）
    private final Paint mCoverPaint;
    private byte[] mCovered;
    private int mWidth;
    private int mHeight;
    private float lastX;
    private float lastY;

    public NormalPaint(int color, int strokeWidth) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setColor(color); // 颜色（含透明度）
        mPaint.setStrokeWidth(strokeWidth);
        // Copies the stroke settings but draws opaque black, so its alpha channel gives pure
        // coverage.
        mCoverPaint = new Paint(mPaint);
        mCoverPaint.setColor(Color.BLACK);
    }

    public void onDown(MotionEvent event) {
        lastX = event.getX();
        lastY = event.getY();
        // Coverage is tracked per stroke; if the buffer is still null or the canvas size has
        // changed, it is reallocated later.
        if (mCovered != null) {
            Arrays.fill(mCovered, (byte) 0);
        }
    }

    public void onMove(MotionEvent event, Canvas canvas) {
        float x = event.getX();
        float y = event.getY();
        if (Color.alpha(mPaint.getColor()) == 255) {
            canvas.drawLine(lastX, lastY, x, y, mPaint);
        } else {
            drawTranslucent(canvas, lastX, lastY, x, y);
        }
        lastX = x;
        lastY = y;
    }

    /**
     * 半透明线段：像素的覆盖程度从 c0 增加到 c1 时，再叠一层透明度为 a(c1-c0)/(1-a·c0) 的颜色，
     * 结果与整笔一次画上（透明度 a·c1）相同。
     */
    private void drawTranslucent(Canvas canvas, float x0, float y0, float x1, float y1) {
        // A new buffer starts at all zero, so a size change discards the old coverage.
        if (mCovered == null || mWidth != canvas.getWidth() || mHeight != canvas.getHeight()) {
            mWidth = canvas.getWidth();
            mHeight = canvas.getHeight();
            mCovered = new byte[mWidth * mHeight];
        }
        // Half the stroke width plus a 2 px margin covers the round caps and antialiased edges;
        // the box is then clamped to the canvas.
        float r = mPaint.getStrokeWidth() / 2 + 2;
        int left = Math.max(0, (int) Math.floor(Math.min(x0, x1) - r));
        int top = Math.max(0, (int) Math.floor(Math.min(y0, y1) - r));
        int right = Math.min(mWidth, (int) Math.ceil(Math.max(x0, x1) + r));
        int bottom = Math.min(mHeight, (int) Math.ceil(Math.max(y0, y1) + r));
        int w = right - left;
        int h = bottom - top;
        if (w <= 0 || h <= 0) {
            return;
        }
        Bitmap piece = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas pieceCanvas = new Canvas(piece);
        pieceCanvas.translate(-left, -top);
        // The translated canvas lets the segment be drawn in full-canvas coordinates into the
        // small piece.
        pieceCanvas.drawLine(x0, y0, x1, y1, mCoverPaint);
        int[] pixels = new int[w * h];
        piece.getPixels(pixels, 0, w, 0, 0, w, h);

        int color = mPaint.getColor();
        float a = Color.alpha(color) / 255f;
        int rgb = color & 0xFFFFFF;
        for (int j = 0; j < h; j++) {
            for (int i = 0; i < w; i++) {
                int k = (top + j) * mWidth + left + i;
                int c0 = mCovered[k] & 0xFF;
                int c1 = pixels[j * w + i] >>> 24;
                // E.g. with alpha 0.5, a pixel at coverage 128 that is now fully covered gets t =
                // 0.5*127/255 / (1 - 0.5*128/255) ≈ 0.33, and 0.25 + 0.33*0.75 ≈ 0.5, the same as
                // drawing in one pass.
                if (c1 > c0) {
                    float t = a * (c1 - c0) / 255f / (1 - a * c0 / 255f);
                    pixels[j * w + i] = (Math.round(t * 255) << 24) | rgb;
                    mCovered[k] = (byte) c1;
                } else {
                    // The pixel is already covered as much or more, so this segment adds nothing
                    // here.
                    pixels[j * w + i] = 0;
                }
            }
        }
        piece.setPixels(pixels, 0, w, 0, 0, w, h);
        // Drawn with default source-over blending, which gives the stacking the formula assumes.
        canvas.drawBitmap(piece, left, top, null);
    }
}
