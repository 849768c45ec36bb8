/*
 * Callback that reports a clicked item and its adapter position.
 */
package com.weltario.paint.adapter;

public interface CommonItemClickListener<T> {
    void onItemClick(T data, int position);
}
