/*
 * Binds the eight views of a collected-job list row to the matching fields of
 * CollectJobAdapter.ViewHolder, and later clears them. inject looks up each id under the source
 * view through the Finder, then casts the result to the field's widget type before storing it.
 * reset nulls the same eight fields so the holder lets go of its views. ViewHolder's constructor
 * calls ButterKnife.inject, and that call arrives here.
 */
package com.dorsabex.nbstreet.ui.leftmenu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorsabex.nbstreet.R;

public class CollectJobAdapter$ViewHolder$$ViewInjector<T extends CollectJobAdapter.ViewHolder>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source)
    {
        // findRequiredView fails at once if the id is absent from the row layout. The quoted field
        // name goes into that error, and into castView's error when the widget type does not
        // match.
        View view = (View)finder.findRequiredView(source, R.id.id_jobcompanyimg, "field 'idJobcompanyimg'");
        target.idJobcompanyimg = ((ImageView)finder.castView(view, R.id.id_jobcompanyimg, "field 'idJobcompanyimg'"));
        view = (View)finder.findRequiredView(source, R.id.id_jobname, "field 'idJobname'");
        target.idJobname = ((TextView)finder.castView(view, R.id.id_jobname, "field 'idJobname'"));
        view = (View)finder.findRequiredView(source, R.id.id_companyname, "field 'idCompanyname'");
        target.idCompanyname = ((TextView)finder.castView(view, R.id.id_companyname, "field 'idCompanyname'"));
        view = (View)finder.findRequiredView(source, R.id.id_lovebtn, "field 'idLovebtn'");
        target.idLovebtn = ((ImageView)finder.castView(view, R.id.id_lovebtn, "field 'idLovebtn'"));
        view = (View)finder.findRequiredView(source, R.id.id_money, "field 'idMoney'");
        target.idMoney = ((TextView)finder.castView(view, R.id.id_money, "field 'idMoney'"));
        view = (View)finder.findRequiredView(source, R.id.id_addr, "field 'idAddr'");
        target.idAddr = ((TextView)finder.castView(view, R.id.id_addr, "field 'idAddr'"));
        view = (View)finder.findRequiredView(source, R.id.id_degree, "field 'idDegree'");
        target.idDegree = ((TextView)finder.castView(view, R.id.id_degree, "field 'idDegree'"));
        view = (View)finder.findRequiredView(source, R.id.id_jobLay, "field 'idJobLay'");
        target.idJobLay = ((LinearLayout)finder.castView(view, R.id.id_jobLay, "field 'idJobLay'"));
    }

    /**
     * Clears exactly the fields that inject set, and in the same order, so the two methods must be
     * changed together.
     */
    @Override
    public void reset(T target)
    {
        target.idJobcompanyimg = null;
        target.idJobname = null;
        target.idCompanyname = null;
        target.idLovebtn = null;
        target.idMoney = null;
        target.idAddr = null;
        target.idDegree = null;
        target.idJobLay = null;
    }
}
