/*
 * Implements ButterKnife's Unbinder for MainActivity. The constructors look up the pager, the
 * radio group and both radio buttons by id and assign them to the activity's fields, and unbind
 * sets those fields back to null. Each lookup is required, so it fails when an id is missing from
 * the tree or the view has another type.
 */
package com.weltario.paint.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.valbefen.lib.widget.NoScrollViewPager;

import com.weltario.paint.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.act_main_vp, "field 'mViewPager'", NoScrollViewPager.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.act_main_tab_rg, "field 'mRadioGroup'", RadioGroup.class);
    target.mRbWater = Utils.findRequiredViewAsType(source, R.id.act_main_tab_rb_water, "field 'mRbWater'", RadioButton.class);
    target.mRbMine = Utils.findRequiredViewAsType(source, R.id.act_main_tab_rb_mine, "field 'mRbMine'", RadioButton.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mRadioGroup = null;
    target.mRbWater = null;
    target.mRbMine = null;
  }
}
