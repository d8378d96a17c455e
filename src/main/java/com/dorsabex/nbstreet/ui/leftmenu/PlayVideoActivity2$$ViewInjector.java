/*
 * Binds PlayVideoActivity2's title, video view and root layout fields to the views with matching
 * ids in source, and routes clicks on the video surface and on the left layout to target.click.
 * The content view must already be set when inject runs, because findRequiredView fails when an id
 * is missing. reset nulls the three fields but leaves both click listeners attached.
 */
package com.dorsabex.nbstreet.ui.leftmenu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorsabex.nbstreet.R;

import io.vov.vitamio.widget.VideoView;

public class PlayVideoActivity2$$ViewInjector<T extends PlayVideoActivity2> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    // The description names both the field and the click method, so a lookup failure for this one
    // view reports both uses.
    view = finder.findRequiredView(source, R.id.surface_view, "field 'mVideoView' and method 'click'");
    target.mVideoView = finder.castView(view, R.id.surface_view, "field 'mVideoView'");
    // DebouncingOnClickListener filters rapid repeat clicks before it forwards to doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.root_lay, "field 'rootLay'");
    target.rootLay = finder.castView(view, R.id.root_lay, "field 'rootLay'");
    // This id has only a click binding, so the view is looked up but never stored on the target.
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.mTitle = null;
    target.mVideoView = null;
    target.rootLay = null;
  }
}
