package com.weltario.paint.widget.recy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 用 Drawable 画列表项之间的分割线
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private static final int VERTICAL = 1;

    private final int mOrientation;
    private Drawable mDivider;

    /**
     * @param orientation VERTICAL(1)：纵向列表，在每项下方画横线；HORIZONTAL(0)：横向列表，在每项右侧画竖线
     */
    public GridItemDecoration(Context context, int orientation) {
        mOrientation = orientation;
        mDivider = new ColorDrawable(0xFFEEEEEE);
    }

    public void setDrawable(Drawable drawable) {
        mDivider = drawable;
    }

    private int getDividerSize() {
        int size = mOrientation == VERTICAL ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth();
        return size > 0 ? size : 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (mOrientation == VERTICAL) {
            outRect.set(0, 0, 0, getDividerSize());
        } else {
            outRect.set(0, 0, getDividerSize(), 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int size = getDividerSize();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == VERTICAL) {
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                mDivider.setBounds(child.getLeft(), top, child.getRight(), top + size);
            } else {
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                mDivider.setBounds(left, child.getTop(), left + size, child.getBottom());
            }
            mDivider.draw(c);
        }
    }
}
