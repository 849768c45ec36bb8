/*
 * Pairs a shape type code with an image value in two public fields.
 */
package com.symerel.drawinglib.widget.drawing2.paint;

public class ShapeData {
    public int	shapeType;
    public int	image;

    public ShapeData(int shapeType, int image) {
        super();
        this.shapeType = shapeType;
        this.image = image;
    }


}
