/*
 * Binds a WaterWeightDialogView to its layout. The constructor resolves the wheel container as a
 * FrameLayout and the confirm and close views by id, throwing if one is missing, and routes both
 * clicks through debouncing listeners into the dialog's onClick. unbind, valid once, nulls
 * flWheel, removes both listeners and forgets the stored views.
 */
package com.weltario.paint.widget.dialog;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.paint.R;

public class WaterWeightDialogView_ViewBinding implements Unbinder {
  private WaterWeightDialogView target;

  private View view7f080194;

  private View view7f080196;

  public WaterWeightDialogView_ViewBinding(WaterWeightDialogView target) {
    // Uses the dialog itself as the root for the id lookups.
    this(target, target);
  }

  public WaterWeightDialogView_ViewBinding(final WaterWeightDialogView target, View source) {
    this.target = target;

    View view;
    target.flWheel = Utils.findRequiredViewAsType(source, R.id.dialog_water_weight_wheelview_single, "field 'flWheel'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.dialog_water_weight_agree, "method 'onClick'");
    view7f080196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_water_weight_ivClose, "method 'onClick'");
    view7f080194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WaterWeightDialogView target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flWheel = null;

    view7f080196.setOnClickListener(null);
    view7f080196 = null;
    view7f080194.setOnClickListener(null);
    view7f080194 = null;
  }
}
