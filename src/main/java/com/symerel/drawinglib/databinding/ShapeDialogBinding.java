/*
 * Binds the shape_dialog layout's two lists, three seek bars, check box and label to typed final
 * fields. The inflate overloads inflate the layout detached and hand its root to bind. Bind must
 * find all seven children by id before the private constructor runs; the first absent one aborts
 * with a NullPointerException naming it. Unlike PaintControlDialogBinding, no field here is the
 * root itself.
 */
package com.symerel.drawinglib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.symerel.drawinglib.R;

public final class ShapeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvShape;

  @NonNull
  public final RecyclerView rvShapeColor;

  @NonNull
  public final AppCompatSeekBar sbShapeAlpha;

  @NonNull
  public final AppCompatSeekBar sbShapeGranularity;

  @NonNull
  public final AppCompatSeekBar sbShapeSize;

  @NonNull
  public final CheckBox shapeDialogCheck;

  @NonNull
  public final TextView tv6;

  /**
   * Private, so a ShapeDialogBinding exists only after bind has found every view, and callers
   * never see a partly filled binding.
   */
  private ShapeDialogBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvShape,
      @NonNull RecyclerView rvShapeColor, @NonNull AppCompatSeekBar sbShapeAlpha,
      @NonNull AppCompatSeekBar sbShapeGranularity, @NonNull AppCompatSeekBar sbShapeSize,
      @NonNull CheckBox shapeDialogCheck, @NonNull TextView tv6) {
    this.rootView = rootView;
    this.rvShape = rvShape;
    this.rvShapeColor = rvShapeColor;
    this.sbShapeAlpha = sbShapeAlpha;
    this.sbShapeGranularity = sbShapeGranularity;
    this.sbShapeSize = sbShapeSize;
    this.shapeDialogCheck = shapeDialogCheck;
    this.tv6 = tv6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShapeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to place getRoot() into a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShapeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even with a parent, so the returned view is the layout root rather than
    // the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.shape_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShapeDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.rv_shape;
      RecyclerView rvShape = ViewBindings.findChildViewById(rootView, id);
      if (rvShape == null) {
        break missingId;
      }

      id = R.id.rv_shape_color;
      RecyclerView rvShapeColor = ViewBindings.findChildViewById(rootView, id);
      if (rvShapeColor == null) {
        break missingId;
      }

      id = R.id.sb_shape_alpha;
      AppCompatSeekBar sbShapeAlpha = ViewBindings.findChildViewById(rootView, id);
      if (sbShapeAlpha == null) {
        break missingId;
      }

      id = R.id.sb_shape_granularity;
      AppCompatSeekBar sbShapeGranularity = ViewBindings.findChildViewById(rootView, id);
      if (sbShapeGranularity == null) {
        break missingId;
      }

      id = R.id.sb_shape_size;
      AppCompatSeekBar sbShapeSize = ViewBindings.findChildViewById(rootView, id);
      if (sbShapeSize == null) {
        break missingId;
      }

      id = R.id.shape_dialog_check;
      CheckBox shapeDialogCheck = ViewBindings.findChildViewById(rootView, id);
      if (shapeDialogCheck == null) {
        break missingId;
      }

      id = R.id.tv_6;
      TextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      // The root is not cast until here, so a root of another type passes every lookup and then
      // throws ClassCastException.
      return new ShapeDialogBinding((LinearLayout) rootView, rvShape, rvShapeColor, sbShapeAlpha,
          sbShapeGranularity, sbShapeSize, shapeDialogCheck, tv6);
    }
    // Only reached through a break, when id still holds the resource id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
