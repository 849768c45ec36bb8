/*
 * Holds typed references to a RecyclerView and a TextView inside a LinearLayout root built from
 * R.layout.emoji_dialog. inflate creates the tree and delegates to bind, which checks rv_emoji
 * before tv_6 and throws naming the first absent one, so a constructed binding always has both
 * views.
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
 * A view binding for emoji_dialog.xml layout
 */
public final class EmojiDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvEmoji;

  @NonNull
  public final TextView tv6;

  private EmojiDialogBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvEmoji,
      @NonNull TextView tv6) {
    this.rootView = rootView;
    this.rvEmoji = rvEmoji;
    this.tv6 = tv6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at inflation time; attaching happens afterwards
    // through addView when requested.
    View root = inflater.inflate(R.layout.emoji_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives one shared exit for every failed lookup. Success returns from inside
    // it, so code after the block runs only on failure.
    missingId: {
      id = R.id.rv_emoji;
      RecyclerView rvEmoji = ViewBindings.findChildViewById(rootView, id);
      if (rvEmoji == null) {
        break missingId;
      }

      id = R.id.tv_6;
      TextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes the layout root has that type; any other root type throws
      // ClassCastException here.
      return new EmojiDialogBinding((LinearLayout) rootView, rvEmoji, tv6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
