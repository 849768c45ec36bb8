/*
 * Binds a MemberActivity's view fields to views looked up in a source view, and sends clicks on
 * four views to target.onClick; unbind later reverses every step. Lookups use ButterKnife's
 * required-view helpers, which throw when an id is absent, so the layout must already be in place
 * when the binding is built. The four clickable views are kept in this object's own fields so
 * unbind can detach their listeners, even for the two that have no field on the activity.
 */
package com.weltario.paint.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.paint.R;

public class MemberActivity_ViewBinding implements Unbinder {
  private MemberActivity target;

  private View view7f0900e3;

  private View view7f0900e4;

  private View view7f0900e7;

  private View view7f0900ec;

  public MemberActivity_ViewBinding(MemberActivity target) {
    // The one-argument form searches the whole window through its decor view, so it works only
    // after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public MemberActivity_ViewBinding(final MemberActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerViewConfig = Utils.findRequiredViewAsType(source, R.id.activity_reward_config, "field 'recyclerViewConfig'", RecyclerView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.activity_reward_tvMoney, "field 'tvMoney'", TextView.class);
    target.recyclerViewLetters = Utils.findRequiredViewAsType(source, R.id.activity_reward_rey_letters, "field 'recyclerViewLetters'", RecyclerView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.activity_reward_etMoney, "field 'etMoney'", EditText.class);
    target.tvNoLetters = Utils.findRequiredViewAsType(source, R.id.activity_reward_rey_ll_rewardRanking, "field 'tvNoLetters'", LinearLayout.class);
    // The description string is used only in the error message when the id is missing.
    view = Utils.findRequiredView(source, R.id.activity_reward_action_llBao, "field 'llActivonBao' and method 'onClick'");
    target.llActivonBao = Utils.castView(view, R.id.activity_reward_action_llBao, "field 'llActivonBao'", LinearLayout.class);
    view7f0900e3 = view;
    // The debouncing listener lets one click through and drops further clicks until it re-enables
    // itself on the main thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_reward_action_wx, "field 'llActivonWx' and method 'onClick'");
    target.llActivonWx = Utils.castView(view, R.id.activity_reward_action_wx, "field 'llActivonWx'", LinearLayout.class);
    view7f0900e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view and the tvReward view get a click listener but no field on the activity.
    view = Utils.findRequiredView(source, R.id.activity_reward_ivBack, "method 'onClick'");
    view7f0900e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_reward_tvReward, "method 'onClick'");
    view7f0900ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MemberActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewConfig = null;
    target.tvMoney = null;
    target.recyclerViewLetters = null;
    target.etMoney = null;
    target.tvNoLetters = null;
    target.llActivonBao = null;
    target.llActivonWx = null;

    // Detaching each listener drops the anonymous class that holds the activity, so the views no
    // longer reference it.
    view7f0900e3.setOnClickListener(null);
    view7f0900e3 = null;
    view7f0900e4.setOnClickListener(null);
    view7f0900e4 = null;
    view7f0900e7.setOnClickListener(null);
    view7f0900e7 = null;
    view7f0900ec.setOnClickListener(null);
    view7f0900ec = null;
  }
}
