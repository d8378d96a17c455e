/*
 * Binds the views of a FriendListActivity layout into the activity's fields and wires its back
 * click. inject looks up each required view by id in the source, casts it to the field's type and
 * assigns it. reset nulls those same fields so the activity stops holding the views. The quoted
 * description names the field or method in the failure message when an id is missing.
 */
package com.dorsabex.nbstreet.ui.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorsabex.nbstreet.R;

public class FriendListActivity$$ViewInjector<T extends FriendListActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
        target.mTitle = (TextView) finder.castView(view, R.id.id_title, "field 'mTitle'");

        view = (View) finder.findRequiredView(source, R.id.id_recyclerview, "field 'mRecyclerview'");
        target.mRecyclerview = (RecyclerView) finder.castView(view, R.id.id_recyclerview, "field 'mRecyclerview'");

        view = (View) finder.findRequiredView(source, R.id.id_refreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.id_refreshLayout, "field 'mRefreshLayout'");

        // This view is not stored. Only its click is routed to target.click, through a debouncing
        // listener that ignores rapid repeat taps.
        view = (View) finder.findRequiredView(source, R.id.id_leftLay, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void reset(T target) {
        // Only the three fields are cleared; the click listener set in inject stays on the view.
        target.mTitle = null;
        target.mRecyclerview = null;
        target.mRefreshLayout = null;
    }

}
