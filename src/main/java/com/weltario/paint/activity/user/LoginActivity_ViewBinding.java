/*
 * Connects a LoginActivity to its layout. Six views are looked up and stored in the activity's
 * fields. Six clickable views, two of which are also stored as fields, all forward to the single
 * onClicked method, which switches on the view id. unbind clears the fields and the listeners and
 * may be called only once.
 */
package com.weltario.paint.activity.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.paint.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private LoginActivity target;

  /**
   * Each of these View fields holds a clicked view only so that unbind can remove its listener.
   * The forgetPwd, xy, yinsi and close views have no other reference here.
   */
  private View view7f0901ce;

  private View view7f0901d0;

  private View view7f0901d1;

  private View view7f0901d2;

  private View view7f0901d4;

  private View view7f090097;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root for every id.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing or the view type does not match, so a layout
    // change fails here at bind time.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.act_login_cb_agree, "field 'checkBox'", CheckBox.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.act_login_et_phone, "field 'etPhone'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.act_login_et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.act_login_tv_login, "field 'tvLogin' and method 'onClicked'");
    target.tvLogin = Utils.castView(view, R.id.act_login_tv_login, "field 'tvLogin'", TextView.class);
    view7f0901d2 = view;
    // The debouncing listener suppresses rapid repeat taps, so one burst of taps cannot start two
    // logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_login_tv_wxLogin, "field 'tvWxLogin' and method 'onClicked'");
    target.tvWxLogin = Utils.castView(view, R.id.act_login_tv_wxLogin, "field 'tvWxLogin'", TextView.class);
    view7f0901d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.llAccount = Utils.findRequiredViewAsType(source, R.id.act_login_ll_account, "field 'llAccount'", LinearLayout.class);
    // Views bound only for clicks are not assigned to activity fields, and their description
    // string names only the method used in error messages.
    view = Utils.findRequiredView(source, R.id.act_login_tv_forgetPwd, "method 'onClicked'");
    view7f0901d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_login_xy, "method 'onClicked'");
    view7f0901ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_login_yinsi, "method 'onClicked'");
    view7f0901d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_login_iv_close, "method 'onClicked'");
    view7f090097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target first makes any second call fail immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.etPhone = null;
    target.etPwd = null;
    target.tvLogin = null;
    target.tvWxLogin = null;
    target.llAccount = null;

    // Detaching the listeners drops the anonymous listeners, which hold a reference to the
    // activity they were bound to.
    view7f0901d2.setOnClickListener(null);
    view7f0901d2 = null;
    view7f0901d4.setOnClickListener(null);
    view7f0901d4 = null;
    view7f0901d0.setOnClickListener(null);
    view7f0901d0 = null;
    view7f0901ce.setOnClickListener(null);
    view7f0901ce = null;
    view7f0901d1.setOnClickListener(null);
    view7f0901d1 = null;
    view7f090097.setOnClickListener(null);
    view7f090097 = null;
  }
}
