/*
 * Wraps the LinearLayout root of R.layout.paint_color_dialog and gives typed access to two
 * RecyclerViews and a TextView. Callers either inflate through an overload, which inflates and
 * then calls bind, or call bind on an existing root. bind resolves rv_paint_color,
 * rv_paint_color_cache and tv_1 in that order and throws a NullPointerException naming the first
 * absent id.
 */
package com.symerel.drawinglib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.symerel.drawinglib.R;

/**
 * A view binding for paint_color_dialog.xml layout
 */
public final class PaintColorDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPaintColor;

  @NonNull
  public final RecyclerView rvPaintColorCache;

  @NonNull
  public final TextView tv1;

  private PaintColorDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvPaintColor, @NonNull RecyclerView rvPaintColorCache,
      @NonNull TextView tv1) {
    this.rootView = rootView;
    this.rvPaintColor = rvPaintColor;
    this.rvPaintColorCache = rvPaintColorCache;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaintColorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the caller to add the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaintColorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.paint_color_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaintColorDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned just before each lookup, so after a break it identifies exactly which view
    // was not found.
    missingId: {
      id = R.id.rv_paint_color;
      RecyclerView rvPaintColor = ViewBindings.findChildViewById(rootView, id);
      if (rvPaintColor == null) {
        break missingId;
      }

      id = R.id.rv_paint_color_cache;
      RecyclerView rvPaintColorCache = ViewBindings.findChildViewById(rootView, id);
      if (rvPaintColorCache == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      return new PaintColorDialogBinding((LinearLayout) rootView, rvPaintColor, rvPaintColorCache,
          tv1);
    }
    // Builds the message from the resource name rather than the integer id, so it reads as the
    // layout id of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
