/*
 * Binds DiscoverMyschoolActivity's recycler, title and refresh-layout fields and routes back-area
 * taps to its click method. reset nulls the three fields after ButterKnife.reset.
 */
package com.dorsabex.nbstreet.ui.discover;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorsabex.nbstreet.R;

public class DiscoverMyschoolActivity$$ViewInjector<T extends com.dorsabex.nbstreet.ui.discover.DiscoverMyschoolActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup throws if the layout lacks the id, and castView casts to the field's
        // declared type, so a mismatched widget fails at inject time rather than later.
        view = finder.findRequiredView(source, R.id.discover_act_recy, "field 'discoverActRecy'");
        target.discoverActRecy = finder.castView(view, R.id.discover_act_recy, "field 'discoverActRecy'");
        view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.id_refreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.id_refreshLayout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.id_leftLay, "method 'click'");
        // Debounced: a second tap before the main thread runs again is dropped, so a quick double
        // tap reaches finish once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.click(p0);
                    }
                });
    }

    @Override
    public void reset(T target) {
        target.discoverActRecy = null;
        target.mTitle = null;
        target.mRefreshLayout = null;
    }
}
