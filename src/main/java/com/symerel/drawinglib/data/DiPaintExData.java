/*
 * Holds a paint type, an image and a shape as three public ints, which callers may change after
 * construction.
 */
package com.symerel.drawinglib.data;

/**
 * 扩展
 */
public class DiPaintExData {
    public int paintType;
    public int image;
    public int shape;

    public DiPaintExData(int paintType, int image, int shape) {
        this.paintType = paintType;
        this.image = image;
        this.shape = shape;
    }
}
