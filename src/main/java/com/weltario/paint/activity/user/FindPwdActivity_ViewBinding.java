/*
 * Connects a FindPwdActivity to its layout. The constructor looks up the phone field, the code
 * field, both password fields and two clickable text views, and stores them in the activity's
 * fields. It routes both clicks to the activity's onClicked. unbind reverses this exactly once,
 * nulling the fields and detaching the listeners.
 */
package com.weltario.paint.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.paint.R;

public class FindPwdActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only until unbind runs; a null here is what makes a second unbind call fail.
   */
  private FindPwdActivity target;

  /**
   * Kept only so unbind can detach the click listener set on this view.
   */
  private View view7f090080;

  private View view7f090102;

  public FindPwdActivity_ViewBinding(FindPwdActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public FindPwdActivity_ViewBinding(final FindPwdActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is absent or the view has the wrong type, so a layout
    // mismatch shows up at bind time rather than later.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.act_find_pwd_et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.act_find_pwd_et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.act_find_pwd_tv_getCode, "field 'getCodeTv' and method 'onClicked'");
    target.getCodeTv = Utils.castView(view, R.id.act_find_pwd_tv_getCode, "field 'getCodeTv'", TextView.class);
    view7f090080 = view;
    // The debouncing listener suppresses rapid repeat taps, so one burst of taps does not call
    // onClicked several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.act_find_pwd_et_newPwd, "field 'etNewPwd'", EditText.class);
    target.etSurePwd = Utils.findRequiredViewAsType(source, R.id.act_find_pwd_et_surePwd, "field 'etSurePwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.act_find_pwd_tv_findPwd, "field 'tvLogin' and method 'onClicked'");
    target.tvLogin = Utils.castView(view, R.id.act_find_pwd_tv_findPwd, "field 'tvLogin'", TextView.class);
    view7f090102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FindPwdActivity target = this.target;
    // The target is nulled before the fields are cleared, so a repeated call is rejected at once
    // instead of half-running.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.getCodeTv = null;
    target.etNewPwd = null;
    target.etSurePwd = null;
    target.tvLogin = null;

    view7f090080.setOnClickListener(null);
    view7f090080 = null;
    view7f090102.setOnClickListener(null);
    view7f090102 = null;
  }
}
