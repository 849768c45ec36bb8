/*
 * Gives typed access to the views of the activity_drawing3 layout. Both inflate overloads end in
 * bind, which looks up each required child id in a fixed order, from drawing_view to tv_title. If
 * every lookup succeeds, bind builds an instance holding all thirteen views plus the root;
 * otherwise it throws as soon as one lookup fails. The root must be a ConstraintLayout, since bind
 * casts it to one. Every field is final and only bind reaches the private constructor, so the
 * references never change once the binding exists.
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
import com.symerel.drawinglib.util.PaintView;

public final class ActivityDrawing3Binding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the same view object bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PaintView drawingView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelect;

  @NonNull
  public final ImageView ivLaftindex;

  @NonNull
  public final ImageView ivRedo;

  @NonNull
  public final ImageView ivRightindex;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ImageView ivUndo;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvPaintColor;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so every instance comes from bind, which has already checked that none of these
   * arguments is null.
   */
  private ActivityDrawing3Binding(@NonNull ConstraintLayout rootView,
      @NonNull PaintView drawingView, @NonNull ImageView ivBack, @NonNull ImageView ivDelect,
      @NonNull ImageView ivLaftindex, @NonNull ImageView ivRedo, @NonNull ImageView ivRightindex,
      @NonNull ImageView ivSave, @NonNull ImageView ivUndo, @NonNull ConstraintLayout layout1,
      @NonNull ConstraintLayout layoutTitle, @NonNull RecyclerView rv,
      @NonNull RecyclerView rvPaintColor, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.drawingView = drawingView;
    this.ivBack = ivBack;
    this.ivDelect = ivDelect;
    this.ivLaftindex = ivLaftindex;
    this.ivRedo = ivRedo;
    this.ivRightindex = ivRightindex;
    this.ivSave = ivSave;
    this.ivUndo = ivUndo;
    this.layout1 = layout1;
    this.layoutTitle = layoutTitle;
    this.rv = rv;
    this.rvPaintColor = rvPaintColor;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the new root is left detached and the caller must add it to a hierarchy
   * itself.
   */
  @NonNull
  public static ActivityDrawing3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrawing3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false; attaching, when asked for, is done by the explicit
    // addView below.
    View root = inflater.inflate(R.layout.activity_drawing3, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDrawing3Binding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break the exception can name exactly the
    // view that was absent.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below; only a complete set
    // of views reaches the return inside it.
    missingId: {
      id = R.id.drawing_view;
      // findChildViewById searches below rootView and returns null when no view there has this id.
      PaintView drawingView = ViewBindings.findChildViewById(rootView, id);
      if (drawingView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_delect;
      ImageView ivDelect = ViewBindings.findChildViewById(rootView, id);
      if (ivDelect == null) {
        break missingId;
      }

      id = R.id.iv_laftindex;
      ImageView ivLaftindex = ViewBindings.findChildViewById(rootView, id);
      if (ivLaftindex == null) {
        break missingId;
      }

      id = R.id.iv_redo;
      ImageView ivRedo = ViewBindings.findChildViewById(rootView, id);
      if (ivRedo == null) {
        break missingId;
      }

      id = R.id.iv_rightindex;
      ImageView ivRightindex = ViewBindings.findChildViewById(rootView, id);
      if (ivRightindex == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.iv_undo;
      ImageView ivUndo = ViewBindings.findChildViewById(rootView, id);
      if (ivUndo == null) {
        break missingId;
      }

      id = R.id.layout_1;
      ConstraintLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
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

      id = R.id.rv_paint_color;
      RecyclerView rvPaintColor = ViewBindings.findChildViewById(rootView, id);
      if (rvPaintColor == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root means a layout whose root is not a ConstraintLayout fails here with a
      // ClassCastException, not the missing-view error.
      return new ActivityDrawing3Binding((ConstraintLayout) rootView, drawingView, ivBack,
          ivDelect, ivLaftindex, ivRedo, ivRightindex, ivSave, ivUndo, layout1, layoutTitle, rv,
          rvPaintColor, tvTitle);
    }
    // getResourceName turns the int id into its full package:type/entry name, so a missing
    // tv_title is reported by name rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
