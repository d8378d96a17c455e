/*
 * Wires ComCollectCareerActivity's three annotated views from its layout and sends taps on
 * id_leftLay to the activity's click method; reset sets the three fields to null.
 */
package com.dorsabex.nbstreet.ui.leftmenu;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsabex.nbstreet.R;

public class ComCollectCareerActivity$$ViewInjector<T extends ComCollectCareerActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when an id is missing, so the layout must contain all four ids used
    // here.
    view = finder.findRequiredView(source, R.id.id_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.id_recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_nodata_tv, "field 'mNodataTv'");
    target.mNodataTv = finder.castView(view, R.id.id_nodata_tv, "field 'mNodataTv'");
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'click'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.mRecyclerView = null;
    target.mTitle = null;
    target.mNodataTv = null;
  }
}
