/*
 * Binds DynamicActivity's views once its layout is set: inject looks up each required view in
 * source by resource id and stores it in the matching target field. It also attaches click
 * listeners that all call the target's single click method, which tells the views apart by id.
 * reset clears the stored fields again and leaves the listeners on the views.
 */
package com.dorsabex.nbstreet.ui.leftmenu;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorsabex.nbstreet.R;

/**
 * T is bounded by DynamicActivity, so the activity's package-private fields and its click method
 * can be assigned and called directly.
 */
public class DynamicActivity$$ViewInjector<T extends DynamicActivity> implements ButterKnife.Injector<T>{
    /**
     * Each lookup's description text names the field or method it serves, and that text is what
     * appears in the failure message when the id is absent.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description when the id is not found in source, so
        // a layout missing one of these ids stops injection instead of leaving a null field.
        // castView then casts the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.id_rightImage, "field 'mRightImage'");
        target.mRightImage = finder.castView(view, R.id.id_rightImage, "field 'mRightImage'");
        view = finder.findRequiredView(source, R.id.id_recyclerview, "field 'mRecyclerview'");
        target.mRecyclerview = finder.castView(view, R.id.id_recyclerview, "field 'mRecyclerview'");
        view = finder.findRequiredView(source, R.id.id_refreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.id_refreshLayout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.root_lay, "field 'rootLay'");
        target.rootLay = finder.castView(view, R.id.root_lay, "field 'rootLay'");
        view = finder.findRequiredView(source, R.id.id_commend_lin, "field 'commendLin'");
        target.commendLin = finder.castView(view, R.id.id_commend_lin, "field 'commendLin'");
        view = finder.findRequiredView(source, R.id.id_comment_et, "field 'commendEt'");
        target.commendEt = finder.castView(view, R.id.id_comment_et, "field 'commendEt'");
        // This view is both stored in a field and wired to click, so one lookup serves both uses
        // and the description names both.
        view = finder.findRequiredView(source, R.id.id_send_comment_tv, "field 'sendCommendTv' and method 'click'");
        target.sendCommendTv = finder.castView(view, R.id.id_send_comment_tv, "field 'sendCommendTv'");
        // DebouncingOnClickListener drops further clicks until the first one has been handled on
        // the main thread, so a quick double tap reaches click once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.click(p0);
                    }
                });
        // The back and right layouts have no field here; only a click listener is attached.
        view = finder.findRequiredView(source, R.id.id_leftLay, "method 'click'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.click(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.id_rightLay, "method 'click'");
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
     * Nulls only the eight stored fields; the three click listeners stay on their views.
     */
    @Override public void reset(T target) {
        target.mTitle = null;
        target.mRightImage = null;
        target.mRecyclerview = null;
        target.mRefreshLayout = null;
        target.rootLay = null;
        target.commendLin = null;
        target.commendEt = null;
        target.sendCommendTv = null;
    }
}
