/*
 * Binds the six row views of AddContactAdapter.ViewHolder from an inflated item layout. inject
 * runs from the holder's constructor, and reset nulls the same six fields.
 */
package com.dorsabex.nbstreet.ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorsabex.nbstreet.R;

// Generated code from Butter Knife. Do not modify!
public class AddContactAdapter$ViewHolder$$ViewInjector<T extends com.dorsabex.nbstreet.ui.message.AddContactAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Every view is required, so the item layout must contain all six ids or binding fails. The
   * fields are the avatar, name, school, major, friend-status badge and row root, which the
   * adapter fills for each position.
   */
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.school, "field 'school'");
    target.school = finder.castView(view, R.id.school, "field 'school'");
    view = finder.findRequiredView(source, R.id.major, "field 'major'");
    target.major = finder.castView(view, R.id.major, "field 'major'");
    view = finder.findRequiredView(source, R.id.id_isfriend_tv, "field 'isFriend'");
    target.isFriend = finder.castView(view, R.id.id_isfriend_tv, "field 'isFriend'");
    view = finder.findRequiredView(source, R.id.root_lay, "field 'rootLay'");
    target.rootLay = finder.castView(view, R.id.root_lay, "field 'rootLay'");
  }

  @Override public void reset(T target) {
    target.avatar = null;
    target.name = null;
    target.school = null;
    target.major = null;
    target.isFriend = null;
    target.rootLay = null;
  }
}
