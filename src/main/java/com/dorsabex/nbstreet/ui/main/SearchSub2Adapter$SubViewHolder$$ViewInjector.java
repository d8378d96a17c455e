/*
 * Binds the eight row views of a SubViewHolder and later unbinds them. inject looks each view up
 * by resource id in the given source through the Finder, casts it to the field's widget type and
 * assigns it to the holder, while reset sets the same eight fields back to null. The holder's
 * constructor calls ButterKnife.inject, which reaches inject here, so the fields can be used only
 * after construction.
 */
package com.dorsabex.nbstreet.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorsabex.nbstreet.R;

public class SearchSub2Adapter$SubViewHolder$$ViewInjector<T extends SearchSub2Adapter.SubViewHolder>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is absent from the row, and
        // the quoted field name goes into that error; castView fails the same way when the view
        // has another type, so a layout mismatch shows up at holder creation.
        view = (View) finder.findRequiredView(source, R.id.id_jobLay, "field 'mJobLay'");
        target.mJobLay = (LinearLayout) finder.castView(view, R.id.id_jobLay, "field 'mJobLay'");

        view = (View) finder.findRequiredView(source, R.id.id_jobname, "field 'mJobname'");
        target.mJobname = (TextView) finder.castView(view, R.id.id_jobname, "field 'mJobname'");

        view = (View) finder.findRequiredView(source, R.id.id_companyname, "field 'mCompanyname'");
        target.mCompanyname = (TextView) finder.castView(view, R.id.id_companyname, "field 'mCompanyname'");

        view = (View) finder.findRequiredView(source, R.id.id_money, "field 'mMoney'");
        target.mMoney = (TextView) finder.castView(view, R.id.id_money, "field 'mMoney'");

        view = (View) finder.findRequiredView(source, R.id.id_addr, "field 'mAddr'");
        target.mAddr = (TextView) finder.castView(view, R.id.id_addr, "field 'mAddr'");

        view = (View) finder.findRequiredView(source, R.id.id_degree, "field 'mDegree'");
        target.mDegree = (TextView) finder.castView(view, R.id.id_degree, "field 'mDegree'");

        view = (View) finder.findRequiredView(source, R.id.id_lovebtn, "field 'mLoveBtn'");
        target.mLoveBtn = (ImageView) finder.castView(view, R.id.id_lovebtn, "field 'mLoveBtn'");

        view = (View) finder.findRequiredView(source, R.id.id_jobcompanyimg, "field 'mJobCompanyImg'");
        target.mJobCompanyImg = (ImageView) finder.castView(view, R.id.id_jobcompanyimg, "field 'mJobCompanyImg'");
    }

    @Override
    public void reset(T target) {
        // Every field that inject sets is cleared here, so the two lists of ids and fields have to
        // stay in step.
        target.mJobLay = null;
        target.mJobname = null;
        target.mCompanyname = null;
        target.mMoney = null;
        target.mAddr = null;
        target.mDegree = null;
        target.mLoveBtn = null;
        target.mJobCompanyImg = null;
    }
}
