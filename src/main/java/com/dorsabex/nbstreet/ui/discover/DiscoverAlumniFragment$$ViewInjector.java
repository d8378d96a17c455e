/*
 * Binds the fragment's views: inject finds eleven layout views by id and stores them in the
 * fragment's package-visible fields. It then attaches click listeners to three "more" buttons, and
 * all three forward to the same click method. reset undoes only the field assignments. The
 * fragment calls inject from onCreateView after inflating and reset from onDestroyView, so every
 * listed field is non-null between those two calls and null afterwards.
 */
package com.dorsabex.nbstreet.ui.discover;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorsabex.advview.lib.ScrollAdvView;
import com.dorsabex.nbstreet.R;

public class DiscoverAlumniFragment$$ViewInjector<T extends com.dorsabex.nbstreet.ui.discover.DiscoverAlumniFragment> implements ButterKnife.Injector<T> {
  /**
   * source is the inflated root view passed in by the fragment. findRequiredView throws an
   * exception naming the quoted field or method when an id is absent, so a layout that lacks any
   * of these ids stops injection at that point. castView then turns the found View into the
   * field's declared type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.discover_main_advview, "field 'mDiscoverMainAdvview'");
    target.mDiscoverMainAdvview = finder.castView(view, R.id.discover_main_advview, "field 'mDiscoverMainAdvview'");
    view = finder.findRequiredView(source, R.id.discover_main_hot_recy, "field 'mDiscoverHotRecy'");
    target.mDiscoverHotRecy = finder.castView(view, R.id.discover_main_hot_recy, "field 'mDiscoverHotRecy'");
    view = finder.findRequiredView(source, R.id.discover_main_act_recy, "field 'mDiscoverActRecy'");
    target.mDiscoverActRecy = finder.castView(view, R.id.discover_main_act_recy, "field 'mDiscoverActRecy'");
    view = finder.findRequiredView(source, R.id.discover_main_myschool_recy, "field 'mDiscoverSchoolRecy'");
    target.mDiscoverSchoolRecy = finder.castView(view, R.id.discover_main_myschool_recy, "field 'mDiscoverSchoolRecy'");
    view = finder.findRequiredView(source, R.id.discover_main_talk_recy, "field 'mDiscoverTalkRecy'");
    target.mDiscoverTalkRecy = finder.castView(view, R.id.discover_main_talk_recy, "field 'mDiscoverTalkRecy'");
    view = finder.findRequiredView(source, R.id.discover_main_other_recy, "field 'mDiscoverOtherRecy'");
    target.mDiscoverOtherRecy = finder.castView(view, R.id.discover_main_other_recy, "field 'mDiscoverOtherRecy'");
    view = finder.findRequiredView(source, R.id.id_refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.id_refreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.id_showdata_lay, "field 'mShowdataLay'");
    target.mShowdataLay = finder.castView(view, R.id.id_showdata_lay, "field 'mShowdataLay'");
    view = finder.findRequiredView(source, R.id.discover_main_myschool_lin, "field 'mMyschoolLin'");
    target.mMyschoolLin = finder.castView(view, R.id.discover_main_myschool_lin, "field 'mMyschoolLin'");
    view = finder.findRequiredView(source, R.id.discover_hot_show_tv, "field 'mHotShowTv'");
    target.mHotShowTv = finder.castView(view, R.id.discover_hot_show_tv, "field 'mHotShowTv'");
    view = finder.findRequiredView(source, R.id.discover_other_show_tv, "field 'mOtherShowTv'");
    target.mOtherShowTv = finder.castView(view, R.id.discover_other_show_tv, "field 'mOtherShowTv'");
    view = finder.findRequiredView(source, R.id.discover_act_more_btn, "method 'click'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // opens only one screen. The clicked view is passed through, and click switches on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.discover_myschool_more_btn, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.discover_hot_more_btn, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * Only the eleven view fields are cleared, and the click listeners stay on views that are
   * discarded with the hierarchy. After reset, fragment code must check fields for null, as
   * onLoadComplete does with mShowdataLay.
   */
  @Override public void reset(T target) {
    target.mDiscoverMainAdvview = null;
    target.mDiscoverHotRecy = null;
    target.mDiscoverActRecy = null;
    target.mDiscoverSchoolRecy = null;
    target.mDiscoverTalkRecy = null;
    target.mDiscoverOtherRecy = null;
    target.mRefreshLayout = null;
    target.mShowdataLay = null;
    target.mMyschoolLin = null;
    target.mHotShowTv = null;
    target.mOtherShowTv = null;
  }
}
