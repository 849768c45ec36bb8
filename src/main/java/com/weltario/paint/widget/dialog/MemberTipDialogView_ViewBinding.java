/*
 * Sends the cancel and commit taps of MemberTipDialogView to its onClick. The dialog has no view
 * fields, so this binder keeps only the two button views for unbind to detach.
 */
package com.weltario.paint.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.paint.R;

public class MemberTipDialogView_ViewBinding implements Unbinder {
  private MemberTipDialogView target;

  private View view7f0800c0;

  private View view7f0800c1;

  public MemberTipDialogView_ViewBinding(MemberTipDialogView target) {
    this(target, target);
  }

  public MemberTipDialogView_ViewBinding(final MemberTipDialogView target, View source) {
    this.target = target;

    View view;
    // The view is found without a cast because it is used only for its click listener.
    view = Utils.findRequiredView(source, R.id.layout_member_tip_dialog_cancel, "method 'onClick'");
    view7f0800c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_member_tip_dialog_commit, "method 'onClick'");
    view7f0800c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Here target only marks whether the bindings are still live, and a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0800c0.setOnClickListener(null);
    view7f0800c0 = null;
    view7f0800c1.setOnClickListener(null);
    view7f0800c1 = null;
  }
}
