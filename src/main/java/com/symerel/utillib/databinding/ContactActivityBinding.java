/*
 * Binds the contact screen. The layout is inflated and handed to bind, which finds three required
 * children by id and keeps them with the LinearLayout root. The first id that cannot be found
 * makes bind throw a NullPointerException carrying that id's resource name.
 */
package com.symerel.utillib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.symerel.utillib.R;

public final class ContactActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivBack;

  @NonNull
  public final TextView tvCopyQq;

  @NonNull
  public final TextView tvQq;

  private ContactActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView ivBack,
      @NonNull TextView tvCopyQq, @NonNull TextView tvQq) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvCopyQq = tvCopyQq;
    this.tvQq = tvQq;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added to it afterwards, and only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.contact_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactActivityBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block with id still set to it, skipping the return and
    // reaching the throw below.
    missingId: {
      id = R.id.iv_back;
      TextView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_copy_qq;
      TextView tvCopyQq = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyQq == null) {
        break missingId;
      }

      id = R.id.tv_qq;
      TextView tvQq = ViewBindings.findChildViewById(rootView, id);
      if (tvQq == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ContactActivityBinding((LinearLayout) rootView, ivBack, tvCopyQq, tvQq);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
