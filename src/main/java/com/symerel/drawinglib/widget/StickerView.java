/*
 * Holds a stack of StickerItem objects, draws them in insertion order, and lets one finger select,
 * drag, or rotate-and-scale one of them. At most one item, currentItem, shows its frame. A down
 * event chooses the item and a mode in state, move events pass the finger's delta to that item,
 * and up or cancel return to idle. Disabling the view drops the selection, and the view then
 * ignores touches.
 */
package com.symerel.drawinglib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends View {
    private static final int STATE_IDLE = 0;
    private static final int STATE_MOVE = 1;
    private static final int STATE_ROTATE = 2;

    private float lastX;
    private float lastY;
    /**
     * Is STATE_IDLE whenever a down event arrives, because up and cancel reset it. A down that
     * hits nothing leaves it idle.
     */
    private int state;
    /**
     * Later entries are drawn on top.
     */
    private List<StickerItem> items;
    private StickerItem currentItem;

    public StickerView(Context context) {
        super(context);
        init();
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        items = new ArrayList<>();
    }

    public void addBitmap(Bitmap bitmap) {
        // The item sizes itself from this view's current width and height, so the view must be
        // laid out first. A new item starts with its frame on and becomes the selection.
        StickerItem item = new StickerItem(getContext(), bitmap, this);

        items.add(item);

        if (currentItem != null) currentItem.setEnableFrame(false);
        currentItem = item;

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (StickerItem item : items) {
            item.onDraw(canvas);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // Disabling clears the selection so no frame stays visible while touches are ignored.
        if (!enabled) {
            if (currentItem != null) {
                currentItem.setEnableFrame(false);
                currentItem = null;
                invalidate();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false means this view does not take the gesture.
        if (!isEnabled()) return false;

        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Every item is tested and each hit overwrites the selection, so the last hit
                // item, the one drawn on top, wins. Within one item the move test runs after the
                // rotate test, so where the handle overlaps the body, move is chosen.
                for (int i = 0; i < items.size(); i++) {
                    StickerItem item = items.get(i);
                    if (item.isRotate(x, y)) {
                        if (this.currentItem != null) this.currentItem.setEnableFrame(false);
                        this.currentItem = item;
                        this.currentItem.setEnableFrame(true);

                        state = STATE_ROTATE;
                        lastX = x;
                        lastY = y;
                    }

                    if (item.isMove(x, y)) {
                        if (this.currentItem != null) this.currentItem.setEnableFrame(false);
                        this.currentItem = item;
                        this.currentItem.setEnableFrame(true);

                        state = STATE_MOVE;
                        lastX = x;
                        lastY = y;
                    }
                }

                // A miss clears the selection and its frame.
                if (state == STATE_IDLE) {
                    if (currentItem != null) {
                        currentItem.setEnableFrame(false);
                        currentItem = null;
                        invalidate();
                    }
                } else {
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                state = STATE_IDLE;
                break;
            case MotionEvent.ACTION_MOVE:
                // The deltas are measured from the previous event, because lastX and lastY are
                // updated after every move.
                float dx = x - lastX;
                float dy = y - lastY;
                switch (state) {
                    case STATE_MOVE:
                        if (currentItem != null) {
                            currentItem.translate(dx, dy);
                            invalidate();
                        }
                        lastX = x;
                        lastY = y;
                        break;
                    case STATE_ROTATE:
                        if (currentItem != null) {
                            currentItem.rotateAndScale(dx, dy);
                            invalidate();
                        }
                        lastX = x;
                        lastY = y;
                        break;
                }
                break;
        }
        // Returning true on a down event is what makes Android deliver the following move and up
        // events.
        return true;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<StickerItem> getItems() {
        return items;
    }
}
