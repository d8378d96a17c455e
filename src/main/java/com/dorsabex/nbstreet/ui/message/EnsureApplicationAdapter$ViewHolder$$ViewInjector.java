/*
 * Binds the seven views of an EnsureApplicationAdapter row holder to the holder's fields with
 * ButterKnife, and clears them again. inject looks up each id in source through the finder and
 * then casts the view to the field's type. reset nulls the same fields so the holder lets go of
 * its views.
 */
package com.dorsabex.nbstreet.ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorsabex.nbstreet.R;

public class EnsureApplicationAdapter$ViewHolder$$ViewInjector<T extends EnsureApplicationAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required, so if the row layout lacks one of these ids, binding fails with an
   * error that names the field instead of leaving the field null.
   */
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = (ImageView) finder.castView(view, R.id.avatar, "field 'avatar'");
    view = (View) finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
    view = (View) finder.findRequiredView(source, R.id.note, "field 'note'");
    target.note = (TextView) finder.castView(view, R.id.note, "field 'note'");
    view = (View) finder.findRequiredView(source, R.id.refused, "field 'refused'");
    target.refused = (TextView) finder.castView(view, R.id.refused, "field 'refused'");
    view = (View) finder.findRequiredView(source, R.id.agree, "field 'agree'");
    target.agree = (TextView) finder.castView(view, R.id.agree, "field 'agree'");
    view = (View) finder.findRequiredView(source, R.id.old, "field 'old'");
    target.old = (TextView) finder.castView(view, R.id.old, "field 'old'");
    view = (View) finder.findRequiredView(source, R.id.root_lay, "field 'rootLay'");
    target.rootLay = (LinearLayout) finder.castView(view, R.id.root_lay, "field 'rootLay'");
  }

  /**
   * Clears exactly the seven fields that inject set, in the same order, and touches nothing else
   * on the holder.
   */
  @Override
  public void reset(T target) {
    target.avatar = null;
    target.name = null;
    target.note = null;
    target.refused = null;
    target.agree = null;
    target.old = null;
    target.rootLay = null;
  }
}
