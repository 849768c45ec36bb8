/*
 * Binds an NMineFragment's fields to views found under a given source view and routes clicks on
 * sixteen views to target.onViewClicked; unbind clears all of it. Unlike the activity bindings it
 * has only the two-argument constructor, so the caller must pass the fragment's inflated root.
 * Every lookup uses ButterKnife's required-view helpers, which throw when an id is absent, and
 * each clickable view is also kept in a field here so unbind can detach its listener.
 */
package com.weltario.paint.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.valbefen.lib.widget.CircleImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weltario.paint.R;

public class NMineFragment_ViewBinding implements Unbinder {
  private NMineFragment target;

  /**
   * Each of these sixteen fields holds a clickable view only for unbind; most have no matching
   * field on the fragment.
   */
  private View viewHeadImg;

  private View viewZfbred;

  private View viewReward;

  private View viewSetting;

  private View viewName;

  private View viewFeelback;

  private View viewEdit;

  private View viewAbout;

  private View viewZuopin;

  private View viewZz1;

  private View viewZz2;

  private View viewYundong;

  private View viewSongzhufu;

  private View viewMusic;

  private View viewShixiang;

  private View viewJizhang;

  /**
   * source must be the fragment's own root view, since there is no window-based constructor to
   * find it.
   */
  public NMineFragment_ViewBinding(final NMineFragment target, View source) {
    this.target = target;

    View view;
    // The refresh layout is bound as a field only; it gets no click listener here.
    target.mSrlView = Utils.findRequiredViewAsType(source, R.id.frag_n_mine_srl_view, "field 'mSrlView'", SmartRefreshLayout.class);
    // The head image is both a field and a click target, so the view is fetched untyped first and
    // then cast, with the cast failing if the layout's view is not a CircleImageView.
    view = Utils.findRequiredView(source, R.id.frag_n_mine_iv_headImg, "field 'ivHeadImg' and method 'onViewClicked'");
    target.ivHeadImg = Utils.castView(view, R.id.frag_n_mine_iv_headImg, "field 'ivHeadImg'", CircleImageView.class);
    viewHeadImg = view;
    // The debouncing listener forwards one click and ignores more until it re-enables on the main
    // thread, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next eight lookups fill display fields only; none of these views is made clickable by
    // this binding.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.frag_n_mine_tv_name, "field 'tvName'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.frag_n_mine_tv_account, "field 'tvAccount'", TextView.class);
    target.tvFansNumber = Utils.findRequiredViewAsType(source, R.id.frag_n_mine_tv_fansNumber, "field 'tvFansNumber'", TextView.class);
    target.tvLikeNumber = Utils.findRequiredViewAsType(source, R.id.frag_n_mine_tv_likeNumber, "field 'tvLikeNumber'", TextView.class);
    target.tvFocusNumber = Utils.findRequiredViewAsType(source, R.id.frag_n_mine_tv_focusNumber, "field 'tvFocusNumber'", TextView.class);
    target.ivHuangGuan = Utils.findRequiredViewAsType(source, R.id.frag_mine_iv_huangGuan, "field 'ivHuangGuan'", ImageView.class);
    target.flAd = Utils.findRequiredViewAsType(source, R.id.frag_n_mine_fl_ad, "field 'flAd'", FrameLayout.class);
    target.llMinapp = Utils.findRequiredViewAsType(source, R.id.frag_mine_minapp, "field 'llMinapp'", LinearLayout.class);
    // Same fetch-then-cast pattern as the head image, giving the fragment a LinearLayout field
    // plus a listener.
    view = Utils.findRequiredView(source, R.id.frag_n_mine_ll_zfbred, "field 'llZfbRed' and method 'onViewClicked'");
    target.llZfbRed = Utils.castView(view, R.id.frag_n_mine_ll_zfbred, "field 'llZfbRed'", LinearLayout.class);
    viewZfbred = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last view that is both a field and a click target; from here on only listeners are attached.
    view = Utils.findRequiredView(source, R.id.frag_n_mine_ll_reward, "field 'llReward' and method 'onViewClicked'");
    target.llReward = Utils.castView(view, R.id.frag_n_mine_ll_reward, "field 'llReward'", LinearLayout.class);
    viewReward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method, since the fragment keeps no field for this view; the
    // stored view field exists solely for unbind.
    view = Utils.findRequiredView(source, R.id.frag_n_mine_iv_setting, "method 'onViewClicked'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_n_mine_ll_name, "method 'onViewClicked'");
    viewName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_n_mine_ll_feelback, "method 'onViewClicked'");
    viewFeelback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_n_mine_tv_edit, "method 'onViewClicked'");
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_n_mine_ll_about, "method 'onViewClicked'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_n_mine_ll_zuopin, "method 'onViewClicked'");
    viewZuopin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views, like all the others, go to the single onViewClicked method, which receives
    // the clicked view as its argument.
    view = Utils.findRequiredView(source, R.id.frag_n_mine_ll_zz_1, "method 'onViewClicked'");
    viewZz1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_n_mine_ll_zz_2, "method 'onViewClicked'");
    viewZz2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last five lookups use ids with the frag_mine_ prefix rather than frag_n_mine_, so the
    // layout must define both id families.
    view = Utils.findRequiredView(source, R.id.frag_mine_yundong, "method 'onViewClicked'");
    viewYundong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_songzhufu, "method 'onViewClicked'");
    viewSongzhufu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_music, "method 'onViewClicked'");
    viewMusic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_shixiang, "method 'onViewClicked'");
    viewShixiang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last of the click bindings; adding a clickable view needs a new field here, a lookup like
    // this one and a matching pair of lines in unbind.
    view = Utils.findRequiredView(source, R.id.frag_mine_jizhang, "method 'onViewClicked'");
    viewJizhang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Unbinding twice throws; target is cleared before the fields so a repeated call fails at once.
   */
  @Override
  public void unbind() {
    NMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the twelve fragment fields set above so the fragment stops referencing views of a
    // destroyed layout.
    target.mSrlView = null;
    target.ivHeadImg = null;
    target.tvName = null;
    target.tvAccount = null;
    target.tvFansNumber = null;
    target.tvLikeNumber = null;
    target.tvFocusNumber = null;
    target.ivHuangGuan = null;
    target.flAd = null;
    target.llMinapp = null;
    target.llZfbRed = null;
    target.llReward = null;

    // Removing each listener drops the anonymous class that captured the fragment, then the view
    // field is cleared.
    viewHeadImg.setOnClickListener(null);
    viewHeadImg = null;
    viewZfbred.setOnClickListener(null);
    viewZfbred = null;
    viewReward.setOnClickListener(null);
    viewReward = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewName.setOnClickListener(null);
    viewName = null;
    viewFeelback.setOnClickListener(null);
    viewFeelback = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewZuopin.setOnClickListener(null);
    viewZuopin = null;
    viewZz1.setOnClickListener(null);
    viewZz1 = null;
    viewZz2.setOnClickListener(null);
    viewZz2 = null;
    viewYundong.setOnClickListener(null);
    viewYundong = null;
    viewSongzhufu.setOnClickListener(null);
    viewSongzhufu = null;
    viewMusic.setOnClickListener(null);
    viewMusic = null;
    viewShixiang.setOnClickListener(null);
    viewShixiang = null;
    viewJizhang.setOnClickListener(null);
    viewJizhang = null;
  }
}
