/*
 * Binds the five views of one experience or certificate row to a
 * ComResumeDetailActivity.ViewHolder. inject finds each id inside the row view given as source and
 * casts the three text views. The two connector views are kept as plain View. reset nulls all
 * five. id_school_tv and id_major_tv also appear in the activity's own bindings, but this lookup
 * searches only within source, so each row gets its own views.
 */
package com.dorsabex.nbstreet.ui.leftmenu;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsabex.nbstreet.R;

public class ComResumeDetailActivity$ViewHolder$$ViewInjector<T extends ComResumeDetailActivity.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_time_tv, "field 'idTimeTv'");
    target.idTimeTv = finder.castView(view, R.id.id_time_tv, "field 'idTimeTv'");
    view = finder.findRequiredView(source, R.id.id_school_tv, "field 'idSchoolTv'");
    target.idSchoolTv = finder.castView(view, R.id.id_school_tv, "field 'idSchoolTv'");
    view = finder.findRequiredView(source, R.id.id_major_tv, "field 'idMajorTv'");
    target.idMajorTv = finder.castView(view, R.id.id_major_tv, "field 'idMajorTv'");
    view = finder.findRequiredView(source, R.id.id_heard_view, "field 'idHeardView'");
    target.idHeardView = view;
    view = finder.findRequiredView(source, R.id.id_buttom_view, "field 'idButtomView'");
    target.idButtomView = view;
  }

  @Override public void reset(T target) {
    target.idTimeTv = null;
    target.idSchoolTv = null;
    target.idMajorTv = null;
    target.idHeardView = null;
    target.idButtomView = null;
  }
}
