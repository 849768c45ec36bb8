/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), which
 * Maven Central does not serve (only 2.x, under other packages). It hosts the content child given
 * in the layout XML. While the content is scrolled to its top, dragging down pulls it down behind a
 * small text header; let go past the threshold and the layout holds the header at "正在刷新..." and
 * calls the OnRefreshListener until finishRefresh(). There is no load-more footer.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * Pulls the content down for refresh through two touch handlers that share the drag state:
 * onInterceptTouchEvent takes the gesture only once a move goes more than the touch slop downward,
 * more vertically than sideways, while the content cannot scroll up, and onTouchEvent then moves
 * the content by half the finger's travel, so a 60dp header needs about 120dp of pull. Letting go
 * past the header height sets refreshing, and until finishRefresh() both handlers leave every
 * touch alone.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;

    private final int touchSlop;
    private final int headerHeight;
    private final TextView header;

    private boolean enableRefresh = true;
    private boolean refreshing;
    private OnRefreshListener onRefreshListener;

    private float downY;
    private float downX;
    private boolean dragging;
    private float offset;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = DensityUtil.dp2px(60);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setTextColor(Color.GRAY);
        header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        header.setVisibility(INVISIBLE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    /** This stand-in has no footer: loading more is never offered, whatever the caller sets. */
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
        return this;
    }

    public RefreshLayout finishRefresh() {
        refreshing = false;
        animateOffsetTo(0);
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableRefresh || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                float dx = Math.abs(ev.getX() - downX);
                View content = getContentView();
                if (dy > touchSlop && dy > dx && (content == null || !content.canScrollVertically(-1))) {
                    downY = ev.getY();
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enableRefresh || refreshing) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                setOffset(Math.max(0, (ev.getY() - downY) * DRAG_RATE));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (offset >= headerHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    refreshing = true;
                    header.setText("正在刷新...");
                    animateOffsetTo(headerHeight);
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh(this);
                    }
                } else {
                    animateOffsetTo(0);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header) {
                return child;
            }
        }
        return null;
    }

    private void setOffset(float value) {
        offset = value;
        View content = getContentView();
        if (content != null) {
            content.setTranslationY(value);
        }
        header.setVisibility(value > 0 ? VISIBLE : INVISIBLE);
        header.setText(value >= headerHeight ? "释放立即刷新" : "下拉可以刷新");
    }

    private void animateOffsetTo(float value) {
        offset = value;
        View content = getContentView();
        if (content == null) {
            return;
        }
        content.animate().translationY(value).setDuration(200)
                .withEndAction(() -> header.setVisibility(offset > 0 ? VISIBLE : INVISIBLE))
                .start();
    }
}
