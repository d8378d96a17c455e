/*
 * Binds SearchSub1Fragment's flow layout and history layout fields inside the inflated view passed
 * as source. Clicks on the clear-history text go through a debouncing listener to the fragment's
 * click method. Touches on the root layout are forwarded to touch, and its boolean is returned, so
 * the fragment decides whether the touch is consumed. reset nulls only the two layout fields.
 */
package com.dorsabex.nbstreet.ui.main;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.liangfeizc.flowlayout.FlowLayout;
import com.dorsabex.nbstreet.R;

public class SearchSub1Fragment$$ViewInjector<T extends com.dorsabex.nbstreet.ui.main.SearchSub1Fragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_flowLay, "field 'mFlowLay'");
    target.mFlowLay = finder.castView(view, R.id.id_flowLay, "field 'mFlowLay'");
    view = finder.findRequiredView(source, R.id.id_historyLay, "field 'mHistoryLay'");
    target.mHistoryLay = finder.castView(view, R.id.id_historyLay, "field 'mHistoryLay'");
    view = finder.findRequiredView(source, R.id.id_clearHistoryTv, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    // Unlike the click binding, this listener is not debounced, and it forwards every touch event.
    view = finder.findRequiredView(source, R.id.id_rootLay, "method 'touch'");
    view.setOnTouchListener(
      new View.OnTouchListener() {
        @Override public boolean onTouch(
          android.view.View p0,
          android.view.MotionEvent p1
        ) {
          return target.touch(p0, p1);
        }
      });
  }

  @Override public void reset(T target) {
    target.mFlowLay = null;
    target.mHistoryLay = null;
  }
}
