/*
 * Stand-in for XPopup's base popup (com.lxj.xpopup.core.BasePopupView, XPopup 2.x), which Maven
 * Central does not serve. The popup is itself a View: a full-size FrameLayout with a dim
 * background that show() lays over the activity's content frame (android.R.id.content, inside the
 * decor view), holding the layout of getImplLayoutId(). Subclasses bind that layout with
 * findViewById or ButterKnife.bind(this) in onCreate(), which runs once, on the first show().
 * dismiss() takes the overlay away again and calls onDismiss(). A tap outside the layout and the
 * back key close it as popupInfo allows; while it shows it takes every touch, so the screen
 * below cannot be used.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {

    private static final int DIM_COLOR = 0x7F000000;

    public PopupInfo popupInfo = new PopupInfo();

    private View implView;
    private boolean created;
    private boolean touchStartedOutside;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(DIM_COLOR);
        setFocusableInTouchMode(true);
    }

    protected abstract int getImplLayoutId();

    /** Places the inflated layout: bottom sheet or centred box. */
    abstract void placeImplView(View view, FrameLayout.LayoutParams params);

    /** Runs once, after the layout is inflated and before the popup is first shown. */
    protected void onCreate() {
    }

    /** Runs each time the popup has been taken off the screen. */
    protected void onDismiss() {
    }

    public BasePopupView show() {
        if (getParent() != null) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity == null) {
            return this;
        }
        if (!created) {
            implView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) implView.getLayoutParams();
            placeImplView(implView, params);
            addView(implView, params);
            created = true;
            onCreate();
        }
        ViewGroup host = activity.findViewById(android.R.id.content);
        host.addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        requestFocus();
        return this;
    }

    public void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            return;
        }
        clearFocus();
        parent.removeView(this);
        onDismiss();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no child took arrive here: the dim area, or a bare part of the layout.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchStartedOutside = isOutsideImpl(event);
                break;
            case MotionEvent.ACTION_UP:
                if (touchStartedOutside && isOutsideImpl(event) && popupInfo.isDismissOnTouchOutside) {
                    dismiss();
                }
                touchStartedOutside = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                touchStartedOutside = false;
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (super.dispatchKeyEvent(event)) {
            return true;
        }
        // A focused child (an EditText, say) left the back key alone: the popup answers it.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && !isFocused()) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                return onKeyDown(event.getKeyCode(), event);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (popupInfo.isDismissOnBackPressed) {
                dismiss();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    private boolean isOutsideImpl(MotionEvent event) {
        if (implView == null) {
            return true;
        }
        Rect rect = new Rect();
        implView.getHitRect(rect);
        return !rect.contains((int) event.getX(), (int) event.getY());
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
