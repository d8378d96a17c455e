/*
 * Binds the four views of the friend-dynamics fragment's layout to its fields, and clears them
 * again later. inject looks up each id in source with findRequiredView, which in ButterKnife fails
 * when the view is absent and names the field in the message. It then casts the view and stores it
 * on the target. reset nulls the same four fields.
 */
package com.dorsabex.nbstreet.ui.discover;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorsabex.nbstreet.R;

/**
 * Class Note: 发现好友
 */
public class DiscoverFriendFragment$$ViewInjector<T extends com.dorsabex.nbstreet.ui.discover.DiscoverFriendFragment> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = finder.castView(view, R.id.id_recyclerview, "field 'mRecyclerview'");
    view = finder.findRequiredView(source, R.id.root_lay, "field 'rootLay'");
    target.rootLay = finder.castView(view, R.id.root_lay, "field 'rootLay'");
    view = finder.findRequiredView(source, R.id.id_nodata_tv, "field 'mNodataTv'");
    target.mNodataTv = finder.castView(view, R.id.id_nodata_tv, "field 'mNodataTv'");
    view = finder.findRequiredView(source, R.id.id_refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.id_refreshLayout, "field 'mRefreshLayout'");
  }

  @Override
  public void reset(T target) {
    // The fragment calls this from onDestroyView through ButterKnife.reset. After it runs, rootLay
    // is null, and onLoadComplete checks for that before it touches any view.
    target.mRecyclerview = null;
    target.rootLay = null;
    target.mNodataTv = null;
    target.mRefreshLayout = null;
  }
}
