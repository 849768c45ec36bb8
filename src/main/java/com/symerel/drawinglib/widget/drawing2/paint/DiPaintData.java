/*
 * Holds a paint type and an image int as a plain pair.
 */
package com.symerel.drawinglib.widget.drawing2.paint;

public class DiPaintData {

    public int paintType;
    public int image;

    public DiPaintData(int paintType, int image) {
        this.paintType = paintType;
        this.image = image;
    }
}
