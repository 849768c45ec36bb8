/*
 * Binds the di_drawing_item_paint_color layout, a ConstraintLayout root with one ImageView, to a
 * binding object. It matches the background-color item binding line for line but inflates a
 * different layout resource, so the two bindings are independent.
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

public final class DiDrawingItemPaintColorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  /**
   * Private; bind is the only caller, and it has already rejected a null ivImage.
   */
  private DiDrawingItemPaintColorBinding(@NonNull ConstraintLayout rootView,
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
  public static DiDrawingItemPaintColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiDrawingItemPaintColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching happens below only on request, and a request then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.di_drawing_item_paint_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiDrawingItemPaintColorBinding bind(@NonNull View rootView) {
    // A missing iv_image throws NullPointerException naming the resource. A view of another type
    // under that id throws ClassCastException at the assignment.
    int id = R.id.iv_image;
    ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
    if (ivImage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The root must be a ConstraintLayout, or this cast throws.
    return new DiDrawingItemPaintColorBinding((ConstraintLayout) rootView, ivImage);
  }
}
