/*
 * Exposes an ImageView, a TextView and a nested RecyclerView from the LinearLayout root of
 * R.layout.paint_classify_item as typed fields. Both inflate overloads inflate that layout and
 * call bind. bind can also wrap a root inflated elsewhere, as long as the root is a LinearLayout
 * and contains all three ids. Construction is private, so a binding exists only after every lookup
 * succeeded.
 */
package com.symerel.drawinglib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.symerel.drawinglib.R;

/**
 * A view binding for paint_classify_item.xml layout
 */
public final class PaintClassifyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView paintClassifyIcon;

  @NonNull
  public final TextView paintClassifyName;

  /**
   * Its adapter and layout manager are not set by this class.
   */
  @NonNull
  public final RecyclerView paintClassifyRecycler;

  private PaintClassifyItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView paintClassifyIcon, @NonNull TextView paintClassifyName,
      @NonNull RecyclerView paintClassifyRecycler) {
    this.rootView = rootView;
    this.paintClassifyIcon = paintClassifyIcon;
    this.paintClassifyName = paintClassifyName;
    this.paintClassifyRecycler = paintClassifyRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaintClassifyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaintClassifyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.paint_classify_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaintClassifyItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first miss. With paint_classify_icon present but paint_classify_name
    // missing, paint_classify_recycler is never searched and the message names
    // paint_classify_name.
    missingId: {
      id = R.id.paint_classify_icon;
      ImageView paintClassifyIcon = ViewBindings.findChildViewById(rootView, id);
      if (paintClassifyIcon == null) {
        break missingId;
      }

      id = R.id.paint_classify_name;
      TextView paintClassifyName = ViewBindings.findChildViewById(rootView, id);
      if (paintClassifyName == null) {
        break missingId;
      }

      id = R.id.paint_classify_recycler;
      RecyclerView paintClassifyRecycler = ViewBindings.findChildViewById(rootView, id);
      if (paintClassifyRecycler == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root. The three children were already confirmed non-null,
      // matching the constructor's NonNull parameters.
      return new PaintClassifyItemBinding((LinearLayout) rootView, paintClassifyIcon,
          paintClassifyName, paintClassifyRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
