/*
 * Mutable point carrying position, stroke width and alpha; alpha starts fully opaque and width
 * starts at zero.
 */
package com.symerel.drawinglib.widget.drawing2.paint;

/**
 * 笔迹上的一个点：坐标、宽度和透明度
 */
public class ControlPoint {
    public float x;
    public float y;
    public float width;
    public int alpha = 255;

    public ControlPoint() {
    }

    public ControlPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void set(float x, float y, float width, int alpha) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.alpha = alpha;
    }

    /**
     * Copies every field, so later changes to the source object have no effect here.
     */
    public void set(ControlPoint point) {
        set(point.x, point.y, point.width, point.alpha);
    }
}
