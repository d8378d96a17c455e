/*
 * Connects the resume-list activity to its layout: the title, the RecyclerView, the swipe-refresh
 * layout and the root layout are each found by resource id, cast and stored on the target. The
 * back layout's clicks are routed to the target's click method.
 */
package com.dorsabex.nbstreet.ui.discover;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorsabex.nbstreet.R;

public class TalkListActivity$$ViewInjector<T extends TalkListActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_title, "field 'idTitle'");
        target.idTitle = finder.castView(view, R.id.id_title, "field 'idTitle'");
        view = finder.findRequiredView(source, R.id.id_recyclerview, "field 'mRecyclerview'");
        target.mRecyclerview = finder.castView(view, R.id.id_recyclerview, "field 'mRecyclerview'");
        view = finder.findRequiredView(source, R.id.id_refreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.id_refreshLayout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.root_lay, "field 'rootLay'");
        target.rootLay = finder.castView(view, R.id.root_lay, "field 'rootLay'");
        // The back layout is not kept in a field and only gets a listener. The debouncing listener
        // drops a click that closely follows another, so a quick double tap finishes the activity
        // once.
        view = finder.findRequiredView(source, R.id.id_leftLay, "method 'click'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.click(p0);
                    }
                });
    }

    /**
     * reset nulls the four view fields, but the click listener stays on the back layout.
     */
    @Override public void reset(T target) {
        target.idTitle = null;
        target.mRecyclerview = null;
        target.mRefreshLayout = null;
        target.rootLay = null;
    }
}
