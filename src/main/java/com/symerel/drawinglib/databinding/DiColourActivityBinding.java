/*
 * Holds typed references to nine views of the di_colour_activity layout, whose root is a
 * ConstraintLayout. inflate builds the tree from R.layout.di_colour_activity and hands it to bind,
 * and bind can also be called directly on a tree that already exists. bind looks up each id in
 * field order and constructs the object only if all nine are found, so every public field of a
 * returned instance is non-null and final.
 */
package com.symerel.drawinglib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.symerel.drawinglib.R;
import com.symerel.drawinglib.widget.ColourView;

/**
 * 填色界面，view binding，Generated from resource
 */
public final class DiColourActivityBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout because bind casts the given view to that class; a layout with any
   * other root class fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ColourView colourView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  private DiColourActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ColourView colourView, @NonNull ImageView ivBack, @NonNull ImageView ivNext,
      @NonNull ImageView ivPrevious, @NonNull ConstraintLayout layoutTitle,
      @NonNull RecyclerView rv, @NonNull TextView tvClear, @NonNull TextView tvSave,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.colourView = colourView;
    this.ivBack = ivBack;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.layoutTitle = layoutTitle;
    this.rv = rv;
    this.tvClear = tvClear;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiColourActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiColourActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; a true attachToParent then calls
    // addView on it, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.di_colour_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiColourActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // At each break id holds the view just missed; for example, with colour_view found and
      // iv_back absent, the error names iv_back even if later views are also absent.
      id = R.id.colour_view;
      // The variable's type drives the cast of the lookup result, so the colour_view entry must be
      // a ColourView or a subclass, or ClassCastException is thrown here.
      ColourView colourView = ViewBindings.findChildViewById(rootView, id);
      if (colourView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      ImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DiColourActivityBinding((ConstraintLayout) rootView, colourView, ivBack, ivNext,
          ivPrevious, layoutTitle, rv, tvClear, tvSave, tvTitle);
    }
    // Converts the id to its package:type/entry name so the exception message identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
