/*
 * Binds the About screen's views to an AboutFragment. The version text view is stored in the
 * fragment's versionTv field. Five views (the update, feedback, about-us, direct_by_okd100 and
 * phone rows) get debounced click listeners that all call the same target.click, which tells them
 * apart by view id. Both lookups are required lookups, so a layout missing any of these ids fails
 * during inject rather than later. reset clears only the field; the listeners stay attached to
 * their views.
 */
package com.dorsabex.nbstreet.ui.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorsabex.nbstreet.R;

public class AboutFragment$$ViewInjector<T extends AboutFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.about_version_tv, "field 'versionTv'");
    // castView gives back the view typed to the field's declared type, so the layout's view must
    // be a TextView.
    target.versionTv = finder.castView(view, R.id.about_version_tv, "field 'versionTv'");
    view = finder.findRequiredView(source, R.id.about_to_update_line, "method 'click'");
    // DebouncingOnClickListener drops a second click that arrives before the first one has
    // finished, so quick double taps don't start the same action twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.about_to_feedback_line, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.about_us_line, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.direct_by_okd100, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.about_tel, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
  }

  @Override public void reset(T target) {
    // Only the field is cleared, because the click listeners belong to views that are discarded
    // together with the layout.
    target.versionTv = null;
  }
}
