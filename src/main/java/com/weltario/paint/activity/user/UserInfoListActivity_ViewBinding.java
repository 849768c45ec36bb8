/*
 * Binds UserInfoListActivity's RecyclerView field and sends taps on the back icon to onViewClicked
 * through a debouncing listener. unbind nulls the field, detaches that listener and throws
 * IllegalStateException on a second call.
 */
package com.weltario.paint.activity.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.paint.R;

public class UserInfoListActivity_ViewBinding implements Unbinder {
    private UserInfoListActivity target;

    private View view7f0900b2;

    /**
     * Looks up views under the window's decor view, so the content view must already be set.
     */
    public UserInfoListActivity_ViewBinding(UserInfoListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserInfoListActivity_ViewBinding(final UserInfoListActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.act_userinfo_list_rvList, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.act_userinfo_list_ivBack, "method 'onViewClicked'");
        view7f0900b2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UserInfoListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        // Detaching the listener releases its captured reference to the activity.
        view7f0900b2.setOnClickListener(null);
        view7f0900b2 = null;
    }
}
