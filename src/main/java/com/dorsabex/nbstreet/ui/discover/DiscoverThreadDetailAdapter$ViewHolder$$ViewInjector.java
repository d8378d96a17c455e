/*
 * Binds the three views of one comment row to a DiscoverThreadDetailAdapter.ViewHolder. inject
 * looks up each id in the source, casts the view and stores it in the matching field. reset nulls
 * those fields so the holder stops referencing the views.
 */
package com.dorsabex.nbstreet.ui.discover;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorsabex.nbstreet.R;

public class DiscoverThreadDetailAdapter$ViewHolder$$ViewInjector<T extends DiscoverThreadDetailAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field in that
    // error.
    view = (View) finder.findRequiredView(source, R.id.id_content_tv, "field 'mContentTv'");
    target.mContentTv = (TextView) finder.castView(view, R.id.id_content_tv, "field 'mContentTv'");
    view = (View) finder.findRequiredView(source, R.id.id_time_tv, "field 'mTimeTv'");
    target.mTimeTv = (TextView) finder.castView(view, R.id.id_time_tv, "field 'mTimeTv'");
    view = (View) finder.findRequiredView(source, R.id.root_lay, "field 'rootLay'");
    target.rootLay = (LinearLayout) finder.castView(view, R.id.root_lay, "field 'rootLay'");
  }

  @Override public void reset(T target) {
    target.mContentTv = null;
    target.mTimeTv = null;
    target.rootLay = null;
  }
}
