/*
 * Connects the four fields of DynamicAdapter.ViewHolder2 to views in one inflated comment row.
 * inject looks up each id as a required view and casts it to the field's type, and reset nulls the
 * same four fields.
 */
package com.dorsabex.nbstreet.ui.leftmenu;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsabex.nbstreet.R;

public class DynamicAdapter$ViewHolder2$$ViewInjector<T extends DynamicAdapter.ViewHolder2> implements ButterKnife.Injector<T> {
  /**
   * All four ids must be present in the row layout, because the adapter builds both like rows and
   * comment rows from this one layout.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_up_text, "field 'idUpText'");
    target.idUpText = finder.castView(view, R.id.id_up_text, "field 'idUpText'");
    view = finder.findRequiredView(source, R.id.id_up_lin, "field 'idUpLin'");
    target.idUpLin = finder.castView(view, R.id.id_up_lin, "field 'idUpLin'");
    view = finder.findRequiredView(source, R.id.id_recommend_tv, "field 'idRecommendTv'");
    target.idRecommendTv = finder.castView(view, R.id.id_recommend_tv, "field 'idRecommendTv'");
    view = finder.findRequiredView(source, R.id.id_comment_lin, "field 'idCommentLin'");
    target.idCommentLin = finder.castView(view, R.id.id_comment_lin, "field 'idCommentLin'");
  }

  @Override public void reset(T target) {
    target.idUpText = null;
    target.idUpLin = null;
    target.idRecommendTv = null;
    target.idCommentLin = null;
  }
}
