/*
 * Binds the four text views of UserInfoListDesActivity and sends taps on the back icon to
 * onViewClicked through a debouncing listener. unbind nulls all four fields, detaches the listener
 * and throws IllegalStateException if the binding was already cleared.
 */
package com.weltario.paint.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.paint.R;

public class UserInfoListDesActivity_ViewBinding implements Unbinder {
    private UserInfoListDesActivity target;

    private View view7f0900ad;

    /**
     * Uses the window's decor view as the lookup root, so it requires the content view to be in
     * place.
     */
    public UserInfoListDesActivity_ViewBinding(UserInfoListDesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserInfoListDesActivity_ViewBinding(final UserInfoListDesActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType needs each id to exist in the layout with the stated type; the
        // quoted text names the field for its error message.
        target.tvTtile = Utils.findRequiredViewAsType(source, R.id.act_userinfo_list_des_tv_title, "field 'tvTtile'", TextView.class);
        target.tvScenario = Utils.findRequiredViewAsType(source, R.id.act_userinfo_list_des_tv_scenario, "field 'tvScenario'", TextView.class);
        target.tvObjective = Utils.findRequiredViewAsType(source, R.id.act_userinfo_list_des_tv_objective, "field 'tvObjective'", TextView.class);
        target.tvDetail = Utils.findRequiredViewAsType(source, R.id.act_userinfo_list_des_tv_detail, "field 'tvDetail'", TextView.class);
        view = Utils.findRequiredView(source, R.id.act_userinfo_list_des_ivBack, "method 'onViewClicked'");
        view7f0900ad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UserInfoListDesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTtile = null;
        target.tvScenario = null;
        target.tvObjective = null;
        target.tvDetail = null;

        // Detaching the listener drops its captured reference to the activity.
        view7f0900ad.setOnClickListener(null);
        view7f0900ad = null;
    }
}
