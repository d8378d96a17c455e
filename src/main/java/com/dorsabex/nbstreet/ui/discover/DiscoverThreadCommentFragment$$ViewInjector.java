/*
 * Binds DiscoverThreadCommentFragment's mListView and rootLay fields to the views R.id.listview
 * and R.id.root_lay through ButterKnife. reset clears both fields again.
 */
package com.dorsabex.nbstreet.ui.discover;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dorsabex.nbstreet.R;

public class DiscoverThreadCommentFragment$$ViewInjector<T extends DiscoverThreadCommentFragment> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with the quoted field description if the id is absent from the inflated
   * layout.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.root_lay, "field 'rootLay'");
    target.rootLay = finder.castView(view, R.id.root_lay, "field 'rootLay'");
  }

  @Override public void reset(T target) {
    target.mListView = null;
    target.rootLay = null;
  }
}
