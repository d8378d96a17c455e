/*
 * Fills a SubView3Holder with the eight views of a person sub-row. The adapter inflates this row
 * for both recommended people and matched people. inject performs one required lookup and one cast
 * per field, in declaration order. reset undoes this by nulling each field, so after reset the
 * holder references none of the row's views.
 */
package com.dorsabex.nbstreet.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsabex.nbstreet.R;

public class HomeFragmentAdapter$SubView3Holder$$ViewInjector<T extends HomeFragmentAdapter.SubView3Holder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup fails with the quoted field description if the id is not in the source view, so
    // the person layout must contain all eight ids.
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
    view = finder.findRequiredView(source, R.id.id_matchamount_tv, "field 'idMatchAmountTv'");
    target.idMatchAmountTv = finder.castView(view, R.id.id_matchamount_tv, "field 'idMatchAmountTv'");
    // The id id_jobLay also appears in the job sub-row. Here it is cast to the LinearLayout field
    // that the adapter uses as the whole person row's click target.
    view = finder.findRequiredView(source, R.id.id_jobLay, "field 'idJobLay'");
    target.idJobLay = finder.castView(view, R.id.id_jobLay, "field 'idJobLay'");
    view = finder.findRequiredView(source, R.id.id_more_lin, "field 'idMoreLin'");
    target.idMoreLin = finder.castView(view, R.id.id_more_lin, "field 'idMoreLin'");
  }

  /**
   * Nulls the same eight fields inject set, in the same order.
   */
  @Override public void reset(T target) {
    target.idUserphotoImg = null;
    target.idUsernameTv = null;
    target.idUserphoneTv = null;
    target.idSchoolTv = null;
    target.idMajorTv = null;
    target.idMatchAmountTv = null;
    target.idJobLay = null;
    target.idMoreLin = null;
  }
}
