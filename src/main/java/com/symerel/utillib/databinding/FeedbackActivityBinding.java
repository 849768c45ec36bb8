/*
 * Binds the feedback screen: an EditText for content, a back control and a done control, all under
 * a LinearLayout root. bind checks the ids in order and throws a NullPointerException naming the
 * first one it cannot find. That way a returned binding always has all three views.
 */
package com.symerel.utillib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.symerel.utillib.R;

public final class FeedbackActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView ivBack;

  @NonNull
  public final TextView tvDone;

  private FeedbackActivityBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull TextView ivBack, @NonNull TextView tvDone) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivBack = ivBack;
    this.tvDone = tvDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root layout params; the explicit
    // addView then attaches it when requested, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.feedback_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackActivityBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return, so a missing view always ends in the
    // throw, with id still set to that view.
    missingId: {
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      TextView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      // The root view is cast to LinearLayout, so the layout must use one as its root.
      return new FeedbackActivityBinding((LinearLayout) rootView, etContent, ivBack, tvDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
