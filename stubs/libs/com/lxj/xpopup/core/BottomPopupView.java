/*
 * Stand-in for XPopup's bottom sheet (com.lxj.xpopup.core.BottomPopupView, XPopup 2.x), which
 * Maven Central does not serve. The layout spans the width of the screen at its bottom edge.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    void placeImplView(View view, FrameLayout.LayoutParams params) {
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
    }
}
