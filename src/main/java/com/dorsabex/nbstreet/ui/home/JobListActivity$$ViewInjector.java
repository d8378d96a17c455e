/*
 * Binds JobListActivity's views to its fields and sends clicks on five layouts to its click
 * method. inject looks up each id in the given source, casts the view to the field's type and
 * stores it. id_workPropertyLay is both stored and given a listener, while the other four click
 * targets only get a listener. reset nulls the eight stored fields again, so the activity keeps no
 * views after unbinding.
 */
package com.dorsabex.nbstreet.ui.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorsabex.nbstreet.R;

public class JobListActivity$$ViewInjector<T extends JobListActivity> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView throws when an id is missing from source, and the quoted text names the
     * field or method in that error. A layout that lacks any of these ids therefore stops
     * injection at that view.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
        target.mTitle = (TextView) finder.castView(view, R.id.id_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.id_jobtypeTv, "field 'mJobtypeTv'");
        target.mJobtypeTv = (TextView) finder.castView(view, R.id.id_jobtypeTv, "field 'mJobtypeTv'");
        view = finder.findRequiredView(source, R.id.id_addrTv, "field 'mAddrTv'");
        target.mAddrTv = (TextView) finder.castView(view, R.id.id_addrTv, "field 'mAddrTv'");
        view = finder.findRequiredView(source, R.id.id_moneyOrMajorTv, "field 'mMoneyOrMajorTv'");
        target.mMoneyOrMajorTv = (TextView) finder.castView(view, R.id.id_moneyOrMajorTv, "field 'mMoneyOrMajorTv'");
        view = finder.findRequiredView(source, R.id.id_recyclerview, "field 'mRecyclerview'");
        target.mRecyclerview = (RecyclerView) finder.castView(view, R.id.id_recyclerview, "field 'mRecyclerview'");
        view = finder.findRequiredView(source, R.id.id_refreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.id_refreshLayout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.id_nodata_tv, "field 'mNodataTv'");
        target.mNodataTv = (TextView) finder.castView(view, R.id.id_nodata_tv, "field 'mNodataTv'");
        // The description names both the field and the click method because this one view is
        // stored and also receives clicks.
        view = finder.findRequiredView(source, R.id.id_workPropertyLay, "field 'mWorkPropertyLay' and method 'click'");
        target.mWorkPropertyLay = (LinearLayout) finder.castView(view, R.id.id_workPropertyLay, "field 'mWorkPropertyLay'");
        // DebouncingOnClickListener hands the click to doClick. doClick forwards the clicked view
        // to target.click, so the activity can switch on its id.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(
                View view
              ) {
                target.click(view);
              }
            });
        // These four views are not kept in fields; only their click listeners refer to target.
        view = finder.findRequiredView(source, R.id.id_leftLay, "method 'click'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(
                View view
              ) {
                target.click(view);
              }
            });
        view = finder.findRequiredView(source, R.id.id_jobtypeLay, "method 'click'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(
                View view
              ) {
                target.click(view);
              }
            });
        view = finder.findRequiredView(source, R.id.id_addrLay, "method 'click'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(
                View view
              ) {
                target.click(view);
              }
            });
        view = finder.findRequiredView(source, R.id.id_moneyOrMajorLay, "method 'click'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(
                View view
              ) {
                target.click(view);
              }
            });
    }

    /**
     * Only the stored fields are cleared here; the listeners set in inject stay attached to their
     * views.
     */
    @Override public void reset(T target) {
        target.mTitle = null;
        target.mJobtypeTv = null;
        target.mAddrTv = null;
        target.mMoneyOrMajorTv = null;
        target.mRecyclerview = null;
        target.mRefreshLayout = null;
        target.mNodataTv = null;
        target.mWorkPropertyLay = null;
    }
}
