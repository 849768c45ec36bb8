/*
 * Connects DoubleTipsDialogView to its inflated layout. The constructor finds the cancel, commit
 * and content views under source, assigns them to the dialog's fields and sends both button taps
 * to the dialog's onClick. unbind undoes the assignments and the listeners, and it can run only
 * once.
 */
package com.weltario.paint.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.paint.R;

public class DoubleTipsDialogView_ViewBinding implements Unbinder {
  private DoubleTipsDialogView target;

  private View view7f080112;

  private View view7f080110;

  public DoubleTipsDialogView_ViewBinding(DoubleTipsDialogView target) {
    this(target, target);
  }

  public DoubleTipsDialogView_ViewBinding(final DoubleTipsDialogView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_double_tip_dialog_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.layout_double_tip_dialog_cancel, "field 'tvCancel'", TextView.class);
    // The cancel view is held here as well as in tvCancel, so unbind can still reach it after the
    // dialog's field is set to null.
    view7f080112 = view;
    // Taps go through a debouncing wrapper, so a burst of quick taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_double_tip_dialog_commit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.layout_double_tip_dialog_commit, "field 'tvSubmit'", TextView.class);
    view7f080110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.layout_double_tip_dialog_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    DoubleTipsDialogView target = this.target;
    // A null target means unbind has already run, and calling it again throws instead of acting
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvSubmit = null;
    target.tvContent = null;

    view7f080112.setOnClickListener(null);
    view7f080112 = null;
    view7f080110.setOnClickListener(null);
    view7f080110 = null;
  }
}
