/*
 * Binds the post screen's title, right-hand text, body editor and image RecyclerView. It routes
 * clicks on the left bar, right bar and add-image button to the activity's click method. Each
 * listener is a ButterKnife DebouncingOnClickListener, which drops repeat taps arriving in the
 * same frame. reset clears only the four view fields and leaves the listeners on the views.
 */
package com.dorsabex.nbstreet.ui.discover;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorsabex.nbstreet.R;

public class DiscoverThreadReportActivity$$ViewInjector<T extends DiscoverThreadReportActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = (View) finder.findRequiredView(source, R.id.id_rightText, "field 'mRightText'");
    target.mRightText = (TextView) finder.castView(view, R.id.id_rightText, "field 'mRightText'");
    view = (View) finder.findRequiredView(source, R.id.discover_report_body_et, "field 'mReportBodyEt'");
    target.mReportBodyEt = (EditText) finder.castView(view, R.id.discover_report_body_et, "field 'mReportBodyEt'");
    view = (View) finder.findRequiredView(source, R.id.discover_report_img_recy, "field 'mReportImgRecy'");
    target.mReportImgRecy = (RecyclerView) finder.castView(view, R.id.discover_report_img_recy, "field 'mReportImgRecy'");
    // For a method binding, the text only labels the error raised when the id is missing.
    view = (View) finder.findRequiredView(source, R.id.id_leftLay, "method 'click'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.id_rightLay, "method 'click'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.discover_report_add_img_btn, "method 'click'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * Listeners are not removed here; they keep referring to target.
   */
  @Override public void reset(T target) {
    target.mTitle = null;
    target.mRightText = null;
    target.mReportBodyEt = null;
    target.mReportImgRecy = null;
  }
}
