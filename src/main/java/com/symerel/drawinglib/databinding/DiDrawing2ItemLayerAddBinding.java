/*
 * Binds the di_drawing2_item_layer_add layout, which needs just one child, an ImageView under
 * iv_layer_add, below a ConstraintLayout root. inflate creates the tree and calls bind, which
 * either returns a binding holding both views or throws a NullPointerException naming
 * iv_layer_add.
 */
package com.symerel.drawinglib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.symerel.drawinglib.R;

public final class DiDrawing2ItemLayerAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLayerAdd;

  private DiDrawing2ItemLayerAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLayerAdd) {
    this.rootView = rootView;
    this.ivLayerAdd = ivLayerAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiDrawing2ItemLayerAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiDrawing2ItemLayerAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps the parent's layout params while
    // letting this method decide attachment; a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.di_drawing2_item_layer_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiDrawing2ItemLayerAddBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // With a single lookup, the only id the exception below can name is iv_layer_add.
    missingId: {
      id = R.id.iv_layer_add;
      ImageView ivLayerAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivLayerAdd == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new DiDrawing2ItemLayerAddBinding((ConstraintLayout) rootView, ivLayerAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
