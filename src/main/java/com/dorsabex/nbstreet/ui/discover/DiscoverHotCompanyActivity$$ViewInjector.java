/*
 * Binds the hot-company activity's grid, title and refresh views, and sends clicks on the back
 * layout to the activity's click method. All four views are required, so a missing id makes inject
 * fail, naming the field or method. reset clears the three stored view fields.
 */
package com.dorsabex.nbstreet.ui.discover;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorsabex.nbstreet.R;

/**
 * Class Note: 热门企业
 */
public class DiscoverHotCompanyActivity$$ViewInjector<T extends com.dorsabex.nbstreet.ui.discover.DiscoverHotCompanyActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.discover_hot_company_recy, "field 'discoverHotCompanyRecy'");
        target.discoverHotCompanyRecy = finder.castView(view, R.id.discover_hot_company_recy, "field 'discoverHotCompanyRecy'");
        view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.id_refreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.id_refreshLayout, "field 'mRefreshLayout'");
        // The back layout is not kept in a field; it is looked up only to attach the click.
        // DebouncingOnClickListener filters out rapid repeat taps before click is called.
        view = finder.findRequiredView(source, R.id.id_leftLay, "method 'click'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View view) {
                        target.click(view);
                    }
                });
    }

    @Override
    public void reset(T target) {
        // Only fields are cleared here. The click listener stays on the back layout's view.
        target.discoverHotCompanyRecy = null;
        target.mTitle = null;
        target.mRefreshLayout = null;
    }
}
