/*
 * Binds the views of the paint_control_dialog layout to typed final fields, so callers reach its
 * seek bars, buttons, labels and list without repeated lookups. Both inflate overloads end in
 * bind. Bind finds each child by id under the root and only then calls the private constructor, so
 * a returned binding has every field set.
 */
package com.symerel.drawinglib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.symerel.drawinglib.R;

public final class PaintControlDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same view as rootView, since bind takes it from the root itself rather than by a
   * child lookup.
   */
  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutTool;

  @NonNull
  public final ImageView paintAlphaMinus;

  @NonNull
  public final ImageView paintAlphaPlus;

  @NonNull
  public final ImageView paintSizeMinus;

  @NonNull
  public final ImageView paintSizePlus;

  @NonNull
  public final RecyclerView rvPaintType;

  @NonNull
  public final AppCompatSeekBar sbPaintAlpha;

  @NonNull
  public final AppCompatSeekBar sbPaintSize;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tvPaintAlpha;

  @NonNull
  public final TextView tvPaintSize;

  /**
   * Private, so instances come only from bind, after every required view has been found.
   */
  private PaintControlDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutTool,
      @NonNull ImageView paintAlphaMinus, @NonNull ImageView paintAlphaPlus,
      @NonNull ImageView paintSizeMinus, @NonNull ImageView paintSizePlus,
      @NonNull RecyclerView rvPaintType, @NonNull AppCompatSeekBar sbPaintAlpha,
      @NonNull AppCompatSeekBar sbPaintSize, @NonNull TextView tv3, @NonNull TextView tv4,
      @NonNull TextView tvPaintAlpha, @NonNull TextView tvPaintSize) {
    this.rootView = rootView;
    this.layoutBottom = layoutBottom;
    this.layoutTool = layoutTool;
    this.paintAlphaMinus = paintAlphaMinus;
    this.paintAlphaPlus = paintAlphaPlus;
    this.paintSizeMinus = paintSizeMinus;
    this.paintSizePlus = paintSizePlus;
    this.rvPaintType = rvPaintType;
    this.sbPaintAlpha = sbPaintAlpha;
    this.sbPaintSize = sbPaintSize;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvPaintAlpha = tvPaintAlpha;
    this.tvPaintSize = tvPaintSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaintControlDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaintControlDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when a parent is given. The parent then only supplies
    // layout params, and the call returns the layout's own root rather than the parent; attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.paint_control_dialog, parent, false);
    // A null parent with attachToParent true fails here, so a parent is required whenever
    // attaching is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaintControlDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its id.
    int id;
    missingId: {
      // The root doubles as layoutBottom, so it needs no lookup. A root that is not a LinearLayout
      // throws ClassCastException here rather than reporting a missing id.
      LinearLayout layoutBottom = (LinearLayout) rootView;

      // Setting id before each lookup is what lets the code after the block name the view that
      // failed.
      id = R.id.layout_tool;
      LinearLayout layoutTool = ViewBindings.findChildViewById(rootView, id);
      if (layoutTool == null) {
        break missingId;
      }

      id = R.id.paint_alpha_minus;
      ImageView paintAlphaMinus = ViewBindings.findChildViewById(rootView, id);
      if (paintAlphaMinus == null) {
        break missingId;
      }

      id = R.id.paint_alpha_plus;
      ImageView paintAlphaPlus = ViewBindings.findChildViewById(rootView, id);
      if (paintAlphaPlus == null) {
        break missingId;
      }

      id = R.id.paint_size_minus;
      ImageView paintSizeMinus = ViewBindings.findChildViewById(rootView, id);
      if (paintSizeMinus == null) {
        break missingId;
      }

      id = R.id.paint_size_plus;
      ImageView paintSizePlus = ViewBindings.findChildViewById(rootView, id);
      if (paintSizePlus == null) {
        break missingId;
      }

      id = R.id.rv_paint_type;
      RecyclerView rvPaintType = ViewBindings.findChildViewById(rootView, id);
      if (rvPaintType == null) {
        break missingId;
      }

      id = R.id.sb_paint_alpha;
      AppCompatSeekBar sbPaintAlpha = ViewBindings.findChildViewById(rootView, id);
      if (sbPaintAlpha == null) {
        break missingId;
      }

      id = R.id.sb_paint_size;
      AppCompatSeekBar sbPaintSize = ViewBindings.findChildViewById(rootView, id);
      if (sbPaintSize == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_paint_alpha;
      TextView tvPaintAlpha = ViewBindings.findChildViewById(rootView, id);
      if (tvPaintAlpha == null) {
        break missingId;
      }

      id = R.id.tv_paint_size;
      TextView tvPaintSize = ViewBindings.findChildViewById(rootView, id);
      if (tvPaintSize == null) {
        break missingId;
      }

      // Reached only when all twelve child lookups have succeeded.
      return new PaintControlDialogBinding((LinearLayout) rootView, layoutBottom, layoutTool,
          paintAlphaMinus, paintAlphaPlus, paintSizeMinus, paintSizePlus, rvPaintType, sbPaintAlpha,
          sbPaintSize, tv3, tv4, tvPaintAlpha, tvPaintSize);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
