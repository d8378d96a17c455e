/*
 * Connects RegisterActivity's layout to its fields and its click handler. inject finds each
 * required view in source, casts it into the matching field of target, and gives each clickable id
 * a DebouncingOnClickListener that passes the view to target.click. Views used only for clicks
 * (the register button, the right-hand layout and the password-visibility layout) are not stored
 * in fields. reset clears exactly the fields that inject assigned, so it must follow inject on the
 * same target, and it leaves the click listeners on their views.
 */
package com.dorsabex.nbstreet.ui.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorsabex.nbstreet.R;

public class RegisterActivity$$ViewInjector<T extends RegisterActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error built from the quoted description if the id is missing,
    // so every listed id must exist in the layout given as source. The same view object then fills
    // the field and also receives the listener.
    view = finder.findRequiredView(source, R.id.id_leftLay, "field 'mLeftLay' and method 'click'");
    target.mLeftLay = finder.castView(view, R.id.id_leftLay, "field 'mLeftLay'");
    // The debouncing listener drops repeat taps that arrive before the previous click has been
    // handled, so one quick double tap does not run click twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_rightText, "field 'mRightText'");
    target.mRightText = finder.castView(view, R.id.id_rightText, "field 'mRightText'");
    view = finder.findRequiredView(source, R.id.id_getcheckcodeTv, "field 'mGetCheckcodeTv' and method 'click'");
    target.mGetCheckcodeTv = finder.castView(view, R.id.id_getcheckcodeTv, "field 'mGetCheckcodeTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_phoneEt, "field 'mPhoneEt'");
    target.mPhoneEt = finder.castView(view, R.id.id_phoneEt, "field 'mPhoneEt'");
    view = finder.findRequiredView(source, R.id.id_checkcodeEt, "field 'mCheckcodeEt'");
    target.mCheckcodeEt = finder.castView(view, R.id.id_checkcodeEt, "field 'mCheckcodeEt'");
    view = finder.findRequiredView(source, R.id.id_passwordEt, "field 'mPasswordEt'");
    target.mPasswordEt = finder.castView(view, R.id.id_passwordEt, "field 'mPasswordEt'");
    view = finder.findRequiredView(source, R.id.id_seepasswordImg, "field 'mSeepasswordImg'");
    target.mSeepasswordImg = finder.castView(view, R.id.id_seepasswordImg, "field 'mSeepasswordImg'");
    view = finder.findRequiredView(source, R.id.id_userphoto_img, "field 'idUserphotoImg'");
    target.idUserphotoImg = finder.castView(view, R.id.id_userphoto_img, "field 'idUserphotoImg'");
    view = finder.findRequiredView(source, R.id.id_username_tv, "field 'idUsernameTv'");
    target.idUsernameTv = finder.castView(view, R.id.id_username_tv, "field 'idUsernameTv'");
    view = finder.findRequiredView(source, R.id.id_thdhead_lay, "field 'idThdHeadLay'");
    target.idThdHeadLay = finder.castView(view, R.id.id_thdhead_lay, "field 'idThdHeadLay'");
    // From here on, the local view is only wired for clicks. All of these listeners share
    // target.click, which has to tell them apart by view id.
    view = finder.findRequiredView(source, R.id.id_registerBtn, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_rightLay, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_seepasswordLay, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * Only the stored fields are nulled. Views bound just for clicks hold no reference in target, so
   * there is nothing to clear for them.
   */
  @Override public void reset(T target) {
    target.mLeftLay = null;
    target.mTitle = null;
    target.mRightText = null;
    target.mGetCheckcodeTv = null;
    target.mPhoneEt = null;
    target.mCheckcodeEt = null;
    target.mPasswordEt = null;
    target.mSeepasswordImg = null;
    target.idUserphotoImg = null;
    target.idUsernameTv = null;
    target.idThdHeadLay = null;
  }
}
