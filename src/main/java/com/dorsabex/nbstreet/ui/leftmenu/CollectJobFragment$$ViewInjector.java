/*
 * Binds the recycler view, the refresh layout, the root layout and the empty-state text of
 * CollectJobFragment, and clears them again. inject resolves each required id under the source and
 * casts it to the field's type. reset nulls the same four fields after the fragment's view is
 * destroyed.
 */
package com.dorsabex.nbstreet.ui.leftmenu;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorsabex.nbstreet.R;

public class CollectJobFragment$$ViewInjector<T extends CollectJobFragment>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source)
    {
        // A missing id fails at once, with the quoted field name in the error message.
        View view = (View)finder.findRequiredView(source, R.id.id_recyclerview, "field 'mRecyclerview'");
        target.mRecyclerview = ((RecyclerView)finder.castView(view, R.id.id_recyclerview, "field 'mRecyclerview'"));
        view = (View)finder.findRequiredView(source, R.id.id_refreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = ((SwipeRefreshLayout)finder.castView(view, R.id.id_refreshLayout, "field 'mRefreshLayout'"));
        view = (View)finder.findRequiredView(source, R.id.root_lay, "field 'rootLay'");
        target.rootLay = ((LinearLayout)finder.castView(view, R.id.root_lay, "field 'rootLay'"));
        view = (View)finder.findRequiredView(source, R.id.id_nodata_tv, "field 'nodataTv'");
        target.nodataTv = ((TextView)finder.castView(view, R.id.id_nodata_tv, "field 'nodataTv'"));
    }

    @Override
    public void reset(T target)
    {
        target.mRecyclerview = null;
        target.mRefreshLayout = null;
        target.rootLay = null;
        target.nodataTv = null;
    }
}
