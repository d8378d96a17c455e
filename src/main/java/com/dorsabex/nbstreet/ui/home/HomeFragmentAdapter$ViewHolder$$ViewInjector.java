/*
 * Binds the header icon, header title, sub-item container and "more" link of one home card into
 * the adapter's ViewHolder, and reset nulls the four fields. The ViewHolder constructor runs this
 * through ButterKnife.inject, so onBindContentItemView can use all four fields directly.
 */
package com.dorsabex.nbstreet.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsabex.nbstreet.R;

public class HomeFragmentAdapter$ViewHolder$$ViewInjector<T extends HomeFragmentAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_toptitleicon, "field 'mToptitleicon'");
    target.mToptitleicon = finder.castView(view, R.id.id_toptitleicon, "field 'mToptitleicon'");
    view = finder.findRequiredView(source, R.id.id_toptitlename, "field 'mToptitlename'");
    target.mToptitlename = finder.castView(view, R.id.id_toptitlename, "field 'mToptitlename'");
    // The container is cast to LinearLayout because the adapter removes and adds sub-row views to
    // it on every bind.
    view = finder.findRequiredView(source, R.id.id_subitem_layout, "field 'mSubitemLayout'");
    target.mSubitemLayout = finder.castView(view, R.id.id_subitem_layout, "field 'mSubitemLayout'");
    view = finder.findRequiredView(source, R.id.id_moredevice, "field 'mMoredevice'");
    target.mMoredevice = finder.castView(view, R.id.id_moredevice, "field 'mMoredevice'");
  }

  @Override public void reset(T target) {
    target.mToptitleicon = null;
    target.mToptitlename = null;
    target.mSubitemLayout = null;
    target.mMoredevice = null;
  }
}
