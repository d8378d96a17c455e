/*
 * Binds the company fragment's recycler, refresh layout, root layout and no-data text to views in
 * the fragment's inflated layout, and nulls those four fields again on reset. Each id must be
 * present because the lookups go through findRequiredView, and every view is cast to its field's
 * declared type.
 */
package com.dorsabex.nbstreet.ui.leftmenu;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorsabex.nbstreet.R;

public class CollectCompanyFragment$$ViewInjector<T extends com.dorsabex.nbstreet.ui.leftmenu.CollectCompanyFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = finder.castView(view, R.id.id_recyclerview, "field 'mRecyclerview'");
    view = finder.findRequiredView(source, R.id.id_refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.id_refreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.root_lay, "field 'rootLay'");
    target.rootLay = finder.castView(view, R.id.root_lay, "field 'rootLay'");
    view = finder.findRequiredView(source, R.id.id_nodata_tv, "field 'nodataTv'");
    target.nodataTv = finder.castView(view, R.id.id_nodata_tv, "field 'nodataTv'");
  }

  /**
   * The fragment calls reset from onDestroyView, so these fields stay null between view
   * destruction and the next onCreateView.
   */
  @Override public void reset(T target) {
    target.mRecyclerview = null;
    target.mRefreshLayout = null;
    target.rootLay = null;
    target.nodataTv = null;
  }
}
