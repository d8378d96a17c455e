/*
 * Binds DiscoverThreadDetailActivity's annotated view fields to views in its content layout and
 * connects its click handler. inject looks up each id through the given Finder, casts the view to
 * the field's declared type and stores it on the target. Five views, the send text view among
 * them, get a debouncing listener that forwards to target.click, which then branches on the
 * clicked view's id. reset nulls every bound field so the activity stops holding those views, but
 * it leaves the listeners attached.
 */
package com.dorsabex.nbstreet.ui.discover;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorsabex.nbstreet.R;

public class DiscoverThreadDetailActivity$$ViewInjector<T extends DiscoverThreadDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: if an id is missing from the layout, findRequiredView fails with
    // an error naming the quoted field. Each id here must therefore exist in the activity's
    // content layout.
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_rightImage, "field 'mRightImage'");
    target.mRightImage = finder.castView(view, R.id.id_rightImage, "field 'mRightImage'");
    view = finder.findRequiredView(source, R.id.root_lay, "field 'rootLay'");
    target.rootLay = finder.castView(view, R.id.root_lay, "field 'rootLay'");
    view = finder.findRequiredView(source, R.id.id_up_img, "field 'mUpImg'");
    target.mUpImg = finder.castView(view, R.id.id_up_img, "field 'mUpImg'");
    view = finder.findRequiredView(source, R.id.id_comment_et, "field 'mCommentEt'");
    target.mCommentEt = finder.castView(view, R.id.id_comment_et, "field 'mCommentEt'");
    // The send view is both a field and a click target, so this one lookup feeds the cast below
    // and the listener after it.
    view = finder.findRequiredView(source, R.id.id_send_comment_tv, "field 'mCommentTv' and method 'click'");
    target.mCommentTv = finder.castView(view, R.id.id_send_comment_tv, "field 'mCommentTv'");
    // DebouncingOnClickListener ignores a click that comes too soon after the previous one. This
    // keeps a quick double tap from sending two requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_commend_lin, "field 'mCommendLin'");
    target.mCommendLin = finder.castView(view, R.id.id_commend_lin, "field 'mCommendLin'");
    view = finder.findRequiredView(source, R.id.id_oper_lay, "field 'mOperLay'");
    target.mOperLay = finder.castView(view, R.id.id_oper_lay, "field 'mOperLay'");
    view = finder.findRequiredView(source, R.id.id_recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = finder.castView(view, R.id.id_recyclerview, "field 'mRecyclerview'");
    // The remaining views are click-only: no field holds them, and each one forwards to the same
    // click method.
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_rightLay, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_comment_lay, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_up_lay, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
  }

  /**
   * Only the fields are cleared here. The click listeners set in inject stay on their views.
   */
  @Override public void reset(T target) {
    target.mTitle = null;
    target.mRightImage = null;
    target.rootLay = null;
    target.mUpImg = null;
    target.mCommentEt = null;
    target.mCommentTv = null;
    target.mCommendLin = null;
    target.mOperLay = null;
    target.mRecyclerview = null;
  }
}
