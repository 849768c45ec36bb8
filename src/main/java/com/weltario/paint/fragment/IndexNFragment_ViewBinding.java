/*
 * Connects an index fragment's layout to its fields and click handler. The constructor looks up
 * three typed views and stores them on the fragment, then finds nine clickable views and routes
 * each one's taps to the fragment's single onViewClicked. It keeps references to those nine views
 * so that unbind can detach their listeners later. unbind clears every reference and works only
 * once.
 */
package com.weltario.paint.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weltario.paint.R;

public class IndexNFragment_ViewBinding implements Unbinder {
  /**
   * This field is held until unbind. Once it is null, the binding counts as cleared, and that is
   * what makes a second unbind call throw.
   */
  private IndexNFragment target;

  /**
   * Each of the nine view fields keeps its clicked view only so that unbind can remove the
   * listener. The fragment itself receives just the three typed views.
   */
  private View viewYundong;

  private View viewSongzhufu;

  private View viewMusic;

  private View viewShixiang;

  private View viewJizhang;

  private View viewBishua;

  private View viewJiandan;

  private View viewGengtu;

  private View viewXingzhuang;

  public IndexNFragment_ViewBinding(final IndexNFragment target, View source) {
    this.target = target;

    // This is a reused scratch variable. Each required lookup is stored here, copied into its own
    // field, and then given its listener.
    View view;
    // A required lookup stops binding with an exception if the id is not found under source. The
    // layout must therefore contain all three typed views and all nine clickable ids.
    target. mSrlView= Utils.findRequiredViewAsType(source, R.id.frag_index_n_srl_view, "field 'mSrlView'", SmartRefreshLayout.class);
      target.llMinapp = Utils.findRequiredViewAsType(source, R.id.frag_index_minapp, "field 'llMinapp'", LinearLayout.class);
    target.flAd = Utils.findRequiredViewAsType(source, R.id.frag_index_n_fl_ad, "field 'flAd'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.frag_index_yundong, "method 'onViewClicked'");
    viewYundong = view;
    // DebouncingOnClickListener ignores taps that come too quickly after the last one, then passes
    // the tapped view on. Every button shares one handler, so that handler must tell the buttons
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_index_songzhufu, "method 'onViewClicked'");
    viewSongzhufu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_index_music, "method 'onViewClicked'");
    viewMusic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_index_shixiang, "method 'onViewClicked'");
    viewShixiang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_index_jizhang, "method 'onViewClicked'");
    viewJizhang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_index_n_bishua, "method 'onViewClicked'");
    viewBishua = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_index_n_jiandan, "method 'onViewClicked'");
    viewJiandan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_index_n_gengtu, "method 'onViewClicked'");
    viewGengtu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_index_n_xingzhuang, "method 'onViewClicked'");
    viewXingzhuang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before anything else. A second call
    // then finds null and throws, instead of clearing the views twice.
    IndexNFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrlView = null;
    target.llMinapp = null;
    target.flAd = null;

    // Removing each listener drops the anonymous instance that holds a reference to the fragment.
    // After unbind, the views can no longer call into it.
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
    viewBishua.setOnClickListener(null);
    viewBishua = null;
    viewJiandan.setOnClickListener(null);
    viewJiandan = null;
    viewGengtu.setOnClickListener(null);
    viewGengtu = null;
    viewXingzhuang.setOnClickListener(null);
    viewXingzhuang = null;
  }
}
