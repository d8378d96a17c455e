/*
 * Binds five views of ComCareerActivity and routes clicks on id_leftLay to its click(View) method.
 * Each field is resolved as a required view and cast to its declared type. The click goes through
 * a DebouncingOnClickListener, which drops further clicks that arrive within a short window of one
 * that was just handled. reset nulls the five fields but leaves the click listener in place on the
 * view.
 */
package com.dorsabex.nbstreet.ui.leftmenu;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorsabex.nbstreet.R;

public class ComCareerActivity$$ViewInjector<T extends ComCareerActivity>
        implements ButterKnife.Injector<T> {
    /**
     * target is final because the anonymous click listener captures it.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source)
    {
        View view = (View)finder.findRequiredView(source, R.id.id_title, "field 'idTitle'");
        target.idTitle = ((TextView)finder.castView(view, R.id.id_title, "field 'idTitle'"));
        view = (View)finder.findRequiredView(source, R.id.id_nodata_tv, "field 'mNodataTv'");
        target.mNodataTv = ((TextView)finder.castView(view, R.id.id_nodata_tv, "field 'mNodataTv'"));
        view = (View)finder.findRequiredView(source, R.id.id_recyclerview, "field 'mRecyclerview'");
        target.mRecyclerview = ((RecyclerView)finder.castView(view, R.id.id_recyclerview, "field 'mRecyclerview'"));
        view = (View)finder.findRequiredView(source, R.id.id_refreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = ((SwipeRefreshLayout)finder.castView(view, R.id.id_refreshLayout, "field 'mRefreshLayout'"));
        view = (View)finder.findRequiredView(source, R.id.root_lay, "field 'rootLay'");
        target.rootLay = ((LinearLayout)finder.castView(view, R.id.root_lay, "field 'rootLay'"));
        // id_leftLay has no field, yet it is still required: a layout without it fails here, and
        // the error names the click method.
        view = (View)finder.findRequiredView(source, R.id.id_leftLay, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
    }

    @Override
    public void reset(T target)
    {
        target.idTitle = null;
        target.mNodataTv = null;
        target.mRecyclerview = null;
        target.mRefreshLayout = null;
        target.rootLay = null;
    }
}
