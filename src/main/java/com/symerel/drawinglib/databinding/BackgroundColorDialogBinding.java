/*
 * Binds the background_color_dialog layout, whose LinearLayout root holds an alpha label, two
 * RecyclerViews, an AppCompatSeekBar and two TextViews. inflate creates the views and passes them
 * to bind. bind checks each required id in turn and throws on the first absent one, naming it.
 * Unlike the other fields, layoutToolBg is never searched for: it is the root itself, so getRoot
 * and layoutToolBg return the same LinearLayout.
 */
package com.symerel.drawinglib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.symerel.drawinglib.R;

public final class BackgroundColorDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backgroundColorDialogAlpha;

  /**
   * Same object as rootView, exposed under the id the root carries in the layout.
   */
  @NonNull
  public final LinearLayout layoutToolBg;

  @NonNull
  public final RecyclerView rvBgColor;

  @NonNull
  public final RecyclerView rvBgImage;

  @NonNull
  public final AppCompatSeekBar sbBgColorAlpha;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  /**
   * Private; only bind calls it, after every lookup has returned a non-null view.
   */
  private BackgroundColorDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView backgroundColorDialogAlpha, @NonNull LinearLayout layoutToolBg,
      @NonNull RecyclerView rvBgColor, @NonNull RecyclerView rvBgImage,
      @NonNull AppCompatSeekBar sbBgColorAlpha, @NonNull TextView tv4, @NonNull TextView tv5) {
    this.rootView = rootView;
    this.backgroundColorDialogAlpha = backgroundColorDialogAlpha;
    this.layoutToolBg = layoutToolBg;
    this.rvBgColor = rvBgColor;
    this.rvBgImage = rvBgImage;
    this.sbBgColorAlpha = sbBgColorAlpha;
    this.tv4 = tv4;
    this.tv5 = tv5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackgroundColorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackgroundColorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the addView below attaches it and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.background_color_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackgroundColorDialogBinding bind(@NonNull View rootView) {
    // Records the id being checked, for the error message after a break.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent only the first one is named.
      id = R.id.background_color_dialog_alpha;
      TextView backgroundColorDialogAlpha = ViewBindings.findChildViewById(rootView, id);
      if (backgroundColorDialogAlpha == null) {
        break missingId;
      }

      // The root carries this id itself, and findChildViewById only examines views below the root,
      // so it is taken by cast; the cast fails if the root is not a LinearLayout.
      LinearLayout layoutToolBg = (LinearLayout) rootView;

      id = R.id.rv_bg_color;
      RecyclerView rvBgColor = ViewBindings.findChildViewById(rootView, id);
      if (rvBgColor == null) {
        break missingId;
      }

      id = R.id.rv_bg_image;
      RecyclerView rvBgImage = ViewBindings.findChildViewById(rootView, id);
      if (rvBgImage == null) {
        break missingId;
      }

      id = R.id.sb_bg_color_alpha;
      AppCompatSeekBar sbBgColorAlpha = ViewBindings.findChildViewById(rootView, id);
      if (sbBgColorAlpha == null) {
        break missingId;
      }

      id = R.id.tv_4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as layoutToolBg.
      return new BackgroundColorDialogBinding((LinearLayout) rootView, backgroundColorDialogAlpha,
          layoutToolBg, rvBgColor, rvBgImage, sbBgColorAlpha, tv4, tv5);
    }
    // Reached only through a break; id still holds the lookup that returned null, e.g. the seek
    // bar's id if sb_bg_color_alpha is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
