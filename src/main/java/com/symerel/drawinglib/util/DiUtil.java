/*
 * Two helpers that change the passed RectF or PointF in place.
 */
package com.symerel.drawinglib.util;

import android.graphics.PointF;
import android.graphics.RectF;

public class DiUtil {
    /**
     * Grows the rect about its centre: width 10 with scale 1.5 gives addWidth 5, so each side
     * moves 2.5 and the width becomes 15.
     */
    public static void scaleRect(RectF rectF, float scale) {
        float maxWidth = rectF.width();
        float maxHeight = rectF.height();
        float addWidth = maxWidth * scale - maxWidth;
        float addHeight = maxHeight * scale - maxHeight;
        rectF.left -= addWidth / 2;
        rectF.top -= addHeight / 2;
        rectF.right += addWidth / 2;
        rectF.bottom += addHeight / 2;
    }

    /**
     * Rotates by degrees about (cx, cy): the point (1, 0) turned 90 about the origin lands at (0,
     * 1).
     */
    public static void rotatePoint(PointF pointF, float cx, float cy, float rotation) {
        float sin = (float) Math.sin(Math.toRadians(rotation));
        float cos = (float) Math.cos(Math.toRadians(rotation));
        pointF.set((pointF.x - cx) * cos + cx - (pointF.y - cy) * sin, cy + (pointF.y - cy) * cos + (pointF.x - cx) * sin);
    }
}
