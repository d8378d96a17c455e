/*
 * Wires MeFragment's profile header and menu entries to its inflated layout: eleven views are
 * stored into the fragment's fields and eleven clickable views are routed to its click method.
 * inject runs once per created view. It looks up each ID, casts where the field type needs it and
 * attaches a debouncing listener. reset nulls the stored fields when the view is torn down. Views
 * that only take clicks get no field, so reset does not touch them.
 */
package com.dorsabex.nbstreet.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorsabex.nbstreet.R;

public class MeFragment$$ViewInjector<T extends MeFragment> implements ButterKnife.Injector<T>{
  /**
   * source is the inflated root, and finder resolves IDs within it. findRequiredView throws with
   * the quoted description if an ID is missing, so every listed view must exist in the layout.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_userphoto_img, "field 'mUserphotoImg' and method 'click'");
    target.mUserphotoImg = finder.castView(view, R.id.id_userphoto_img, "field 'mUserphotoImg'");
    // The avatar is both stored and clickable, so the same view gets a field and a listener.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Every listener passes the clicked view on, and MeFragment.click tells the views apart
          // by getId.
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_username_tv, "field 'mUsernameTv'");
    target.mUsernameTv = finder.castView(view, R.id.id_username_tv, "field 'mUsernameTv'");
    view = finder.findRequiredView(source, R.id.id_usersex, "field 'mUsersex'");
    // mUsersex is declared as a plain View, so it is assigned without a cast.
    target.mUsersex = view;
    view = finder.findRequiredView(source, R.id.id_userschool_tv, "field 'mUserschoolTv'");
    target.mUserschoolTv = finder.castView(view, R.id.id_userschool_tv, "field 'mUserschoolTv'");
    view = finder.findRequiredView(source, R.id.id_usermajor_tv, "field 'mUsermajorTv'");
    target.mUsermajorTv = finder.castView(view, R.id.id_usermajor_tv, "field 'mUsermajorTv'");
    view = finder.findRequiredView(source, R.id.id_type_studet_lay, "field 'mTypeStudetLay'");
    // Both type layouts are stored so that MeFragment.init can show the student block or the
    // company block and hide the other.
    target.mTypeStudetLay = finder.castView(view, R.id.id_type_studet_lay, "field 'mTypeStudetLay'");
    view = finder.findRequiredView(source, R.id.id_type_company_lay, "field 'mTypeCompanyLay'");
    target.mTypeCompanyLay = finder.castView(view, R.id.id_type_company_lay, "field 'mTypeCompanyLay'");
    view = finder.findRequiredView(source, R.id.id_info_lin, "field 'mInfoLin'");
    target.mInfoLin = finder.castView(view, R.id.id_info_lin, "field 'mInfoLin'");
    view = finder.findRequiredView(source, R.id.id_num_friend_tv, "field 'mNumFriendTv'");
    target.mNumFriendTv = finder.castView(view, R.id.id_num_friend_tv, "field 'mNumFriendTv'");
    view = finder.findRequiredView(source, R.id.id_num_dynamic_tv, "field 'mNumDynamicTv'");
    target.mNumDynamicTv = finder.castView(view, R.id.id_num_dynamic_tv, "field 'mNumDynamicTv'");
    view = finder.findRequiredView(source, R.id.id_num_look_tv, "field 'mNumLookTv'");
    target.mNumLookTv = finder.castView(view, R.id.id_num_look_tv, "field 'mNumLookTv'");
    // From here on each ID is bound for clicks only. The description names just the method because
    // no field receives the view.
    view = finder.findRequiredView(source, R.id.id_myresumes_lin, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_sendresume_lin, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_studentcollect_lin, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_sendcareer_lin, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_receiveresume_lin, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_companycollect_lin, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_about_lay, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_num_friend_lin, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_num_dynamic_lin, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_num_look_lin, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * Only the eleven fields are cleared. MeFragment.onLoadComplete checks mNumFriendTv for null
   * after this runs, so it can skip results that arrive late.
   */
  @Override public void reset(T target) {
    target.mUserphotoImg = null;
    target.mUsernameTv = null;
    target.mUsersex = null;
    target.mUserschoolTv = null;
    target.mUsermajorTv = null;
    target.mTypeStudetLay = null;
    target.mTypeCompanyLay = null;
    target.mInfoLin = null;
    target.mNumFriendTv = null;
    target.mNumDynamicTv = null;
    target.mNumLookTv = null;
  }
}
