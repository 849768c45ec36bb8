/*
 * Binds the eighteen child views of the di_drawing_activity layout to public fields of one object.
 * They include a DrawingView, an AppCompatSeekBar, a LinearLayout, a RecyclerView and several
 * ImageView and TextView controls. inflate builds the view tree and calls bind, which resolves
 * each child by id before constructing the binding. The first lookup that returns null aborts the
 * block, and its id becomes the exception message, so no binding exists with any field unset.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.symerel.drawinglib.R;
import com.symerel.drawinglib.widget.DrawingView;

public final class DiDrawingActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the library's DrawingView. The view under drawing_view must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DrawingView drawingView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBgTag;

  @NonNull
  public final ImageView ivColor;

  @NonNull
  public final ImageView ivColorTag;

  @NonNull
  public final ImageView ivPaint;

  @NonNull
  public final ImageView ivPaintTag;

  @NonNull
  public final ImageView ivSbAdd;

  @NonNull
  public final ImageView ivSbSub;

  @NonNull
  public final LinearLayout layoutSb;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final RecyclerView rv;

  /**
   * The view under sb must be an AppCompatSeekBar or a subclass, or the assignment in bind fails
   * the cast.
   */
  @NonNull
  public final AppCompatSeekBar sb;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSbInfo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters are positional and many share a type, so the argument order at the end of bind must
   * match this list. A swap would still compile but would bind the wrong views.
   */
  private DiDrawingActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawingView drawingView, @NonNull ImageView ivBack, @NonNull ImageView ivBg,
      @NonNull ImageView ivBgTag, @NonNull ImageView ivColor, @NonNull ImageView ivColorTag,
      @NonNull ImageView ivPaint, @NonNull ImageView ivPaintTag, @NonNull ImageView ivSbAdd,
      @NonNull ImageView ivSbSub, @NonNull LinearLayout layoutSb,
      @NonNull ConstraintLayout layoutTitle, @NonNull RecyclerView rv,
      @NonNull AppCompatSeekBar sb, @NonNull TextView tvClear, @NonNull TextView tvSave,
      @NonNull TextView tvSbInfo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.drawingView = drawingView;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivBgTag = ivBgTag;
    this.ivColor = ivColor;
    this.ivColorTag = ivColorTag;
    this.ivPaint = ivPaint;
    this.ivPaintTag = ivPaintTag;
    this.ivSbAdd = ivSbAdd;
    this.ivSbSub = ivSbSub;
    this.layoutSb = layoutSb;
    this.layoutTitle = layoutTitle;
    this.rv = rv;
    this.sb = sb;
    this.tvClear = tvClear;
    this.tvSave = tvSave;
    this.tvSbInfo = tvSbInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiDrawingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container, so the layout attributes on
    // the root element are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiDrawingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that attaching is decided separately below.
    View root = inflater.inflate(R.layout.di_drawing_activity, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups start with drawing_view and end with tv_title. Example: for a layout lacking both rv
   * and tv_save, the sequence reaches rv first. The exception then names rv, and tv_save is never
   * checked.
   */
  @NonNull
  public static DiDrawingActivityBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.drawing_view;
      DrawingView drawingView = ViewBindings.findChildViewById(rootView, id);
      if (drawingView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_bg_tag;
      ImageView ivBgTag = ViewBindings.findChildViewById(rootView, id);
      if (ivBgTag == null) {
        break missingId;
      }

      id = R.id.iv_color;
      ImageView ivColor = ViewBindings.findChildViewById(rootView, id);
      if (ivColor == null) {
        break missingId;
      }

      id = R.id.iv_color_tag;
      ImageView ivColorTag = ViewBindings.findChildViewById(rootView, id);
      if (ivColorTag == null) {
        break missingId;
      }

      id = R.id.iv_paint;
      ImageView ivPaint = ViewBindings.findChildViewById(rootView, id);
      if (ivPaint == null) {
        break missingId;
      }

      id = R.id.iv_paint_tag;
      ImageView ivPaintTag = ViewBindings.findChildViewById(rootView, id);
      if (ivPaintTag == null) {
        break missingId;
      }

      id = R.id.iv_sb_add;
      ImageView ivSbAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivSbAdd == null) {
        break missingId;
      }

      id = R.id.iv_sb_sub;
      ImageView ivSbSub = ViewBindings.findChildViewById(rootView, id);
      if (ivSbSub == null) {
        break missingId;
      }

      id = R.id.layout_sb;
      LinearLayout layoutSb = ViewBindings.findChildViewById(rootView, id);
      if (layoutSb == null) {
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

      id = R.id.sb;
      AppCompatSeekBar sb = ViewBindings.findChildViewById(rootView, id);
      if (sb == null) {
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

      id = R.id.tv_sb_info;
      TextView tvSbInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSbInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws after all the child lookups have
      // succeeded.
      return new DiDrawingActivityBinding((ConstraintLayout) rootView, drawingView, ivBack, ivBg,
          ivBgTag, ivColor, ivColorTag, ivPaint, ivPaintTag, ivSbAdd, ivSbSub, layoutSb,
          layoutTitle, rv, sb, tvClear, tvSave, tvSbInfo, tvTitle);
    }
    // Converts the id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
