/*
 * Binds PlayVideoActivity's views after its layout is inflated. inject looks up each view by id in
 * source, casts it into the matching field, and attaches debounced click listeners to the left and
 * right bars, which both call target.click. reset sets the same view fields back to null. The
 * description string passed to findRequiredView names the field or method in the error raised when
 * the id is absent.
 */
package com.dorsabex.nbstreet.ui.leftmenu;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.dorsabex.nbstreet.R;

public class PlayVideoActivity$$ViewInjector<T extends com.dorsabex.nbstreet.ui.leftmenu.PlayVideoActivity> implements Injector<T>{

  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.surface_view, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.surface_view, "field 'mVideoView'");
    view = finder.findRequiredView(source, R.id.root_lay, "field 'rootLay'");
    target.rootLay = finder.castView(view, R.id.root_lay, "field 'rootLay'");
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_rightText, "field 'mRightText'");
    target.mRightText = finder.castView(view, R.id.id_rightText, "field 'mRightText'");
    // The right bar is both a field and a click target, so it is cast into mRightLay and also
    // given a listener.
    view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'click'");
    target.mRightLay = finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_videothumb_img, "field 'mVideothumbImg'");
    target.mVideothumbImg = finder.castView(view, R.id.id_videothumb_img, "field 'mVideothumbImg'");
    view = finder.findRequiredView(source, R.id.id_video_lin, "field 'mVideoLin'");
    target.mVideoLin = finder.castView(view, R.id.id_video_lin, "field 'mVideoLin'");
    view = finder.findRequiredView(source, R.id.id_sector_pv, "field 'mSectorPv'");
    target.mSectorPv = finder.castView(view, R.id.id_sector_pv, "field 'mSectorPv'");
    view = finder.findRequiredView(source, R.id.id_videoload_lin, "field 'mVideoloadLin'");
    target.mVideoloadLin = finder.castView(view, R.id.id_videoload_lin, "field 'mVideoloadLin'");
    // The left bar has no field and only its click is bound, so reset has nothing to clear for it.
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

  /**
   * Only the fields are cleared; the click listeners stay on the views.
   */
  @Override public void reset(T target) {
    target.mVideoView = null;
    target.rootLay = null;
    target.mTitle = null;
    target.mRightText = null;
    target.mRightLay = null;
    target.mVideothumbImg = null;
    target.mVideoLin = null;
    target.mSectorPv = null;
    target.mVideoloadLin = null;
  }
}
