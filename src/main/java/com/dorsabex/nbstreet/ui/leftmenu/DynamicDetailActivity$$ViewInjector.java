/*
 * Binds views from the post-detail layout to the fields of DynamicDetailActivity and connects
 * three of them to its click method; reset clears those fields again. inject looks each id up in
 * source through the finder, casts the view to the field's widget type and stores it. Every id
 * must therefore exist in the inflated layout with a matching type, or the finder raises an error
 * naming the field or method in its description string. The send-comment view is both stored and
 * wired, while the left and right bar views are only wired.
 */
package com.dorsabex.nbstreet.ui.leftmenu;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorsabex.nbstreet.R;

public class DynamicDetailActivity$$ViewInjector<T extends com.dorsabex.nbstreet.ui.leftmenu.DynamicDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * The single local view is reused for every lookup, so each cast and each setOnClickListener
   * applies to the view found on the line just before it.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title, "field 'idTitle'");
    target.idTitle = (TextView) finder.castView(view, R.id.id_title, "field 'idTitle'");
    view = finder.findRequiredView(source, R.id.id_userphoto_img, "field 'idUserphotoImg'");
    target.idUserphotoImg = (ImageView) finder.castView(view, R.id.id_userphoto_img, "field 'idUserphotoImg'");
    view = finder.findRequiredView(source, R.id.id_username_tv, "field 'idUsernameTv'");
    target.idUsernameTv = (TextView) finder.castView(view, R.id.id_username_tv, "field 'idUsernameTv'");
    view = finder.findRequiredView(source, R.id.id_time_tv, "field 'idTimeTv'");
    target.idTimeTv = (TextView) finder.castView(view, R.id.id_time_tv, "field 'idTimeTv'");
    view = finder.findRequiredView(source, R.id.id_detail_tv, "field 'idDetailTv'");
    target.idDetailTv = (TextView) finder.castView(view, R.id.id_detail_tv, "field 'idDetailTv'");
    view = finder.findRequiredView(source, R.id.id_mulimg_gv, "field 'idMulimgGv'");
    target.idMulimgGv = (GridView) finder.castView(view, R.id.id_mulimg_gv, "field 'idMulimgGv'");
    view = finder.findRequiredView(source, R.id.id_up_icon, "field 'idUpIcon'");
    target.idUpIcon = (ImageView) finder.castView(view, R.id.id_up_icon, "field 'idUpIcon'");
    view = finder.findRequiredView(source, R.id.id_up_text, "field 'idUpText'");
    target.idUpText = (TextView) finder.castView(view, R.id.id_up_text, "field 'idUpText'");
    view = finder.findRequiredView(source, R.id.id_up_lay, "field 'idUpLay'");
    target.idUpLay = (LinearLayout) finder.castView(view, R.id.id_up_lay, "field 'idUpLay'");
    view = finder.findRequiredView(source, R.id.root_lay, "field 'rootLay'");
    target.rootLay = (LinearLayout) finder.castView(view, R.id.root_lay, "field 'rootLay'");
    view = finder.findRequiredView(source, R.id.id_commend_img, "field 'idCommendImg'");
    target.idCommendImg = (ImageView) finder.castView(view, R.id.id_commend_img, "field 'idCommendImg'");
    view = finder.findRequiredView(source, R.id.id_commend_tv, "field 'idCommendTv'");
    target.idCommendTv = (TextView) finder.castView(view, R.id.id_commend_tv, "field 'idCommendTv'");
    view = finder.findRequiredView(source, R.id.id_commend_lay, "field 'idCommendLay'");
    target.idCommendLay = (LinearLayout) finder.castView(view, R.id.id_commend_lay, "field 'idCommendLay'");
    view = finder.findRequiredView(source, R.id.id_recomend_lin, "field 'idRecomendLin'");
    target.idRecomendLin = (LinearLayout) finder.castView(view, R.id.id_recomend_lin, "field 'idRecomendLin'");
    view = finder.findRequiredView(source, R.id.id_recomend_lay, "field 'idRecomendLay'");
    target.idRecomendLay = (LinearLayout) finder.castView(view, R.id.id_recomend_lay, "field 'idRecomendLay'");
    view = finder.findRequiredView(source, R.id.id_comment_et, "field 'idCommentEt'");
    target.idCommentEt = (EditText) finder.castView(view, R.id.id_comment_et, "field 'idCommentEt'");
    // The description names both the field and the click method, so a missing id is reported
    // against both uses of this view.
    view = finder.findRequiredView(source, R.id.id_send_comment_tv, "field 'idSendCommentTv' and method 'click'");
    target.idSendCommentTv = (TextView) finder.castView(view, R.id.id_send_comment_tv, "field 'idSendCommentTv'");
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, so a
    // fast double tap on send reaches click only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_commend_lin, "field 'idCommendLin'");
    target.idCommendLin = (LinearLayout) finder.castView(view, R.id.id_commend_lin, "field 'idCommendLin'");
    view = finder.findRequiredView(source, R.id.id_rightText, "field 'idRightText'");
    target.idRightText = (TextView) finder.castView(view, R.id.id_rightText, "field 'idRightText'");
    view = finder.findRequiredView(source, R.id.id_oneimg_img, "field 'idOneimgImg'");
    target.idOneimgImg = (ImageView) finder.castView(view, R.id.id_oneimg_img, "field 'idOneimgImg'");
    // id_leftLay has no field in the activity; the view is looked up only to attach the listener,
    // and the reference is then dropped.
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    // Like the left bar, id_rightLay is only wired; click tells the three views apart by getId.
    view = finder.findRequiredView(source, R.id.id_rightLay, "method 'click'");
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
   * Sets all twenty injected fields back to null. The click listeners attached in inject are not
   * removed and stay on their views.
   */
  @Override public void reset(T target) {
    target.idTitle = null;
    target.idUserphotoImg = null;
    target.idUsernameTv = null;
    target.idTimeTv = null;
    target.idDetailTv = null;
    target.idMulimgGv = null;
    target.idUpIcon = null;
    target.idUpText = null;
    target.idUpLay = null;
    target.rootLay = null;
    target.idCommendImg = null;
    target.idCommendTv = null;
    target.idCommendLay = null;
    target.idRecomendLin = null;
    target.idRecomendLay = null;
    target.idCommentEt = null;
    target.idSendCommentTv = null;
    target.idCommendLin = null;
    target.idRightText = null;
    target.idOneimgImg = null;
  }
}
