/*
 * Displays an image and flood-fills tapped regions with the current colour. A touch is mapped from
 * view coordinates to bitmap pixels through the inverse image matrix. doColour then snapshots the
 * working bitmap onto the undo stack and runs a scanline fill on a new thread before redisplaying
 * on the main thread. undo and redo swap whole bitmap copies between two stacks. reset rebuilds
 * the working bitmap from the original, and release recycles everything. setBitmap has to run
 * before touches or reset, since both use the bitmaps it sets.
 */
package com.symerel.drawinglib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Stack;

/**
 * 填色画图
 */
public class ColourView extends AppCompatImageView {
    /**
     * Working bitmap that fills modify and undo, redo and reset replace.
     */
    private Bitmap mBitmap;
    /**
     * The caller's bitmap, kept as is so reset can start again from it.
     */
    private Bitmap mBaseBitmap;
    private int mColor = Color.parseColor("#f53131");
    private Disposable disposable;
    /**
     * Seed points for the running fill, shared by fillColor and findSeedInNewLine.
     */
    private final Stack<Point> tempPoints = new Stack<>();

    //存储Bitmap用于undo和redo
    private final Stack<Bitmap> undoBitmaps = new Stack<>();//后退列表
    private final Stack<Bitmap> redoBitmaps = new Stack<>();//前进列表
    private final Stack<Point> undoPoints = new Stack<>();
    private final Stack<Point> redoPoints = new Stack<>();

    /**
     * doColour trims only when the size exceeds this before pushing, so the undo stack holds at
     * most 11 snapshots after a fill.
     */
    private final static int STACK_SIZE = 10;

    public ColourView(Context context) {
        super(context);
    }

    public ColourView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColourView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置Bitmap
     */
    public void setBitmap(Bitmap bitmap) {
        mBaseBitmap = bitmap;
        // The fill writes into this mutable copy, never into the caller's bitmap.
        mBitmap = bitmap.copy(bitmap.getConfig(), true);
        setImageBitmap(mBitmap);
    }

    /**
     * @return bitmap
     * 获取填色完成的Bitmap
     */
    public Bitmap getBitmap() {
        // This is the live working bitmap: later fills change it, and undo, redo, reset and
        // release replace or recycle it.
        return mBitmap;
    }

    /**
     * 设置填充的颜色
     */
    public void setColor(int color) {
        mColor = color;
    }

    /**
     * 停止填色任务
     */
    private void stopColour() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        disposable = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Matrix matrix = new Matrix();

        // The inverse of the image matrix maps view coordinates back to bitmap pixels, taking the
        // view's scaling and offset into account.
        getImageMatrix().invert(matrix);
        float pts[] = {event.getX(), event.getY()};

        matrix.mapPoints(pts);
        int x = (int) pts[0];
        int y = (int) pts[1];

        // Touches outside the bitmap fall through to the default handling.
        if (x < 0 || x >= mBitmap.getWidth() || y < 0 || y >= mBitmap.getHeight()) {
            return super.onTouchEvent(event);
        }

        int pixelColor = mBitmap.getPixel(x, y);
        // If the pixel already has the fill colour, filled pixels would still match the origin
        // colour and be seeded again endlessly, so such taps are ignored, as are fully transparent
        // pixels.
        if (pixelColor == mColor || pixelColor == Color.TRANSPARENT) {
            return super.onTouchEvent(event);
        }

        // Every touch action inside the bitmap reaches here, including moves, and doColour drops
        // those that arrive while a fill is still running.
        doColour(x, y);
        return true;
    }

    /**
     * 执行填色任务
     */
    public void doColour(int x, int y) {
        // While the stored subscription is active a fill is in progress, so new requests are
        // dropped.
        if (disposable != null && !disposable.isDisposed()) {
            return;
        }

        Observable<Integer> observable = Observable.just(1)
                .doOnNext(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        if (undoBitmaps.size() > STACK_SIZE) {
                            undoBitmaps.remove(0);
                        }
                        // The snapshot is taken before filling so undo returns to the state prior
                        // to this fill.
                        undoBitmaps.push(mBitmap.copy(mBitmap.getConfig(), true));//备份当前的Bitmap
                        // A new edit makes any redo history invalid.
                        redoBitmaps.clear();//清空前进列表

                        int color = mBitmap.getPixel(x, y);//要替换的颜色

                        //填充颜色
                        int width = mBitmap.getWidth();
                        int height = mBitmap.getHeight();
                        // One int per pixel, so a 1000 by 1000 bitmap needs a 4 MB array.
                        int[] pixels = new int[width * height];

                        mBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                        fillColor(pixels, width, height, color, mColor, x, y);
                        mBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                    }
                });

        // The fill runs on a new thread and the redisplay on the main thread. onSubscribe stores
        // the disposable so doColour can detect a running fill and stopColour can cancel it.
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Integer integer) {
                        setImageBitmap(mBitmap);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Scanline fill. Each popped seed has its row run of origin-coloured pixels filled both ways,
     * and the rows above and below are then scanned over the same span for new seeds. Example:
     * origin pixels at x 3 to 7 and seed x 5 give leftCount 3, so leftX is 3, and a right count of
     * 2, so rightX is 7.
     */
    private void fillColor(int[] pixels, int width, int height, int originColor, int newColor, int x, int y) {
        tempPoints.clear();
        tempPoints.push(new Point(x, y));//将第一个点放入堆栈
        // 当堆栈中不为空的时候，一直循环颜色填充工作
        while (!tempPoints.isEmpty()) {
            //在点数大于0时，循环将点出栈;直到数组的点全部填完
            Point p = tempPoints.pop();

            //向左填色
            int leftCount = fillLineLeft(pixels, originColor, width, height, newColor, p.x, p.y);

            // 获取最左边的边界点索引
            int leftX = p.x - leftCount + 1;

            //向右填色，获取最右边已被填充颜色的点的索引
            int rightX = p.x + fillLineRight(pixels, originColor, width, height, newColor, p.x + 1, p.y);

            // 在当前行的上一行和下一行中寻找新的种子点
            //向上搜索
            if (p.y - 1 >= 0) {
                findSeedInNewLine(pixels, originColor, width, height, p.y - 1, leftX, rightX);
            }

            //向下搜索
            if (p.y + 1 < height) {
                findSeedInNewLine(pixels, originColor, width, height, p.y + 1, leftX, rightX);
            }
        }
    }

    /**
     * Scans right to left and pushes one seed, the rightmost pixel, for each contiguous run of
     * matching pixels within leftX to rightX. Example: matches at 7, 6 and 3 push x 7 and x 3.
     * Runs reaching past the span are completed later by the line fills.
     */
    private void findSeedInNewLine(int[] pixels, int originColor, int width, int height, int y, int leftX, int rightX) {
        //扫描新行，将有需要填充颜色的位置入栈
        int index = y * width;
        boolean seeded = false;

        for (int i = index + rightX; i >= index + leftX; i--) {//从右向左遍历像素点
            if (!needFillPixel(pixels, originColor, i)) {
                seeded = false;
            } else {
                if (!seeded) {
                    // Subtracting the row offset leaves the column, since index is y times width
                    // plus x.
                    int x = i % width;
                    tempPoints.push(new Point(x, y));
                    seeded = true;
                }
            }
        }
    }

    /**
     * Fills from x itself leftwards until column 0 or a non-matching pixel, returning how many
     * were filled.
     */
    private int fillLineLeft(int[] pixels, int originColor, int width, int height, int newColor, int x, int y) {
        int count = 0;

        // 向左填色。
        int i = x;

        while (i >= 0) {
            int index = y * width + i;
            if (!needFillPixel(pixels, originColor, index)) {
                break;
            }

            pixels[index] = newColor;
            count++;
            i--;
        }
        return count;
    }

    /**
     * Fills from x rightwards; the caller passes the pixel after the seed, so the seed is not
     * counted twice.
     */
    private int fillLineRight(int[] pixels, int originColor, int width, int height, int newColor, int x, int y) {
        int count = 0;

        // 向右填色。
        int i = x;
        while (i < width) {
            int index = y * width + i;
            if (!needFillPixel(pixels, originColor, index)) {
                break;
            }

            pixels[index] = newColor;
            count++;
            i++;
        }
        return count;
    }

    private boolean needFillPixel(int[] pixels, int originColor, int index) {
        // Only exact ARGB matches are filled, with no tolerance.
        return pixels[index] == originColor;
    }

    /**
     * 撤销，恢复到上一次编辑状态
     */
    public void undo() {
        try {
            // peek throws on an empty stack, so undo without history only logs the exception.
            Bitmap b = undoBitmaps.peek();
            if (b != null) {
                // The current state goes onto the redo stack before the snapshot replaces it.
                redoBitmaps.push(mBitmap.copy(mBitmap.getConfig(), true));
                mBitmap = undoBitmaps.pop();
                setImageBitmap(mBitmap);

                if (undoPoints != null && !undoPoints.empty()) {
                    redoPoints.push(undoPoints.pop());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重做，前进到下一次编辑状态
     */
    public void redo() {
        try {
            Bitmap b = redoBitmaps.peek();
            if (b != null) {
                // Mirror of undo: the current state is saved for undo before the redo snapshot
                // replaces it.
                undoBitmaps.push(mBitmap.copy(mBitmap.getConfig(), true));
                mBitmap = redoBitmaps.pop();
                setImageBitmap(mBitmap);

                if (redoPoints != null && !redoPoints.empty()) {
                    undoPoints.push(redoPoints.pop());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 复位画布，清空所有编辑
     */
    public void reset() {
        // Any running fill is cancelled before the bitmaps it writes are recycled.
        stopColour();
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }
        mBitmap = null;

        //清空undo缓存
        while (!undoBitmaps.empty()) {
            Bitmap bmp = undoBitmaps.pop();
            bmp.recycle();
        }

        //清空redo缓存
        while (!redoBitmaps.empty()) {
            Bitmap bmp = redoBitmaps.pop();
            bmp.recycle();
        }

        undoPoints.clear();
        redoPoints.clear();

        //恢复
        mBitmap = mBaseBitmap.copy(mBaseBitmap.getConfig(), true);
        setImageBitmap(mBitmap);
    }

    /**
     * 释放资源
     */
    public void release() {
        stopColour();

        // mBaseBitmap is the object passed to setBitmap, so the caller's bitmap is recycled here
        // too and must not be used afterwards.
        if (mBaseBitmap != null && !mBaseBitmap.isRecycled()) {
            mBaseBitmap.recycle();
        }
        mBaseBitmap = null;

        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }
        mBitmap = null;

        //清空undo缓存
        while (!undoBitmaps.empty()) {
            Bitmap bmp = undoBitmaps.pop();
            bmp.recycle();
        }

        //清空redo缓存
        while (!redoBitmaps.empty()) {
            Bitmap bmp = redoBitmaps.pop();
            bmp.recycle();
        }

        undoPoints.clear();
        redoPoints.clear();
    }
}
