/*
 * Binds the fragment's swipe-refresh layout and recycler view by resource id, failing if either is
 * missing or has another type. reset nulls both, and the fragment calls it from onDestroyView.
 */
package com.dorsabex.nbstreet.ui.main;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dorsabex.nbstreet.R;

public class SearchSub2Fragment$$ViewInjector<T extends SearchSub2Fragment> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.id_refreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.id_refreshLayout, "field 'mRefreshLayout'");

        view = (View) finder.findRequiredView(source, R.id.id_recyclerview, "field 'mRecyclerview'");
        target.mRecyclerview = (RecyclerView) finder.castView(view, R.id.id_recyclerview, "field 'mRecyclerview'");
    }

    @Override
    public void reset(T target) {
        target.mRefreshLayout = null;
        target.mRecyclerview = null;
    }
}
