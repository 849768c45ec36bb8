/*
 * Renders a textured, variable-width brush stroke. onDown resets the point lists and sets a
 * starting width. Each onMove picks a width from stylus pressure or from how far the finger moved,
 * extends the BezierHelper curve, samples it into mHWPointList with an alpha per sample, and draw
 * stamps the tinted texture between consecutive samples. mLastPoint and mLastVel link one event to
 * the next, so the calls must come as onDown, onMove..., onUp.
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

public class MaoPaint {

    private float mStrokeWidth;
    private final ArrayList<ControlPoint> mHWPointList = new ArrayList<>();
    private final ArrayList<ControlPoint> mPointList = new ArrayList<>();
    private ControlPoint mLastPoint = new ControlPoint(0f, 0f);
    private Paint mPaint;
    private final BezierHelper mBezierHelper = new BezierHelper();
    private ControlPoint mCurPoint;
    private final Bitmap mBitmap;
    private final Rect mOldRect = new Rect();
    private final RectF mNeedDrawRect = new RectF();
    private double mLastWidth, mLastVel;

    public MaoPaint(Context context, int color, int strokeWidth) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setColor(color);
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setStyle(Paint.Style.FILL);
        mStrokeWidth = strokeWidth;

        Bitmap brush = BitmapFactory.decodeResource(context.getResources(), R.mipmap.di_drawing2_paint_type_filter_1);
        mBitmap = Bitmap.createBitmap(brush.getWidth(), brush.getHeight(), Bitmap.Config.ARGB_8888);
        mBitmap.eraseColor(Color.rgb(Color.red(color), Color.green(color), Color.blue(color)));
        Canvas canvas = new Canvas();
        canvas.setBitmap(mBitmap);
        Paint paint = new Paint();
        // DST_IN keeps the opaque color only where the texture is opaque, giving a texture-shaped
        // stamp in the brush color. Color.rgb drops the color's own alpha.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(brush, 0, 0, paint);
        // Every stamp uses only the top-left quarter of the tinted texture (width/4 by height/4)
        // as its source region.
        mOldRect.set(0, 0, mBitmap.getWidth() / 4, mBitmap.getHeight() / 4);

    }

    public void draw(Canvas canvas) {
        if (mHWPointList != null && mHWPointList.size() >= 2) {
            mCurPoint = mHWPointList.get(0);
            for (int i = 1; i < mHWPointList.size(); i++) {
                ControlPoint endPoint = mHWPointList.get(i);
                // Skips a pair of samples at the same spot, which would be a zero-length segment.
                if (mCurPoint.x != endPoint.x || mCurPoint.y != endPoint.y)
                    drawLine(canvas, mCurPoint.x, mCurPoint.y, mCurPoint.width, mCurPoint.alpha, endPoint.x, endPoint.y, endPoint.width, endPoint.alpha, mPaint);
                mCurPoint = endPoint;
            }
        }
    }

    public void onDown(MotionEvent event) {
        // Gives each stroke its own Paint copy, which keeps every setting, including the alpha
        // that drawLine set last.
        mPaint = new Paint(mPaint);
        mPointList.clear();
        mHWPointList.clear();
        ControlPoint point = new ControlPoint(event.getX(), event.getY());
        if (event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS) {
            mLastWidth = event.getPressure() * mStrokeWidth;
        } else {
            mLastWidth = mStrokeWidth * 0.8;
        }
        point.width = (float) mLastWidth;
        mLastVel = 0;
        mPointList.add(point);
        mLastPoint = point;
    }

    public void onMove(MotionEvent event, Canvas canvas) {
        ControlPoint point = new ControlPoint(event.getX(), event.getY());
        double length = Math.hypot(point.x - mLastPoint.x, point.y - mLastPoint.y);
        // Speed is the distance since the last event, scaled by 0.02: a 50 px move gives 1.0.
        double tempVel = 0.02f * length;
        double newWidth;
        // Only the down point is stored so far, so this move starts the curve from it; later moves
        // extend the curve with addNode.
        if (mPointList.size() < 2) {
            if (event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS) {
                newWidth = event.getPressure() * mStrokeWidth;
            } else {
                newWidth = calcNewWidth(tempVel, mLastVel);
            }
            point.width = (float) newWidth;
            mBezierHelper.init(mLastPoint, point);
        } else {
            if (event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS) {
                newWidth = event.getPressure() * mStrokeWidth;
            } else {
                newWidth = calcNewWidth(tempVel, mLastVel);
            }
            // Assigned after calcNewWidth, so the next width blends the next speed with this one.
            mLastVel = tempVel;
            point.width = (float) newWidth;
            mBezierHelper.addNode(point);
        }
        mLastWidth = newWidth;
        mPointList.add(point);
        moveNeetToDo(length);
        mLastPoint = point;
        // Stamps the new samples from the last one stamped, which alone is kept to start the next
        // move, so no part of the stroke is stamped twice.
        draw(canvas);
        mHWPointList.subList(0, mHWPointList.size() - 1).clear();
    }

    public void onUp(MotionEvent event, Canvas canvas) {
        mCurPoint = new ControlPoint(event.getX(), event.getY());
        double length = Math.hypot(mCurPoint.x - mLastPoint.x, mCurPoint.y - mLastPoint.y);
        if (event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS) {
            mCurPoint.width = event.getPressure() * mStrokeWidth;
        } else {
            // A finger release ends the stroke at zero width.
            mCurPoint.width = 0;
        }
        mPointList.add(mCurPoint);
        mBezierHelper.addNode(mCurPoint);
        double num = (int) length / 10.0;
        double d1 = 1.0 / ((int) num + 1);
        double i = 0.0;
        while (i < 1.0) {
            ControlPoint point = mBezierHelper.getPoint(i);
            mHWPointList.add(getWithPointAlphaPoint(point));
            i += d1;
        }
        mBezierHelper.end();

        i = 0.0;
        while (i < 1.0) {
            ControlPoint point = mBezierHelper.getPoint(i);
            mHWPointList.add(getWithPointAlphaPoint(point));
            i += d1;
        }
        // The tail, to the release point, is stamped before the stroke's points are dropped; a
        // tap without moves started no curve of its own.
        if (mPointList.size() > 2) draw(canvas);
        clear();
    }

    private double calcNewWidth(double tempVel, double lastVel) {
        // Weights the current speed 0.6 and the previous one 0.4, giving strokeWidth ×
        // 3^−(0.6·tempVel + 0.4·lastVel). On the first move (lastVel 0), a 50 px step gives about
        // 0.52 × strokeWidth.
        double exponent = Math.log(3.0) * (-(tempVel * 0.6 + lastVel * 0.4));
        return mStrokeWidth * Math.exp(exponent);
    }

    private void clear() {
        mPointList.clear();
        mHWPointList.clear();
    }

    private ControlPoint getWithPointAlphaPoint(ControlPoint point) {
        ControlPoint temPoint = new ControlPoint();
        temPoint.x = point.x;
        temPoint.y = point.y;
        temPoint.width = point.width;
        // Alpha grows with width: a point at exactly strokeWidth gets 127, and the clamp keeps
        // every point between 10 and 255.
        int tAlpha = (int) (point.width * 255 / mStrokeWidth / 2);
        if (tAlpha < 10) {
            tAlpha = 10;
        } else if (tAlpha > 255) {
            tAlpha = 255;
        }
        temPoint.alpha = tAlpha;
        return temPoint;
    }

    private void drawLine(Canvas canvas, double x1, double y1, double w1, int a1, double x2, double y2, double w2, int a2, Paint paint) {
        double length = Math.hypot(x1 - x2, y1 - y2);
        int t = 1;
        // The spacing t between stamps, in pixels, grows with brush size: 1 below 6, 3 above 60,
        // otherwise 2.
        if (paint.getStrokeWidth() < 6) {
            t = 1;
        } else if (paint.getStrokeWidth() > 60) {
            t = 3;
        } else {
            t = 2;
        }
        // Always at least one stamp: a 25 px segment at spacing 2 gives 1 + 12 = 13 stamps, with
        // x, y and width stepped linearly.
        int d = 1 + (int) (length / t);
        double stepX = (x2 - x1) / d;
        double stepY = (y2 - y1) / d;
        double stepW = (w2 - w1) / d;
        double stepA = (a2 - a1) / (double) d;
        double x = x1, y = y1, w = w1, a = a1;
        for (int i = 0; i < d; i++) {
            // Keeps stamps at least 1.5 px wide, so a zero-width end point still draws.
            if (w < 1.5) {
                w = 1.5d;
            }
            mNeedDrawRect.set((float) (x - w / 2), (float) (y - w / 2), (float) (x + w / 2), (float) (y + w / 2));

            // Paint alpha is a third of the point's alpha, so a single stamp is at most 85 of 255
            // opaque.
            paint.setAlpha((int) (a / 3));
            canvas.drawBitmap(mBitmap, mOldRect, mNeedDrawRect, paint);
            x += stepX;
            y += stepY;
            w += stepW;
            a += stepA;
        }
    }

    private void moveNeetToDo(double length) {
        // Samples the curve at (int)(length/10)+1 parameters starting at 0: a 37 px move gives a
        // step of 1/4 and samples at 0, 0.25, 0.5 and 0.75.
        double num = (int) length / 10.0;
        double d1 = 1.0 / ((int) num + 1);
        double i = 0.0;
        while (i < 1.0) {
            ControlPoint point = mBezierHelper.getPoint(i);
            mHWPointList.add(getWithPointAlphaPoint(point));
            i += d1;
        }
    }
}
