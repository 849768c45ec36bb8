/*
 * Binds HeightDialogView to its layout. It finds the wheel container and sends taps on agree and
 * close to the dialog's onClick. It keeps both tapped views so unbind can detach their listeners.
 * The two buttons are bound by method only, so the dialog has no fields for them.
 */
package com.weltario.paint.widget.dialog;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.paint.R;

public class HeightDialogView_ViewBinding implements Unbinder {
  private HeightDialogView target;

  private View view7f080207;

  private View view7f080203;

  public HeightDialogView_ViewBinding(HeightDialogView target) {
    this(target, target);
  }

  public HeightDialogView_ViewBinding(final HeightDialogView target, View source) {
    this.target = target;

    View view;
    target.flWheel = Utils.findRequiredViewAsType(source, R.id.dialog_water_weight_wheelview_single, "field 'flWheel'", FrameLayout.class);
    // If the layout lacks this id, binding fails at once instead of leaving the button without a
    // handler.
    view = Utils.findRequiredView(source, R.id.dialog_water_weight_agree, "method 'onClick'");
    view7f080207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_water_weight_ivClose, "method 'onClick'");
    view7f080203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HeightDialogView target = this.target;
    // A second unbind on the same binder throws, because the first call has already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flWheel = null;

    view7f080207.setOnClickListener(null);
    view7f080207 = null;
    view7f080203.setOnClickListener(null);
    view7f080203 = null;
  }
}
