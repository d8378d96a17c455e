/*
 * Binds the views of the third-party connect screen to the activity's fields and sends clicks on
 * three views to its click method. inject must run after the layout is set, because every lookup
 * is required and ButterKnife fails on a missing id. reset clears only the bound fields, so the
 * click listeners stay on their views.
 */
package com.dorsabex.nbstreet.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorsabex.nbstreet.R;

public class ConnectToThirdActivity$$ViewInjector<T extends ConnectToThirdActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_userphoto_img, "field 'idUserphotoImg'");
    target.idUserphotoImg = finder.castView(view, R.id.id_userphoto_img, "field 'idUserphotoImg'");
    view = finder.findRequiredView(source, R.id.id_username_tv, "field 'idUsernameTv'");
    target.idUsernameTv = finder.castView(view, R.id.id_username_tv, "field 'idUsernameTv'");
    view = finder.findRequiredView(source, R.id.id_connect_to, "field 'mConnectTo'");
    // mConnectTo is declared as a plain View, so it is assigned directly with no cast.
    target.mConnectTo = view;
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'click'");
    // All three listeners call the same click(View), which tells them apart by view id; the
    // debouncing listener drops rapid repeat taps.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_go_to_login_btn, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_go_to_register_btn, "method 'click'");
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
   * Only the three injected fields are nulled, and the listeners set in inject remain attached.
   */
  @Override public void reset(T target) {
    target.idUserphotoImg = null;
    target.idUsernameTv = null;
    target.mConnectTo = null;
  }
}
