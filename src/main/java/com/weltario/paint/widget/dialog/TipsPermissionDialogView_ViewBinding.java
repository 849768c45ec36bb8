/*
 * Attaches debouncing click listeners to TipsPermissionDialogView's cancel, confirm, agreement and
 * privacy views, and each listener passes the clicked view to target.onClick, which chooses the
 * branch by id. Nothing is injected into fields. The stored views exist only so unbind can remove
 * the listeners and drop the references; after one unbind the instance cannot be used again, and a
 * second call throws.
 */
package com.weltario.paint.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.paint.R;

public class TipsPermissionDialogView_ViewBinding implements Unbinder {
  private TipsPermissionDialogView target;

  private View view7f0902d9;

  private View view7f0902da;

  private View view7f0902db;

  private View view7f0902dc;

  public TipsPermissionDialogView_ViewBinding(TipsPermissionDialogView target) {
    // Uses the dialog view itself as the root when searching for the ids.
    this(target, target);
  }

  public TipsPermissionDialogView_ViewBinding(final TipsPermissionDialogView target, View source) {
    this.target = target;

    View view;
    // A missing id fails here with an exception naming onClick, so no button is left without a
    // listener.
    view = Utils.findRequiredView(source, R.id.layout_tips_permission_dialog_cancel, "method 'onClick'");
    view7f0902d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_tips_permission_dialog_commit, "method 'onClick'");
    view7f0902da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_tips_permission_dialog_tvXieYi, "method 'onClick'");
    view7f0902db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_tips_permission_dialog_tvYinSi, "method 'onClick'");
    view7f0902dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TipsPermissionDialogView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared right after the check, so a second call throws.
    this.target = null;

    // Clearing the listeners releases the anonymous classes that hold the dialog.
    view7f0902d9.setOnClickListener(null);
    view7f0902d9 = null;
    view7f0902da.setOnClickListener(null);
    view7f0902da = null;
    view7f0902db.setOnClickListener(null);
    view7f0902db = null;
    view7f0902dc.setOnClickListener(null);
    view7f0902dc = null;
  }
}
