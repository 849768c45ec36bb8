/*
 * Binds the three child views of the shape_color_item layout, whose root is a RelativeLayout, to
 * typed fields. Inflating always ends in bind, which finds an image view and two plain views by
 * id. If any of them is absent, bind throws with that id's resource name.
 */
package com.symerel.drawinglib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.symerel.drawinglib.R;

public final class ShapeColorItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivImage;

  /**
   * Typed as a plain View, so a view of any class under this id satisfies the lookup.
   */
  @NonNull
  public final View vChk;

  @NonNull
  public final View vFrame;

  private ShapeColorItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivImage,
      @NonNull View vChk, @NonNull View vFrame) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.vChk = vChk;
    this.vFrame = vFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShapeColorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShapeColorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even with a parent, so the parent only supplies layout params and the item's
    // own root is what gets returned and bound.
    View root = inflater.inflate(R.layout.shape_color_item, parent, false);
    // A null parent is allowed only when attachToParent is false; otherwise addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShapeColorItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.v_chk;
      View vChk = ViewBindings.findChildViewById(rootView, id);
      if (vChk == null) {
        break missingId;
      }

      id = R.id.v_frame;
      View vFrame = ViewBindings.findChildViewById(rootView, id);
      if (vFrame == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; a root of another type throws
      // ClassCastException instead of a missing-id error.
      return new ShapeColorItemBinding((RelativeLayout) rootView, ivImage, vChk, vFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
