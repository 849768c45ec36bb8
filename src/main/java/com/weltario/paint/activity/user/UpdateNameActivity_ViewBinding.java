/*
 * Connects UpdateNameActivity to its layout. The constructor finds the edit box and clear icon and
 * stores them in the activity's fields. It also gives the clear, back and save views a debouncing
 * listener, and each listener forwards to onViewClicked, which dispatches by view id. unbind nulls
 * the fields and detaches the listeners, and it throws if called a second time.
 */
package com.weltario.paint.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.paint.R;

public class UpdateNameActivity_ViewBinding implements Unbinder {
    private UpdateNameActivity target;

    private View view7f09008c;
    private View view7f09008b;
    private View view7f09008d;

    /**
     * Uses the decor view as the root for lookups, so it must run after the layout is attached to
     * the window.
     */
    public UpdateNameActivity_ViewBinding(UpdateNameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UpdateNameActivity_ViewBinding(final UpdateNameActivity target, View source) {
        this.target = target;

        View view;
        target.etContent = Utils.findRequiredViewAsType(source, R.id.act_update_name_et_content, "field 'etContent'", EditText.class);
        // One lookup of the clear icon serves both the ivClear field and its click listener.
        view = Utils.findRequiredView(source, R.id.act_update_name_iv_clear, "field 'ivClear' and method 'onViewClicked'");
        target.ivClear = Utils.castView(view, R.id.act_update_name_iv_clear, "field 'ivClear'", ImageView.class);
        view7f09008c = view;
        // The listener holds the final target, so it calls back into the same activity until
        // unbind detaches it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_update_name_iv_back, "method 'onViewClicked'");
        view7f09008b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_update_name_tvSave, "method 'onViewClicked'");
        view7f09008d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UpdateNameActivity target = this.target;
        // Setting target to null just below is what makes a second unbind fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etContent = null;
        target.ivClear = null;

        // Detaching each listener drops its captured reference to the activity, and nulling the
        // field drops the view.
        view7f09008c.setOnClickListener(null);
        view7f09008c = null;
        view7f09008b.setOnClickListener(null);
        view7f09008b = null;
        view7f09008d.setOnClickListener(null);
        view7f09008d = null;
    }
}
