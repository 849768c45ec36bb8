/*
 * Draws a variable-width pen stroke as a dense run of filled ellipses. onDown starts a stroke.
 * Each onMove gives the new point a width from stylus pressure or from movement speed, extends the
 * BezierHelper curve, appends curve samples to mHWPointList, and draw fills ellipses between
 * consecutive samples. mLastPoint and mLastVel tie each event to the one before, so calls must
 * follow onDown, onMove..., onUp.
 */
package com.symerel.drawinglib.widget.drawing2.paint;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import java.util.ArrayList;

public class PenPaint {
    private float mStrokeWidth;
    private final ArrayList<ControlPoint> mHWPointList = new ArrayList<>();
    private final ArrayList<ControlPoint> mPointList = new ArrayList<>();
    private ControlPoint mLastPoint = new ControlPoint(0f, 0f);
    private Paint mPaint;
    private final BezierHelper mBezierHelper = new BezierHelper();
    private ControlPoint mCurPoint;
    private double mLastWidth, mLastVel;

    public PenPaint(int color, int strokeWidth) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setColor(color);
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setStyle(Paint.Style.FILL);
        mStrokeWidth = strokeWidth;
    }

    public void draw(Canvas canvas) {
        if (mHWPointList != null && mHWPointList.size() >= 2) {
            mCurPoint = mHWPointList.get(0);
            for (int i = 1; i < mHWPointList.size(); i++) {
                ControlPoint endPoint = mHWPointList.get(i);
                if (mCurPoint.x != endPoint.x || mCurPoint.y != endPoint.y)
                    drawLine(canvas, mCurPoint.x, mCurPoint.y, mCurPoint.width, endPoint.x, endPoint.y, endPoint.width, mPaint);
                mCurPoint = endPoint;
            }
        }
    }

    public void onDown(MotionEvent event) {
        mPointList.clear();
        mHWPointList.clear();
        ControlPoint point = new ControlPoint(event.getX(), event.getY());
        // The starting width is stylus pressure times strokeWidth, otherwise 0.8 times
        // strokeWidth. mLastVel restarts at 0 for each stroke.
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
        // Speed is the distance since the last event times 0.02: a 50 px step gives 1.0.
        double tempVel = 0.02f * length;
        double newWidth;
        // With only the down point stored, the curve starts from it and this point; each later
        // point extends it.
        if (mPointList.size() < 2) {
            if (event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS) {
                newWidth = event.getPressure() * mStrokeWidth;
            } else {
                newWidth = calcNewWidth(tempVel, mLastVel, mStrokeWidth);
            }
            point.width = (float) newWidth;
            mBezierHelper.init(mLastPoint, point);
        } else {
            if (event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS) {
                newWidth = event.getPressure() * mStrokeWidth;
            } else {
                newWidth = calcNewWidth(tempVel, mLastVel, mStrokeWidth);
            }
            // Kept after calcNewWidth, so the next width blends the next speed with this one.
            mLastVel = tempVel;
            point.width = (float) newWidth;
            mBezierHelper.addNode(point);
        }
        mLastWidth = newWidth;
        mPointList.add(point);
        moveNeetToDo(length);
        mLastPoint = point;
        // Draws the new samples from the last one drawn, which alone is kept to start the next move.
        draw(canvas);
        mHWPointList.subList(0, mHWPointList.size() - 1).clear();
    }

    public void onUp(MotionEvent event, Canvas canvas) {
        mCurPoint = new ControlPoint(event.getX(), event.getY());
        double length = Math.hypot(mCurPoint.x - mLastPoint.x, mCurPoint.y - mLastPoint.y);
        if (event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS) {
            mCurPoint.width = event.getPressure() * mStrokeWidth;
        } else {
            // A finger release tapers the stroke to zero width at the end point.
            mCurPoint.width = 0;
        }
        mPointList.add(mCurPoint);
        mBezierHelper.addNode(mCurPoint);
        double num = (int) length / 10.0;
        double d1 = 1.0 / ((int) num + 1);
        double i = 0.0;
        while (i < 1.0) {
            ControlPoint point = mBezierHelper.getPoint(i);
            mHWPointList.add(point);
            i += d1;
        }
        mBezierHelper.end();
        i = 0.0;
        while (i < 1.0) {
            ControlPoint point = mBezierHelper.getPoint(i);
            mHWPointList.add(point);
            i += d1;
        }
        // The tail, to the release point, is drawn before the stroke's points are dropped; a tap
        // without moves started no curve of its own.
        if (mPointList.size() > 2) draw(canvas);
        clear();
    }

    private double calcNewWidth(double tempVel, double lastVel, float strokeWidth) {
        // Gives strokeWidth × 3^−(0.6·tempVel + 0.4·lastVel), so zero speed returns the full
        // strokeWidth.
        double exponent = Math.log(3.0) * (-(tempVel * 0.6 + lastVel * 0.4));
        return strokeWidth * Math.exp(exponent);
    }

    private void clear() {
        mPointList.clear();
        mHWPointList.clear();
    }

    private void moveNeetToDo(double length) {
        double num = (int) length / 10.0;
        // An 18 px move gives num 1.8, a step of 1/2 and samples at 0 and 0.5.
        double d1 = 1.0 / ((int) num + 1);
        double i = 0.0;
        while (i < 1.0) {
            ControlPoint point = mBezierHelper.getPoint(i);
            mHWPointList.add(point);
            i += d1;
        }
    }

    private void drawLine(Canvas canvas, double x1, double y1, double w1, double x2, double y2, double w2, Paint paint) {
        double length = Math.hypot(x1 - x2, y1 - y2);
        int t = 1;
        // The spacing t grows with brush size: 2 px below 6, 4 above 60, otherwise 3. length
        // becomes the number of spacings.
        if (paint.getStrokeWidth() < 6) {
            t = 2;
            length = length / t;
        } else if (paint.getStrokeWidth() > 60) {
            t = 4;
            length = length / t;
        } else {
            t = 3;
            length = length / t;
        }

        // Always at least one ellipse: a 30 px segment at spacing 3 gives 11.
        int d = 1 + (int) length;
        double stepX = (x2 - x1) / d;
        double stepY = (y2 - y1) / d;
        double stepW = (w2 - w1) / d;
        double x = x1, y = y1, w = w1;
        for (int i = 0; i < d; i++) {
            RectF rectF = new RectF();
            // Each ellipse is w/2 wide and w tall, so strokes running horizontally come out
            // thicker than vertical ones.
            rectF.set((float) (x - w / 4), (float) (y - w / 2), (float) (x + w / 4), (float) (y + w / 2));
            canvas.drawOval(rectF, paint);
            x += stepX;
            y += stepY;
            w += stepW;
        }
    }
}
