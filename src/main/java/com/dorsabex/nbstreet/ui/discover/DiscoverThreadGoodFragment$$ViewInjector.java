/*
 * Binds the list view and root layout of DiscoverThreadGoodFragment. inject requires both ids to
 * exist in the source and casts them to their field types. reset nulls both fields.
 */
package com.dorsabex.nbstreet.ui.discover;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dorsabex.nbstreet.R;

public class DiscoverThreadGoodFragment$$ViewInjector<T extends DiscoverThreadGoodFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.listview, "field 'mListView'");
    view = (View) finder.findRequiredView(source, R.id.root_lay, "field 'rootLay'");
    target.rootLay = (LinearLayout) finder.castView(view, R.id.root_lay, "field 'rootLay'");
  }

  @Override public void reset(T target) {
    target.mListView = null;
    target.rootLay = null;
  }
}
