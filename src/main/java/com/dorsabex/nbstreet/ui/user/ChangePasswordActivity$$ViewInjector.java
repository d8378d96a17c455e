/*
 * Binds the change-password screen's views to the activity's fields and routes their clicks to the
 * activity's single click method. inject looks up each view by id in source, stores the cast view
 * on the target where a field exists, and attaches a debouncing listener where a click is bound.
 * reset clears the stored fields. inject needs the layout already set so the lookups can find the
 * views.
 */
package com.dorsabex.nbstreet.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorsabex.nbstreet.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ChangePasswordActivity$$ViewInjector<T extends ChangePasswordActivity>
    implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the description text when the id is missing from
    // source, so every id listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.id_leftLay, "field 'mLeftLay' and method 'click'");
    target.mLeftLay = finder.castView(view, R.id.id_leftLay, "field 'mLeftLay'");
    // Clicks on the back area, the code request text, the submit button and the
    // password-visibility area all go to the same click method, which branches on the view id.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.click(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_getcheckcodeTv, "field 'mGetCheckcodeTv' and method 'click'");
    target.mGetCheckcodeTv = finder.castView(view, R.id.id_getcheckcodeTv, "field 'mGetCheckcodeTv'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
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
    view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay'");
    target.mRightLay = finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
    // The submit button and the visibility area are looked up only to take listeners; no field
    // holds them.
    view = finder.findRequiredView(source, R.id.id_submitBtn, "method 'click'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.click(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.id_seepasswordLay, "method 'click'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.click(p0);
          }
        });
  }

  /**
   * Only the stored fields are nulled; the listeners attached in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.mLeftLay = null;
    target.mTitle = null;
    target.mGetCheckcodeTv = null;
    target.mPhoneEt = null;
    target.mCheckcodeEt = null;
    target.mPasswordEt = null;
    target.mSeepasswordImg = null;
    target.mRightLay = null;
  }
}
