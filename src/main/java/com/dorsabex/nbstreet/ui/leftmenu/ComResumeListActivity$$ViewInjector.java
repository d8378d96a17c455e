/*
 * Binds the views of a ComResumeListActivity to its fields and wires the back control to its click
 * method through ButterKnife's Finder. inject fills the five fields and sets the listener, and
 * reset clears the fields again.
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

public class ComResumeListActivity$$ViewInjector<T extends com.dorsabex.nbstreet.ui.leftmenu.ComResumeListActivity> implements ButterKnife.Injector<T> {

    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent, and the quoted text names the field in that
        // error; castView does the same when the view has the wrong type, so a layout change shows
        // up as soon as the activity injects.
        view = finder.findRequiredView(source, R.id.id_title, "field 'idTitle'");
        target.idTitle = finder.castView(view, R.id.id_title, "field 'idTitle'");
        view = finder.findRequiredView(source, R.id.id_recyclerview, "field 'mRecyclerview'");
        target.mRecyclerview = finder.castView(view, R.id.id_recyclerview, "field 'mRecyclerview'");
        view = finder.findRequiredView(source, R.id.id_refreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.id_refreshLayout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.root_lay, "field 'rootLay'");
        target.rootLay = finder.castView(view, R.id.root_lay, "field 'rootLay'");
        view = finder.findRequiredView(source, R.id.id_nodata_tv, "field 'nodataTv'");
        target.nodataTv = finder.castView(view, R.id.id_nodata_tv, "field 'nodataTv'");
        view = finder.findRequiredView(source, R.id.id_leftLay, "method 'click'");
        // DebouncingOnClickListener collapses rapid repeated taps, so click runs once per burst
        // rather than finishing the activity several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.click(p0);
            }
        });
    }

    /**
     * Only the five fields are cleared; the listener set on id_leftLay stays attached to that
     * view.
     */
    @Override public void reset(T target) {
        target.idTitle = null;
        target.mRecyclerview = null;
        target.mRefreshLayout = null;
        target.rootLay = null;
        target.nodataTv = null;
    }
}
