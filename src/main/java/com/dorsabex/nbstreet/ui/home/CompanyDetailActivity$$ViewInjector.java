/*
 * Binds the views of the company detail screen to the fields of CompanyDetailActivity and wires
 * its two header buttons to the activity's click method. ButterKnife.inject(this) in the
 * activity's onCreate reaches inject here. inject looks up each id in the source, casts the view
 * to the field's type and stores it. reset clears those fields again. Description strings such as
 * "field 'mTitle'" only name the member in the error raised when a required view is missing or has
 * the wrong type.
 */
package com.dorsabex.nbstreet.ui.home;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorsabex.nbstreet.R;

public class CompanyDetailActivity$$ViewInjector<T extends CompanyDetailActivity>
    implements ButterKnife.Injector<T> {
  /**
   * Every lookup uses findRequiredView, so a layout lacking any of these ids makes inject fail
   * instead of leaving a field null. target is final so that the anonymous listeners below can
   * call back into it.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_rightImage, "field 'mRightImage'");
    target.mRightImage = finder.castView(view, R.id.id_rightImage, "field 'mRightImage'");
    view = finder.findRequiredView(source, R.id.id_companyname, "field 'mCompanyname'");
    target.mCompanyname = finder.castView(view, R.id.id_companyname, "field 'mCompanyname'");
    view = finder.findRequiredView(source, R.id.id_companyimg, "field 'mCompanyimg'");
    target.mCompanyimg = finder.castView(view, R.id.id_companyimg, "field 'mCompanyimg'");
    view = finder.findRequiredView(source, R.id.id_companytype, "field 'mCompanytype'");
    target.mCompanytype = finder.castView(view, R.id.id_companytype, "field 'mCompanytype'");
    view = finder.findRequiredView(source, R.id.id_companyscope, "field 'mCompanyscope'");
    target.mCompanyscope = finder.castView(view, R.id.id_companyscope, "field 'mCompanyscope'");
    view = finder.findRequiredView(source, R.id.id_arrowrightImage, "field 'mArrowrightImage'");
    target.mArrowrightImage = finder.castView(view, R.id.id_arrowrightImage, "field 'mArrowrightImage'");
    view = finder.findRequiredView(source, R.id.id_companyDesc, "field 'mCompanyDesc'");
    target.mCompanyDesc = finder.castView(view, R.id.id_companyDesc, "field 'mCompanyDesc'");
    view = finder.findRequiredView(source, R.id.id_tel_tv, "field 'mTelTv'");
    target.mTelTv = finder.castView(view, R.id.id_tel_tv, "field 'mTelTv'");
    view = finder.findRequiredView(source, R.id.id_imagesLay, "field 'mImagesLay'");
    target.mImagesLay = finder.castView(view, R.id.id_imagesLay, "field 'mImagesLay'");
    view = finder.findRequiredView(source, R.id.id_imagesScrollView, "field 'mImagesScrollView'");
    target.mImagesScrollView = finder.castView(view, R.id.id_imagesScrollView, "field 'mImagesScrollView'");
    view = finder.findRequiredView(source, R.id.id_recommendJobsLay, "field 'mRecommendJobsLay'");
    target.mRecommendJobsLay = finder.castView(view, R.id.id_recommendJobsLay, "field 'mRecommendJobsLay'");
    // The back container (id_leftLay) and the favourite container (id_rightLay) share one handler,
    // and click tells them apart by the id of the view it receives.
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'click'");
    // DebouncingOnClickListener ignores further taps until the main thread has run again after the
    // first one, so a quick double tap reaches click only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_rightLay, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
  }

  /**
   * Only the view fields are set to null; the click listeners attached in inject stay on their
   * views.
   */
  @Override public void reset(T target) {
    target.mTitle = null;
    target.mRightImage = null;
    target.mCompanyname = null;
    target.mCompanyimg = null;
    target.mCompanytype = null;
    target.mCompanyscope = null;
    target.mArrowrightImage = null;
    target.mCompanyDesc = null;
    target.mTelTv = null;
    target.mImagesLay = null;
    target.mImagesScrollView = null;
    target.mRecommendJobsLay = null;
  }
}
