/*
 * Connects MineZuoPinctivity's annotated grid field and back-click handler to views found by id,
 * and undoes this in unbind. The one-argument constructor searches the window's decor view, so it
 * must run after the content layout is set.
 */
package com.weltario.paint.activity.user;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.paint.R;

public class MineZuoPinctivity_ViewBinding implements Unbinder {
  private MineZuoPinctivity target;

  private View view7f0900e1;

  public MineZuoPinctivity_ViewBinding(MineZuoPinctivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineZuoPinctivity_ViewBinding(final MineZuoPinctivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id of this type.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.activity_mine_zuopin_rv, "field 'gridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.activity_mine_zuopin_iv_back, "method 'onViewClicked'");
    view7f0900e1 = view;
    // The debouncing listener drops quick repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineZuoPinctivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;

    // Clears the listener so the view no longer holds the activity through its closure.
    view7f0900e1.setOnClickListener(null);
    view7f0900e1 = null;
  }
}
