/*
 * Binds the di_drawing2_item_layer layout: inflate builds the tree and calls bind. bind looks up
 * nine children by id in a fixed order, breaks to a throw naming the first one missing, and
 * otherwise constructs the binding. Unlike the others, layoutItem is not searched for: it is the
 * root view itself, so layoutItem and getRoot() refer to the same ConstraintLayout. Six fields are
 * ImageViews, two are TextViews and one is a plain View, and a view of a mismatched class in the
 * layout fails with ClassCastException during bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.symerel.drawinglib.R;

public final class DiDrawing2ItemLayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAlpha;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivVisibility;

  /**
   * The same object as rootView; bind sets it from the root by cast and does not look for it among
   * the children.
   */
  @NonNull
  public final ConstraintLayout layoutItem;

  @NonNull
  public final TextView tvAlpha;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any view class under v_chk is accepted.
   */
  @NonNull
  public final View vChk;

  private DiDrawing2ItemLayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAlpha, @NonNull ImageView ivDelete, @NonNull ImageView ivLeft,
      @NonNull ImageView ivLock, @NonNull ImageView ivRight, @NonNull ImageView ivVisibility,
      @NonNull ConstraintLayout layoutItem, @NonNull TextView tvAlpha, @NonNull TextView tvTitle,
      @NonNull View vChk) {
    this.rootView = rootView;
    this.ivAlpha = ivAlpha;
    this.ivDelete = ivDelete;
    this.ivLeft = ivLeft;
    this.ivLock = ivLock;
    this.ivRight = ivRight;
    this.ivVisibility = ivVisibility;
    this.layoutItem = layoutItem;
    this.tvAlpha = tvAlpha;
    this.tvTitle = tvTitle;
    this.vChk = vChk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiDrawing2ItemLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiDrawing2ItemLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; addView below does the attaching and throws if parent is
    // null while attachToParent is true.
    View root = inflater.inflate(R.layout.di_drawing2_item_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order follows the declarations and decides which id is reported. If tv_alpha and v_chk
   * are both absent, tv_alpha is named. If the root is not a ConstraintLayout but iv_lock is
   * missing, the missing iv_lock is still reported, because the cast comes after it.
   */
  @NonNull
  public static DiDrawing2ItemLayerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_alpha;
      ImageView ivAlpha = ViewBindings.findChildViewById(rootView, id);
      if (ivAlpha == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_visibility;
      ImageView ivVisibility = ViewBindings.findChildViewById(rootView, id);
      if (ivVisibility == null) {
        break missingId;
      }

      // The root doubles as layoutItem, so no lookup is made. This cast runs after the first six
      // lookups and before the last three, so a root of another class throws ClassCastException
      // here only once those six have succeeded.
      ConstraintLayout layoutItem = (ConstraintLayout) rootView;

      id = R.id.tv_alpha;
      TextView tvAlpha = ViewBindings.findChildViewById(rootView, id);
      if (tvAlpha == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_chk;
      View vChk = ViewBindings.findChildViewById(rootView, id);
      if (vChk == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as layoutItem.
      return new DiDrawing2ItemLayerBinding((ConstraintLayout) rootView, ivAlpha, ivDelete, ivLeft,
          ivLock, ivRight, ivVisibility, layoutItem, tvAlpha, tvTitle, vChk);
    }
    // getResourceName gives the failed id in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
