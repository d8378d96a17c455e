/*
 * Wires DynamicReportActivity to its layout: four view fields are found by id and cast. Three
 * clickable views all forward to the activity's click method, which tells them apart by id. reset
 * clears only the fields; the click listeners stay on their views.
 */
package com.dorsabex.nbstreet.ui.leftmenu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorsabex.nbstreet.R;

public class DynamicReportActivity$$ViewInjector<T extends DynamicReportActivity> implements ButterKnife.Injector<T> {
  /**
   * A missing id or wrong view type fails here with the quoted name in the error, so the layout
   * must contain all seven ids.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_rightText, "field 'mRightText'");
    target.mRightText = finder.castView(view, R.id.id_rightText, "field 'mRightText'");
    view = finder.findRequiredView(source, R.id.discover_report_body_et, "field 'mReportBodyEt'");
    target.mReportBodyEt = finder.castView(view, R.id.discover_report_body_et, "field 'mReportBodyEt'");
    view = finder.findRequiredView(source, R.id.discover_report_img_recy, "field 'mReportImgRecy'");
    target.mReportImgRecy = finder.castView(view, R.id.discover_report_img_recy, "field 'mReportImgRecy'");
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'click'");
    // DebouncingOnClickListener ignores a second click arriving in the same main-thread pass as
    // the first, so a quick double tap runs click once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_rightLay, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.discover_report_add_img_btn, "method 'click'");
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
    target.mReportBodyEt = null;
    target.mReportImgRecy = null;
  }
}
