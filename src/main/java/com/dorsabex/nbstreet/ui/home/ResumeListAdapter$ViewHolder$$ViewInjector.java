/*
 * Binds the seven view fields of a resume list row holder to the views with matching ids inside
 * the given source, and clears them again. inject fetches each id through the ButterKnife finder
 * as a required view and casts it to the field's declared type before storing it. reset nulls the
 * same seven fields so the holder no longer references the row's views.
 */
package com.dorsabex.nbstreet.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorsabex.nbstreet.R;

public class ResumeListAdapter$ViewHolder$$ViewInjector<T extends ResumeListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted field name travels with each id so the finder can describe which field a lookup
    // or cast was for.
    view = finder.findRequiredView(source, R.id.id_userphoto_img, "field 'idUserphotoImg'");
    target.idUserphotoImg = finder.castView(view, R.id.id_userphoto_img, "field 'idUserphotoImg'");
    view = finder.findRequiredView(source, R.id.id_username_tv, "field 'idUsernameTv'");
    target.idUsernameTv = finder.castView(view, R.id.id_username_tv, "field 'idUsernameTv'");
    view = finder.findRequiredView(source, R.id.id_userphone_tv, "field 'idUserphoneTv'");
    target.idUserphoneTv = finder.castView(view, R.id.id_userphone_tv, "field 'idUserphoneTv'");
    view = finder.findRequiredView(source, R.id.id_school_tv, "field 'idSchoolTv'");
    target.idSchoolTv = finder.castView(view, R.id.id_school_tv, "field 'idSchoolTv'");
    view = finder.findRequiredView(source, R.id.id_major_tv, "field 'idMajorTv'");
    target.idMajorTv = finder.castView(view, R.id.id_major_tv, "field 'idMajorTv'");
    view = finder.findRequiredView(source, R.id.id_jobLay, "field 'idJobLay'");
    target.idJobLay = finder.castView(view, R.id.id_jobLay, "field 'idJobLay'");
    view = finder.findRequiredView(source, R.id.id_more_lin, "field 'idMoreLin'");
    target.idMoreLin = finder.castView(view, R.id.id_more_lin, "field 'idMoreLin'");
  }

  /**
   * Must mirror inject field for field; a field bound above but missing here would keep its view
   * reference after reset.
   */
  @Override public void reset(T target) {
    target.idUserphotoImg = null;
    target.idUsernameTv = null;
    target.idUserphoneTv = null;
    target.idSchoolTv = null;
    target.idMajorTv = null;
    target.idJobLay = null;
    target.idMoreLin = null;
  }
}
