/*
 * Binds the di_alpha_dialog layout, a RelativeLayout root with an AppCompatSeekBar and two
 * TextViews. Either inflate overload inflates the layout and calls bind. bind looks up sb_alpha,
 * tv_done and tv_value in that order and builds the binding only when all three exist; otherwise
 * it throws, naming the first absent id.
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

public final class DiAlphaDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatSeekBar sbAlpha;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvValue;

  /**
   * Reachable only from bind, which guarantees every argument is non-null.
   */
  private DiAlphaDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatSeekBar sbAlpha, @NonNull TextView tvDone, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.sbAlpha = sbAlpha;
    this.tvDone = tvDone;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiAlphaDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiAlphaDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true the explicit addView needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.di_alpha_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiAlphaDialogBinding bind(@NonNull View rootView) {
    // Tracks which lookup is in progress so the throw after a break can report it.
    int id;
    missingId: {
      id = R.id.sb_alpha;
      AppCompatSeekBar sbAlpha = ViewBindings.findChildViewById(rootView, id);
      if (sbAlpha == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; any other root type fails with ClassCastException.
      return new DiAlphaDialogBinding((RelativeLayout) rootView, sbAlpha, tvDone, tvValue);
    }
    // For example, a layout lacking tv_value passes the first two lookups and is then reported by
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
