/*
 * Connects the resume detail screen's layout views to the fields of a ComResumeDetailActivity and
 * routes its clicks. inject looks up each id in source through the finder, casts the view to the
 * field's type and stores it on the target. Five views get a click listener that forwards to
 * target.click: the right and left title bars, the photo, the video row and the add friend row.
 * reset clears the stored fields again. inject must run after the layout is in place, which is why
 * the activity calls ButterKnife.inject right after setContentView.
 */
package com.dorsabex.nbstreet.ui.leftmenu;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorsabex.nbstreet.R;

public class ComResumeDetailActivity$$ViewInjector<T extends ComResumeDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * One local, view, is reused for every lookup. The quoted description is only text for the error
   * that ButterKnife's findRequiredView throws when an id is missing from source, so a layout
   * without any of these ids fails here and not later with a null field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title, "field 'idTitle'");
    target.idTitle = finder.castView(view, R.id.id_title, "field 'idTitle'");
    view = finder.findRequiredView(source, R.id.id_rightImage, "field 'idRightImage'");
    target.idRightImage = finder.castView(view, R.id.id_rightImage, "field 'idRightImage'");
    // This view is both stored in a field and given a listener, so its description names the field
    // and the method.
    view = finder.findRequiredView(source, R.id.id_rightLay, "field 'idRightLay' and method 'click'");
    target.idRightLay = finder.castView(view, R.id.id_rightLay, "field 'idRightLay'");
    // ButterKnife's DebouncingOnClickListener ignores later clicks until the main thread
    // re-enables it, so a fast double tap reaches click once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Every listener in this method calls the same target.click, and that method picks the
          // action from the view's id.
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_video_lay, "field 'idVideoLay'");
    target.idVideoLay = finder.castView(view, R.id.id_video_lay, "field 'idVideoLay'");
    view = finder.findRequiredView(source, R.id.id_userphoto_img, "field 'idUserphotoImg' and method 'click'");
    target.idUserphotoImg = finder.castView(view, R.id.id_userphoto_img, "field 'idUserphotoImg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_username_tv, "field 'idUsernameTv'");
    target.idUsernameTv = finder.castView(view, R.id.id_username_tv, "field 'idUsernameTv'");
    view = finder.findRequiredView(source, R.id.id_usersex_view, "field 'idUsersexView'");
    // The field is declared as a plain View, so no cast is needed.
    target.idUsersexView = view;
    view = finder.findRequiredView(source, R.id.id_school_tv, "field 'idSchoolTv'");
    target.idSchoolTv = finder.castView(view, R.id.id_school_tv, "field 'idSchoolTv'");
    view = finder.findRequiredView(source, R.id.id_major_tv, "field 'idMajorTv'");
    target.idMajorTv = finder.castView(view, R.id.id_major_tv, "field 'idMajorTv'");
    view = finder.findRequiredView(source, R.id.id_selfdescription_tv, "field 'idSelfdescriptionTv'");
    target.idSelfdescriptionTv = finder.castView(view, R.id.id_selfdescription_tv, "field 'idSelfdescriptionTv'");
    view = finder.findRequiredView(source, R.id.id_phone_tv, "field 'idPhoneTv'");
    target.idPhoneTv = finder.castView(view, R.id.id_phone_tv, "field 'idPhoneTv'");
    view = finder.findRequiredView(source, R.id.resume_no_education_tv, "field 'resumeNoEducationTv'");
    target.resumeNoEducationTv = finder.castView(view, R.id.resume_no_education_tv, "field 'resumeNoEducationTv'");
    view = finder.findRequiredView(source, R.id.id_playvideo_lin, "field 'mPlayvideoLin' and method 'click'");
    target.mPlayvideoLin = finder.castView(view, R.id.id_playvideo_lin, "field 'mPlayvideoLin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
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
    view = finder.findRequiredView(source, R.id.resume_no_city_tv, "field 'resumeNoCityTv'");
    target.resumeNoCityTv = finder.castView(view, R.id.resume_no_city_tv, "field 'resumeNoCityTv'");
    view = finder.findRequiredView(source, R.id.id_video_img, "field 'idVideoImg'");
    target.idVideoImg = finder.castView(view, R.id.id_video_img, "field 'idVideoImg'");
    view = finder.findRequiredView(source, R.id.root_lay, "field 'rootLay'");
    target.rootLay = finder.castView(view, R.id.root_lay, "field 'rootLay'");
    view = finder.findRequiredView(source, R.id.id_add_friend_tv, "field 'idAddFriendTv'");
    target.idAddFriendTv = finder.castView(view, R.id.id_add_friend_tv, "field 'idAddFriendTv'");
    // The left title bar and the add friend row have no field, so the view found here is used only
    // to attach the listener, and reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_add_friend_lin, "method 'click'");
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
   * Nulls the 22 fields that inject assigned so the target no longer holds the views. The click
   * listeners set in inject are left on the views.
   */
  @Override public void reset(T target) {
    target.idTitle = null;
    target.idRightImage = null;
    target.idRightLay = null;
    target.idVideoLay = null;
    target.idUserphotoImg = null;
    target.idUsernameTv = null;
    target.idUsersexView = null;
    target.idSchoolTv = null;
    target.idMajorTv = null;
    target.idSelfdescriptionTv = null;
    target.idPhoneTv = null;
    target.resumeNoEducationTv = null;
    target.mPlayvideoLin = null;
    target.resumeEducationLin = null;
    target.resumeNoWorkTv = null;
    target.resumeWorkLin = null;
    target.resumeNoCertificateTv = null;
    target.resumeCertificateLin = null;
    target.resumeNoCityTv = null;
    target.idVideoImg = null;
    target.rootLay = null;
    target.idAddFriendTv = null;
  }
}
