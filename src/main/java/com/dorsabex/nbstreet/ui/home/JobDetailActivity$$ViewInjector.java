/*
 * Connects the job detail activity to its layout. inject looks up each required view by id, casts
 * it to the field's type and stores it on the target. It then attaches debounced click listeners
 * that all forward to target.click(View), and reset sets the fields back to null. inject must run
 * after the activity's content view is set, because every lookup searches the hierarchy passed as
 * source.
 */
package com.dorsabex.nbstreet.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorsabex.nbstreet.R;

public class JobDetailActivity$$ViewInjector<T extends com.dorsabex.nbstreet.ui.home.JobDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Each step pairs findRequiredView with castView. findRequiredView fails with the given
   * description when the id is absent from source, and castView converts the result to the field's
   * declared type. A layout missing any of these ids therefore stops injection at that step, and
   * later fields stay unset.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_rightImage, "field 'mRightImage'");
    target.mRightImage = finder.castView(view, R.id.id_rightImage, "field 'mRightImage'");
    view = finder.findRequiredView(source, R.id.id_jobnameTv, "field 'mJobnameTv'");
    target.mJobnameTv = finder.castView(view, R.id.id_jobnameTv, "field 'mJobnameTv'");
    view = finder.findRequiredView(source, R.id.id_addtimeTv, "field 'mAddTimeTv'");
    target.mAddTimeTv = finder.castView(view, R.id.id_addtimeTv, "field 'mAddTimeTv'");
    view = finder.findRequiredView(source, R.id.id_jobMoney, "field 'mJobMoney'");
    target.mJobMoney = finder.castView(view, R.id.id_jobMoney, "field 'mJobMoney'");
    view = finder.findRequiredView(source, R.id.id_jobAddr, "field 'mJobAddr'");
    target.mJobAddr = finder.castView(view, R.id.id_jobAddr, "field 'mJobAddr'");
    view = finder.findRequiredView(source, R.id.id_jobProperty, "field 'mJobProperty'");
    target.mJobProperty = finder.castView(view, R.id.id_jobProperty, "field 'mJobProperty'");
    view = finder.findRequiredView(source, R.id.id_jobWorkExp, "field 'mJobWorkExp'");
    target.mJobWorkExp = finder.castView(view, R.id.id_jobWorkExp, "field 'mJobWorkExp'");
    view = finder.findRequiredView(source, R.id.id_jobDegree, "field 'mJobDegree'");
    target.mJobDegree = finder.castView(view, R.id.id_jobDegree, "field 'mJobDegree'");
    view = finder.findRequiredView(source, R.id.id_jobSalfgoldImg, "field 'mJobSalfgoldImg'");
    target.mJobSalfgoldImg = finder.castView(view, R.id.id_jobSalfgoldImg, "field 'mJobSalfgoldImg'");
    // This view is both stored and clickable, so its description names both the field and the
    // method. Its listener reaches click, which has no branch for this id. buildData later
    // replaces this listener once job data has loaded.
    view = finder.findRequiredView(source, R.id.id_companyLay, "field 'mCompanyLay' and method 'click'");
    target.mCompanyLay = finder.castView(view, R.id.id_companyLay, "field 'mCompanyLay'");
    // DebouncingOnClickListener filters rapid repeat taps before calling doClick, so a double tap
    // does not run click twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_companyimg, "field 'mCompanyimg'");
    target.mCompanyimg = finder.castView(view, R.id.id_companyimg, "field 'mCompanyimg'");
    view = finder.findRequiredView(source, R.id.id_companyname, "field 'mCompanyname'");
    target.mCompanyname = finder.castView(view, R.id.id_companyname, "field 'mCompanyname'");
    view = finder.findRequiredView(source, R.id.id_companytype, "field 'mCompanytype'");
    target.mCompanytype = finder.castView(view, R.id.id_companytype, "field 'mCompanytype'");
    view = finder.findRequiredView(source, R.id.id_companyscope, "field 'mCompanyscope'");
    target.mCompanyscope = finder.castView(view, R.id.id_companyscope, "field 'mCompanyscope'");
    view = finder.findRequiredView(source, R.id.id_arrowrightImage, "field 'mArrowrightImage'");
    target.mArrowrightImage = finder.castView(view, R.id.id_arrowrightImage, "field 'mArrowrightImage'");
    // The field is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.id_dividerLine, "field 'mDividerLine'");
    target.mDividerLine = view;
    view = finder.findRequiredView(source, R.id.id_jobRequire, "field 'mJobRequire'");
    target.mJobRequire = finder.castView(view, R.id.id_jobRequire, "field 'mJobRequire'");
    view = finder.findRequiredView(source, R.id.id_send_resume_tv, "field 'mSendResumeTv'");
    target.mSendResumeTv = finder.castView(view, R.id.id_send_resume_tv, "field 'mSendResumeTv'");
    view = finder.findRequiredView(source, R.id.id_recommendJobsLay, "field 'mRecommendJobsLay'");
    target.mRecommendJobsLay = finder.castView(view, R.id.id_recommendJobsLay, "field 'mRecommendJobsLay'");
    view = finder.findRequiredView(source, R.id.id_connect_lay, "field 'mConnectLay'");
    target.mConnectLay = finder.castView(view, R.id.id_connect_lay, "field 'mConnectLay'");
    // From here on the ids are click targets only. No field is set; each view is looked up just to
    // attach a listener, and click tells them apart by the id of p0.
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_connect_hr_lin, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_rightLay, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_send_resume, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_rightLay1, "method 'click'");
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
   * Clears only the fields. Listeners attached in inject stay on their views, and the click-only
   * targets are not touched because they have no field.
   */
  @Override public void reset(T target) {
    target.mTitle = null;
    target.mRightImage = null;
    target.mJobnameTv = null;
    target.mAddTimeTv = null;
    target.mJobMoney = null;
    target.mJobAddr = null;
    target.mJobProperty = null;
    target.mJobWorkExp = null;
    target.mJobDegree = null;
    target.mJobSalfgoldImg = null;
    target.mCompanyLay = null;
    target.mCompanyimg = null;
    target.mCompanyname = null;
    target.mCompanytype = null;
    target.mCompanyscope = null;
    target.mArrowrightImage = null;
    target.mDividerLine = null;
    target.mJobRequire = null;
    target.mSendResumeTv = null;
    target.mRecommendJobsLay = null;
    target.mConnectLay = null;
  }
}
