/*
 * Fills the SubViewHolder fields for one job row. The holder's constructor calls
 * ButterKnife.inject(this, view) with the inflated row, and inject resolves each id inside that
 * row and casts it to the field's type. reset sets the same eight fields back to null. No click
 * listeners are set here, because the activity attaches the row's click handler itself.
 */
package com.dorsabex.nbstreet.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorsabex.nbstreet.R;

public class CompanyDetailActivity$SubViewHolder$$ViewInjector<T extends CompanyDetailActivity.SubViewHolder>
    implements ButterKnife.Injector<T> {
  /**
   * Ids are looked up within source, which is the row view. So id_companyname here is the row's
   * own text view, not the view with the same id in the activity's layout. Each view is required,
   * so a row layout missing one fails injection.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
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
