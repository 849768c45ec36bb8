/*
 * Connects HighPraiseDialogView to its views. The constructor finds cancel, commit and content
 * under source, stores them in the dialog and sends both button taps to the dialog's onClick.
 * unbind clears the dialog's fields and the stored button listeners, and it refuses a second call.
 */
package com.weltario.paint.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.paint.R;

public class HighPraiseDialogView_ViewBinding implements Unbinder {
  private HighPraiseDialogView target;

  /**
   * Kept apart from the dialog's tvCancel, so unbind can detach the listener after that field has
   * been set to null.
   */
  private View view7f0800b2;

  private View view7f0800b0;

  public HighPraiseDialogView_ViewBinding(HighPraiseDialogView target) {
    this(target, target);
  }

  public HighPraiseDialogView_ViewBinding(final HighPraiseDialogView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_high_praise_tip_dialog_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.layout_high_praise_tip_dialog_cancel, "field 'tvCancel'", TextView.class);
    view7f0800b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_high_praise_tip_dialog_commit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.layout_high_praise_tip_dialog_commit, "field 'tvSubmit'", TextView.class);
    view7f0800b0 = view;
    // The debouncing wrapper lets only one tap of a quick burst through, so a double tap does not
    // dismiss and call onClickSubmit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.layout_high_praise_tip_dialog_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    HighPraiseDialogView target = this.target;
    // A null target marks bindings that are already gone, so the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvSubmit = null;
    target.tvContent = null;

    view7f0800b2.setOnClickListener(null);
    view7f0800b2 = null;
    view7f0800b0.setOnClickListener(null);
    view7f0800b0 = null;
  }
}
