/*
 * Fills the five view fields of LeftMenuAdapter.ViewHolder from the row view by resource id. The
 * holder's constructor triggers this through ButterKnife.inject, and reset nulls the same five
 * fields.
 */
package com.dorsabex.nbstreet.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorsabex.nbstreet.R;

public class LeftMenuAdapter$ViewHolder$$ViewInjector<T extends LeftMenuAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_itemLine, "field 'mItemLine'");
    target.mItemLine = finder.castView(view, R.id.id_itemLine, "field 'mItemLine'");
    view = finder.findRequiredView(source, R.id.id_menuIcon, "field 'mMenuIcon'");
    target.mMenuIcon = finder.castView(view, R.id.id_menuIcon, "field 'mMenuIcon'");
    view = finder.findRequiredView(source, R.id.id_menuText, "field 'mMenuText'");
    target.mMenuText = finder.castView(view, R.id.id_menuText, "field 'mMenuText'");
    // mMenuBarge and mMenuLine are declared as plain View, so no cast is needed and the found view
    // is assigned directly.
    view = finder.findRequiredView(source, R.id.id_menuBarge, "field 'mMenuBarge'");
    target.mMenuBarge = view;
    view = finder.findRequiredView(source, R.id.id_menuLine, "field 'mMenuLine'");
    target.mMenuLine = view;
  }

  @Override public void reset(T target) {
    target.mItemLine = null;
    target.mMenuIcon = null;
    target.mMenuText = null;
    target.mMenuBarge = null;
    target.mMenuLine = null;
  }
}
