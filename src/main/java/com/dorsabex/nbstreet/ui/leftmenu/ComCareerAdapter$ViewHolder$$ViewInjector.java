/*
 * Binds the thirteen views of one job row in the company career list to the fields of
 * ComCareerAdapter.ViewHolder. Each view is looked up by its resource id in the given source and
 * cast to the field's declared type. inject is run from the ViewHolder constructor through
 * ButterKnife.inject, so every field is set before the adapter binds data to the row. reset sets
 * the same fields back to null.
 */
package com.dorsabex.nbstreet.ui.leftmenu;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsabex.nbstreet.R;

public class ComCareerAdapter$ViewHolder$$ViewInjector<T extends ComCareerAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each pair of lines first finds the view, then
    // casts it and stores it in the holder.
    View view;
    // findRequiredView throws, naming the quoted field, when the id is absent from the row layout,
    // so every id used here must exist in that layout.
    view = finder.findRequiredView(source, R.id.id_jobname_tv, "field 'idJobnameTv'");
    target.idJobnameTv = finder.castView(view, R.id.id_jobname_tv, "field 'idJobnameTv'");
    view = finder.findRequiredView(source, R.id.id_senttime_tv, "field 'idSenttimeTv'");
    target.idSenttimeTv = finder.castView(view, R.id.id_senttime_tv, "field 'idSenttimeTv'");
    view = finder.findRequiredView(source, R.id.id_companyname_tv, "field 'idCompanynameTv'");
    target.idCompanynameTv = finder.castView(view, R.id.id_companyname_tv, "field 'idCompanynameTv'");
    view = finder.findRequiredView(source, R.id.id_lovebtn, "field 'idLovebtn'");
    target.idLovebtn = finder.castView(view, R.id.id_lovebtn, "field 'idLovebtn'");
    view = finder.findRequiredView(source, R.id.id_money_tv, "field 'idMoneyTv'");
    target.idMoneyTv = finder.castView(view, R.id.id_money_tv, "field 'idMoneyTv'");
    view = finder.findRequiredView(source, R.id.id_isenable_img, "field 'isEnableImg'");
    target.isEnableImg = finder.castView(view, R.id.id_isenable_img, "field 'isEnableImg'");
    view = finder.findRequiredView(source, R.id.id_isenable_tv, "field 'isEnableTv'");
    target.isEnableTv = finder.castView(view, R.id.id_isenable_tv, "field 'isEnableTv'");
    view = finder.findRequiredView(source, R.id.id_addr_tv, "field 'idAddrTv'");
    target.idAddrTv = finder.castView(view, R.id.id_addr_tv, "field 'idAddrTv'");
    view = finder.findRequiredView(source, R.id.id_degree_tv, "field 'idDegreeTv'");
    target.idDegreeTv = finder.castView(view, R.id.id_degree_tv, "field 'idDegreeTv'");
    view = finder.findRequiredView(source, R.id.id_lookresume_lin, "field 'idLookresumeLin'");
    target.idLookresumeLin = finder.castView(view, R.id.id_lookresume_lin, "field 'idLookresumeLin'");
    view = finder.findRequiredView(source, R.id.id_offline_lin, "field 'idOfflineLin'");
    target.idOfflineLin = finder.castView(view, R.id.id_offline_lin, "field 'idOfflineLin'");
    // The view with id id_jobLay goes into the field idJoyLay, and the quoted name is the field's,
    // which is what an error message would report.
    view = finder.findRequiredView(source, R.id.id_jobLay, "field 'idJoyLay'");
    target.idJoyLay = finder.castView(view, R.id.id_jobLay, "field 'idJoyLay'");
    view = finder.findRequiredView(source, R.id.id_havenew_img, "field 'idHavenewImg'");
    target.idHavenewImg = finder.castView(view, R.id.id_havenew_img, "field 'idHavenewImg'");
  }

  /**
   * Clears every reference that inject set, in the same order, so the holder no longer points at
   * its views.
   */
  @Override public void reset(T target) {
    target.idJobnameTv = null;
    target.idSenttimeTv = null;
    target.idCompanynameTv = null;
    target.idLovebtn = null;
    target.idMoneyTv = null;
    target.isEnableImg = null;
    target.isEnableTv = null;
    target.idAddrTv = null;
    target.idDegreeTv = null;
    target.idLookresumeLin = null;
    target.idOfflineLin = null;
    target.idJoyLay = null;
    target.idHavenewImg = null;
  }
}
