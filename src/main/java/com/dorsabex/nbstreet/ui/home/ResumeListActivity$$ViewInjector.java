/*
 * Binds the views of a ResumeListActivity to its fields and to its click handler. inject finds
 * each view by id in the source, casts it to the field's type and stores it on the target. It also
 * attaches debounced click listeners that all forward to target.click. reset clears the eight view
 * fields again, while the listeners stay on the views. inject must run before the activity reads
 * any of these fields, which the activity ensures by calling ButterKnife.inject right after
 * setContentView.
 */
package com.dorsabex.nbstreet.ui.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorsabex.nbstreet.R;

public class ResumeListActivity$$ViewInjector<T extends com.dorsabex.nbstreet.ui.home.ResumeListActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent, so
        // each id here must exist in the inflated layout; castView then casts the view to the
        // field's declared type.
        view = (View) finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
        view = (View) finder.findRequiredView(source, R.id.id_jobtypeTv, "field 'mJobtypeTv'");
        target.mJobtypeTv = finder.castView(view, R.id.id_jobtypeTv, "field 'mJobtypeTv'");
        view = (View) finder.findRequiredView(source, R.id.id_addrTv, "field 'mAddrTv'");
        target.mAddrTv = finder.castView(view, R.id.id_addrTv, "field 'mAddrTv'");
        view = (View) finder.findRequiredView(source, R.id.id_moneyOrMajorTv, "field 'mMoneyOrMajorTv'");
        target.mMoneyOrMajorTv = finder.castView(view, R.id.id_moneyOrMajorTv, "field 'mMoneyOrMajorTv'");
        view = (View) finder.findRequiredView(source, R.id.id_nodata_tv, "field 'mNodataTv'");
        target.mNodataTv = finder.castView(view, R.id.id_nodata_tv, "field 'mNodataTv'");
        // This view is both stored in a field and given a click listener, so its description names
        // both uses.
        view = (View) finder.findRequiredView(source, R.id.id_studetTypeLay, "field 'mStudentTypeLay' and method 'click'");
        target.mStudentTypeLay = finder.castView(view, R.id.id_studetTypeLay, "field 'mStudentTypeLay'");
        // The debouncing listener drops clicks that come too close together, so a double tap opens
        // one dialog, not two; doClick passes on the tapped view so click can switch on its id.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.id_recyclerview, "field 'mRecyclerview'");
        target.mRecyclerview = finder.castView(view, R.id.id_recyclerview, "field 'mRecyclerview'");
        view = (View) finder.findRequiredView(source, R.id.id_refreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.id_refreshLayout, "field 'mRefreshLayout'");
        // The remaining layouts are click targets only and get no field; each one forwards to the
        // same click method.
        view = (View) finder.findRequiredView(source, R.id.id_leftLay, "method 'click'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.id_jobtypeLay, "method 'click'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.id_addrLay, "method 'click'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.id_moneyOrMajorLay, "method 'click'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.id_workPropertyLay, "method 'click'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.click(p0);
            }
        });
    }

    /**
     * Only the view fields are nulled; the listeners set in inject remain on the views.
     */
    @Override
    public void reset(T target) {
        target.mTitle = null;
        target.mJobtypeTv = null;
        target.mAddrTv = null;
        target.mMoneyOrMajorTv = null;
        target.mNodataTv = null;
        target.mStudentTypeLay = null;
        target.mRecyclerview = null;
        target.mRefreshLayout = null;
    }
}
