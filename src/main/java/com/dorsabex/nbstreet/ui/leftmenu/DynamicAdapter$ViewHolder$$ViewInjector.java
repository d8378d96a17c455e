/*
 * Connects each view field of DynamicAdapter.ViewHolder to the child view with the matching id
 * inside the source, and detaches them again. inject fills all fifteen fields in a fixed sequence,
 * and reset nulls the same fifteen fields. The two methods name exactly the same fields, so a
 * field added to or removed from the holder must be changed in both.
 */
package com.dorsabex.nbstreet.ui.leftmenu;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsabex.nbstreet.R;

public class DynamicAdapter$ViewHolder$$ViewInjector<T extends DynamicAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each field takes two steps: findRequiredView looks up the id in source and fails with the
   * quoted field description if that view is absent. castView then converts the result to the
   * field's declared type. Because every lookup is required, the inflated layout must contain all
   * fifteen ids.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_userphoto_img, "field 'idUserphotoImg'");
    target.idUserphotoImg = finder.castView(view, R.id.id_userphoto_img, "field 'idUserphotoImg'");
    view = finder.findRequiredView(source, R.id.id_username_tv, "field 'idUsernameTv'");
    target.idUsernameTv = finder.castView(view, R.id.id_username_tv, "field 'idUsernameTv'");
    view = finder.findRequiredView(source, R.id.id_time_tv, "field 'idTimeTv'");
    target.idTimeTv = finder.castView(view, R.id.id_time_tv, "field 'idTimeTv'");
    view = finder.findRequiredView(source, R.id.id_detail_tv, "field 'idDetailTv'");
    target.idDetailTv = finder.castView(view, R.id.id_detail_tv, "field 'idDetailTv'");
    view = finder.findRequiredView(source, R.id.id_oneimg_img, "field 'idOneimgImg'");
    target.idOneimgImg = finder.castView(view, R.id.id_oneimg_img, "field 'idOneimgImg'");
    view = finder.findRequiredView(source, R.id.id_mulimg_gv, "field 'idMulimgGv'");
    target.idMulimgGv = finder.castView(view, R.id.id_mulimg_gv, "field 'idMulimgGv'");
    view = finder.findRequiredView(source, R.id.id_up_icon, "field 'idUpImg'");
    target.idUpImg = finder.castView(view, R.id.id_up_icon, "field 'idUpImg'");
    view = finder.findRequiredView(source, R.id.id_up_text, "field 'idUpText'");
    target.idUpText = finder.castView(view, R.id.id_up_text, "field 'idUpText'");
    view = finder.findRequiredView(source, R.id.id_up_lay, "field 'idUpLay'");
    target.idUpLay = finder.castView(view, R.id.id_up_lay, "field 'idUpLay'");
    // rootLay is bound like the rest; the adapter uses it as the click area that opens the detail
    // view.
    view = finder.findRequiredView(source, R.id.root_lay, "field 'rootLay'");
    target.rootLay = finder.castView(view, R.id.root_lay, "field 'rootLay'");
    view = finder.findRequiredView(source, R.id.id_commend_img, "field 'idCommendImg'");
    target.idCommendImg = finder.castView(view, R.id.id_commend_img, "field 'idCommendImg'");
    view = finder.findRequiredView(source, R.id.id_commend_tv, "field 'idCommendTv'");
    target.idCommendTv = finder.castView(view, R.id.id_commend_tv, "field 'idCommendTv'");
    view = finder.findRequiredView(source, R.id.id_commend_lay, "field 'idCommendLay'");
    target.idCommendLay = finder.castView(view, R.id.id_commend_lay, "field 'idCommendLay'");
    view = finder.findRequiredView(source, R.id.id_recomend_lay, "field 'idRecomendLay'");
    target.idRecomendLay = finder.castView(view, R.id.id_recomend_lay, "field 'idRecomendLay'");
    view = finder.findRequiredView(source, R.id.id_recomend_lin, "field 'idRecomendLin'");
    target.idRecomendLin = finder.castView(view, R.id.id_recomend_lin, "field 'idRecomendLin'");
  }

  /**
   * Nulls every field that inject set, so the holder no longer refers to the views of its old
   * layout.
   */
  @Override public void reset(T target) {
    target.idUserphotoImg = null;
    target.idUsernameTv = null;
    target.idTimeTv = null;
    target.idDetailTv = null;
    target.idOneimgImg = null;
    target.idMulimgGv = null;
    target.idUpImg = null;
    target.idUpText = null;
    target.idUpLay = null;
    target.rootLay = null;
    target.idCommendImg = null;
    target.idCommendTv = null;
    target.idCommendLay = null;
    target.idRecomendLay = null;
    target.idRecomendLin = null;
  }
}
