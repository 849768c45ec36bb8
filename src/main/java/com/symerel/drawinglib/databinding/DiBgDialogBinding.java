/*
 * Binds the di_bg_dialog layout, a RelativeLayout root holding a RecyclerView, an AppCompatSeekBar
 * and a done TextView. inflate produces the view tree and hands it to bind. bind requires
 * rv_bg_color, sb_bg_color_alpha and tv_done in that order and throws on the first one missing.
 * BackgroundColorDialogBinding looks up the same rv_bg_color and sb_bg_color_alpha ids, but this
 * class casts the root to RelativeLayout rather than LinearLayout.
 */
package com.symerel.drawinglib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.symerel.drawinglib.R;

public final class DiBgDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvBgColor;

  @NonNull
  public final AppCompatSeekBar sbBgColorAlpha;

  @NonNull
  public final TextView tvDone;

  /**
   * Private; only bind constructs instances, after each lookup has succeeded.
   */
  private DiBgDialogBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView rvBgColor,
      @NonNull AppCompatSeekBar sbBgColorAlpha, @NonNull TextView tvDone) {
    this.rootView = rootView;
    this.rvBgColor = rvBgColor;
    this.sbBgColorAlpha = sbBgColorAlpha;
    this.tvDone = tvDone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiBgDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiBgDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; attaching happens by addView and requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.di_bg_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiBgDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup for the error message.
    int id;
    missingId: {
      id = R.id.rv_bg_color;
      RecyclerView rvBgColor = ViewBindings.findChildViewById(rootView, id);
      if (rvBgColor == null) {
        break missingId;
      }

      id = R.id.sb_bg_color_alpha;
      AppCompatSeekBar sbBgColorAlpha = ViewBindings.findChildViewById(rootView, id);
      if (sbBgColorAlpha == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here rather than the
      // missing-view error.
      return new DiBgDialogBinding((RelativeLayout) rootView, rvBgColor, sbBgColorAlpha, tvDone);
    }
    // For example, if tv_done is missing, the first two lookups succeed and the message names
    // tv_done's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
