/*
 * Binds the LinearLayout-rooted tree of R.layout.eraser_dialog, exposing eraserDialogRemoveAll,
 * ivEraser, sbEraserSize and tv6 as typed fields. inflate builds the tree and defers to bind,
 * which looks up those four children by id in order and throws naming the first one missing.
 * layoutToolEraser is not looked up: it is the root itself, so it and getRoot() return the same
 * object.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.symerel.drawinglib.R;

/**
 * A view binding for eraser_dialog.xml layout
 */
public final class EraserDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout eraserDialogRemoveAll;

  @NonNull
  public final ImageView ivEraser;

  /**
   * Same object as rootView, assigned in bind from the root rather than found by id.
   */
  @NonNull
  public final LinearLayout layoutToolEraser;

  @NonNull
  public final AppCompatSeekBar sbEraserSize;

  @NonNull
  public final TextView tv6;

  private EraserDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout eraserDialogRemoveAll, @NonNull ImageView ivEraser,
      @NonNull LinearLayout layoutToolEraser, @NonNull AppCompatSeekBar sbEraserSize,
      @NonNull TextView tv6) {
    this.rootView = rootView;
    this.eraserDialogRemoveAll = eraserDialogRemoveAll;
    this.ivEraser = ivEraser;
    this.layoutToolEraser = layoutToolEraser;
    this.sbEraserSize = sbEraserSize;
    this.tv6 = tv6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EraserDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EraserDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent set to true with a null parent throws at addView; false leaves the root
    // detached.
    View root = inflater.inflate(R.layout.eraser_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EraserDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run eraser_dialog_remove_all, iv_eraser, sb_eraser_size, tv_6. For example, if only
    // tv_6 is absent, the break leaves id at R.id.tv_6.
    missingId: {
      id = R.id.eraser_dialog_remove_all;
      LinearLayout eraserDialogRemoveAll = ViewBindings.findChildViewById(rootView, id);
      if (eraserDialogRemoveAll == null) {
        break missingId;
      }

      id = R.id.iv_eraser;
      ImageView ivEraser = ViewBindings.findChildViewById(rootView, id);
      if (ivEraser == null) {
        break missingId;
      }

      // Assigned from the root with no id check, so it cannot trigger the missing-view exception,
      // and id still holds R.id.iv_eraser here.
      LinearLayout layoutToolEraser = (LinearLayout) rootView;

      id = R.id.sb_eraser_size;
      AppCompatSeekBar sbEraserSize = ViewBindings.findChildViewById(rootView, id);
      if (sbEraserSize == null) {
        break missingId;
      }

      id = R.id.tv_6;
      TextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      return new EraserDialogBinding((LinearLayout) rootView, eraserDialogRemoveAll, ivEraser,
          layoutToolEraser, sbEraserSize, tv6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
