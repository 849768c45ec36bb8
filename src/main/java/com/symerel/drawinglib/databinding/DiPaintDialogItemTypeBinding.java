/*
 * Wraps a ConstraintLayout item layout and exposes two image views and a plain View as typed
 * fields. The inflate overloads build R.layout.di_paint_dialog_item_type and hand the root to
 * bind, which finds ivShape, ivType and vChk in that order and only constructs the binding when
 * all three exist.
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

/**
 * A view binding for di_paint_dialog_item_type.xml layout
 */
public final class DiPaintDialogItemTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivShape;

  @NonNull
  public final ImageView ivType;

  /**
   * Typed as plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View vChk;

  private DiPaintDialogItemTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivShape, @NonNull ImageView ivType, @NonNull View vChk) {
    this.rootView = rootView;
    this.ivShape = ivShape;
    this.ivType = ivType;
    this.vChk = vChk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiPaintDialogItemTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added to parent after inflation, so a true value with
   * a null parent fails on addView.
   */
  @NonNull
  public static DiPaintDialogItemTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.di_paint_dialog_item_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiPaintDialogItemTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: if iv_shape and iv_type resolve but v_chk does not, id holds R.id.v_chk at the
    // break and the thrown message names v_chk.
    missingId: {
      id = R.id.iv_shape;
      ImageView ivShape = ViewBindings.findChildViewById(rootView, id);
      if (ivShape == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.v_chk;
      View vChk = ViewBindings.findChildViewById(rootView, id);
      if (vChk == null) {
        break missingId;
      }

      return new DiPaintDialogItemTypeBinding((ConstraintLayout) rootView, ivShape, ivType, vChk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
