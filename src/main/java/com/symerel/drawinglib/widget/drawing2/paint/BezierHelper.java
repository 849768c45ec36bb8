/*
 * Keeps a sliding window of three curve points plus the latest input point, and each is updated by
 * copying fields, so callers may reuse their ControlPoint objects. init, addNode and end only move
 * the segment along; getPoint evaluates it with the same quadratic formula for x, y, width and
 * alpha.
 */
package com.symerel.drawinglib.widget.drawing2.paint;

/**
 * 用中点二次贝塞尔曲线平滑笔迹。
 * 每一段从上一段的终点（相邻两个输入点的中点）出发，以输入点为控制点，到下一个中点结束，
 * 所以曲线经过各个中点并在输入点处平滑转折。x、y、宽度和透明度按同一曲线插值。
 * 用法：init(起点, 第二个点) 开始；之后每个新点 addNode；getPoint(t) 取当前段上 t∈[0,1) 的点；
 * 最后 end() 切换到收尾段（从最后一个中点到最后一个输入点）。
 */
public class BezierHelper {
    private final ControlPoint mSource = new ControlPoint();      // 当前段起点
    private final ControlPoint mControl = new ControlPoint();     // 当前段控制点
    private final ControlPoint mDestination = new ControlPoint(); // 当前段终点
    private final ControlPoint mNextControl = new ControlPoint(); // 最后一个输入点，下一段的控制点

    public void init(ControlPoint last, ControlPoint cur) {
        mSource.set(last);
        mDestination.set(mid(last.x, cur.x), mid(last.y, cur.y),
                mid(last.width, cur.width), mid(last.alpha, cur.alpha));
        // The first segment runs straight from the start to the first midpoint, with its control
        // halfway between them; e.g. start (0,0) and second point (10,0) give destination (5,0)
        // and control (2.5,0).
        mControl.set(mid(last.x, mDestination.x), mid(last.y, mDestination.y),
                mid(last.width, mDestination.width), mid(last.alpha, mDestination.alpha));
        mNextControl.set(cur);
    }

    public void addNode(ControlPoint cur) {
        mSource.set(mDestination);
        mControl.set(mNextControl);
        // Continuing the example, addNode((20,10)) gives (5,0) through control (10,0) to (15,5);
        // at t 0.5, x = 0.25*5 + 0.5*10 + 0.25*15 = 10.
        mDestination.set(mid(mNextControl.x, cur.x), mid(mNextControl.y, cur.y),
                mid(mNextControl.width, cur.width), mid(mNextControl.alpha, cur.alpha));
        mNextControl.set(cur);
    }

    public void end() {
        mSource.set(mDestination);
        // A control at the midpoint makes the final segment straight; e.g. from (15,5) to (20,10)
        // through (17.5,7.5).
        mControl.set(mid(mSource.x, mNextControl.x), mid(mSource.y, mNextControl.y),
                mid(mSource.width, mNextControl.width), mid(mSource.alpha, mNextControl.alpha));
        mDestination.set(mNextControl);
    }

    public ControlPoint getPoint(double t) {
        // Each call returns a new point, so callers can keep the results.
        ControlPoint point = new ControlPoint();
        point.x = (float) value(mSource.x, mControl.x, mDestination.x, t);
        point.y = (float) value(mSource.y, mControl.y, mDestination.y, t);
        point.width = (float) value(mSource.width, mControl.width, mDestination.width, t);
        // Alpha is rounded to the nearest int.
        point.alpha = (int) Math.round(value(mSource.alpha, mControl.alpha, mDestination.alpha, t));
        return point;
    }

    /**
     * 二次贝塞尔：(1-t)²·p0 + 2t(1-t)·p1 + t²·p2
     */
    private static double value(double p0, double p1, double p2, double t) {
        double u = 1 - t;
        return u * u * p0 + 2 * t * u * p1 + t * t * p2;
    }

    private static float mid(float a, float b) {
        return (a + b) / 2;
    }

    private static int mid(int a, int b) {
        // Integer halving truncates; e.g. mid(255, 100) is 177.
        return (a + b) / 2;
    }
}
