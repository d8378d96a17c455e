/*
 * Binds every annotated view field of ResumeActivity to the view with the matching id under the
 * given source, and hooks clickable views to the activity's single click(View) handler. inject
 * must run after the layout is in place, because each lookup is required and fails when its id is
 * absent. Every listener forwards the clicked view, so click tells the controls apart by view id.
 * reset undoes only the field assignments.
 */
package com.dorsabex.nbstreet.ui.leftmenu;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorsabex.nbstreet.R;

/**
 * Typed on T so the same binder serves ResumeActivity and any subclass of it; each field written
 * here must stay reachable from this package.
 */
public class ResumeActivity$$ViewInjector<T extends com.dorsabex.nbstreet.ui.leftmenu.ResumeActivity>
    implements ButterKnife.Injector<T> {

  /**
   * Finder hides where views are looked up, so source can be an activity or a view; the text
   * passed with each lookup names the field or method and goes into the failure message when the
   * view is missing.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {

    // One local is reused for every lookup; it always holds the view found by the step just before
    // it.
    View view;
    // The image is both a field and a click source, so its lookup text names both, and a missing
    // view fails for either.
    view = finder.findRequiredView(source, R.id.resume_user_img_img, "field 'resumeUserImgImg' and method 'click'");
    // castView converts the found view to the field's declared type, here ImageView, so a layout
    // type mismatch fails at this step rather than later in the activity.
    target.resumeUserImgImg = finder.castView(view, R.id.resume_user_img_img, "field 'resumeUserImgImg'");
    // The listener goes on the same view instance just stored in the field.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // doClick receives the clicked view; the debouncing base drops clicks that come too fast
        // after a previous one before calling it.
        @Override public void doClick(
          View p0
        ) {
          // Routes to the shared handler; a new clickable id also needs a case there, or the tap
          // does nothing.
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.resume_user_name_tv, "field 'resumeUserNameTv'");
    target.resumeUserNameTv = finder.castView(view, R.id.resume_user_name_tv, "field 'resumeUserNameTv'");
    view = finder.findRequiredView(source, R.id.resume_user_gender_img, "field 'resumeUserGenderImg'");
    target.resumeUserGenderImg = finder.castView(view, R.id.resume_user_gender_img, "field 'resumeUserGenderImg'");
    view = finder.findRequiredView(source, R.id.resume_user_profession_tv, "field 'resumeUserProfessionTv'");
    target.resumeUserProfessionTv = finder.castView(view, R.id.resume_user_profession_tv, "field 'resumeUserProfessionTv'");
    view = finder.findRequiredView(source, R.id.resume_user_phone_tv, "field 'resumeUserPhoneTv'");
    target.resumeUserPhoneTv = finder.castView(view, R.id.resume_user_phone_tv, "field 'resumeUserPhoneTv'");
    // The title and right-hand text are the title bar labels that initView and click write into.
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_rightText, "field 'mRightText'");
    target.mRightText = finder.castView(view, R.id.id_rightText, "field 'mRightText'");
    // rootLay is the anchor every Snackbar in the activity is shown on.
    view = finder.findRequiredView(source, R.id.root_lay, "field 'rootLay'");
    target.rootLay = finder.castView(view, R.id.root_lay, "field 'rootLay'");
    // Each section comes as a pair: an empty-state label and a container that buildData fills with
    // rows.
    view = finder.findRequiredView(source, R.id.resume_no_education_tv, "field 'resumeNoEducationTv'");
    target.resumeNoEducationTv = finder.castView(view, R.id.resume_no_education_tv, "field 'resumeNoEducationTv'");
    view = finder.findRequiredView(source, R.id.resume_education_lin, "field 'resumeEducationLin'");
    target.resumeEducationLin = finder.castView(view, R.id.resume_education_lin, "field 'resumeEducationLin'");
    view = finder.findRequiredView(source, R.id.resume_no_work_tv, "field 'resumeNoWorkTv'");
    target.resumeNoWorkTv = finder.castView(view, R.id.resume_no_work_tv, "field 'resumeNoWorkTv'");
    view = finder.findRequiredView(source, R.id.resume_work_lin, "field 'resumeWorkLin'");
    target.resumeWorkLin = finder.castView(view, R.id.resume_work_lin, "field 'resumeWorkLin'");
    view = finder.findRequiredView(source, R.id.resume_no_certificate_tv, "field 'resumeNoCertificateTv'");
    target.resumeNoCertificateTv = finder.castView(view, R.id.resume_no_certificate_tv, "field 'resumeNoCertificateTv'");
    view = finder.findRequiredView(source, R.id.resume_certificate_lin, "field 'resumeCertificateLin'");
    target.resumeCertificateLin = finder.castView(view, R.id.resume_certificate_lin, "field 'resumeCertificateLin'");
    view = finder.findRequiredView(source, R.id.resume_no_audio_resume_tv, "field 'resumeNoAudioResumeTv'");
    target.resumeNoAudioResumeTv = finder.castView(view, R.id.resume_no_audio_resume_tv, "field 'resumeNoAudioResumeTv'");
    view = finder.findRequiredView(source, R.id.resume_no_city_tv, "field 'resumeNoCityTv'");
    target.resumeNoCityTv = finder.castView(view, R.id.resume_no_city_tv, "field 'resumeNoCityTv'");
    view = finder.findRequiredView(source, R.id.resume_jobtype_tv, "field 'resumeJobtypeTv'");
    target.resumeJobtypeTv = finder.castView(view, R.id.resume_jobtype_tv, "field 'resumeJobtypeTv'");
    view = finder.findRequiredView(source, R.id.resume_selfdesc_tv, "field 'resumeSelfdescTv'");
    target.resumeSelfdescTv = finder.castView(view, R.id.resume_selfdesc_tv, "field 'resumeSelfdescTv'");
    // The add rows are clickable and shown only in edit mode by setMode.
    view = finder.findRequiredView(source, R.id.resume_add_education_lin, "field 'resumeAddEducationLin' and method 'click'");
    target.resumeAddEducationLin = finder.castView(view, R.id.resume_add_education_lin, "field 'resumeAddEducationLin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.resume_add_work_lin, "field 'resumeAddWorkLin' and method 'click'");
    target.resumeAddWorkLin = finder.castView(view, R.id.resume_add_work_lin, "field 'resumeAddWorkLin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.resume_add_certificate_lin, "field 'resumeAddCertificateLin' and method 'click'");
    target.resumeAddCertificateLin = finder.castView(view, R.id.resume_add_certificate_lin, "field 'resumeAddCertificateLin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.resume_add_audio_resume_lin, "field 'resumeAddAudioResumeLin' and method 'click'");
    target.resumeAddAudioResumeLin = finder.castView(view, R.id.resume_add_audio_resume_lin, "field 'resumeAddAudioResumeLin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.resume_add_city_lin, "field 'resumeAddCityLin' and method 'click'");
    target.resumeAddCityLin = finder.castView(view, R.id.resume_add_city_lin, "field 'resumeAddCityLin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.resume_add_jobtype_lin, "field 'resumeAddJobtypeLin' and method 'click'");
    target.resumeAddJobtypeLin = finder.castView(view, R.id.resume_add_jobtype_lin, "field 'resumeAddJobtypeLin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    // The city and job containers get no listener here; their rows get delete listeners from
    // buildData.
    view = finder.findRequiredView(source, R.id.resume_city_lin, "field 'resumeCityLin'");
    target.resumeCityLin = finder.castView(view, R.id.resume_city_lin, "field 'resumeCityLin'");
    view = finder.findRequiredView(source, R.id.resume_jobtype_lin, "field 'resumeJobtypeLin'");
    target.resumeJobtypeLin = finder.castView(view, R.id.resume_jobtype_lin, "field 'resumeJobtypeLin'");
    view = finder.findRequiredView(source, R.id.resume_audio_thumb_img, "field 'resumeAudioThumbImg'");
    target.resumeAudioThumbImg = finder.castView(view, R.id.resume_audio_thumb_img, "field 'resumeAudioThumbImg'");
    // Play and delete for the video both route to click, which refuses play while editing.
    view = finder.findRequiredView(source, R.id.resume_audio_play_lin, "field 'resumeAudioPlayLin' and method 'click'");
    target.resumeAudioPlayLin = finder.castView(view, R.id.resume_audio_play_lin, "field 'resumeAudioPlayLin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.resume_delete_audio_img, "field 'resumeDeleteAudioImg' and method 'click'");
    target.resumeDeleteAudioImg = finder.castView(view, R.id.resume_delete_audio_img, "field 'resumeDeleteAudioImg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    // The thumbnail layout is shown or hidden as a whole, depending on whether the resume has a
    // video.
    view = finder.findRequiredView(source, R.id.resume_audio_thumb_lay, "field 'resumeAudioThumbLay'");
    target.resumeAudioThumbLay = finder.castView(view, R.id.resume_audio_thumb_lay, "field 'resumeAudioThumbLay'");
    // Share is the last field binding; setMode hides it while editing.
    view = finder.findRequiredView(source, R.id.resume_share_lin, "field 'resumeShareLin' and method 'click'");
    target.resumeShareLin = finder.castView(view, R.id.resume_share_lin, "field 'resumeShareLin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    // The back area, the edit/save area and the self description row are bound for clicks only,
    // with no field, so reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'click'");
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
    view = finder.findRequiredView(source, R.id.resume_self_lay, "method 'click'");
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
   * Clears every field set by inject so the activity stops holding the views; the listeners stay
   * on the views themselves.
   */
  @Override public void reset(T target) {
    target.resumeUserImgImg = null;
    target.resumeUserNameTv = null;
    target.resumeUserGenderImg = null;
    target.resumeUserProfessionTv = null;
    target.resumeUserPhoneTv = null;
    target.mTitle = null;
    target.mRightText = null;
    target.rootLay = null;
    target.resumeNoEducationTv = null;
    target.resumeEducationLin = null;
    target.resumeNoWorkTv = null;
    target.resumeWorkLin = null;
    target.resumeNoCertificateTv = null;
    target.resumeCertificateLin = null;
    target.resumeNoAudioResumeTv = null;
    target.resumeNoCityTv = null;
    target.resumeJobtypeTv = null;
    target.resumeSelfdescTv = null;
    target.resumeAddEducationLin = null;
    target.resumeAddWorkLin = null;
    target.resumeAddCertificateLin = null;
    target.resumeAddAudioResumeLin = null;
    target.resumeAddCityLin = null;
    target.resumeAddJobtypeLin = null;
    target.resumeCityLin = null;
    target.resumeJobtypeLin = null;
    target.resumeAudioThumbImg = null;
    target.resumeAudioPlayLin = null;
    target.resumeDeleteAudioImg = null;
    target.resumeAudioThumbLay = null;
    // Must list the same fields as inject; a field bound there but not cleared here keeps its view
    // referenced after reset.
    target.resumeShareLin = null;
  }
}
