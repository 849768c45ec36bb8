/*
 * Lays out and draws a standard seek bar with width and height swapped and the canvas rotated.
 * Touch handling is replaced by its own mapping from the vertical touch position to progress. The
 * listener is also kept here because that touch code must send the start and stop tracking
 * callbacks itself.
 */
package com.symerel.drawinglib.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * 竖直的 SeekBar：按横向 SeekBar 布局，绘制时逆时针旋转 90°，底部为最小值、顶部为最大值。
 * 触摸按纵向位置换算进度，并照常回调 OnSeekBarChangeListener。
 */
public class VerticalSeekBar extends AppCompatSeekBar {
    private OnSeekBarChangeListener listener;

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener l) {
        listener = l;
        // Also registered with the superclass, which still reports progress changes.
        super.setOnSeekBarChangeListener(l);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 宽高互换后测量，再把结果转回来
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // 进度条的长度方向是 View 的高度
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.rotate(-90);
        // Together the rotate and translate move bar point (p, q) to view point (q, height - p),
        // so p = 0 lands at the bottom and p = height at the top.
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // 父类按 View 的宽度摆放滑块，这里按旋转后的尺寸重新摆放
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops scrolling parents from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                setPressed(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                trackTouch(event);
                break;
            case MotionEvent.ACTION_MOVE:
                trackTouch(event);
                break;
            case MotionEvent.ACTION_UP:
                // Applies the lift point first, then falls into the cancel branch to end tracking.
                trackTouch(event);
                // fall through
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                break;
        }
        // While the view is enabled every event is consumed, so the whole gesture stays with this
        // view.
        return true;
    }

    private void trackTouch(MotionEvent event) {
        // 旋转后，进度条上的横坐标 = View 高度 - 触摸点纵坐标
        int available = getHeight() - getPaddingLeft() - getPaddingRight();
        if (available <= 0) {
            return;
        }
        // E.g. with height 500 and left and right padding 20, available is 460; a touch at y 250
        // gives position 230, scale 0.5 and progress 50 of max 100.
        float position = getHeight() - event.getY() - getPaddingLeft();
        // Clamping sets touches beyond either end to 0 or to max.
        float scale = Math.max(0f, Math.min(1f, position / available));
        setProgress(Math.round(scale * getMax()));
    }
}
