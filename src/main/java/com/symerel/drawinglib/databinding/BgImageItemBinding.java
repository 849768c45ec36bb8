/*
 * Binds the bg_image_item layout, whose RelativeLayout root contains a CardView and an ImageView.
 * bind requires both children and throws naming the first missing id. The root itself is exposed a
 * second time as bgImageItemVChk.
 */
package com.symerel.drawinglib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.symerel.drawinglib.R;

public final class BgImageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView bgImageItemContent;

  @NonNull
  public final ImageView bgImageItemImage;

  /**
   * Not a separate view: bind assigns the root here, so it is the same RelativeLayout that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout bgImageItemVChk;

  /**
   * Private; bind is its only caller and supplies three non-null views.
   */
  private BgImageItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView bgImageItemContent, @NonNull ImageView bgImageItemImage,
      @NonNull RelativeLayout bgImageItemVChk) {
    this.rootView = rootView;
    this.bgImageItemContent = bgImageItemContent;
    this.bgImageItemImage = bgImageItemImage;
    this.bgImageItemVChk = bgImageItemVChk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; a non-null parent is needed only when attachToParent is
    // true, for addView.
    View root = inflater.inflate(R.layout.bg_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgImageItemBinding bind(@NonNull View rootView) {
    // Keeps the current lookup's id for the error message.
    int id;
    missingId: {
      id = R.id.bg_image_item_content;
      CardView bgImageItemContent = ViewBindings.findChildViewById(rootView, id);
      if (bgImageItemContent == null) {
        break missingId;
      }

      id = R.id.bg_image_item_image;
      ImageView bgImageItemImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImageItemImage == null) {
        break missingId;
      }

      // Taken by cast rather than lookup because the id belongs to the root, which
      // findChildViewById does not examine; a root of another type throws ClassCastException here.
      RelativeLayout bgImageItemVChk = (RelativeLayout) rootView;

      return new BgImageItemBinding((RelativeLayout) rootView, bgImageItemContent, bgImageItemImage,
          bgImageItemVChk);
    }
    // For example, if bg_image_item_image is absent, the content card was already found and the
    // message names the image id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
