/*
 * Wraps a view tree rooted in a RelativeLayout and hands out its seek bar and done text view as
 * typed fields. inflate builds the tree from R.layout.di_eraser_dialog and passes it to bind,
 * which resolves each child by id and fails fast if any is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.symerel.drawinglib.R;

/**
 * A view binding for di_eraser_dialog.xml layout
 */
public final class DiEraserDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatSeekBar sbPaintSize;

  @NonNull
  public final TextView tvDone;

  private DiEraserDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatSeekBar sbPaintSize, @NonNull TextView tvDone) {
    this.rootView = rootView;
    this.sbPaintSize = sbPaintSize;
    this.tvDone = tvDone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiEraserDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout attributes on the root are not turned into layout
    // params and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiEraserDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.di_eraser_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiEraserDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order, seek bar then done text, and id is overwritten before each. So
    // if sb_paint_size is found but tv_done is not, the message names tv_done.
    missingId: {
      id = R.id.sb_paint_size;
      AppCompatSeekBar sbPaintSize = ViewBindings.findChildViewById(rootView, id);
      if (sbPaintSize == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      return new DiEraserDialogBinding((RelativeLayout) rootView, sbPaintSize, tvDone);
    }
    // Reached only by a break; turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
