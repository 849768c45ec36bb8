/*
 * Binds one row of the di_drawing2ex_item_layer layout: five ImageView controls, two TextViews and
 * a plain View under a ConstraintLayout root. inflate creates the row and passes it to bind. bind
 * finds all eight children by id and throws on the first one absent, so every field of a returned
 * binding is non-null.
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

public final class DiDrawing2exItemLayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAlpha;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivUp;

  @NonNull
  public final ImageView ivVisibility;

  @NonNull
  public final TextView tvAlpha;

  @NonNull
  public final TextView tvTitle;

  /**
   * Bound as a plain View, so any view class under v_chk passes the lookup without a cast failure.
   */
  @NonNull
  public final View vChk;

  /**
   * Private; only bind calls this, after all eight lookups have succeeded.
   */
  private DiDrawing2exItemLayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAlpha, @NonNull ImageView ivDown, @NonNull ImageView ivLock,
      @NonNull ImageView ivUp, @NonNull ImageView ivVisibility, @NonNull TextView tvAlpha,
      @NonNull TextView tvTitle, @NonNull View vChk) {
    this.rootView = rootView;
    this.ivAlpha = ivAlpha;
    this.ivDown = ivDown;
    this.ivLock = ivLock;
    this.ivUp = ivUp;
    this.ivVisibility = ivVisibility;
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
  public static DiDrawing2exItemLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiDrawing2exItemLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. A given parent only supplies LayoutParams, and attaching happens below
    // only when requested.
    View root = inflater.inflate(R.layout.di_drawing2ex_item_layer, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order iv_alpha, iv_down, iv_lock, iv_up, iv_visibility, tv_alpha, tv_title,
   * v_chk. If both iv_lock and tv_alpha were missing, iv_lock is reported, because the break
   * happens before tv_alpha is looked up.
   */
  @NonNull
  public static DiDrawing2exItemLayerBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_alpha;
      ImageView ivAlpha = ViewBindings.findChildViewById(rootView, id);
      if (ivAlpha == null) {
        break missingId;
      }

      id = R.id.iv_down;
      ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_up;
      ImageView ivUp = ViewBindings.findChildViewById(rootView, id);
      if (ivUp == null) {
        break missingId;
      }

      id = R.id.iv_visibility;
      ImageView ivVisibility = ViewBindings.findChildViewById(rootView, id);
      if (ivVisibility == null) {
        break missingId;
      }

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

      // Fails with ClassCastException unless the row's top view is a ConstraintLayout.
      return new DiDrawing2exItemLayerBinding((ConstraintLayout) rootView, ivAlpha, ivDown, ivLock,
          ivUp, ivVisibility, tvAlpha, tvTitle, vChk);
    }
    // id still holds the id whose lookup returned null, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
