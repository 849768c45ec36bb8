/*
 * Draws a Drawable divider under each child of a list. The divider is as tall as the drawable's
 * intrinsic height, and at least one pixel.
 */
package com.weltario.paint.widget.recy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 用 Drawable（setDrawable 给出）在纵向列表的每项下方画分割线
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Must be set through setDrawable before the list is measured or drawn, because getItemOffsets
     * and onDraw both use it.
     */
    private Drawable mDivider;

    /**
     * @param orientation 调用方只用纵向列表（1）
     */
    public GridItemDecoration(Context context, int orientation) {
    }

    public void setDrawable(Drawable drawable) {
        mDivider = drawable;
    }

    private int getDividerSize() {
        int size = mDivider.getIntrinsicHeight();
        // A drawable with no intrinsic height reports -1, as a ColorDrawable does. Both -1 and 0
        // become a 1-pixel line.
        return size > 0 ? size : 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Reserves the same height under every item, including the last.
        outRect.set(0, 0, 0, getDividerSize());
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int size = getDividerSize();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Same placement as DividerDecoration: below the bottom margin, and following
            // translationY.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            // The one drawable is reused: its bounds move to each child's gap in turn and it is
            // drawn at once, so afterwards it keeps the last child's bounds.
            mDivider.setBounds(child.getLeft(), top, child.getRight(), top + size);
            mDivider.draw(c);
        }
    }
}
