/*
 * Custom view that draws finger input into an offscreen ARGB bitmap and paints that bitmap over
 * the view's background colour. The bitmap and its canvas are created in onMeasure once both
 * measured sizes are nonzero; touch handling then draws lines or stamps shapes on that canvas and
 * schedules a redraw. Each setter for type, colour or stroke width rebuilds mPaint through init,
 * so these three fields together decide how the next stroke looks. export2Bitmap composes the
 * background colour under the strokes into a new bitmap.
 */
package com.symerel.drawinglib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

public class DrawingView extends View {
    /**
     * 普通画笔
     */
    public static final int TYPE_NORMAL = 1;
    /**
     * 橡皮
     */
    public static final int TYPE_ERASER = 2;
    /**
     * 方形画笔
     */
    public static final int TYPE_RECT = 3;
    /**
     * 三角形画笔
     */
    public static final int TYPE_TRIANGLE = 4;
    /**
     * 五角星画笔
     */
    public static final int TYPE_STAR = 5;
    /**
     * 点画笔
     */
    public static final int TYPE_DOT = 6;

    /**
     * Offscreen layer holding all strokes; it stays null until the first measure with a nonzero
     * size, and canvas draws into it.
     */
    private Bitmap mBitmap;
    private Canvas canvas;
    private Paint mPaint;
    private float lastX;
    private float lastY;

    private int width, height;
    /**
     * One of the TYPE_ constants; init reads it to build mPaint and onTouchEvent reads it to
     * choose between lines and stamped shapes.
     */
    private int type = TYPE_NORMAL;
    private int paintColor = Color.BLACK;
    private int bgColor = Color.WHITE;
    /**
     * Line width for lines and the size of stamped shapes: the dot's diameter, the square's side,
     * the triangle's side and the star's outer diameter.
     */
    private int strokeWidth = 5;

    public DrawingView(Context context) {
        super(context);
        init();
    }

    public DrawingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DrawingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public DrawingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Builds a new Paint from type, paintColor and strokeWidth, so callers set the field first and
     * then call this. An unknown type hits default and keeps the previous paint. Field
     * initialisers run before the constructor body, so the first call sees TYPE_NORMAL.
     */
    private void init() {
        switch (type) {
            case TYPE_ERASER:
                // 橡皮画笔初始化
                mPaint = new Paint();
                // Alpha 0 with DST_IN multiplies the existing pixels by zero alpha, clearing them
                // to transparent along the stroke so the view background shows through.
                mPaint.setAlpha(0);
                mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                mPaint.setAntiAlias(true);
                mPaint.setDither(true);
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeJoin(Paint.Join.ROUND);
                mPaint.setStrokeCap(Paint.Cap.ROUND);
                mPaint.setStrokeWidth(strokeWidth);
                break;
            case TYPE_RECT:
            case TYPE_TRIANGLE:
            case TYPE_STAR:
            case TYPE_DOT:
            case TYPE_NORMAL:
                // 自定义画笔初始化
                mPaint = new Paint();
                // The style stays at Paint's default FILL, so shapes are drawn filled while
                // drawLine still uses the stroke width.
                mPaint.setAntiAlias(true);
                mPaint.setColor(paintColor);
                mPaint.setStrokeJoin(Paint.Join.ROUND);
                mPaint.setStrokeCap(Paint.Cap.ROUND);
                mPaint.setStrokeWidth(strokeWidth);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // These are the sizes offered by the parent specs; reset and export2Bitmap use them later.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        // Created only once; a later size change updates width and height but keeps the existing
        // bitmap.
        if (mBitmap == null && width != 0 && height != 0) {
            mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            canvas = new Canvas(mBitmap);
        }
    }

    public void setType(int type) {
        this.type = type;
        init();
        invalidate();
    }

    public void setPaintColor(int color) {
        paintColor = color;
        init();
        invalidate();
    }

    public void setBgColor(int color) {
        bgColor = color;
        // bgColor is stored separately because the view background is not part of mBitmap;
        // export2Bitmap needs it to fill under the strokes.
        setBackgroundColor(color);
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        init();
        invalidate();
    }

    /**
     * Drops all strokes by replacing the bitmap; width and height must already be nonzero, because
     * createBitmap rejects a zero dimension.
     */
    public void reset() {
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }
        mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(mBitmap);
        invalidate();
    }

    /**
     * Background rectangle first, then the stroke layer on top, so areas cleared by the eraser
     * come out in bgColor. Needs mBitmap to exist, that is, a prior nonzero measure.
     */
    public Bitmap export2Bitmap() {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(bgColor);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawRect(0, 0, width, height, paint);
        canvas.drawBitmap(mBitmap, 0, 0, null);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view draws nothing and leaves the event to View's default handling.
        if (!isEnabled()) return super.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                // 线条等移动再画；形状按下即画一个，点一下也留下印记
                if (type == TYPE_NORMAL || type == TYPE_ERASER) return true;
            case MotionEvent.ACTION_MOVE:
                switch (type) {
                    case TYPE_NORMAL:
                    case TYPE_ERASER:
                        // 画线
                        canvas.drawLine(lastX, lastY, x, y, mPaint);
                        break;
                    case TYPE_DOT:
                        // 画点
                        canvas.drawCircle(x, y, strokeWidth / 2f, mPaint);
                        break;
                    case TYPE_STAR:
                        // 五角星
                        Path starPath = new Path();
                        // The outer radius is half the stroke width and the inner radius a
                        // quarter. With strokeWidth 20 the first point, at 18 degrees, is (x +
                        // 9.51, y - 3.09); y is subtracted because screen y grows downward.
                        float starOutCircleRadius = strokeWidth / 2f;
                        float starInCircleRadius = strokeWidth / 4f;
                        float startX = (float) (x + starOutCircleRadius * Math.cos(Math.PI * 18 / 180));
                        float startY = (float) (y - starOutCircleRadius * Math.sin(Math.PI * 18 / 180));
                        starPath.moveTo(startX, startY);
                        // Alternates outer points at 18 + 72i degrees with inner points at 54 +
                        // 72i degrees, giving ten vertices; for strokeWidth 20, i = 1 puts an
                        // outer point straight above the centre at (x, y - 10).
                        for (int i = 0; i < 5; i++) {
                            // 画边
                            startX = (float) (x + starOutCircleRadius * Math.cos(Math.PI * (72 * i + 18) / 180));
                            startY = (float) (y - starOutCircleRadius * Math.sin(Math.PI * (72 * i + 18) / 180));
                            starPath.lineTo(startX, startY);
                            // 画边内三角形
                            startX = (float) (x + starInCircleRadius * Math.cos(Math.PI * (72 * i + 54) / 180));
                            startY = (float) (y - starInCircleRadius * Math.sin(Math.PI * (72 * i + 54) / 180));
                            starPath.lineTo(startX, startY);
                        }
                        starPath.close();
                        canvas.drawPath(starPath, mPaint);
                        break;
                    case TYPE_TRIANGLE:
                        //等边三角形
                        Path trianglePath = new Path();
                        // Equilateral triangle of side strokeWidth centred on the touch point,
                        // with its base at y + (w/2)tan30 and its apex at y - (w/2)/cos30. For w =
                        // 20 the base runs from x - 10 to x + 10 at y + 5.77 and the apex sits at
                        // y - 11.55.
                        startX = x - strokeWidth / 2f;
                        startY = (float) (y + (strokeWidth / 2f * Math.tan(Math.PI / 6)));
                        trianglePath.moveTo(startX, startY);
                        trianglePath.lineTo(x + (strokeWidth / 2f), (float) (y + (strokeWidth / 2f * Math.tan(Math.PI / 6))));
                        trianglePath.lineTo(x, (float) (y - (strokeWidth / 2f / (Math.cos(Math.PI / 6)))));
                        //闭环
                        trianglePath.close();
                        canvas.drawPath(trianglePath, mPaint);
                        break;
                    case TYPE_RECT:
                        // Square of side strokeWidth centred on the touch point.
                        canvas.drawRect(x - strokeWidth / 2f, y - strokeWidth / 2f, x + strokeWidth / 2f, y + strokeWidth / 2f, mPaint);
                        break;
                    default:
                        break;
                }

                lastX = x;
                lastY = y;

                // Schedules onDraw, which copies mBitmap onto the screen.
                postInvalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // UP ends the gesture without drawing; the event goes to View's default handling
                // below.
                break;
        }
        return super.onTouchEvent(event);
    }
}
