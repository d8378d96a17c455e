/*
 * Binds avatar, name, school, major and root layout views into a SubView4Holder, and nulls them
 * again in reset. Each id must be present in the source view, and each found view is cast to the
 * type declared on the matching holder field.
 */
package com.dorsabex.nbstreet.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsabex.nbstreet.R;

public class HomeFragmentAdapter$SubView4Holder$$ViewInjector<T extends HomeFragmentAdapter.SubView4Holder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.school, "field 'school'");
    target.school = finder.castView(view, R.id.school, "field 'school'");
    view = finder.findRequiredView(source, R.id.major, "field 'major'");
    target.major = finder.castView(view, R.id.major, "field 'major'");
    // root_lay is cast to LinearLayout, the declared type of rootLay. A different view class under
    // that id fails at the cast.
    view = finder.findRequiredView(source, R.id.root_lay, "field 'rootLay'");
    target.rootLay = finder.castView(view, R.id.root_lay, "field 'rootLay'");
  }

  @Override public void reset(T target) {
    target.avatar = null;
    target.name = null;
    target.school = null;
    target.major = null;
    target.rootLay = null;
  }
}
