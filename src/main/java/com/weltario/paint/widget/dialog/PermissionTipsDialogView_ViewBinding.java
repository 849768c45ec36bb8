/*
 * Connects PermissionTipsDialogView to its layout. It finds the agree button as a LinearLayout,
 * the two check boxes and textView3, and puts debouncing listeners on agree, cancel and both text
 * links. All four listeners forward to the target's single onClick, which tells them apart by view
 * id. Each clicked view is kept in a private field so unbind can detach it; unbind also nulls the
 * target's fields.
 */
package com.weltario.paint.widget.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.paint.R;

public class PermissionTipsDialogView_ViewBinding implements Unbinder {
    private PermissionTipsDialogView target;

    private View view7f090079;
    private View view7f090078;
    private View view7f09007b;
    private View view7f09007c;

    public PermissionTipsDialogView_ViewBinding(PermissionTipsDialogView target) {
        // Uses the target as its own view tree, so binding must happen after the layout is
        // inflated into it.
        this(target, target);
    }

    public PermissionTipsDialogView_ViewBinding(final PermissionTipsDialogView target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.diolog_permission_tips_btn_agree2, "field 'tvAgree' and method 'onClick'");
        // castView throws if the found view is not a LinearLayout, so the layout's element type
        // and the field type must agree.
        target.tvAgree = Utils.castView(view, R.id.diolog_permission_tips_btn_agree2, "field 'tvAgree'", LinearLayout.class);
        view7f090079 = view;
        // The debouncing listener ignores a click that arrives before the previous click's
        // re-enable post has run, so quick repeated taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no click handling are fetched and type-checked in one call.
        target.checkBox3 = Utils.findRequiredViewAsType(source, R.id.checkBox3, "field 'checkBox3'", CheckBox.class);
        target.checkBox2 = Utils.findRequiredViewAsType(source, R.id.checkBox2, "field 'checkBox2'", CheckBox.class);
        target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
        // Cancel has no field in the target; only its listener is attached, and the view is kept
        // for unbind.
        view = Utils.findRequiredView(source, R.id.diolog_permission_tips_btn_cancel, "method 'onClick'");
        view7f090078 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.diolog_permission_tips_tv_user_Agreement, "method 'onClick'");
        view7f09007b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.diolog_permission_tips_tv_user_yisi, "method 'onClick'");
        view7f09007c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PermissionTipsDialogView target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAgree = null;
        target.checkBox3 = null;
        target.checkBox2 = null;
        target.textView3 = null;

        // Clearing the listeners stops these views from calling back into a target whose fields
        // are now null.
        view7f090079.setOnClickListener(null);
        view7f090079 = null;
        view7f090078.setOnClickListener(null);
        view7f090078 = null;
        view7f09007b.setOnClickListener(null);
        view7f09007b = null;
        view7f09007c.setOnClickListener(null);
        view7f09007c = null;
    }
}
