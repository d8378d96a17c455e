/*
 * Binds CollectActivity's two title tabs and pager to their layout views and sends clicks on four
 * views to the activity's click method. inject looks up each id through the Finder. Because the
 * lookup uses findRequiredView, a missing view makes injection fail. Each found view is cast into
 * its matching field, and clickable ids get a DebouncingOnClickListener. reset nulls only the
 * three fields and leaves the listeners on the views.
 */
package com.dorsabex.nbstreet.ui.leftmenu;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorsabex.nbstreet.R;

public class CollectActivity$$ViewInjector<T extends com.dorsabex.nbstreet.ui.leftmenu.CollectActivity> implements ButterKnife.Injector<T> {
  /**
   * target is final so the anonymous listeners can call target.click; each listener passes the
   * clicked view, and click tells the views apart by id.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title_leftbtn, "field 'idTitleLeftbtn' and method 'click'");
    target.idTitleLeftbtn = finder.castView(view, R.id.id_title_leftbtn, "field 'idTitleLeftbtn'");
    // The field and the listener come from one lookup, so the same view receives both the cast and
    // the click handler.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_title_rightbtn, "field 'idTitleRightbtn' and method 'click'");
    target.idTitleRightbtn = finder.castView(view, R.id.id_title_rightbtn, "field 'idTitleRightbtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    // The back and right layouts get only a click listener and no field, so reset has nothing of
    // theirs to clear.
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_rightLay, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.idTitleLeftbtn = null;
    target.idTitleRightbtn = null;
    target.pager = null;
  }
}
