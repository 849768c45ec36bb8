/*
 * Wires FeedbackActivity's bound fields and its click handler to the views under a root view. The
 * constructor looks up each required view by id, casts and assigns the image, counter, text and
 * submit fields, and sends clicks on the image, submit button and back icon to onClicked through
 * debouncing listeners. unbind reverses all of this once.
 */
package com.weltario.paint.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.paint.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View view2131296344;

  private View view2131296341;

  private View view2131296343;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the window's decor view as the root, so the activity's content layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description names the field and method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.act_feedback_iv_img, "field 'ivFeedbackImg' and method 'onClicked'");
    target.ivFeedbackImg = Utils.castView(view, R.id.act_feedback_iv_img, "field 'ivFeedbackImg'", ImageView.class);
    view2131296344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
    // The counter and the text field get no click handler, so they are only found and cast.
    target.tvContentNumber = Utils.findRequiredViewAsType(source, R.id.act_feedback_tv_contentNumber, "field 'tvContentNumber'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.act_feedback_et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.act_feedback_btn_submit, "field 'submitBtn' and method 'onClicked'");
    target.submitBtn = Utils.castView(view, R.id.act_feedback_btn_submit, "field 'submitBtn'", Button.class);
    view2131296341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
    // The back icon has a click binding but no field.
    view = Utils.findRequiredView(source, R.id.act_feedback_iv_back, "method 'onClicked'");
    view2131296343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the field references so the activity no longer points at the views after unbind.
    target.ivFeedbackImg = null;
    target.tvContentNumber = null;
    target.etContent = null;
    target.submitBtn = null;

    view2131296344.setOnClickListener(null);
    view2131296344 = null;
    view2131296341.setOnClickListener(null);
    view2131296341 = null;
    view2131296343.setOnClickListener(null);
    view2131296343 = null;
  }
}
