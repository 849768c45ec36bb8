/*
 * Wires a WaterAgeDialogView to the views under a source root: the constructor looks up the wheel
 * container and two clickable views by resource id, keeps the clickable ones, and forwards their
 * clicks to the target's onClick through debouncing listeners. unbind undoes this exactly once by
 * clearing the target's field and detaching both listeners.
 */
package com.weltario.paint.widget.dialog;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.paint.R;

public class WaterAgeDialogView_ViewBinding implements Unbinder {
  private WaterAgeDialogView target;

  private View view7f0801b2;

  private View view7f0801b4;

  public WaterAgeDialogView_ViewBinding(WaterAgeDialogView target) {
    // The dialog is its own view root, so every lookup searches the dialog's inflated layout.
    this(target, target);
  }

  public WaterAgeDialogView_ViewBinding(final WaterAgeDialogView target, View source) {
    this.target = target;

    View view;
    target.flWheel = Utils.findRequiredViewAsType(source, R.id.dialog_water_weight_wheelview_single, "field 'flWheel'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.dialog_water_weight_agree, "method 'onClick'");
    view7f0801b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_water_weight_ivClose, "method 'onClick'");
    view7f0801b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WaterAgeDialogView target = this.target;
    // A second unbind finds target already null and throws instead of touching the cleared view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flWheel = null;

    view7f0801b4.setOnClickListener(null);
    view7f0801b4 = null;
    view7f0801b2.setOnClickListener(null);
    view7f0801b2 = null;
  }
}
