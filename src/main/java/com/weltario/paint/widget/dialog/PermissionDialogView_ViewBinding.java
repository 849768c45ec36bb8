/*
 * Binds a PermissionDialogView to its layout. The constructor looks up the cancel, commit and
 * content text views in the source view and stores them in the target's fields. Clicks on cancel
 * and commit are routed to the target's single onClick through debouncing listeners. The two
 * clicked views are also kept privately, so unbind can detach their listeners after clearing the
 * target's fields.
 */
package com.weltario.paint.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.paint.R;

public class PermissionDialogView_ViewBinding implements Unbinder {
    private PermissionDialogView target;

    private View view7f09011b;
    private View view7f09011a;

    public PermissionDialogView_ViewBinding(PermissionDialogView target) {
        // The one-argument form searches the target itself for the views, so the target must
        // already hold its inflated layout.
        this(target, target);
    }

    public PermissionDialogView_ViewBinding(final PermissionDialogView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source; the description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.layout_high_praise_tip_dialog_cancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = Utils.castView(view, R.id.layout_high_praise_tip_dialog_cancel, "field 'tvCancel'", TextView.class);
        // Remembered only so unbind can remove this listener later.
        view7f09011b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_high_praise_tip_dialog_commit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = Utils.castView(view, R.id.layout_high_praise_tip_dialog_commit, "field 'tvSubmit'", TextView.class);
        view7f09011a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Content is not clickable, so it is fetched and type-checked in one step, with no
        // listener or stored view.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.layout_high_praise_tip_dialog_content, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        PermissionDialogView target = this.target;
        // Nulling target first makes a second unbind fail here instead of touching fields that
        // were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCancel = null;
        target.tvSubmit = null;
        target.tvContent = null;

        view7f09011b.setOnClickListener(null);
        view7f09011b = null;
        view7f09011a.setOnClickListener(null);
        view7f09011a = null;
    }
}
