/*
 * Binds the child views of the di_drawing2ex_activity layout to one object: a ConstraintLayout
 * root holding thirteen ImageView controls, four ConstraintLayout and one FrameLayout container, a
 * RecyclerView, a StickerView and two TextViews. Callers either use inflate, which inflates the
 * layout and hands its root to bind, or call bind directly on a root inflated elsewhere. bind
 * looks up each required child by id and stops at the first one absent. A binding object therefore
 * exists only when all twenty-two views were found, and every public field is non-null.
 */
package com.symerel.drawinglib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.symerel.drawinglib.R;
import com.symerel.drawinglib.widget.StickerView;

public final class DiDrawing2exActivityBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and exposed through getRoot, which narrows the
   * ViewBinding return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivEraser;

  @NonNull
  public final ImageView ivFunc;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivImageClose;

  @NonNull
  public final ImageView ivImageDone;

  @NonNull
  public final ImageView ivLayer;

  @NonNull
  public final ImageView ivLayerAdd;

  @NonNull
  public final ImageView ivLayerClose;

  @NonNull
  public final ImageView ivLayerDelete;

  @NonNull
  public final ImageView ivPaint;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ConstraintLayout layoutFunc;

  @NonNull
  public final ConstraintLayout layoutImage;

  /**
   * The only FrameLayout container in this binding. The view under layout_layers must be a
   * FrameLayout or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout layoutLayers;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final ConstraintLayout layoutToolLayer;

  @NonNull
  public final RecyclerView rvLayer;

  /**
   * Typed as the library's own StickerView, so the layout must declare that class, or a subclass,
   * for stick_view.
   */
  @NonNull
  public final StickerView stickView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Bound from the id tv_title_2; the field name drops the underscore before the digit.
   */
  @NonNull
  public final TextView tvTitle2;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private DiDrawing2exActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivBg, @NonNull ImageView ivEraser, @NonNull ImageView ivFunc,
      @NonNull ImageView ivImage, @NonNull ImageView ivImageClose, @NonNull ImageView ivImageDone,
      @NonNull ImageView ivLayer, @NonNull ImageView ivLayerAdd, @NonNull ImageView ivLayerClose,
      @NonNull ImageView ivLayerDelete, @NonNull ImageView ivPaint, @NonNull ImageView ivSave,
      @NonNull ConstraintLayout layoutFunc, @NonNull ConstraintLayout layoutImage,
      @NonNull FrameLayout layoutLayers, @NonNull ConstraintLayout layoutTitle,
      @NonNull ConstraintLayout layoutToolLayer, @NonNull RecyclerView rvLayer,
      @NonNull StickerView stickView, @NonNull TextView tvTitle, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivEraser = ivEraser;
    this.ivFunc = ivFunc;
    this.ivImage = ivImage;
    this.ivImageClose = ivImageClose;
    this.ivImageDone = ivImageDone;
    this.ivLayer = ivLayer;
    this.ivLayerAdd = ivLayerAdd;
    this.ivLayerClose = ivLayerClose;
    this.ivLayerDelete = ivLayerDelete;
    this.ivPaint = ivPaint;
    this.ivSave = ivSave;
    this.layoutFunc = layoutFunc;
    this.layoutImage = layoutImage;
    this.layoutLayers = layoutLayers;
    this.layoutTitle = layoutTitle;
    this.layoutToolLayer = layoutToolLayer;
    this.rvLayer = rvLayer;
    this.stickView = stickView;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiDrawing2exActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no container to build LayoutParams from, and the
    // layout_* attributes on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiDrawing2exActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so attaching is a separate addView step below. A non-null parent
    // still supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.di_drawing2ex_activity, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws.
      parent.addView(root);
    }
    // Inflated roots pass through the same checks as a root supplied by a caller, so a layout
    // lacking any id fails here.
    return bind(root);
  }

  /**
   * Searches beneath rootView for each id in a fixed order, and a missing view breaks out with id
   * still set to that view's id. Example: if iv_back and iv_bg are found but iv_eraser is not, id
   * is R.id.iv_eraser when the break runs. The message then names iv_eraser, and later views are
   * never looked up.
   */
  @NonNull
  public static DiDrawing2exActivityBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // The block either returns a complete binding or falls through to the throw below, so no path
    // builds a partial binding.
    missingId: {
      id = R.id.iv_back;
      // The lookup's generic result is cast to ImageView at this assignment. A view of another
      // type under this id throws ClassCastException rather than being skipped.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_eraser;
      ImageView ivEraser = ViewBindings.findChildViewById(rootView, id);
      if (ivEraser == null) {
        break missingId;
      }

      id = R.id.iv_func;
      ImageView ivFunc = ViewBindings.findChildViewById(rootView, id);
      if (ivFunc == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_image_close;
      ImageView ivImageClose = ViewBindings.findChildViewById(rootView, id);
      if (ivImageClose == null) {
        break missingId;
      }

      id = R.id.iv_image_done;
      ImageView ivImageDone = ViewBindings.findChildViewById(rootView, id);
      if (ivImageDone == null) {
        break missingId;
      }

      id = R.id.iv_layer;
      ImageView ivLayer = ViewBindings.findChildViewById(rootView, id);
      if (ivLayer == null) {
        break missingId;
      }

      id = R.id.iv_layer_add;
      ImageView ivLayerAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivLayerAdd == null) {
        break missingId;
      }

      id = R.id.iv_layer_close;
      ImageView ivLayerClose = ViewBindings.findChildViewById(rootView, id);
      if (ivLayerClose == null) {
        break missingId;
      }

      id = R.id.iv_layer_delete;
      ImageView ivLayerDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivLayerDelete == null) {
        break missingId;
      }

      id = R.id.iv_paint;
      ImageView ivPaint = ViewBindings.findChildViewById(rootView, id);
      if (ivPaint == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.layout_func;
      ConstraintLayout layoutFunc = ViewBindings.findChildViewById(rootView, id);
      if (layoutFunc == null) {
        break missingId;
      }

      id = R.id.layout_image;
      ConstraintLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.layout_layers;
      FrameLayout layoutLayers = ViewBindings.findChildViewById(rootView, id);
      if (layoutLayers == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layout_tool_layer;
      ConstraintLayout layoutToolLayer = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolLayer == null) {
        break missingId;
      }

      id = R.id.rv_layer;
      RecyclerView rvLayer = ViewBindings.findChildViewById(rootView, id);
      if (rvLayer == null) {
        break missingId;
      }

      id = R.id.stick_view;
      StickerView stickView = ViewBindings.findChildViewById(rootView, id);
      if (stickView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; otherwise this cast throws even when every
      // child was found.
      return new DiDrawing2exActivityBinding((ConstraintLayout) rootView, ivBack, ivBg, ivEraser,
          ivFunc, ivImage, ivImageClose, ivImageDone, ivLayer, ivLayerAdd, ivLayerClose,
          ivLayerDelete, ivPaint, ivSave, layoutFunc, layoutImage, layoutLayers, layoutTitle,
          layoutToolLayer, rvLayer, stickView, tvTitle, tvTitle2);
    }
    // Turns the numeric id back into its resource name, in package:type/entry form, so the message
    // identifies which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, keeping the non-null contract of the
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
