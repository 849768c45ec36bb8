/*
 * Wraps the LinearLayout root of R.layout.emoji_item and exposes its one required ImageView. Both
 * inflate overloads funnel into bind, which can also be called directly on a root inflated
 * elsewhere.
 */
package com.symerel.drawinglib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.symerel.drawinglib.R;

/**
 * A view binding for emoji_item.xml layout
 */
public final class EmojiItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emojiItemImg;

  private EmojiItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView emojiItemImg) {
    this.rootView = rootView;
    this.emojiItemImg = emojiItemImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout params on the root. The
    // optional addView follows, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.emoji_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If emoji_item_img is absent, id still holds its value at the break, and the exception below
    // reports that resource name.
    missingId: {
      id = R.id.emoji_item_img;
      ImageView emojiItemImg = ViewBindings.findChildViewById(rootView, id);
      if (emojiItemImg == null) {
        break missingId;
      }

      return new EmojiItemBinding((LinearLayout) rootView, emojiItemImg);
    }
    // getResourceName itself throws Resources.NotFoundException if id has no resource name in
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
