/*
 * Binds the di_drawing2_item_paint_color layout: inflate creates the tree and hands it to bind.
 * bind finds iv_image, v_chk and v_frame in that order, throws naming the first one absent, and
 * otherwise wraps them with the ConstraintLayout root. Each instance is tied to one inflated tree,
 * since its fields are final and set once by the private constructor.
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

public final class DiDrawing2ItemPaintColorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as ImageView, so any ImageView subclass under iv_image is accepted.
   */
  @NonNull
  public final ImageView ivImage;

  /**
   * vChk and vFrame accept any view class, since they are typed as plain View.
   */
  @NonNull
  public final View vChk;

  @NonNull
  public final View vFrame;

  private DiDrawing2ItemPaintColorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImage, @NonNull View vChk, @NonNull View vFrame) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.vChk = vChk;
    this.vFrame = vFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiDrawing2ItemPaintColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiDrawing2ItemPaintColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here; the parent only lends layout params, and addView does the
    // attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.di_drawing2_item_paint_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiDrawing2ItemPaintColorBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.v_chk;
      View vChk = ViewBindings.findChildViewById(rootView, id);
      if (vChk == null) {
        break missingId;
      }

      id = R.id.v_frame;
      View vFrame = ViewBindings.findChildViewById(rootView, id);
      if (vFrame == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast fails unless the root is a
      // ConstraintLayout.
      return new DiDrawing2ItemPaintColorBinding((ConstraintLayout) rootView, ivImage, vChk,
          vFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
