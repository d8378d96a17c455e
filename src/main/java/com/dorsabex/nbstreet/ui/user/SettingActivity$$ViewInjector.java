/*
 * Binds SettingActivity's views. inject finds the title, the right-hand layout, the switch and the
 * cache-size label in source and casts them into target's fields. It then attaches debouncing
 * click listeners that send the back, change-password, clear-cache and logout layouts to
 * target.click. Those four clickable layouts are not kept in fields, so reset only nulls the four
 * stored views, and it must follow inject on the same target.
 */
package com.dorsabex.nbstreet.ui.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorsabex.nbstreet.R;

public class SettingActivity$$ViewInjector<T extends SettingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    // A required lookup fails with the quoted description if the layout lacks the id.
    view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay'");
    target.mRightLay = finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
    view = finder.findRequiredView(source, R.id.id_switch, "field 'mSwitch'");
    target.mSwitch = finder.castView(view, R.id.id_switch, "field 'mSwitch'");
    view = finder.findRequiredView(source, R.id.id_cachesize_tv, "field 'mCacheSize'");
    target.mCacheSize = finder.castView(view, R.id.id_cachesize_tv, "field 'mCacheSize'");
    // All four listeners call the same click method, which tells the rows apart by view id.
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_changepassword_lay, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_clearcache_lay, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_loginout_lay, "method 'click'");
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
   * The listeners stay attached to their views after reset.
   */
  @Override public void reset(T target) {
    target.mTitle = null;
    target.mRightLay = null;
    target.mSwitch = null;
    target.mCacheSize = null;
  }
}
