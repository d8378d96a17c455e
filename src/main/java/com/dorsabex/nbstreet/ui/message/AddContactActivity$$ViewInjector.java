/*
 * Binds AddContactActivity's views and click handlers: inject looks up six views by resource id
 * and stores them in the activity's fields, then routes clicks on four other views to the
 * activity's click method. reset clears the six view fields again.
 */
package com.dorsabex.nbstreet.ui.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorsabex.nbstreet.R;

// Generated code from Butter Knife. Do not modify!
public class AddContactActivity$$ViewInjector<T extends com.dorsabex.nbstreet.ui.message.AddContactActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks any of these ids makes injection
   * fail instead of leaving a field null. The description string names the field or method in that
   * failure.
   */
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.root_lay, "field 'rootLay'");
    target.rootLay = finder.castView(view, R.id.root_lay, "field 'rootLay'");
    view = finder.findRequiredView(source, R.id.id_nodata_tv, "field 'mNodataTv'");
    target.mNodataTv = finder.castView(view, R.id.id_nodata_tv, "field 'mNodataTv'");
    view = finder.findRequiredView(source, R.id.id_recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = finder.castView(view, R.id.id_recyclerview, "field 'mRecyclerview'");
    view = finder.findRequiredView(source, R.id.id_data_lin, "field 'mDataLin'");
    target.mDataLin = finder.castView(view, R.id.id_data_lin, "field 'mDataLin'");
    view = finder.findRequiredView(source, R.id.id_select_type_lin, "field 'mSelectTypeLin'");
    target.mSelectTypeLin = finder.castView(view, R.id.id_select_type_lin, "field 'mSelectTypeLin'");
    // All four clickable views share one handler, and click tells them apart by view id.
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled.
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_begin_search_lin, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_type_contact_lin, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_type_recomment_lin, "method 'click'");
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
   * Only the six fields are cleared; the click listeners set in inject stay on their views.
   */
  @Override public void reset(T target) {
    target.mTitle = null;
    target.rootLay = null;
    target.mNodataTv = null;
    target.mRecyclerview = null;
    target.mDataLin = null;
    target.mSelectTypeLin = null;
  }
}
