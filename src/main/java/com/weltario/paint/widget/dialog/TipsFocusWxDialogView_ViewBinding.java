/*
 * Connects TipsFocusWxDialogView to its layout: it finds the poster ImageView and stores it in
 * rlPost, then attaches a debouncing click listener to each of the four buttons, and each listener
 * passes the clicked view to target.onClick. The one-argument constructor uses the dialog itself
 * as the root for finding ids. unbind undoes all of this: it clears the target, rlPost and every
 * listener, and throws if it is called again.
 */
package com.weltario.paint.widget.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.paint.R;

public class TipsFocusWxDialogView_ViewBinding implements Unbinder {
  private TipsFocusWxDialogView target;

  /**
   * These four fields hold the button views only so that unbind can remove their listeners.
   */
  private View view7f0902d4;

  private View view7f0902d6;

  private View view7f0902d8;

  private View view7f0902d7;

  public TipsFocusWxDialogView_ViewBinding(TipsFocusWxDialogView target) {
    this(target, target);
  }

  public TipsFocusWxDialogView_ViewBinding(final TipsFocusWxDialogView target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw when an id is not in source, so a layout missing any of these
    // ids fails at bind time rather than on a click.
    target.rlPost = Utils.findRequiredViewAsType(source, R.id.layout_tips_focus_dialog_code, "field 'rlPost'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_tips_focus_dialog_cancel, "method 'onClick'");
    view7f0902d4 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_tips_focus_dialog_commit, "method 'onClick'");
    view7f0902d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_tips_focus_dialog_share, "method 'onClick'");
    view7f0902d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_tips_focus_dialog_download, "method 'onClick'");
    view7f0902d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TipsFocusWxDialogView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared right after the check, so a second call to unbind hits the exception
    // above.
    this.target = null;

    target.rlPost = null;

    // Removing the listeners drops the anonymous classes that hold the dialog, so the views no
    // longer keep it reachable.
    view7f0902d4.setOnClickListener(null);
    view7f0902d4 = null;
    view7f0902d6.setOnClickListener(null);
    view7f0902d6 = null;
    view7f0902d8.setOnClickListener(null);
    view7f0902d8 = null;
    view7f0902d7.setOnClickListener(null);
    view7f0902d7 = null;
  }
}
