/*
 * Butter Knife view binding for the question web page screen. inject finds the title, the
 * right-hand text and the web view by id, casts each to its field's type and assigns it on target.
 * Clicks on the back area go through a debouncing listener to target.click. reset nulls those
 * three fields.
 */
package com.dorsabex.nbstreet.ui.message;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorsabex.nbstreet.R;

public class QustionWebViewActivity$$ViewInjector<T extends QustionWebViewActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_rightText, "field 'mRightText'");
    target.mRightText = finder.castView(view, R.id.id_rightText, "field 'mRightText'");
    view = finder.findRequiredView(source, R.id.id_webview, "field 'mWebview'");
    target.mWebview = finder.castView(view, R.id.id_webview, "field 'mWebview'");
    // The back area itself is not kept in a field.
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.mTitle = null;
    target.mRightText = null;
    target.mWebview = null;
  }
}
