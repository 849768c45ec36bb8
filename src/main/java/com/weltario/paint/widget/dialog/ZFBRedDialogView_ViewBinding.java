/*
 * Binds a ZFBRedDialogView to its layout. The constructor resolves the poster container as a
 * RelativeLayout and the WeChat friend, Moments, download and cancel views by id, throwing if any
 * is missing. Each of the four gets a debouncing listener that forwards the click to the dialog's
 * onClick, which tells them apart by view id. unbind, allowed once, clears rlPost, detaches all
 * four listeners and drops the stored views.
 */
package com.weltario.paint.widget.dialog;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.paint.R;

public class ZFBRedDialogView_ViewBinding implements Unbinder {
  private ZFBRedDialogView target;

  private View view7f0801ab;

  private View view7f0801ac;

  private View view7f0801ad;

  private View view7f0801af;

  public ZFBRedDialogView_ViewBinding(ZFBRedDialogView target) {
    // Searches the dialog's own view tree for every id.
    this(target, target);
  }

  public ZFBRedDialogView_ViewBinding(final ZFBRedDialogView target, View source) {
    this.target = target;

    View view;
    // The type check fails if item_quotation is not a RelativeLayout in the inflated layout.
    target.rlPost = Utils.findRequiredViewAsType(source, R.id.item_quotation, "field 'rlPost'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.dialog_zfbred_iv_code_iv_wxFriend, "method 'onClick'");
    view7f0801af = view;
    // DebouncingOnClickListener suppresses further clicks until the main thread has handled the
    // current one, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_zfbred_iv_code_iv_wxCircle, "method 'onClick'");
    view7f0801ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_zfbred_iv_code_iv_download, "method 'onClick'");
    view7f0801ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_zfbred_iv_code_iv_cancel, "method 'onClick'");
    view7f0801ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZFBRedDialogView target = this.target;
    // Throwing on a null target stops a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlPost = null;

    view7f0801af.setOnClickListener(null);
    view7f0801af = null;
    view7f0801ac.setOnClickListener(null);
    view7f0801ac = null;
    view7f0801ab.setOnClickListener(null);
    view7f0801ab = null;
    view7f0801ad.setOnClickListener(null);
    view7f0801ad = null;
  }
}
