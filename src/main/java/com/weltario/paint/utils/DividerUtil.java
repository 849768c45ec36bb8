/*
 * Builds a DividerDecoration from resource ids.
 */
package com.weltario.paint.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.weltario.paint.widget.recy.DividerDecoration;

/**
 * RecyclerView 分割线
 */
public class DividerUtil {

    private DividerUtil() {
    }

    /**
     * 列表项下方的分割线
     *
     * @param dimenRes 线高（dimen 资源）
     * @param colorRes 线颜色（color 资源）
     */
    public static DividerDecoration linnerDivider(Context context, int dimenRes, int colorRes) {
        // getDimensionPixelSize rounds to whole pixels and makes any non-zero size at least one
        // pixel.
        int height = context.getResources().getDimensionPixelSize(dimenRes);
        int color = ContextCompat.getColor(context, colorRes);
        return new DividerDecoration(height, color);
    }
}
