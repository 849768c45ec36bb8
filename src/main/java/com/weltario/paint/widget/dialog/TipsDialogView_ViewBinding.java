/*
 * Binds TipsDialogView to its layout. The content text view is fetched into a field. The commit
 * view is both stored and given a debouncing listener that calls the target's onClick. unbind
 * clears both fields and detaches the listener, throwing if the binding was already released.
 */
package com.weltario.paint.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.paint.R;

public class TipsDialogView_ViewBinding implements Unbinder {
    private TipsDialogView target;

    private View view7f09011a;

    public TipsDialogView_ViewBinding(TipsDialogView target) {
        // Searches the dialog itself, so its layout must be inflated first.
        this(target, target);
    }

    public TipsDialogView_ViewBinding(final TipsDialogView target, View source) {
        this.target = target;

        View view;
        // Fetched and type-checked in one step, since it takes no clicks.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.layout_tip_dialog_content, "field 'tvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_tip_dialog_commit, "field 'tvSubmit' and method 'onClick'");
        // castView throws if the commit element is not a TextView.
        target.tvSubmit = Utils.castView(view, R.id.layout_tip_dialog_commit, "field 'tvSubmit'", TextView.class);
        view7f09011a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TipsDialogView target = this.target;
        // Guards against a second unbind after target was nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;
        target.tvSubmit = null;

        // Removes the click hook so the view no longer calls into the released dialog.
        view7f09011a.setOnClickListener(null);
        view7f09011a = null;
    }
}
