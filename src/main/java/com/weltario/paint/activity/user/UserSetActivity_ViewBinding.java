/*
 * Attaches a debounced click listener to each of five views of a UserSetActivity, all routed to
 * onViewClicked, and keeps the views so unbind can remove the listeners again.
 */
package com.weltario.paint.activity.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.paint.R;

public class UserSetActivity_ViewBinding implements Unbinder {
    private UserSetActivity target;

    private View viewBack;

    private View viewName;

    private View viewDes;

    private View viewInfoList;

    private View viewLogout;

    public UserSetActivity_ViewBinding(UserSetActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    public UserSetActivity_ViewBinding(final UserSetActivity target, View source) {
        this.target = target;

        viewBack = bindClick(source, R.id.act_user_set_iv_back);
        viewName = bindClick(source, R.id.act_user_set_ll_name);
        viewDes = bindClick(source, R.id.act_user_set_ll_des);
        viewInfoList = bindClick(source, R.id.act_user_set_ll_infoList);
        viewLogout = bindClick(source, R.id.act_user_set_tv_logout);
    }

    /**
     * Looks up a required view, which throws if the id is missing, wires its listener and returns
     * the view for the caller to keep.
     */
    private View bindClick(View source, int id) {
        View view = Utils.findRequiredView(source, id, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // This reads the target field at click time, not the constructor parameter; unbind
                // removes the listeners right after nulling that field.
                target.onViewClicked(p0);
            }
        });
        return view;
    }

    @Override
    public void unbind() {
        UserSetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
        viewName.setOnClickListener(null);
        viewName = null;
        viewDes.setOnClickListener(null);
        viewDes = null;
        viewInfoList.setOnClickListener(null);
        viewInfoList = null;
        viewLogout.setOnClickListener(null);
        viewLogout = null;
    }
}
