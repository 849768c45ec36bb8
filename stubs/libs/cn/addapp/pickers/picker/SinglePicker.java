/*
 * Stand-in for android-pickers' SinglePicker (cn.addapp.pickers.picker.SinglePicker), which Maven
 * Central does not serve. Only what the project calls: the setters, and getContentView(), which
 * builds a row holding a wheel of the items (and the label beside it when the label is outer).
 * The wheel shows offset rows above and below the selected one, scrolls by dragging or flinging,
 * moves a row when one above or below is tapped, and settles on an item; when it comes to rest on
 * another item it calls OnSingleWheelListener.onWheeled and OnItemPickListener.onItemPicked.
 */
package cn.addapp.pickers.picker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.listeners.OnSingleWheelListener;

import java.util.List;

/**
 * Settings live in fields that getContentView and its wheel read: text size and line color are
 * read once when the wheel is built, while offset and the two text colors are read again at each
 * measure or draw. selectedIndex gives the wheel its starting position and changes only when the
 * wheel comes to rest on a different row, so settling back on the same row calls neither listener.
 */
public class SinglePicker<T> {

    private final Activity activity;
    private final List<T> items;

    private int offset = 2;
    private int lineColor = 0xFF83CDE6;
    private int textSize = 16;
    private String label = "";
    private boolean weightEnable;
    private float weightWidth;
    private boolean outerLabelEnable;
    private int selectedIndex;
    private int selectedTextColor = 0xFF0288CE;
    private int unSelectedTextColor = 0xFF999999;
    private OnSingleWheelListener onSingleWheelListener;
    private OnItemPickListener<T> onItemPickListener;

    public SinglePicker(Activity activity, List<T> items) {
        this.activity = activity;
        this.items = items;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /** Every caller turns looping off: the wheel stops at the first and the last item. */
    public void setCanLoop(boolean canLoop) {
    }

    /** Every caller shows the lines around the selected row: they are always drawn. */
    public void setLineVisible(boolean lineVisible) {
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    /** In sp. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /** Every caller that gives a width also shares the row by weight, which sets the width. */
    public void setItemWidth(int itemWidth) {
    }

    public void setWeightEnable(boolean weightEnable) {
        this.weightEnable = weightEnable;
    }

    public void setWeightWidth(float weightWidth) {
        this.weightWidth = weightWidth;
    }

    /** The label stands once beside the wheel (every caller with a label turns this on). */
    public void setOuterLabelEnable(boolean outerLabelEnable) {
        this.outerLabelEnable = outerLabelEnable;
    }

    /** An index outside the items is ignored and the first item stays selected. */
    public void setSelectedIndex(int index) {
        if (index >= 0 && index < items.size()) {
            selectedIndex = index;
        }
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
    }

    public void setUnSelectedTextColor(int unSelectedTextColor) {
        this.unSelectedTextColor = unSelectedTextColor;
    }

    public void setOnSingleWheelListener(OnSingleWheelListener onSingleWheelListener) {
        this.onSingleWheelListener = onSingleWheelListener;
    }

    public void setOnItemPickListener(OnItemPickListener<T> onItemPickListener) {
        this.onItemPickListener = onItemPickListener;
    }

    public View getContentView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        WheelView wheel = new WheelView(activity);
        LinearLayout.LayoutParams wheelParams;
        if (weightEnable) {
            wheelParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weightWidth);
        } else {
            wheelParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layout.addView(wheel, wheelParams);
        if (outerLabelEnable) {
            TextView labelView = new TextView(activity);
            labelView.setText(label);
            labelView.setTextColor(selectedTextColor);
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            labelView.setPadding(dp(8), 0, dp(8), 0);
            layout.addView(labelView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return layout;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics());
    }

    private String textOf(int index) {
        return String.valueOf(items.get(index));
    }

    private void onSettled(int index) {
        if (index == selectedIndex) {
            return;
        }
        selectedIndex = index;
        if (onSingleWheelListener != null) {
            onSingleWheelListener.onWheeled(index, String.valueOf(items.get(index)));
        }
        // In this stub a pick is reported each time the wheel rests on a new row, right after
        // onWheeled. The library's SinglePicker instead calls onItemPicked once, when its confirm
        // button is pressed, and this stub has neither that button nor a popup.
        if (onItemPickListener != null) {
            onItemPickListener.onItemPicked(index, items.get(index));
        }
    }

    /** The wheel: scroll is measured in rows, row i sits in the middle when scroll == i. */
    private class WheelView extends View {

        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int rowHeight;
        private final int touchSlop;
        private final int minFlingVelocity;
        private float scroll;
        private float downY;
        private float lastY;
        private VelocityTracker velocityTracker;
        private ValueAnimator animator;

        WheelView(Context context) {
            super(context);
            textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                    context.getResources().getDisplayMetrics()));
            textPaint.setTextAlign(Paint.Align.CENTER);
            linePaint.setColor(lineColor);
            linePaint.setStrokeWidth(dp(1));
            rowHeight = (int) (textPaint.getTextSize() * 2f);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
            scroll = selectedIndex;
            setBackgroundColor(Color.TRANSPARENT);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int height = rowHeight * (2 * offset + 1) + getPaddingTop() + getPaddingBottom();
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                    resolveSize(height, heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int size = items.size();
            if (size == 0) {
                return;
            }
            float centerY = getHeight() / 2f;
            float centerX = getWidth() / 2f;
            int first = (int) Math.floor(scroll) - offset - 1;
            int last = (int) Math.ceil(scroll) + offset + 1;
            int nearest = Math.round(scroll);
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            float baseline = -(metrics.ascent + metrics.descent) / 2f;
            for (int row = first; row <= last; row++) {
                if (row < 0 || row >= size) {
                    continue;
                }
                float y = centerY + (row - scroll) * rowHeight;
                textPaint.setColor(row == nearest ? selectedTextColor : unSelectedTextColor);
                canvas.drawText(textOf(row), centerX, y + baseline, textPaint);
            }
            float top = centerY - rowHeight / 2f;
            float bottom = centerY + rowHeight / 2f;
            canvas.drawLine(0, top, getWidth(), top, linePaint);
            canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (items.isEmpty()) {
                return false;
            }
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            velocityTracker.addMovement(event);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    if (animator != null) {
                        animator.cancel();
                    }
                    getParent().requestDisallowInterceptTouchEvent(true);
                    downY = event.getY();
                    lastY = downY;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    scroll = clamp(scroll - (event.getY() - lastY) / rowHeight);
                    lastY = event.getY();
                    invalidate();
                    return true;
                case MotionEvent.ACTION_UP:
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = velocityTracker.getYVelocity();
                    float target;
                    if (Math.abs(event.getY() - downY) < touchSlop) {
                        // A tap: the row under the finger comes to the middle.
                        target = scroll + Math.round((event.getY() - getHeight() / 2f) / rowHeight);
                    } else if (Math.abs(velocity) > minFlingVelocity) {
                        target = scroll - velocity * 0.25f / rowHeight;
                    } else {
                        target = scroll;
                    }
                    settleTo(Math.round(clamp(target)));
                    recycleTracker();
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    settleTo(Math.round(scroll));
                    recycleTracker();
                    return true;
                default:
                    return super.onTouchEvent(event);
            }
        }

        private void recycleTracker() {
            velocityTracker.recycle();
            velocityTracker = null;
        }

        private float clamp(float value) {
            return Math.max(0, Math.min(items.size() - 1, value));
        }

        private void settleTo(final int row) {
            animator = ValueAnimator.ofFloat(scroll, row);
            animator.setDuration(Math.min(400, 100 + (long) (Math.abs(row - scroll) * 40)));
            animator.addUpdateListener(animation -> {
                scroll = (float) animation.getAnimatedValue();
                invalidate();
            });
            animator.addListener(new AnimatorListenerAdapter() {
                private boolean cancelled;

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (cancelled) {
                        return;
                    }
                    scroll = row;
                    invalidate();
                    onSettled(row);
                }
            });
            animator.start();
        }
    }
}
