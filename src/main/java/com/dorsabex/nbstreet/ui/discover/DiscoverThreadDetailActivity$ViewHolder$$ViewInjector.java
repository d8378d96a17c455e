/*
 * Binds the header ViewHolder of DiscoverThreadDetailActivity to views inside the header view it
 * is given. The holder's constructor calls ButterKnife.inject(this, view) with the inflated header
 * as the source, so every id is looked up within that header and not in the activity's content
 * view. Each field gets the found view cast to its declared type, and reset nulls all of them
 * again. No listeners are attached here; the activity sets click handling on the photo and image
 * views itself.
 */
package com.dorsabex.nbstreet.ui.discover;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorsabex.nbstreet.R;

public class DiscoverThreadDetailActivity$ViewHolder$$ViewInjector<T extends DiscoverThreadDetailActivity.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so the header layout must contain all fourteen ids. Otherwise
    // injection fails with a message naming the missing field.
    view = finder.findRequiredView(source, R.id.id_userphoto_img, "field 'mUserphotoImg'");
    target.mUserphotoImg = finder.castView(view, R.id.id_userphoto_img, "field 'mUserphotoImg'");
    view = finder.findRequiredView(source, R.id.id_username_tv, "field 'mUsernameTv'");
    target.mUsernameTv = finder.castView(view, R.id.id_username_tv, "field 'mUsernameTv'");
    view = finder.findRequiredView(source, R.id.id_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.id_time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.id_detail_tv, "field 'mDetailTv'");
    target.mDetailTv = finder.castView(view, R.id.id_detail_tv, "field 'mDetailTv'");
    view = finder.findRequiredView(source, R.id.id_oneimg_img, "field 'mOneimgImg'");
    target.mOneimgImg = finder.castView(view, R.id.id_oneimg_img, "field 'mOneimgImg'");
    view = finder.findRequiredView(source, R.id.id_mulimg_gv, "field 'mMulimgGv'");
    target.mMulimgGv = finder.castView(view, R.id.id_mulimg_gv, "field 'mMulimgGv'");
    view = finder.findRequiredView(source, R.id.id_heard_item_lay, "field 'mHeardItemLay'");
    target.mHeardItemLay = finder.castView(view, R.id.id_heard_item_lay, "field 'mHeardItemLay'");
    view = finder.findRequiredView(source, R.id.id_option_good_tv, "field 'mOptionGoodTv'");
    target.mOptionGoodTv = finder.castView(view, R.id.id_option_good_tv, "field 'mOptionGoodTv'");
    view = finder.findRequiredView(source, R.id.id_option_good_view, "field 'mOptionGoodView'");
    // This field is declared as plain View, so the found view is stored without a cast.
    target.mOptionGoodView = view;
    view = finder.findRequiredView(source, R.id.id_option_good_lin, "field 'mOptionGoodLin'");
    target.mOptionGoodLin = finder.castView(view, R.id.id_option_good_lin, "field 'mOptionGoodLin'");
    view = finder.findRequiredView(source, R.id.id_option_comment_tv, "field 'mOptionCommentTv'");
    target.mOptionCommentTv = finder.castView(view, R.id.id_option_comment_tv, "field 'mOptionCommentTv'");
    view = finder.findRequiredView(source, R.id.id_option_comment_view, "field 'mOptionCommentView'");
    target.mOptionCommentView = view;
    view = finder.findRequiredView(source, R.id.id_option_comment_lin, "field 'mOptionCommentLin'");
    target.mOptionCommentLin = finder.castView(view, R.id.id_option_comment_lin, "field 'mOptionCommentLin'");
    view = finder.findRequiredView(source, R.id.id_option_lay, "field 'mOptionLay'");
    target.mOptionLay = finder.castView(view, R.id.id_option_lay, "field 'mOptionLay'");
  }

  /**
   * Clearing all fourteen fields drops the holder's references to the header views.
   */
  @Override public void reset(T target) {
    target.mUserphotoImg = null;
    target.mUsernameTv = null;
    target.mTimeTv = null;
    target.mDetailTv = null;
    target.mOneimgImg = null;
    target.mMulimgGv = null;
    target.mHeardItemLay = null;
    target.mOptionGoodTv = null;
    target.mOptionGoodView = null;
    target.mOptionGoodLin = null;
    target.mOptionCommentTv = null;
    target.mOptionCommentView = null;
    target.mOptionCommentLin = null;
    target.mOptionLay = null;
  }
}
