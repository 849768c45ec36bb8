/*
 * Draws a variable-width brush stroke by stamping a tinted texture along a smoothed path. onDown
 * resets the lists and sets the starting width. Each onMove takes a width from stylus pressure or
 * finger speed, feeds the point to BezierHelper, samples the curve into mHWPointList and redraws
 * that list. onUp adds a closing point whose width is zero for a finger or taken from pressure for
 * a stylus, samples the curve before and after BezierHelper.end(), draws the tail and empties the
 * lists. drawLine interpolates position, width and alpha between sampled points.
 */
package com.symerel.drawinglib.widget.drawing2.paint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.symerel.drawinglib.R;

import java.util.ArrayList;

/**
 * 笔刷绘制
 */
public class BrushPaint {
    /**
     * Sampled curve points carrying width and alpha; draw renders exactly this list.
     */
    private final ArrayList<ControlPoint> mHWPointList = new ArrayList<>();  // 点数据
    /**
     * Raw touch points of the current stroke. Its size tells onMove whether the curve still needs
     * init, and tells onUp whether anything moved.
     */
    private final ArrayList<ControlPoint> mPointList = new ArrayList<>();

    private final Bitmap mBitmap; // 笔刷
    private final BezierHelper mBezierHelper = new BezierHelper(); // 计算贝塞尔曲线的 坐标点

    private final Rect mOldRect = new Rect();  // 原始的 画笔矩形
    private final RectF mNeedDrawRect = new RectF(); // 移动后的 画笔矩形
    private Paint mPaint; // 画笔信息

    private ControlPoint mCurPoint;
    private ControlPoint mLastPoint = new ControlPoint(0, 0);
    private double mLastWidth;
    private double mLastVel;
    private float mStrokeWidth;

    public BrushPaint(Context context, int paintColor, int paintWidth) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);

        mPaint.setColor(paintColor); // 画笔颜色
        mPaint.setStrokeWidth(paintWidth); // 画笔宽度
        mPaint.setStyle(Paint.Style.FILL);

        mStrokeWidth = paintWidth; // 基础宽度
        // 读取资源笔刷
        Bitmap brush = BitmapFactory.decodeResource(context.getResources(), R.mipmap.di_drawing2_paint_type_filter_0);

        //纯色笔刷
        mBitmap =  Bitmap.createBitmap(brush.getWidth(), brush.getHeight(), Bitmap.Config.ARGB_8888);
        // The alpha of paintColor is dropped here, so the fill is opaque RGB; the DST_IN draw
        // below gives it the texture's alpha.
        mBitmap.eraseColor(Color.rgb(Color.red(paintColor),
                Color.green(paintColor), Color.blue(paintColor)));

        //位图透明度设置
        Canvas canvas = new Canvas();
        canvas.setBitmap(mBitmap);
        Paint paint = new Paint();
        // DST_IN keeps the fill colour and multiplies its alpha by the brush's, so the tinted
        // stamp takes the texture's shape.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(brush, 0, 0, paint);

        // The source rectangle is the top-left quarter of the tinted bitmap; drawLine scales only
        // that region into each stamp square.
        mOldRect.set(0, 0, mBitmap.getWidth() / 4, mBitmap.getHeight() / 4);
    }

    public void draw(Canvas canvas) {
        // At least two sampled points are needed to form a segment, and consecutive identical
        // points are skipped. Each call walks the whole list built since onDown, or since onUp
        // trimmed it.
        if (mHWPointList != null && mHWPointList.size() >= 2) {
            mCurPoint = mHWPointList.get(0);
            for (int i = 1; i < mHWPointList.size(); i++) {
                ControlPoint p = mHWPointList.get(i);
                if (mCurPoint.x != p.x || mCurPoint.y != p.y) {
                    drawLine(canvas, mCurPoint.x, mCurPoint.y, mCurPoint.width, mCurPoint.alpha,
                            p.x, p.y, p.width, p.alpha, mPaint);
                }
                mCurPoint = p;
            }
        }
    }


    public void onDown(MotionEvent event) {
        // A fresh copy keeps the colour and base width, and gives each stroke its own Paint object
        // for drawLine's setAlpha calls.
        mPaint = new Paint(mPaint);
        mPointList.clear();
        mHWPointList.clear();
        ControlPoint point = new ControlPoint(event.getX(), event.getY());

        if (event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS) {  // 手写笔， 有压力点 ，宽度<--->压力
            mLastWidth = event.getPressure() * mStrokeWidth;
        } else {
            // Finger input starts at 80% of the base width, e.g. base 20 gives 16.
            mLastWidth = mStrokeWidth * 0.8;
        }
        point.width = (float) mLastWidth;
        mLastVel = 0;
        mPointList.add(point);
        mLastPoint = point;
    }

    public void onMove(MotionEvent event, Canvas canvas) {
        double tempWidth;

        ControlPoint curPoint = new ControlPoint(event.getX(), event.getY());
        double distance = Math.hypot(curPoint.x - mLastPoint.x, curPoint.y - mLastPoint.y);
        // Speed measure per event: 50 px between events gives vel 1.0.
        double vel = distance * 0.02f;

        // Only the down point is stored yet, so the curve is started from it and this point; later
        // moves append nodes instead.
        if (mPointList.size() < 2) {
            if (event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS) {  // 手写笔， 有压力点 ，宽度<--->压力
                tempWidth = event.getPressure() * mStrokeWidth;
            } else {
                tempWidth = calcNewWidth(vel, mLastVel);
            }
            curPoint.width = (float) tempWidth;
            mBezierHelper.init(mLastPoint, curPoint);
        } else {
            if (event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS) {  // 手写笔， 有压力点 ，宽度<--->压力
                tempWidth = event.getPressure() * mStrokeWidth;
            } else {
                tempWidth = calcNewWidth(vel, mLastVel);
            }
            mLastVel = vel; // 算完宽度再记下，下次与新速度混合
            curPoint.width = (float) tempWidth;
            mBezierHelper.addNode(curPoint);
        }
        mLastWidth = tempWidth;
        mPointList.add(curPoint);
        // Samples the curve into mHWPointList at a density tied to this move's distance, before
        // draw renders the whole list.
        moveNeetToDo(distance);
        mLastPoint = curPoint;
        draw(canvas);
    }

    public void onUp(MotionEvent event, Canvas canvas) {
        mCurPoint = new ControlPoint(event.getX(), event.getY());
        double distance = Math.hypot(mCurPoint.x - mLastPoint.x, mCurPoint.y - mLastPoint.y);
        if (event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS) {
            mCurPoint.width = event.getPressure() * mStrokeWidth;
        } else {
            mCurPoint.width = 0;
        }
        mPointList.add(mCurPoint);
        mBezierHelper.addNode(mCurPoint);
        // 之前的点每次移动都已画过，只留最后一个接上收尾
        if (!mHWPointList.isEmpty()) mHWPointList.subList(0, mHWPointList.size() - 1).clear();
        // Same sampling step as moveNeetToDo, based on the distance from the last move point to
        // the lift point.
        double value = (1.0 / (((int) distance / 10) + 1));
        double t = 0f;
        while (t < 1.0f) {
            ControlPoint pos = mBezierHelper.getPoint(t);
            mHWPointList.add(getWithPointAlphaPoint(pos));
            t += value;
        }
        // Samples taken after end() are appended behind those taken with the closing node, so both
        // feed the tail drawn below.
        mBezierHelper.end();
        t = 0f;
        while (t < 1.0f) {
            ControlPoint pos = mBezierHelper.getPoint(t);
            mHWPointList.add(getWithPointAlphaPoint(pos));
            t += value;
        }
        // 收尾画到抬起处；只点一下没有移动时没有曲线
        if (mPointList.size() > 2) draw(canvas);
        // The lists are emptied after every lift. A plain tap leaves mPointList at 2 (down plus
        // up), which is why drawing needs more than 2; one move makes it 3.
        clear();
    }


    private ControlPoint getWithPointAlphaPoint(ControlPoint point) {
        ControlPoint controlPoint = new ControlPoint();
        controlPoint.x = point.x;
        controlPoint.y = point.y;
        controlPoint.width = point.width;
        // Alpha follows width: a width equal to the base gives 127, and base 20 at width 16 gives
        // 102. The result is clamped to 10..255.
        int alpha = (int) (point.width * 255 / mStrokeWidth / 2);
        if (alpha < 10) {
            alpha = 10;
        }
        if (alpha > 255) {
            alpha = 255;
        }
        controlPoint.alpha = alpha;
        return controlPoint;
    }


    // 计算新的宽度
    private double calcNewWidth(double inputVel, double preVel) {
        // Blends 60% of this speed with 40% of the last, and the width is the base times 3^-vel.
        // For example, vel 1.0 with preVel 0 blends to 0.6, so base 20 shrinks to about 10.3; zero
        // speed keeps the full base.
        double vel = 0.6 * inputVel + 0.4 * preVel;
        return mStrokeWidth * Math.exp(-vel * Math.log(3));
    }

    private void clear() {
        mPointList.clear();
        mHWPointList.clear();
    }

    private void drawLine(Canvas canvas, double x1, double y1, double width1, int alpha1,
                          double x2, double y2, double width2, int alpha2, Paint paint) {
        double stepX, stepY, stepWidth;
        int stepAlpha;

        double distance = Math.hypot(x1 - x2, y1 - y2);
        int spacing = 2;
        // Stamp spacing follows the paint's base stroke width: under 6 uses 1 px, over 60 uses 3
        // px, otherwise 2 px.
        if (paint.getStrokeWidth() < 6) {
            spacing = 1;
        } else if (paint.getStrokeWidth() > 60) {
            spacing = 3;
        }
        // A 9 px segment with spacing 2 gives 5 stamps; the +1 keeps at least one stamp on very
        // short segments.
        int step = (int) (distance / spacing) + 1;
        // 依次设置一定的值，使得添加的点的数量大致相同
        stepX = (x2 - x1) / step;
        stepY = (y2 - y1) / step;
        stepWidth = (width2 - width1) / step;
        // Integer division, so alpha moves in whole steps and stays flat when the difference is
        // smaller than step.
        stepAlpha = (alpha2 - alpha1) / step;
        double x = x1;
        double y = y1;
        double width = width1;
        // Stamps start at the first point and stop one step short of the second, which is where
        // the next segment begins.
        for (int i = 0; i < step; i++) {
            // Widths under 1.5 px are raised to 1.5, so a tapering tail stays visible.
            if (width < 1.5) {
                width = 1.5f;
            }
            mNeedDrawRect.set((float) (x - (width / 2)), (float) (y - (width / 2)), (float) (x +
                    (width / 2)), (float) (y + (width / 2)));
            // Each stamp uses a third of the interpolated alpha.
            paint.setAlpha((int) (alpha1 / 3.0));
            canvas.drawBitmap(mBitmap, mOldRect, mNeedDrawRect, paint);
            x += stepX;
            y += stepY;
            width += stepWidth;
            alpha1 += stepAlpha;
        }
    }

    private void moveNeetToDo(double distance) {
        //计算总共需要移动多少次
        double value = (1.0 / (((int) distance / 10) + 1));
        double t = 0;
        while (t < 1.0f) {
            ControlPoint pos = mBezierHelper.getPoint(t);
            mHWPointList.add(getWithPointAlphaPoint(pos));
            t += value;
        }
    }
}
