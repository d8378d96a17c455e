/*
 * Binds the views of DiscoverActActivity when inject runs. Each required view is looked up in
 * source by id and cast into the matching target field. The back-button layout gets a debouncing
 * click listener that forwards to target.click. reset clears the three view fields again but does
 * not remove the click listener.
 */
package com.dorsabex.nbstreet.ui.discover;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorsabex.nbstreet.R;

public class DiscoverActActivity$$ViewInjector<T extends DiscoverActActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.discover_act_recy, "field 'discoverActRecy'");
        target.discoverActRecy = finder.castView(view, R.id.discover_act_recy, "field 'discoverActRecy'");
        view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.id_refreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.id_refreshLayout, "field 'mRefreshLayout'");
        // The found view is not stored in a field. It only carries the listener, so a missing
        // id_leftLay fails here in the same way as a missing field view.
        view = finder.findRequiredView(source, R.id.id_leftLay, "method 'click'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.click(p0);
                    }
                });
    }

    @Override public void reset(T target) {
        target.discoverActRecy = null;
        target.mTitle = null;
        target.mRefreshLayout = null;
    }
}
