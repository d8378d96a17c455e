/*
 * Wires ComCollectActivity's four annotated views from the activity layout and routes taps on
 * id_leftLay to the activity's click method; reset clears the four view fields.
 */
package com.dorsabex.nbstreet.ui.leftmenu;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsabex.nbstreet.R;

public class ComCollectActivity$$ViewInjector<T extends ComCollectActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.id_recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.id_refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.id_refreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_nodata_tv, "field 'mNodataTv'");
    target.mNodataTv = finder.castView(view, R.id.id_nodata_tv, "field 'mNodataTv'");
    // This view is looked up only to attach a listener, so no field keeps it; the quoted text
    // names the method for error messages.
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'click'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mTitle = null;
    target.mNodataTv = null;
  }
}
