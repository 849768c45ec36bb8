/*
 * Binds the views of R.layout.layout_lib_tips_dialog to typed fields, so callers reach the cancel,
 * commit and content text views and the content LinearLayout without their own lookups. Both
 * inflate overloads build the view tree, optionally attach it to a parent, and always pass the
 * root to bind. bind looks up each required child by ID and either builds the binding or throws,
 * naming the first ID it could not find. The fields are final and set only in the private
 * constructor, so a binding exists only when all four children were found.
 */
package com.symerel.pictureselectorlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.symerel.pictureselectorlib.R;

public final class LayoutLibTipsDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView layoutDoubleTipDialogCancel;

  @NonNull
  public final TextView layoutDoubleTipDialogCommit;

  @NonNull
  public final TextView layoutDoubleTipDialogContent;

  @NonNull
  public final LinearLayout layoutTipDialogLlContent;

  private LayoutLibTipsDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView layoutDoubleTipDialogCancel,
      @NonNull TextView layoutDoubleTipDialogCommit,
      @NonNull TextView layoutDoubleTipDialogContent,
      @NonNull LinearLayout layoutTipDialogLlContent) {
    this.rootView = rootView;
    this.layoutDoubleTipDialogCancel = layoutDoubleTipDialogCancel;
    this.layoutDoubleTipDialogCommit = layoutDoubleTipDialogCommit;
    this.layoutDoubleTipDialogContent = layoutDoubleTipDialogContent;
    this.layoutTipDialogLlContent = layoutTipDialogLlContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLibTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLibTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand; parent is used here only
    // for layout params. A true attachToParent therefore needs a non-null parent, because addView
    // is called on it.
    View root = inflater.inflate(R.layout.layout_lib_tips_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLibTipsDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so after a break id holds exactly the ID
    // that failed. The success path returns from inside the block, so the code after it runs only
    // on a miss.
    missingId: {
      id = R.id.layout_double_tip_dialog_cancel;
      TextView layoutDoubleTipDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (layoutDoubleTipDialogCancel == null) {
        break missingId;
      }

      id = R.id.layout_double_tip_dialog_commit;
      TextView layoutDoubleTipDialogCommit = ViewBindings.findChildViewById(rootView, id);
      if (layoutDoubleTipDialogCommit == null) {
        break missingId;
      }

      id = R.id.layout_double_tip_dialog_content;
      TextView layoutDoubleTipDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutDoubleTipDialogContent == null) {
        break missingId;
      }

      id = R.id.layout_tip_dialog_ll_content;
      LinearLayout layoutTipDialogLlContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutTipDialogLlContent == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new LayoutLibTipsDialogBinding((RelativeLayout) rootView,
          layoutDoubleTipDialogCancel, layoutDoubleTipDialogCommit, layoutDoubleTipDialogContent,
          layoutTipDialogLlContent);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
