/*
 * Provides a touch drawing view that draws strokes and shapes into an off-screen ARGB bitmap and
 * copies that bitmap to the screen in onDraw. The bitmap is created when the view is first
 * measured. The current paintType selects one tool object, which init builds from the current
 * color and stroke width. Touch events go to that tool's onDown, onMove and onUp, which draw on
 * the shared mCanvas. Setters for type, color and width rebuild the tool. reset swaps in a blank
 * bitmap, and export2Bitmap flattens background color, drawing and alpha into a new bitmap.
 */
package com.symerel.drawinglib.widget.drawing2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.symerel.drawinglib.widget.drawing2.paint.BrushPaint;
import com.symerel.drawinglib.widget.drawing2.paint.DotPaint;
import com.symerel.drawinglib.widget.drawing2.paint.EraserPaint;
import com.symerel.drawinglib.widget.drawing2.paint.MaoPaint;
import com.symerel.drawinglib.widget.drawing2.paint.NormalPaint;
import com.symerel.drawinglib.widget.drawing2.paint.PenPaint;
import com.symerel.drawinglib.widget.drawing2.paint.RectPaint;
import com.symerel.drawinglib.widget.drawing2.paint.StarPaint;
import com.symerel.drawinglib.widget.drawing2.paint.TrianglePaint;
import com.symerel.utillib.util.MyUtil;

import java.util.ArrayList;

public class Drawing2View extends View {
    /**
     * Starts as TYPE_NORMAL, so the init call in every constructor builds a NormalPaint before the
     * first touch.
     */
    private int paintType = TYPE_NORMAL;
    private int paintColor = Color.BLACK;
    private int bgColor = Color.TRANSPARENT;
    private int strokeWidth = 30;
    /**
     * Mirrors the alpha passed to setAlpha so export2Bitmap can apply it, since the exported
     * bitmap is built without the view's own alpha.
     */
    private float alpha = 1F;
    private String title;
    /**
     * When true, onTouchEvent rejects every event, so nothing is drawn.
     */
    private boolean isLock;
    /**
     * 保存绘制内容的画布
     */
    private Canvas mCanvas;
    /**
     * Last measured size in pixels, reused by reset and export2Bitmap to size new bitmaps.
     */
    private int width, height;
    private Bitmap mBitmap;

    private ArrayList<DrawPath> savePath;
    private ArrayList<DrawPath> deletePath;

    /**
     * Only the tool matching paintType is built by init; the others stay null or keep an older
     * color and width until their type is selected again.
     */
    private MaoPaint maoPaint;
    private BrushPaint brushPaint;
    private NormalPaint normalPaint;
    private PenPaint penPaint;
    private EraserPaint eraserPaint;
    private DotPaint dotPaint;
    private StarPaint starPaint;
    private TrianglePaint trianglePaint;
    private RectPaint rectPaint;

    /**
     * Values accepted by setPaintType and matched by the switches in init and onTouchEvent.
     */
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_ERASER = 2;
    public static final int TYPE_RECT = 3;
    public static final int TYPE_TRIANGLE = 4;
    public static final int TYPE_STAR = 5;
    public static final int TYPE_DOT = 6;
    public static final int TYPE_PEN = 7;
    public static final int TYPE_BRUSH = 8;
    public static final int TYPE_MAO = 9;

    /**
     * Each constructor ends with init so a tool exists for the default type.
     */
    public Drawing2View(Context context) {
        super(context);
        init();
    }

    public Drawing2View(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Drawing2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public Drawing2View(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Builds a fresh tool for the current type from paintColor and strokeWidth, so any setter that
     * changes these must call this again for new strokes to use them.
     */
    private void init() {
        switch (paintType) {
            case TYPE_NORMAL:
                normalPaint = new NormalPaint(paintColor, strokeWidth);
                break;
            case TYPE_ERASER:
                eraserPaint = new EraserPaint(strokeWidth);
                break;
            case TYPE_RECT:
                rectPaint = new RectPaint(paintColor, strokeWidth);
                break;
            case TYPE_TRIANGLE:
                trianglePaint = new TrianglePaint(paintColor, strokeWidth);
                break;
            case TYPE_STAR:
                starPaint = new StarPaint(paintColor, strokeWidth);
                break;
            case TYPE_DOT:
                dotPaint = new DotPaint(paintColor, strokeWidth);
                break;
            case TYPE_PEN:
                penPaint = new PenPaint(paintColor, strokeWidth);
                break;
            case TYPE_BRUSH:
                brushPaint = new BrushPaint(getContext(), paintColor, strokeWidth);
                break;
            case TYPE_MAO:
                maoPaint = new MaoPaint(getContext(), paintColor, strokeWidth);
                break;
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // AT_MOST (for example wrap_content) caps each side at 100 px: a 1080 px limit measures as
        // 100, while EXACTLY or UNSPECIFIED keeps the given size.
        width = widthMode == MeasureSpec.AT_MOST ? Math.min(100, widthSize) : widthSize;
        height = heightMode == MeasureSpec.AT_MOST ? Math.min(100, heightSize) : heightSize;

        setMeasuredDimension(width, height);

        // The bitmap is built once, at the first nonzero measure; later size changes keep the
        // original bitmap and canvas.
        if (mCanvas == null && width != 0 && height != 0) {
            //创建一个与该View相同大小的缓存区
            mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            mCanvas = new Canvas(mBitmap);
        }

    }

    public void setPaintType(int paintType) {
        this.paintType = paintType;
        init();
        invalidate();
    }

    public int getPaintType() {
        return paintType;
    }

    public void setPaintColor(int paintColor) {
        this.paintColor = paintColor;
        init();
        invalidate();
    }

    public int getPaintColor() {
        return paintColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        setBackgroundColor(bgColor);
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setStrokeWidth(int strokeWidth) {
        // Widths under 5 are raised to 5, so setStrokeWidth(3) stores 5.
        this.strokeWidth = strokeWidth < 5 ? 5 : strokeWidth;
        init();
        invalidate();
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    /**
     * Keeps the normal view fading on screen and also records the value for export.
     */
    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);
        this.alpha = alpha;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isLock() {
        return isLock;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }

    /**
     * Draws straight into the off-screen canvas with no invalidate, so the image shows at the next
     * redraw; it is ignored before the first nonzero measure or after a reset at zero size.
     */
    public void addBitmap(Bitmap bitmap, Matrix matrix) {
        if (mCanvas != null) {
            mCanvas.drawBitmap(bitmap, matrix, null);
        }
    }

    /**
     * Recycles the old bitmap and, if a size is known, replaces it with a blank one of the same
     * size; at zero size the canvas stays null, so touches and addBitmap do nothing.
     */
    public void reset() {
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }
        mBitmap = null;
        mCanvas = null;
        if (width == 0 || height == 0) return;
        //创建一个与该View相同大小的缓存区
        mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
        invalidate();
    }

    /**
     * Returns null until a bitmap exists; otherwise the result is a new bitmap, not the drawing
     * buffer itself.
     */
    public Bitmap export2Bitmap() {
        if (mBitmap == null || width == 0 || height == 0) return null;
        //创建一个与该View相同大小的缓存区
        Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas newCanvas = new Canvas(newBitmap);
        // Fills the whole area with bgColor first, because the drawing bitmap is transparent
        // wherever nothing was painted.
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(bgColor);
        newCanvas.drawRect(0, 0, width, height, paint);
        // The stored alpha is applied through MyUtil.getAlphaBitmap before drawing, so the export
        // matches the view's faded look over the background.
        newCanvas.drawBitmap(MyUtil.getAlphaBitmap(mBitmap, alpha), 0, 0, null);

        return newBitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // View draws the background set by setBgColor before onDraw, so the cached drawing appears
        // on top of it.
        canvas.drawBitmap(mBitmap, 0, 0, null);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on a down event means the view gets no further events for that gesture.
        if (!isEnabled()) {
            return false;
        }
        if (isLock) {
            return false;
        }
        if (mCanvas == null) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Tools that track a starting point consume the down here; returning true is what
                // lets later move and up events arrive.
                if (paintType == TYPE_NORMAL) {
                    normalPaint.onDown(event);
                    return true;
                } else if (paintType == TYPE_ERASER) {
                    eraserPaint.onDown(event);
                    return true;
                } else if (paintType == TYPE_PEN) {
                    penPaint.onDown(event);
                    return true;
                } else if (paintType == TYPE_BRUSH) {
                    brushPaint.onDown(event);
                    return true;
                } else if (paintType == TYPE_MAO) {
                    maoPaint.onDown(event);
                    return true;
                }
                // 其余类型按下时继续按移动处理
            case MotionEvent.ACTION_MOVE:
                // Each tool draws the move on mCanvas; postInvalidate then schedules onDraw so the
                // bitmap is copied to screen. Rect, triangle, star and dot also reach this on the
                // down event, so their first draw happens at the touch point.
                switch (paintType) {
                    case TYPE_NORMAL:
                        normalPaint.onMove(event, mCanvas);
                        postInvalidate();
                        return true;
                    case TYPE_ERASER:
                        eraserPaint.onMove(event, mCanvas);
                        postInvalidate();
                        return true;
                    case TYPE_RECT:
                        rectPaint.onMove(event, mCanvas);
                        postInvalidate();
                        return true;
                    case TYPE_TRIANGLE:
                        trianglePaint.onMove(event, mCanvas);
                        postInvalidate();
                        return true;
                    case TYPE_STAR:
                        starPaint.onMove(event, mCanvas);
                        postInvalidate();
                        return true;
                    case TYPE_DOT:
                        dotPaint.onMove(event, mCanvas);
                        postInvalidate();
                        return true;
                    case TYPE_PEN:
                        penPaint.onMove(event, mCanvas);
                        postInvalidate();
                        return true;
                    case TYPE_BRUSH:
                        brushPaint.onMove(event, mCanvas);
                        postInvalidate();
                        return true;
                    case TYPE_MAO:
                        maoPaint.onMove(event, mCanvas);
                        postInvalidate();
                        return true;
                }
                // 未知类型继续按抬起处理
            case MotionEvent.ACTION_UP:
                // Only pen, brush and mao finish a stroke on up; the other types break and return
                // false.
                if (paintType == TYPE_PEN) {
                    penPaint.onUp(event, mCanvas);
                    postInvalidate();
                    return true;
                } else if (paintType == TYPE_BRUSH) {
                    brushPaint.onUp(event, mCanvas);
                    postInvalidate();
                    return true;
                } else if (paintType == TYPE_MAO) {
                    maoPaint.onUp(event, mCanvas);
                    postInvalidate();
                    return true;
                }
                break;
        }

        return false;
    }

    /**
     * Pairs a Paint with the Path it draws.
     */
    class DrawPath {
        Paint paint;
        Path path;

    }

}
