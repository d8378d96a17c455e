/*
 * Binds BrowserListActivity's title, no-data text, RecyclerView and SwipeRefreshLayout to their
 * fields by id, and sends debounced clicks on the left header area to the activity's click method.
 * These are required lookups, so a layout missing any of these ids fails during inject. reset
 * nulls the four view fields and leaves the click listener attached.
 */
package com.dorsabex.nbstreet.ui.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorsabex.nbstreet.R;

public class BrowserListActivity$$ViewInjector<T extends BrowserListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_nodata_tv, "field 'mNodataTv'");
    target.mNodataTv = finder.castView(view, R.id.id_nodata_tv, "field 'mNodataTv'");
    view = finder.findRequiredView(source, R.id.id_recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = finder.castView(view, R.id.id_recyclerview, "field 'mRecyclerview'");
    view = finder.findRequiredView(source, R.id.id_refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.id_refreshLayout, "field 'mRefreshLayout'");
    // The left header area is bound only to a method, so no field is kept for it.
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * Clears only the view fields; the listener set in inject is not removed.
   */
  @Override public void reset(T target) {
    target.mTitle = null;
    target.mNodataTv = null;
    target.mRecyclerview = null;
    target.mRefreshLayout = null;
  }
}
