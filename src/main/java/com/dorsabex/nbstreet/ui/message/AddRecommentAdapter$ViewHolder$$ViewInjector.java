/*
 * Binds the six views of one recommended-friend row to the matching fields of
 * AddRecommentAdapter.ViewHolder, and clears them again. inject looks up each view by resource ID
 * in source through the ButterKnife Finder, which fails when an ID is absent, then casts it to the
 * field's type. reset nulls the same six fields so the holder stops referencing the views.
 */
package com.dorsabex.nbstreet.ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorsabex.nbstreet.R;

public class AddRecommentAdapter$ViewHolder$$ViewInjector<T extends AddRecommentAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each lookup names its field in the description string, so a missing ID or a wrong view type is
   * reported with that field's name.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.school, "field 'school'");
    target.school = finder.castView(view, R.id.school, "field 'school'");
    view = finder.findRequiredView(source, R.id.major, "field 'major'");
    target.major = finder.castView(view, R.id.major, "field 'major'");
    view = finder.findRequiredView(source, R.id.root_lay, "field 'rootLay'");
    target.rootLay = finder.castView(view, R.id.root_lay, "field 'rootLay'");
    view = finder.findRequiredView(source, R.id.id_lovebtn, "field 'loveBtn'");
    target.loveBtn = finder.castView(view, R.id.id_lovebtn, "field 'loveBtn'");
  }

  @Override public void reset(T target) {
    target.avatar = null;
    target.name = null;
    target.school = null;
    target.major = null;
    target.rootLay = null;
    target.loveBtn = null;
  }
}
