/*
 * Binds the four views of one inflated comment-or-like row to a DynamicDetailActivity.ViewHolder2,
 * and reset sets them back to null.
 */
package com.dorsabex.nbstreet.ui.leftmenu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorsabex.nbstreet.R;

public class DynamicDetailActivity$ViewHolder2$$ViewInjector<T extends com.dorsabex.nbstreet.ui.leftmenu.DynamicDetailActivity.ViewHolder2> implements ButterKnife.Injector<T> {
  /**
   * The ids are resolved inside the row view passed as source. Each id must be present in that row
   * layout with the cast type, or the finder fails.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_up_text, "field 'idUpText'");
    target.idUpText = (TextView) finder.castView(view, R.id.id_up_text, "field 'idUpText'");
    view = finder.findRequiredView(source, R.id.id_up_lin, "field 'idUpLin'");
    target.idUpLin = (LinearLayout) finder.castView(view, R.id.id_up_lin, "field 'idUpLin'");
    view = finder.findRequiredView(source, R.id.id_recommend_tv, "field 'idRecommendTv'");
    target.idRecommendTv = (TextView) finder.castView(view, R.id.id_recommend_tv, "field 'idRecommendTv'");
    view = finder.findRequiredView(source, R.id.id_comment_lin, "field 'idCommentLin'");
    target.idCommentLin = (LinearLayout) finder.castView(view, R.id.id_comment_lin, "field 'idCommentLin'");
  }

  @Override public void reset(T target) {
    target.idUpText = null;
    target.idUpLin = null;
    target.idRecommendTv = null;
    target.idCommentLin = null;
  }
}
