/*
 * Wires the about screen's views into an aboutActivity. inject looks up two text views by id and
 * stores them in the target's fields. It then attaches a debouncing click listener to six more
 * views, and each listener passes the clicked view to the target's click method, which switches on
 * its id. Every lookup uses findRequiredView, so a missing id makes inject fail at once rather
 * than leave a null field. reset clears only the two view fields.
 */
package com.dorsabex.nbstreet.ui.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorsabex.nbstreet.R;

public class aboutActivity$$ViewInjector<T extends aboutActivity> implements ButterKnife.Injector<T> {
  /**
   * The description string given with each lookup names the field or method the view serves, for
   * the error raised when the view is absent.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.about_version_tv, "field 'versionTv'");
    target.versionTv = finder.castView(view, R.id.about_version_tv, "field 'versionTv'");
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    // The six listeners are identical: DebouncingOnClickListener filters rapid repeat clicks and
    // then calls doClick, which forwards the view so click can tell the rows apart by id.
    view = finder.findRequiredView(source, R.id.about_to_update_line, "method 'click'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.about_to_feedback_line, "method 'click'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.about_us_line, "method 'click'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.direct_by_okd100, "method 'click'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'click'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.about_tel, "method 'click'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * Only the two view references are cleared, so the target stops holding them; the click
   * listeners set in inject stay on their views.
   */
  @Override public void reset(T target) {
    target.versionTv = null;
    target.mTitle = null;
  }
}
