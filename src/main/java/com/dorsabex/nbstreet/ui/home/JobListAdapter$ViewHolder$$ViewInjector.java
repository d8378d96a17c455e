/*
 * Binds the job row's views into a ViewHolder and clears them again. inject runs the same two
 * steps for each of the eight views: it looks up the view by its resource id in the source, then
 * casts it to the target field's type and assigns it. reset sets those same fields back to null so
 * the holder stops referencing the views.
 */
package com.dorsabex.nbstreet.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsabex.nbstreet.R;

public class JobListAdapter$ViewHolder$$ViewInjector<T extends JobListAdapter.ViewHolder> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup; each found view is stored in its field before the
        // next lookup replaces it.
        View view;
        // findRequiredView throws if the id is not in the source layout; the quoted field name is
        // used in that error message.
        view = finder.findRequiredView(source, R.id.id_jobname, "field 'idJobname'");
        target.idJobname = finder.castView(view, R.id.id_jobname, "field 'idJobname'");
        view = finder.findRequiredView(source, R.id.id_companyname, "field 'idCompanyname'");
        target.idCompanyname = finder.castView(view, R.id.id_companyname, "field 'idCompanyname'");
        view = finder.findRequiredView(source, R.id.id_lovebtn, "field 'idLovebtn'");
        target.idLovebtn = finder.castView(view, R.id.id_lovebtn, "field 'idLovebtn'");
        view = finder.findRequiredView(source, R.id.id_money, "field 'idMoney'");
        target.idMoney = finder.castView(view, R.id.id_money, "field 'idMoney'");
        view = finder.findRequiredView(source, R.id.id_addr, "field 'idAddr'");
        target.idAddr = finder.castView(view, R.id.id_addr, "field 'idAddr'");
        view = finder.findRequiredView(source, R.id.id_degree, "field 'idDegree'");
        target.idDegree = finder.castView(view, R.id.id_degree, "field 'idDegree'");
        view = finder.findRequiredView(source, R.id.id_jobLay, "field 'idJobLay'");
        target.idJobLay = finder.castView(view, R.id.id_jobLay, "field 'idJobLay'");
        view = finder.findRequiredView(source, R.id.id_jobcompanyimg, "field 'idJobCompanyImg'");
        target.idJobCompanyImg = finder.castView(view, R.id.id_jobcompanyimg, "field 'idJobCompanyImg'");
    }

    @Override
    public void reset(T target) {
        // Clears exactly the eight fields that inject assigns.
        target.idJobname = null;
        target.idCompanyname = null;
        target.idLovebtn = null;
        target.idMoney = null;
        target.idAddr = null;
        target.idDegree = null;
        target.idJobLay = null;
        target.idJobCompanyImg = null;
    }
}
