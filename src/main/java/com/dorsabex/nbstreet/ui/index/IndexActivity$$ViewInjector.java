/*
 * Binds the splash screen's three image fields to the logo, nb and under views by id through the
 * ButterKnife finder, casting each one to ImageView. reset nulls the same three fields again.
 */
package com.dorsabex.nbstreet.ui.index;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dorsabex.nbstreet.R;

public class IndexActivity$$ViewInjector<T extends IndexActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.welcome_logo_imageview_id, "field 'welcomeLogoImg'");
    target.welcomeLogoImg = finder.castView(view, R.id.welcome_logo_imageview_id, "field 'welcomeLogoImg'");
    view = finder.findRequiredView(source, R.id.welcome_nb_imageview_id, "field 'welcomeNbImg'");
    target.welcomeNbImg = finder.castView(view, R.id.welcome_nb_imageview_id, "field 'welcomeNbImg'");
    view = finder.findRequiredView(source, R.id.welcome_under_imageview_id, "field 'welcomeUnderImg'");
    target.welcomeUnderImg = finder.castView(view, R.id.welcome_under_imageview_id, "field 'welcomeUnderImg'");
  }

  @Override public void reset(T target) {
    target.welcomeLogoImg = null;
    target.welcomeNbImg = null;
    target.welcomeUnderImg = null;
  }
}
