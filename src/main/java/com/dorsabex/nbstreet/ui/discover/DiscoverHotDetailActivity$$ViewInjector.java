/*
 * Binds DiscoverHotDetailActivity's views for ButterKnife. inject finds the recycler and stores it
 * in mHotDetailRecy, and wires the back area to the activity's click. reset clears the field
 * again.
 */
package com.dorsabex.nbstreet.ui.discover;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorsabex.nbstreet.R;

public class DiscoverHotDetailActivity$$ViewInjector<T extends com.dorsabex.nbstreet.ui.discover.DiscoverHotDetailActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the layout lacks this id, so the layout and this binding must
        // stay in step.
        view = finder.findRequiredView(source, R.id.discover_hot_detail_recy, "field 'mHotDetailRecy'");
        target.mHotDetailRecy = finder.castView(view, R.id.discover_hot_detail_recy, "field 'mHotDetailRecy'");
        view = finder.findRequiredView(source, R.id.id_leftLay, "method 'click'");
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
        target.mHotDetailRecy = null;
    }
}
