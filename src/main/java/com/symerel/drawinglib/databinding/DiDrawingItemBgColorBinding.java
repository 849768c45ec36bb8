/*
 * Binds a layout, di_drawing_item_bg_color, that has a ConstraintLayout root and one ImageView.
 * inflate inflates it and calls bind. bind needs only one lookup, so it throws directly instead of
 * breaking out of a labeled block.
 */
package com.symerel.drawinglib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.symerel.drawinglib.R;

public final class DiDrawingItemBgColorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  /**
   * Private; only bind creates instances, after checking that ivImage is non-null.
   */
  private DiDrawingItemBgColorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiDrawingItemBgColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiDrawingItemBgColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached below only when attachToParent is true, which then also needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.di_drawing_item_bg_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiDrawingItemBgColorBinding bind(@NonNull View rootView) {
    // The lookup searches only beneath this rootView, so other layouts that use the same iv_image
    // id do not interfere.
    int id = R.id.iv_image;
    ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
    if (ivImage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // Throws ClassCastException unless the root is a ConstraintLayout.
    return new DiDrawingItemBgColorBinding((ConstraintLayout) rootView, ivImage);
  }
}
