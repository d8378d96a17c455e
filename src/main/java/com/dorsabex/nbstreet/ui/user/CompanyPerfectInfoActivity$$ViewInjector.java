/*
 * Binds the views of the CompanyPerfectInfoActivity layout to its fields and sends taps on ten
 * layout rows to the activity's click method. inject looks up each view in source by resource id,
 * casts it to the field's declared type and stores it on the target. The quoted descriptions name
 * the field or method in the error raised when a lookup fails. reset clears the twelve view fields
 * but does not remove the listeners that inject set on the views.
 */
package com.dorsabex.nbstreet.ui.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorsabex.nbstreet.R;

public class CompanyPerfectInfoActivity$$ViewInjector
    <T extends com.dorsabex.nbstreet.ui.user.CompanyPerfectInfoActivity>
        implements ButterKnife.Injector<T> {

  /**
   * Must run after the layout has been set, because every lookup below is required and none of
   * them is optional.
   */
  @Override 
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, since each view is needed only until its field or
    // listener has been set.
    View view;
    // findRequiredView throws if source has no view with this id, so the layout must contain all
    // ten rows and twelve fields listed here.
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    // castView converts to the type of mTitle; if the view has another type, the failure reports
    // "field 'mTitle'".
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_rightText, "field 'mRightText'");
    target.mRightText = finder.castView(view, R.id.id_rightText, "field 'mRightText'");
    view = finder.findRequiredView(source, R.id.id_companylogoImg, "field 'mCompanylogoImg'");
    target.mCompanylogoImg = finder.castView(view, R.id.id_companylogoImg, "field 'mCompanylogoImg'");
    view = finder.findRequiredView(source, R.id.id_companynameTv, "field 'mCompanynameTv'");
    target.mCompanynameTv = finder.castView(view, R.id.id_companynameTv, "field 'mCompanynameTv'");
    view = finder.findRequiredView(source, R.id.id_industryTv, "field 'mIndustryTv'");
    target.mIndustryTv = finder.castView(view, R.id.id_industryTv, "field 'mIndustryTv'");
    view = finder.findRequiredView(source, R.id.id_scopeTv, "field 'mScopeTv'");
    target.mScopeTv = finder.castView(view, R.id.id_scopeTv, "field 'mScopeTv'");
    view = finder.findRequiredView(source, R.id.id_descTv, "field 'mDescTv'");
    target.mDescTv = finder.castView(view, R.id.id_descTv, "field 'mDescTv'");
    view = finder.findRequiredView(source, R.id.id_paper1Img, "field 'mPaper1Img'");
    target.mPaper1Img = finder.castView(view, R.id.id_paper1Img, "field 'mPaper1Img'");
    view = finder.findRequiredView(source, R.id.id_paper2Img, "field 'mPaper2Img'");
    target.mPaper2Img = finder.castView(view, R.id.id_paper2Img, "field 'mPaper2Img'");
    view = finder.findRequiredView(source, R.id.id_paper3Img, "field 'mPaper3Img'");
    target.mPaper3Img = finder.castView(view, R.id.id_paper3Img, "field 'mPaper3Img'");
    view = finder.findRequiredView(source, R.id.id_adv_recyview, "field 'mAdvRecyView'");
    target.mAdvRecyView = finder.castView(view, R.id.id_adv_recyview, "field 'mAdvRecyView'");
    view = finder.findRequiredView(source, R.id.id_scrolview, "field 'mScrolview'");
    target.mScrolview = finder.castView(view, R.id.id_scrolview, "field 'mScrolview'");
    // The remaining blocks bind row containers rather than fields, and all of them route to the
    // same target.click method.
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'click'");
    // DebouncingOnClickListener ignores a further tap that arrives before the previous tap has
    // been handled, so a quick double tap on a row calls click once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // click tells the rows apart by p0.getId(), so this view must keep its id for the switch
          // there to match.
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_companypicLay, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_companynameLay, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_industryLay, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_scopeLay, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_descLay, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_paper1Lay, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_paper2Lay, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_paper3Lay, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    // In the activity's switch this row leads to done(), which validates the form and submits it.
    view = finder.findRequiredView(source, R.id.id_rightLay, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * Only the view fields are nulled; the listeners stay on the views and still hold the target.
   */
  @Override public void reset(T target) {
    target.mTitle = null;
    target.mRightText = null;
    target.mCompanylogoImg = null;
    target.mCompanynameTv = null;
    target.mIndustryTv = null;
    target.mScopeTv = null;
    target.mDescTv = null;
    target.mPaper1Img = null;
    target.mPaper2Img = null;
    target.mPaper3Img = null;
    target.mAdvRecyView = null;
    target.mScrolview = null;
  }
}
