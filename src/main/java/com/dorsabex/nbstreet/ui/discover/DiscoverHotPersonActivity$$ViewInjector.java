/*
 * Binds DiscoverHotPersonActivity's recycler, title and refresh-layout fields and routes taps on
 * the back area to its click method. reset nulls the three fields so the activity holds no views
 * after ButterKnife.reset.
 */
package com.dorsabex.nbstreet.ui.discover;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorsabex.nbstreet.R;

public class DiscoverHotPersonActivity$$ViewInjector<T extends com.dorsabex.nbstreet.ui.discover.DiscoverHotPersonActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.discover_hot_person_recy, "field 'discoverHotPersonRecy'");
        target.discoverHotPersonRecy = finder.castView(view, R.id.discover_hot_person_recy, "field 'discoverHotPersonRecy'");
        view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.id_refreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.id_refreshLayout, "field 'mRefreshLayout'");
        // The back area is found but stored in no field, so reset has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.id_leftLay, "method 'click'");
        // DebouncingOnClickListener drops a second tap that arrives before the main thread runs
        // again, so a quick double tap calls click only once.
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
        target.discoverHotPersonRecy = null;
        target.mTitle = null;
        target.mRefreshLayout = null;
    }
}
