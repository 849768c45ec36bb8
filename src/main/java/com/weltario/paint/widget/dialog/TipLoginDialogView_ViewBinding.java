/*
 * Hooks the agree and cancel views of TipLoginDialogView to its onClick through debouncing
 * listeners, setting no target fields. It uses the same ids as StaticTipLoginDialogView, so this
 * dialog's layout must define those ids too. The views are kept so unbind can detach the listeners
 * once; a repeated call throws.
 */
package com.weltario.paint.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.paint.R;

public class TipLoginDialogView_ViewBinding implements Unbinder {
    private TipLoginDialogView target;

    private View view7f090076;
    private View view7f090077;

    public TipLoginDialogView_ViewBinding(TipLoginDialogView target) {
        this(target, target);
    }

    public TipLoginDialogView_ViewBinding(final TipLoginDialogView target, View source) {
        this.target = target;

        View view;
        // A missing id makes this throw with the method name in the message.
        view = Utils.findRequiredView(source, R.id.dialog_static_tip_login_agree, "method 'onClick'");
        view7f090076 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_static_tip_login_cancel, "method 'onClick'");
        view7f090077 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TipLoginDialogView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before releasing the views makes the next unbind hit the guard above.
        this.target = null;

        // Detaching the listeners stops further clicks from reaching the released dialog.
        view7f090076.setOnClickListener(null);
        view7f090076 = null;
        view7f090077.setOnClickListener(null);
        view7f090077 = null;
    }
}
