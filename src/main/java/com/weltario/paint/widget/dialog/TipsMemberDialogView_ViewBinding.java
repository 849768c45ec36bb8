/*
 * Connects TipsMemberDialogView's three click targets, cancel, confirm and the agreement text, to
 * its onClick through debouncing listeners. It stores each view so unbind can detach the listener
 * later. No fields are injected, because the dialog has no bound views. unbind may run only once;
 * a second call throws IllegalStateException.
 */
package com.weltario.paint.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.paint.R;

public class TipsMemberDialogView_ViewBinding implements Unbinder {
  private TipsMemberDialogView target;

  private View view7f0902be;

  private View view7f0902bf;

  private View view7f0902c2;

  public TipsMemberDialogView_ViewBinding(TipsMemberDialogView target) {
    this(target, target);
  }

  public TipsMemberDialogView_ViewBinding(final TipsMemberDialogView target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout lacks this id; each of the three targets goes through the
    // same find, store and listen steps.
    view = Utils.findRequiredView(source, R.id.layout_member_tip_cancel, "method 'onClick'");
    view7f0902be = view;
    // Every listener passes the clicked view to target.onClick, which chooses the branch by the
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_member_tip_commit, "method 'onClick'");
    view7f0902bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_member_tip_tvXieYi, "method 'onClick'");
    view7f0902c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TipsMemberDialogView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared right after the check, so a repeat call is rejected.
    this.target = null;

    // Clearing each listener releases the anonymous classes that hold the dialog.
    view7f0902be.setOnClickListener(null);
    view7f0902be = null;
    view7f0902bf.setOnClickListener(null);
    view7f0902bf = null;
    view7f0902c2.setOnClickListener(null);
    view7f0902c2 = null;
  }
}
