/*
 * Stand-in for ZzHorizontalProgressBar (me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar),
 * which Maven Central does not serve. A View that draws a rounded grey track filled from the left
 * with an orange bar in the share progress / max. Only setMax and setProgress, as the project
 * calls them; it reads no XML attributes.
 */
package me.zhouzhuo.zzhorizontalprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ZzHorizontalProgressBar extends View {

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private int max = 100;
    private int progress;

    public ZzHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgPaint.setColor(0xFFE6E6E6);
        progressPaint.setColor(0xFFFF6A3D);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float radius = (bottom - top) / 2f;
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, bgPaint);
        if (max <= 0 || progress <= 0) {
            return;
        }
        float share = Math.min(1f, (float) progress / max);
        rect.set(left, top, left + (right - left) * share, bottom);
        canvas.drawRoundRect(rect, radius, radius, progressPaint);
    }
}
