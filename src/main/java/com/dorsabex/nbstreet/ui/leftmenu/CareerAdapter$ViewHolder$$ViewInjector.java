/*
 * Fills a CareerAdapter.ViewHolder from the inflated row view. Each of the nine ids is looked up
 * in source, cast to the holder field's type and assigned, and a missing id fails with the quoted
 * field label. No listeners are attached here; CareerAdapter sets the row click itself while
 * binding. reset nulls all nine fields.
 */
package com.dorsabex.nbstreet.ui.leftmenu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorsabex.nbstreet.R;

public class CareerAdapter$ViewHolder$$ViewInjector<T extends CareerAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each lookup-and-cast pair is independent of the others, so their order does not matter.
        // Every id must still exist in leftmenu_career_recysubitem_layout, or building the holder
        // fails.
        view = finder.findRequiredView(source, R.id.id_job_name, "field 'idJobName'");
        target.idJobName = finder.castView(view, R.id.id_job_name, "field 'idJobName'");
        view = finder.findRequiredView(source, R.id.id_send_time, "field 'idSendTime'");
        target.idSendTime = finder.castView(view, R.id.id_send_time, "field 'idSendTime'");
        view = finder.findRequiredView(source, R.id.id_company_name, "field 'idCompanyName'");
        target.idCompanyName = finder.castView(view, R.id.id_company_name, "field 'idCompanyName'");
        view = finder.findRequiredView(source, R.id.id_lovebtn, "field 'idLovebtn'");
        target.idLovebtn = finder.castView(view, R.id.id_lovebtn, "field 'idLovebtn'");
        view = finder.findRequiredView(source, R.id.id_money, "field 'idMoney'");
        target.idMoney = finder.castView(view, R.id.id_money, "field 'idMoney'");
        view = finder.findRequiredView(source, R.id.id_addr, "field 'idAddr'");
        target.idAddr = finder.castView(view, R.id.id_addr, "field 'idAddr'");
        view = finder.findRequiredView(source, R.id.id_degree, "field 'idDegree'");
        target.idDegree = finder.castView(view, R.id.id_degree, "field 'idDegree'");
        view = finder.findRequiredView(source, R.id.id_message, "field 'idMessage'");
        target.idMessage = finder.castView(view, R.id.id_message, "field 'idMessage'");
        view = finder.findRequiredView(source, R.id.id_jobLay, "field 'idJobLay'");
        target.idJobLay = finder.castView(view, R.id.id_jobLay, "field 'idJobLay'");
    }

    /**
     * Releases the holder's view references; inject must run again before these fields are used.
     */
    @Override public void reset(T target) {
        target.idJobName = null;
        target.idSendTime = null;
        target.idCompanyName = null;
        target.idLovebtn = null;
        target.idMoney = null;
        target.idAddr = null;
        target.idDegree = null;
        target.idMessage = null;
        target.idJobLay = null;
    }
}
