/*
 * Binds SearchActivity's title text, right-hand layout and search field to their views by id, and
 * sends clicks on the left layout and the filter layout to the activity's click method. inject
 * looks up each required view in source and casts it into the matching target field. Each click
 * binding wraps target.click in a debouncing listener and passes it the tapped view. reset only
 * nulls the three view fields, so the click listeners stay attached to their views.
 */
package com.dorsabex.nbstreet.ui.main;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorsabex.nbstreet.R;

public class SearchActivity$$ViewInjector<T extends com.dorsabex.nbstreet.ui.main.SearchActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay'");
    target.mRightLay = finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
    view = finder.findRequiredView(source, R.id.id_searchEt, "field 'mSearchEt'");
    target.mSearchEt = finder.castView(view, R.id.id_searchEt, "field 'mSearchEt'");
    // The left and filter layouts get no field on the target, only a click binding, and both go to
    // the same click method, which switches on the view id.
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_filterLay, "method 'click'");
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
   * Clears the injected fields so the activity stops holding its views.
   */
  @Override public void reset(T target) {
    target.mTitle = null;
    target.mRightLay = null;
    target.mSearchEt = null;
  }
}
