/*
 * Binds CareerActivity's five views and its back layout. findRequiredView looks up each id in
 * source and fails with the quoted label if the view is absent; castView converts it to the
 * field's type, and the result is assigned to the target. Only id_leftLay receives a listener,
 * routed to target.click. reset nulls the five view fields but leaves that listener attached.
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

public class CareerActivity$$ViewInjector<T extends com.dorsabex.nbstreet.ui.leftmenu.CareerActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_title, "field 'idTitle'");
        target.idTitle = finder.castView(view, R.id.id_title, "field 'idTitle'");
        view = finder.findRequiredView(source, R.id.id_recyclerview, "field 'mRecyclerview'");
        target.mRecyclerview = finder.castView(view, R.id.id_recyclerview, "field 'mRecyclerview'");
        view = finder.findRequiredView(source, R.id.id_refreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.id_refreshLayout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.root_lay, "field 'rootLay'");
        target.rootLay = finder.castView(view, R.id.root_lay, "field 'rootLay'");
        view = finder.findRequiredView(source, R.id.id_nodata_tv, "field 'mNodataTv'");
        target.mNodataTv = finder.castView(view, R.id.id_nodata_tv, "field 'mNodataTv'");
        view = finder.findRequiredView(source, R.id.id_leftLay, "method 'click'");
        // Debounced, so rapid repeated taps on the back layout reach click once instead of
        // finishing the screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0) {
            target.click(p0);
          }
        });
    }

    @Override public void reset(T target) {
        target.idTitle = null;
        target.mRecyclerview = null;
        target.mRefreshLayout = null;
        target.rootLay = null;
        target.mNodataTv = null;
    }
}
