/*
 * Binds GroupDetailActivity to its layout for ButterKnife. inject fills six view fields from
 * required lookups and attaches one debounced click listener to each of three container views. All
 * three listeners call the activity's click method, which tells the views apart by id. reset nulls
 * the six fields but leaves the listeners on the views. inject must run after the content view is
 * set, because the finder searches source for each id.
 */
package com.dorsabex.nbstreet.ui.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorsabex.library.ui.widget.material.Switch;
import com.dorsabex.nbstreet.R;

public class GroupDetailActivity$$ViewInjector<T extends GroupDetailActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = (View) finder.findRequiredView(source, R.id.id_recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = (RecyclerView) finder.castView(view, R.id.id_recyclerview, "field 'mRecyclerview'");
    view = (View) finder.findRequiredView(source, R.id.id_switch, "field 'mSwitch'");
    target.mSwitch = (Switch) finder.castView(view, R.id.id_switch, "field 'mSwitch'");
    view = (View) finder.findRequiredView(source, R.id.id_groupname_tv, "field 'mGroupnameTv'");
    target.mGroupnameTv = (TextView) finder.castView(view, R.id.id_groupname_tv, "field 'mGroupnameTv'");
    view = (View) finder.findRequiredView(source, R.id.id_release_tv, "field 'mReleaseTv'");
    target.mReleaseTv = (TextView) finder.castView(view, R.id.id_release_tv, "field 'mReleaseTv'");
    view = (View) finder.findRequiredView(source, R.id.root_lay, "field 'rootLay'");
    target.rootLay = (LinearLayout) finder.castView(view, R.id.root_lay, "field 'rootLay'");
    // The three clickable containers are looked up only to attach listeners and are never stored
    // in fields. The description string names the method, so a missing id reports which click
    // binding failed.
    view = (View) finder.findRequiredView(source, R.id.id_leftLay, "method 'click'");
    // DebouncingOnClickListener ignores a click that follows another debounced click too closely,
    // so a double tap does not run click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.id_release_lin, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.id_groupname_lay, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
  }

  /**
   * Only field references are released here; the listeners set in inject stay attached to their
   * views.
   */
  @Override
  public void reset(T target) {
    target.mTitle = null;
    target.mRecyclerview = null;
    target.mSwitch = null;
    target.mGroupnameTv = null;
    target.mReleaseTv = null;
    target.rootLay = null;
  }
}
