/*
 * Stand-in for XPopup's centred dialog (com.lxj.xpopup.core.CenterPopupView, XPopup 2.x), which
 * Maven Central does not serve. The layout keeps its own size and sits in the middle of the screen.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public abstract class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    void placeImplView(View view, FrameLayout.LayoutParams params) {
        params.gravity = Gravity.CENTER;
    }
}
