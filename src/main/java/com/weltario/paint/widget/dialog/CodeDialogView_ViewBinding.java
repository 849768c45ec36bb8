/*
 * Connects CodeDialogView to its layout. The constructor finds each required view under source,
 * stores it in the dialog's fields and sends cancel and commit taps to the dialog's onClick.
 * unbind reverses all of this. The two button views are also kept in this binder's own fields, so
 * unbind can still detach their listeners after it clears the dialog's fields.
 */
package com.weltario.paint.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.paint.R;

public class CodeDialogView_ViewBinding implements Unbinder {
  private CodeDialogView target;

  private View view7f080118;

  private View view7f080116;

  public CodeDialogView_ViewBinding(CodeDialogView target) {
    // The dialog itself is the root searched for views, because the popup holds its own view tree.
    this(target, target);
  }

  public CodeDialogView_ViewBinding(final CodeDialogView target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once if an id is missing from the inflated layout, so the layout
    // and these ids must stay in step.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.layout_tip_dialog_et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.layout_code_dialog_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.layout_code_dialog_cancel, "field 'tvCancel'", TextView.class);
    view7f080118 = view;
    // The debouncing wrapper drops a tap that follows an earlier one too quickly, so a fast double
    // tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_code_dialog_commit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.layout_code_dialog_commit, "field 'tvSubmit'", TextView.class);
    view7f080116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.layout_tip_dialog_ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CodeDialogView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second call to unbind fails fast instead of
    // clearing them again.
    this.target = null;

    target.etContent = null;
    target.tvCancel = null;
    target.tvSubmit = null;
    target.llContent = null;

    view7f080118.setOnClickListener(null);
    view7f080118 = null;
    view7f080116.setOnClickListener(null);
    view7f080116 = null;
  }
}
