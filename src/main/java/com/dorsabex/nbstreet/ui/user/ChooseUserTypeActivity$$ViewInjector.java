/*
 * Binds the user-type screen's title and right-hand area to fields and routes clicks on the back,
 * student and company views to the activity's click method through debouncing listeners; reset
 * clears the two fields.
 */
package com.dorsabex.nbstreet.ui.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorsabex.nbstreet.R;

public class ChooseUserTypeActivity$$ViewInjector<T extends ChooseUserTypeActivity>
    implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay'");
    target.mRightLay = finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
    // These three clickable views are looked up only to take listeners, and each must be present
    // in the layout or the lookup fails with the given description.
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'click'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.click(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.id_chooseTypeStudent, "method 'click'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.click(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.id_chooseTypeCompany, "method 'click'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.click(p0);
          }
        });
  }

  /**
   * Listeners stay attached; only the stored fields are nulled.
   */
  @Override public void reset(T target) {
    target.mTitle = null;
    target.mRightLay = null;
  }
}
