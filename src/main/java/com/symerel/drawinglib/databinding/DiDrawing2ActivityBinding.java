/*
 * Wraps the views of the di_drawing2_activity layout in one object, so callers reach them through
 * typed final fields instead of repeated lookups. Either inflate overload creates the view tree
 * and hands it to bind. bind looks up thirteen child views by id and stops at the first one that
 * is absent, throwing with its resource name; otherwise it passes them all to the private
 * constructor. The root must be a ConstraintLayout, and instances come only from bind, so every
 * child field is non-null once construction returns.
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
import com.symerel.drawinglib.util.VerticalSeekBar;
import com.symerel.drawinglib.widget.drawing2.Drawing2View;

public final class DiDrawing2ActivityBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; it is the same view that was passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind assigns the found view to this type without a written cast, so a view of another class
   * under drawing_view fails there with ClassCastException.
   */
  @NonNull
  public final Drawing2View drawingView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivLaftindex;

  @NonNull
  public final ImageView ivRightindex;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final RecyclerView rvPaintColor;

  @NonNull
  public final RecyclerView rvPaintType;

  @NonNull
  public final VerticalSeekBar sbPaintSize;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; it only
   * stores references and checks nothing itself.
   */
  private DiDrawing2ActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Drawing2View drawingView, @NonNull ImageView ivBack, @NonNull ImageView ivDelete,
      @NonNull ImageView ivLaftindex, @NonNull ImageView ivRightindex, @NonNull ImageView ivSave,
      @NonNull ConstraintLayout layout1, @NonNull ConstraintLayout layout2,
      @NonNull ConstraintLayout layoutTitle, @NonNull RecyclerView rvPaintColor,
      @NonNull RecyclerView rvPaintType, @NonNull VerticalSeekBar sbPaintSize,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.drawingView = drawingView;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivLaftindex = ivLaftindex;
    this.ivRightindex = ivRightindex;
    this.ivSave = ivSave;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layoutTitle = layoutTitle;
    this.rvPaintColor = rvPaintColor;
    this.rvPaintType = rvPaintType;
    this.sbPaintSize = sbPaintSize;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root captured at bind time; repeated calls give the same object.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_ attributes are not turned
   * into layout params, and the caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static DiDrawing2ActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiDrawing2ActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but always false, so the parent still supplies matching layout params while
    // attaching is left to addView below; when attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.di_drawing2_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root, not on parent, so its lookups never reach the parent's other
    // children.
    return bind(root);
  }

  /**
   * Looks up the children in declared order inside a labeled block: each success falls through to
   * the next lookup, and any null breaks out past the return to the throw below. For example, if
   * both iv_back and iv_save are absent, the exception names iv_back, because it is checked first
   * and nothing after it runs.
   */
  @NonNull
  public static DiDrawing2ActivityBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.drawing_view;
      Drawing2View drawingView = ViewBindings.findChildViewById(rootView, id);
      if (drawingView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_laftindex;
      ImageView ivLaftindex = ViewBindings.findChildViewById(rootView, id);
      if (ivLaftindex == null) {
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

      id = R.id.layout_1;
      ConstraintLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout_2;
      ConstraintLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.rv_paint_color;
      RecyclerView rvPaintColor = ViewBindings.findChildViewById(rootView, id);
      if (rvPaintColor == null) {
        break missingId;
      }

      id = R.id.rv_paint_type;
      RecyclerView rvPaintType = ViewBindings.findChildViewById(rootView, id);
      if (rvPaintType == null) {
        break missingId;
      }

      id = R.id.sb_paint_size;
      VerticalSeekBar sbPaintSize = ViewBindings.findChildViewById(rootView, id);
      if (sbPaintSize == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view; the cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new DiDrawing2ActivityBinding((ConstraintLayout) rootView, drawingView, ivBack,
          ivDelete, ivLaftindex, ivRightindex, ivSave, layout1, layout2, layoutTitle, rvPaintColor,
          rvPaintType, sbPaintSize, tvTitle);
    }
    // id still holds the value from the lookup that failed; getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
