/*
 * Butter Knife view binding for the question list screen. inject looks up each required view in
 * source by its id, casts it to the type of the matching field on target and assigns it. It then
 * attaches a debouncing click listener to the back area that forwards to target.click. reset
 * clears the five view fields again, so the target keeps no views after unbinding.
 */
package com.dorsabex.nbstreet.ui.message;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorsabex.library.ui.widget.scrollswitchview.HorizontalScrollTextView;
import com.dorsabex.nbstreet.R;

public class QustionListActivity$$ViewInjector<T extends QustionListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_hstv, "field 'mHstv'");
    target.mHstv = finder.castView(view, R.id.id_hstv, "field 'mHstv'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.root_lay, "field 'rootLay'");
    target.rootLay = finder.castView(view, R.id.root_lay, "field 'rootLay'");
    view = finder.findRequiredView(source, R.id.id_nodata_tv, "field 'nodataTv'");
    target.nodataTv = finder.castView(view, R.id.id_nodata_tv, "field 'nodataTv'");
    // The back area is looked up only to attach its listener and is not stored in a field, which
    // is why reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.mTitle = null;
    target.mHstv = null;
    target.pager = null;
    target.rootLay = null;
    target.nodataTv = null;
  }
}
