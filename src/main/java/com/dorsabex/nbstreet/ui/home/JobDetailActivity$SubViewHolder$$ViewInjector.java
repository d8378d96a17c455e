/*
 * Fills the views of one recommended-job row into its holder. inject finds each of the seven ids
 * under the source view, casts it and stores it, with no click handlers, and reset nulls the same
 * seven fields. Because source is the row view, id_companyname here resolves inside the row, not
 * in the activity layout that reuses that id.
 */
package com.dorsabex.nbstreet.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorsabex.nbstreet.R;

public class JobDetailActivity$SubViewHolder$$ViewInjector<T extends com.dorsabex.nbstreet.ui.home.JobDetailActivity.SubViewHolder> implements ButterKnife.Injector<T> {
  /**
   * If the row layout lacks any id, findRequiredView fails and no later field is set.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_jobname, "field 'mJobname'");
    target.mJobname = finder.castView(view, R.id.id_jobname, "field 'mJobname'");
    view = finder.findRequiredView(source, R.id.id_companyname, "field 'mCompanyname'");
    target.mCompanyname = finder.castView(view, R.id.id_companyname, "field 'mCompanyname'");
    view = finder.findRequiredView(source, R.id.id_money, "field 'mMoney'");
    target.mMoney = finder.castView(view, R.id.id_money, "field 'mMoney'");
    view = finder.findRequiredView(source, R.id.id_addr, "field 'mAddr'");
    target.mAddr = finder.castView(view, R.id.id_addr, "field 'mAddr'");
    view = finder.findRequiredView(source, R.id.id_degree, "field 'mDegree'");
    target.mDegree = finder.castView(view, R.id.id_degree, "field 'mDegree'");
    view = finder.findRequiredView(source, R.id.id_lovebtn, "field 'mLoveBtn'");
    target.mLoveBtn = finder.castView(view, R.id.id_lovebtn, "field 'mLoveBtn'");
    view = finder.findRequiredView(source, R.id.id_jobcompanyimg, "field 'mJobCompanyImg'");
    target.mJobCompanyImg = finder.castView(view, R.id.id_jobcompanyimg, "field 'mJobCompanyImg'");
  }

  @Override public void reset(T target) {
    target.mJobname = null;
    target.mCompanyname = null;
    target.mMoney = null;
    target.mAddr = null;
    target.mDegree = null;
    target.mLoveBtn = null;
    target.mJobCompanyImg = null;
  }
}
