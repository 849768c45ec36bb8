/*
 * Binds the di_drawing2_item_bg_color layout: inflate creates the tree and delegates to bind. bind
 * finds three children by id in order, a RoundedImageView and then two plain views, throws naming
 * the first that is absent, and otherwise builds the binding around the ConstraintLayout root. The
 * fields are final and set once, so one instance stays tied to one inflated tree.
 */
package com.symerel.drawinglib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.symerel.drawinglib.R;

public final class DiDrawing2ItemBgColorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed RoundedImageView, so the layout's iv_image must be that class or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivImage;

  /**
   * vChk and vFrame are typed as plain View, so any view class under these ids satisfies bind.
   */
  @NonNull
  public final View vChk;

  @NonNull
  public final View vFrame;

  private DiDrawing2ItemBgColorBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivImage, @NonNull View vChk, @NonNull View vFrame) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.vChk = vChk;
    this.vFrame = vFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiDrawing2ItemBgColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiDrawing2ItemBgColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; addView does the attaching and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.di_drawing2_item_bg_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiDrawing2ItemBgColorBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_image;
      RoundedImageView ivImage = ViewBindings.findChildViewById(rootView, id);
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

      // The cast throws ClassCastException unless the inflated root is a ConstraintLayout.
      return new DiDrawing2ItemBgColorBinding((ConstraintLayout) rootView, ivImage, vChk, vFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
