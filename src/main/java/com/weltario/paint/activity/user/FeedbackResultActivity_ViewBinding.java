/*
 * Connects FeedbackResultActivity's two clickable views to its onClicked handler through
 * debouncing listeners; no fields are assigned because the activity declares none. unbind detaches
 * both listeners and may run only once.
 */
package com.weltario.paint.activity.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.paint.R;

public class FeedbackResultActivity_ViewBinding implements Unbinder {
  private FeedbackResultActivity target;

  private View view2131296345;

  private View view2131296346;

  public FeedbackResultActivity_ViewBinding(FeedbackResultActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackResultActivity_ViewBinding(final FeedbackResultActivity target, View source) {
    this.target = target;

    View view;
    // The button is bound for its click only; the description string names the method for the
    // error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.act_feedback_result_btn_submit, "method 'onClicked'");
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_feedback_result_iv_back, "method 'onClicked'");
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackResultActivity target = this.target;
    // target is nulled before the listeners are removed, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners lets the views stop pointing back at the activity.
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
  }
}
