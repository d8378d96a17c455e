/*
 * Binds HomeFragment's list and refresh views from its inflated layout. inject looks up each
 * required view by id, casts it and assigns it, and reset nulls both fields. HomeFragment calls
 * reset in onDestroyView, so the fields are null from then until the next inject.
 */
package com.dorsabex.nbstreet.ui.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dorsabex.nbstreet.R;

public class HomeFragment$$ViewInjector<T extends HomeFragment> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.id_recyclerview, "field 'mRecyclerview'");
        target.mRecyclerview = (RecyclerView) finder.castView(view, R.id.id_recyclerview, "field 'mRecyclerview'");

        view = (View) finder.findRequiredView(source, R.id.id_refreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.id_refreshLayout, "field 'mRefreshLayout'");
    }

    @Override
    public void reset(T target) {
        target.mRecyclerview = null;
        target.mRefreshLayout = null;
    }

}
