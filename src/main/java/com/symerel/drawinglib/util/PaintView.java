/*
 * Freehand drawing view that records each finished stroke as a path with its own paint in
 * savePath. It replays that list into an offscreen bitmap, then draws the bitmap and the stroke in
 * progress. Undo moves the last stroke to deletePath and rebuilds the bitmap from scratch. Redo
 * and new strokes are painted straight onto the bitmap, since they go on top. savePath is locked
 * on every change because saveBitmap copies it from a worker thread and draws the copy onto a
 * white bitmap.
 */
package com.symerel.drawinglib.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.symerel.utillib.util.MyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 自由绘画：用当前颜色（默认黑色）画笔迹，保留笔迹历史以便撤销/重做。
 * 已完成的笔迹画在缓存位图上，正在画的一笔在 onDraw 里叠加。
 */
public class PaintView extends View {
    private final List<DrawPath> savePath = new ArrayList<>();   // 已画的笔迹（保存时在子线程读取，改动时加锁）
    private final List<DrawPath> deletePath = new ArrayList<>(); // 撤销掉的笔迹，可重做
    private int paintColor = Color.BLACK;
    /**
     * Width in pixels, converted from 4 dp at construction; every stroke uses it.
     */
    private float strokeWidth;

    /**
     * Cache of all finished strokes; null until the view gets a non-zero size.
     */
    private Bitmap mBitmap;
    private Canvas mCanvas;
    private Path currentPath;
    /**
     * Paint for the stroke in progress, made fresh by newPaint on each ACTION_DOWN.
     */
    private Paint currentPaint;
    private float lastX, lastY;

    public PaintView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        strokeWidth = MyUtil.dp2px(getContext(), 4);
    }

    private Paint newPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(paintColor);
        paint.setStrokeWidth(strokeWidth);
        return paint;
    }

    public void setPaintColor(int color) {
        // Applies from the next stroke on, since each stroke keeps the paint it started with.
        paintColor = color;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            // A new size replaces the old cache, and replaying savePath restores every finished
            // stroke at the same coordinates.
            mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            mCanvas = new Canvas(mBitmap);
            drawAll(mCanvas, savePath);
        }
    }

    private static void drawAll(Canvas canvas, List<DrawPath> paths) {
        for (DrawPath drawPath : paths) {
            canvas.drawPath(drawPath.path, drawPath.paint);
        }
    }

    private void redrawBitmap() {
        if (mBitmap == null) return;
        // Cleared to transparent before the replay, so strokes that were removed disappear.
        mBitmap.eraseColor(Color.TRANSPARENT);
        drawAll(mCanvas, savePath);
    }

    public void undo() {
        if (savePath.isEmpty()) return;
        synchronized (savePath) {
            // The removed stroke goes to deletePath, so redo can restore strokes newest first.
            deletePath.add(savePath.remove(savePath.size() - 1));
        }
        redrawBitmap();
        invalidate();
    }

    public void redo() {
        if (deletePath.isEmpty()) return;
        DrawPath drawPath = deletePath.remove(deletePath.size() - 1);
        synchronized (savePath) {
            savePath.add(drawPath);
        }
        if (mCanvas != null) {
            // A restored stroke lies above all the others, so drawing it onto the cache matches a
            // full replay.
            mCanvas.drawPath(drawPath.path, drawPath.paint);
        }
        invalidate();
    }

    public void removeAllPaint() {
        synchronized (savePath) {
            savePath.clear();
        }
        deletePath.clear();
        // Also drops any stroke in progress, and deletePath is cleared so redo cannot bring erased
        // strokes back.
        currentPath = null;
        redrawBitmap();
        invalidate();
    }

    /**
     * 把画好的内容画在白底上，保存到作品库（与 MyUtil.saveBitmapToGallery 同一位置）。
     * 在子线程调用；失败时抛出异常，异常信息给用户看。
     */
    public void saveBitmap() {
        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0) {
            throw new RuntimeException("保存失败：画布尚未准备好");
        }
        List<DrawPath> paths;
        synchronized (savePath) {
            // Copied under the lock and drawn outside it, so the lock is held only for the copy.
            paths = new ArrayList<>(savePath);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filled white because the strokes have no background of their own.
        canvas.drawColor(Color.WHITE);
        drawAll(canvas, paths);
        MyUtil.saveBitmapToGallery(getContext(), bitmap);
        bitmap.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap != null) {
            // Finished strokes come from the cache, and the live stroke is drawn on top of them.
            canvas.drawBitmap(mBitmap, 0, 0, null);
        }
        if (currentPath != null) {
            canvas.drawPath(currentPath, currentPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view ignores every touch.
        if (!isEnabled()) return false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each stroke starts a fresh path and paint at the touch point.
                currentPaint = newPaint();
                currentPath = new Path();
                currentPath.moveTo(x, y);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A move with no stroke started is not handled.
                if (currentPath == null) return false;
                // 以上一个点为控制点、两点中点为终点，笔迹更圆滑
                currentPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                // E.g. from a last point of (0,0) to (10,4), the curve ends at (5,2), and (10,4)
                // becomes the next control point.
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (currentPath == null) return false;
                // Extends the curve from the last midpoint to the final touch point, so the stroke
                // ends where the finger lifted.
                currentPath.lineTo(x, y);
                DrawPath drawPath = new DrawPath(currentPath, currentPaint);
                synchronized (savePath) {
                    savePath.add(drawPath);
                }
                // 画了新的一笔后，之前撤销的内容不能再重做
                deletePath.clear();
                if (mCanvas != null) {
                    // Painted straight onto the cache instead of replaying the whole list.
                    mCanvas.drawPath(drawPath.path, drawPath.paint);
                }
                currentPath = null;
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture throws the stroke away without saving it.
                currentPath = null;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Pairs a stroke's path with the paint it was started with.
     */
    private static class DrawPath {
        final Path path;
        final Paint paint;

        DrawPath(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }
    }
}
