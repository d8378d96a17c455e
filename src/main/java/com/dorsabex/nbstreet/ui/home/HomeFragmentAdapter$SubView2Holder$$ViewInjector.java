/*
 * Looks up the seven views of a company-style sub-row, stores them on a SubView2Holder, and nulls
 * them again in reset. Each lookup must succeed. Every result except the divider is cast to the
 * type declared on its field. The adapter uses this holder for both company rows and friend rows.
 */
package com.dorsabex.nbstreet.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsabex.nbstreet.R;

public class HomeFragmentAdapter$SubView2Holder$$ViewInjector<T extends HomeFragmentAdapter.SubView2Holder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Fields are looked up in declaration order. The first id missing from the source view ends
    // injection with an error naming that field.
    view = finder.findRequiredView(source, R.id.id_companyLay, "field 'mCompanyLay'");
    target.mCompanyLay = finder.castView(view, R.id.id_companyLay, "field 'mCompanyLay'");
    view = finder.findRequiredView(source, R.id.id_companyimg, "field 'mCompanyimg'");
    target.mCompanyimg = finder.castView(view, R.id.id_companyimg, "field 'mCompanyimg'");
    view = finder.findRequiredView(source, R.id.id_companyname, "field 'mCompanyname'");
    target.mCompanyname = finder.castView(view, R.id.id_companyname, "field 'mCompanyname'");
    view = finder.findRequiredView(source, R.id.id_companytype, "field 'mCompanytype'");
    target.mCompanytype = finder.castView(view, R.id.id_companytype, "field 'mCompanytype'");
    view = finder.findRequiredView(source, R.id.id_companyscope, "field 'mCompanyscope'");
    target.mCompanyscope = finder.castView(view, R.id.id_companyscope, "field 'mCompanyscope'");
    view = finder.findRequiredView(source, R.id.id_arrowrightImage, "field 'mArrowRightImage'");
    target.mArrowRightImage = finder.castView(view, R.id.id_arrowrightImage, "field 'mArrowRightImage'");
    // The divider field is typed View, so the found view is assigned directly with no cast step.
    view = finder.findRequiredView(source, R.id.id_dividerLine, "field 'mDividerLine'");
    target.mDividerLine = view;
  }

  /**
   * Clears exactly the fields inject assigned, leaving the holder with no view references.
   */
  @Override public void reset(T target) {
    target.mCompanyLay = null;
    target.mCompanyimg = null;
    target.mCompanyname = null;
    target.mCompanytype = null;
    target.mCompanyscope = null;
    target.mArrowRightImage = null;
    target.mDividerLine = null;
  }
}
