/*
 * Binds the eight views of one job sub-row into a SubView1Holder. inject looks up each id in the
 * source view and casts it to the type declared on the matching field. reset clears those same
 * fields. The adapter's SubView1Holder constructor runs inject through ButterKnife.inject, so once
 * construction returns every field is set before the adapter writes text, images or listeners to
 * it.
 */
package com.dorsabex.nbstreet.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsabex.nbstreet.R;

public class HomeFragmentAdapter$SubView1Holder$$ViewInjector<T extends HomeFragmentAdapter.SubView1Holder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // source view. A layout missing any of these ids therefore stops injection at that field
    // instead of leaving it null.
    view = finder.findRequiredView(source, R.id.id_jobLay, "field 'mJobLay'");
    target.mJobLay = finder.castView(view, R.id.id_jobLay, "field 'mJobLay'");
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

  /**
   * Drops each view reference inject assigned, covering the same eight fields, so the holder no
   * longer keeps the row's views reachable.
   */
  @Override public void reset(T target) {
    target.mJobLay = null;
    target.mJobname = null;
    target.mCompanyname = null;
    target.mMoney = null;
    target.mAddr = null;
    target.mDegree = null;
    target.mLoveBtn = null;
    target.mJobCompanyImg = null;
  }
}
