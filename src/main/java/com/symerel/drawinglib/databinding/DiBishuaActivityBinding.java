/*
 * Holds typed references to the views of the di_bishua_activity layout, so screen code can reach
 * them without its own findViewById calls. An instance comes either from inflate, which builds the
 * tree from R.layout.di_bishua_activity and passes it to bind, or from bind on a tree that already
 * exists. bind looks up thirty-six ids below the root in a fixed order and calls the private
 * constructor only when all of them are found. As a result every public field of a returned
 * instance is non-null, and all fields are final, so the references never change after
 * construction.
 */
package com.symerel.drawinglib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.symerel.drawinglib.R;
import com.symerel.drawinglib.widget.StickerView;
import com.symerel.drawinglib.widget.StickerView2;

/**
 * 笔刷界面，view binding，Generated from resource
 */
public final class DiBishuaActivityBinding implements ViewBinding {
  /**
   * The outermost view of the layout, typed RelativeLayout because bind casts the view it was
   * given to that class; it stays private and is reached only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Unlike the ImageView and TextView fields, this one is a CardView, so the layout entry
   * cv_add_layer must be a CardView or a subclass for bind to succeed.
   */
  @NonNull
  public final CardView cvAddLayer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivColor;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final ImageView ivEmojiClose;

  @NonNull
  public final ImageView ivEmojiDone;

  @NonNull
  public final ImageView ivEraser;

  @NonNull
  public final ImageView ivFacsimile;

  /**
   * Declared as TextView even though the neighbouring facsimile fields are ImageViews; bind
   * assigns the looked-up view to this type, so the layout entry must be a TextView or a subclass.
   */
  @NonNull
  public final TextView ivFacsimileChangeLocation;

  @NonNull
  public final ImageView ivFacsimileClose;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivImageClose;

  @NonNull
  public final ImageView ivImageDone;

  @NonNull
  public final ImageView ivLayer;

  @NonNull
  public final ImageView ivPaint;

  @NonNull
  public final ImageView ivRedo;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ImageView ivShape;

  @NonNull
  public final ImageView ivUndo;

  @NonNull
  public final ConstraintLayout layoutEmoji;

  @NonNull
  public final ConstraintLayout layoutFacsimile;

  @NonNull
  public final LinearLayout layoutFunc;

  @NonNull
  public final ConstraintLayout layoutImage;

  @NonNull
  public final FrameLayout layoutLayers;

  @NonNull
  public final FrameLayout layoutMiddle;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final LinearLayout layoutToolLayer;

  @NonNull
  public final FrameLayout layoutTop;

  /**
   * A RecyclerView reference only; no adapter or layout manager is set here, so whatever uses it
   * must supply both.
   */
  @NonNull
  public final RecyclerView rvLayer;

  /**
   * StickerView and StickerView2 are separate widget classes from this library, each found by its
   * own id, stick_view and stick_view_2.
   */
  @NonNull
  public final StickerView stickView;

  @NonNull
  public final StickerView2 stickView2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitleEmoji;

  @NonNull
  public final TextView tvTitleFacsimile;

  /**
   * Called only from bind, after every lookup has returned a view; the constructor stores the
   * references as given and performs no checks of its own.
   */
  private DiBishuaActivityBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvAddLayer,
      @NonNull ImageView ivBack, @NonNull ImageView ivBackground, @NonNull ImageView ivColor,
      @NonNull ImageView ivEmoji, @NonNull ImageView ivEmojiClose,
      @NonNull ImageView ivEmojiDone, @NonNull ImageView ivEraser, @NonNull ImageView ivFacsimile,
      @NonNull TextView ivFacsimileChangeLocation, @NonNull ImageView ivFacsimileClose,
      @NonNull ImageView ivImage, @NonNull ImageView ivImageClose, @NonNull ImageView ivImageDone,
      @NonNull ImageView ivLayer, @NonNull ImageView ivPaint, @NonNull ImageView ivRedo,
      @NonNull ImageView ivSave, @NonNull ImageView ivShape, @NonNull ImageView ivUndo,
      @NonNull ConstraintLayout layoutEmoji, @NonNull ConstraintLayout layoutFacsimile,
      @NonNull LinearLayout layoutFunc, @NonNull ConstraintLayout layoutImage,
      @NonNull FrameLayout layoutLayers, @NonNull FrameLayout layoutMiddle,
      @NonNull ConstraintLayout layoutTitle, @NonNull LinearLayout layoutToolLayer,
      @NonNull FrameLayout layoutTop, @NonNull RecyclerView rvLayer, @NonNull StickerView stickView,
      @NonNull StickerView2 stickView2, @NonNull TextView tvTitle, @NonNull TextView tvTitle2,
      @NonNull TextView tvTitleEmoji, @NonNull TextView tvTitleFacsimile) {
    this.rootView = rootView;
    this.cvAddLayer = cvAddLayer;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.ivColor = ivColor;
    this.ivEmoji = ivEmoji;
    this.ivEmojiClose = ivEmojiClose;
    this.ivEmojiDone = ivEmojiDone;
    this.ivEraser = ivEraser;
    this.ivFacsimile = ivFacsimile;
    this.ivFacsimileChangeLocation = ivFacsimileChangeLocation;
    this.ivFacsimileClose = ivFacsimileClose;
    this.ivImage = ivImage;
    this.ivImageClose = ivImageClose;
    this.ivImageDone = ivImageDone;
    this.ivLayer = ivLayer;
    this.ivPaint = ivPaint;
    this.ivRedo = ivRedo;
    this.ivSave = ivSave;
    this.ivShape = ivShape;
    this.ivUndo = ivUndo;
    this.layoutEmoji = layoutEmoji;
    this.layoutFacsimile = layoutFacsimile;
    this.layoutFunc = layoutFunc;
    this.layoutImage = layoutImage;
    this.layoutLayers = layoutLayers;
    this.layoutMiddle = layoutMiddle;
    this.layoutTitle = layoutTitle;
    this.layoutToolLayer = layoutToolLayer;
    this.layoutTop = layoutTop;
    this.rvLayer = rvLayer;
    this.stickView = stickView;
    this.stickView2 = stickView2;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
    this.tvTitleEmoji = tvTitleEmoji;
    this.tvTitleFacsimile = tvTitleFacsimile;
  }

  /**
   * Returns the exact view that was passed to bind, so the whole tree can be placed in a window or
   * parent through this one reference.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the tree is attached nowhere and its root gets no layout params
   * from a container.
   */
  @NonNull
  public static DiBishuaActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiBishuaActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater with attach false, so it only shapes the root's layout
    // params; attaching is done separately just below.
    View root = inflater.inflate(R.layout.di_bishua_activity, parent, false);
    // A true attachToParent dereferences parent, so it requires a non-null parent even though the
    // parameter is marked Nullable.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a tree that lacks a required view has already been added
    // to the parent when bind throws.
    return bind(root);
  }

  /**
   * Walks the ids in field declaration order and stops at the first one not found, so a layout
   * missing several views reports only the earliest of them in that order.
   */
  @NonNull
  public static DiBishuaActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // id is overwritten before each lookup, so at any break it names the view just missed; for
      // example, with cv_add_layer present and iv_back absent, id equals R.id.iv_back when the
      // block is left.
      id = R.id.cv_add_layer;
      // The lookup searches the views below rootView, and the result type is inferred from the
      // variable, so a view of an unrelated class under this id throws ClassCastException here
      // instead of counting as missing.
      CardView cvAddLayer = ViewBindings.findChildViewById(rootView, id);
      if (cvAddLayer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_color;
      ImageView ivColor = ViewBindings.findChildViewById(rootView, id);
      if (ivColor == null) {
        break missingId;
      }

      id = R.id.iv_emoji;
      ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.iv_emoji_close;
      ImageView ivEmojiClose = ViewBindings.findChildViewById(rootView, id);
      if (ivEmojiClose == null) {
        break missingId;
      }

      id = R.id.iv_emoji_done;
      ImageView ivEmojiDone = ViewBindings.findChildViewById(rootView, id);
      if (ivEmojiDone == null) {
        break missingId;
      }

      id = R.id.iv_eraser;
      ImageView ivEraser = ViewBindings.findChildViewById(rootView, id);
      if (ivEraser == null) {
        break missingId;
      }

      id = R.id.iv_facsimile;
      ImageView ivFacsimile = ViewBindings.findChildViewById(rootView, id);
      if (ivFacsimile == null) {
        break missingId;
      }

      id = R.id.iv_facsimile_change_location;
      TextView ivFacsimileChangeLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivFacsimileChangeLocation == null) {
        break missingId;
      }

      id = R.id.iv_facsimile_close;
      ImageView ivFacsimileClose = ViewBindings.findChildViewById(rootView, id);
      if (ivFacsimileClose == null) {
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

      id = R.id.iv_paint;
      ImageView ivPaint = ViewBindings.findChildViewById(rootView, id);
      if (ivPaint == null) {
        break missingId;
      }

      id = R.id.iv_redo;
      ImageView ivRedo = ViewBindings.findChildViewById(rootView, id);
      if (ivRedo == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.iv_shape;
      ImageView ivShape = ViewBindings.findChildViewById(rootView, id);
      if (ivShape == null) {
        break missingId;
      }

      id = R.id.iv_undo;
      ImageView ivUndo = ViewBindings.findChildViewById(rootView, id);
      if (ivUndo == null) {
        break missingId;
      }

      id = R.id.layout_emoji;
      ConstraintLayout layoutEmoji = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmoji == null) {
        break missingId;
      }

      id = R.id.layout_facsimile;
      ConstraintLayout layoutFacsimile = ViewBindings.findChildViewById(rootView, id);
      if (layoutFacsimile == null) {
        break missingId;
      }

      id = R.id.layout_func;
      LinearLayout layoutFunc = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.layout_middle;
      FrameLayout layoutMiddle = ViewBindings.findChildViewById(rootView, id);
      if (layoutMiddle == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layout_tool_layer;
      LinearLayout layoutToolLayer = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolLayer == null) {
        break missingId;
      }

      id = R.id.layout_top;
      FrameLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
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

      // The id stick_view_2 is distinct from stick_view, so the two sticker widgets are bound
      // independently and each must be present.
      id = R.id.stick_view_2;
      StickerView2 stickView2 = ViewBindings.findChildViewById(rootView, id);
      if (stickView2 == null) {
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

      id = R.id.tv_title_emoji;
      TextView tvTitleEmoji = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEmoji == null) {
        break missingId;
      }

      id = R.id.tv_title_facsimile;
      TextView tvTitleFacsimile = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFacsimile == null) {
        break missingId;
      }

      // Reached only when all thirty-six lookups returned views; the cast requires the root itself
      // to be a RelativeLayout, otherwise ClassCastException replaces the missing-view error.
      return new DiBishuaActivityBinding((RelativeLayout) rootView, cvAddLayer, ivBack, ivBackground,
          ivColor, ivEmoji, ivEmojiClose, ivEmojiDone, ivEraser, ivFacsimile,
          ivFacsimileChangeLocation, ivFacsimileClose, ivImage, ivImageClose, ivImageDone, ivLayer,
          ivPaint, ivRedo, ivSave, ivShape, ivUndo, layoutEmoji, layoutFacsimile, layoutFunc,
          layoutImage, layoutLayers, layoutMiddle, layoutTitle, layoutToolLayer, layoutTop, rvLayer,
          stickView, stickView2, tvTitle, tvTitle2, tvTitleEmoji, tvTitleFacsimile);
    }
    // Turns the int id into its full resource name in package:type/entry form, so the message
    // names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException carrying that name; no partially filled
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
