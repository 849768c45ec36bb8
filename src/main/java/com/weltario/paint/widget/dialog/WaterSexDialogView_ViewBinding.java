/*
 * Binds a WaterSexDialogView to its layout: the constructor resolves flWheel and the confirm and
 * close views by id, failing if any is absent, and sends their clicks through debouncing listeners
 * to the dialog's onClick. unbind clears flWheel, detaches both listeners and drops the view
 * references, and may be called only once.
 */
package com.weltario.paint.widget.dialog;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.paint.R;

public class WaterSexDialogView_ViewBinding implements Unbinder {
  private WaterSexDialogView target;

  private View view7f080053;

  private View view7f080055;

  public WaterSexDialogView_ViewBinding(WaterSexDialogView target) {
    this(target, target);
  }

  public WaterSexDialogView_ViewBinding(final WaterSexDialogView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks that the found view is a FrameLayout, matching the field
    // type.
    target.flWheel = Utils.findRequiredViewAsType(source, R.id.dialog_water_sex_wheelview_single, "field 'flWheel'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.dialog_water_sex_agree, "method 'onClick'");
    view7f080055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_water_sex_ivClose, "method 'onClick'");
    view7f080053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WaterSexDialogView target = this.target;
    // Clearing target first makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flWheel = null;

    view7f080055.setOnClickListener(null);
    view7f080055 = null;
    view7f080053.setOnClickListener(null);
    view7f080053 = null;
  }
}
