/*
 * Binds the six views of a DetailAdapter row to the matching ViewHolder fields. The ViewHolder
 * constructor runs this through ButterKnife.inject, and reset undoes it by nulling the same
 * fields.
 */
package com.dorsabex.nbstreet.ui.leftmenu;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorsabex.nbstreet.R;

public class DetailAdapter$ViewHolder$$ViewInjector<T extends DetailAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each view is found by id in source and then cast to its field's type. findRequiredView fails
   * on a missing id and castView fails on a wrong type, and both name the quoted field in the
   * error. A row layout lacking any of these ids therefore cannot produce a holder.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_day_tv, "field 'idDayTv'");
    target.idDayTv = finder.castView(view, R.id.id_day_tv, "field 'idDayTv'");
    view = finder.findRequiredView(source, R.id.id_year_tv, "field 'idYearTv'");
    target.idYearTv = finder.castView(view, R.id.id_year_tv, "field 'idYearTv'");
    view = finder.findRequiredView(source, R.id.id_detail_tv, "field 'idDetailTv'");
    target.idDetailTv = finder.castView(view, R.id.id_detail_tv, "field 'idDetailTv'");
    view = finder.findRequiredView(source, R.id.id_oneimg_img, "field 'idOneimgImg'");
    target.idOneimgImg = finder.castView(view, R.id.id_oneimg_img, "field 'idOneimgImg'");
    view = finder.findRequiredView(source, R.id.id_mulimg_gv, "field 'idMulimgGv'");
    target.idMulimgGv = finder.castView(view, R.id.id_mulimg_gv, "field 'idMulimgGv'");
    view = finder.findRequiredView(source, R.id.root_lay, "field 'rootlay'");
    target.rootlay = finder.castView(view, R.id.root_lay, "field 'rootlay'");
  }

  /**
   * Drops the holder's references to the row's views; no view is touched.
   */
  @Override public void reset(T target) {
    target.idDayTv = null;
    target.idYearTv = null;
    target.idDetailTv = null;
    target.idOneimgImg = null;
    target.idMulimgGv = null;
    target.rootlay = null;
  }
}
