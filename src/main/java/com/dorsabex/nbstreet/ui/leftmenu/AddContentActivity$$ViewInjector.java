/*
 * Binds AddContentActivity's views: inject finds each required view by id in source, casts it to
 * the field's declared type and stores it on the target. It then wires both the left and the right
 * layout to target.click. The quoted labels name the field or method in the error raised when a
 * view is missing. reset clears only the three view fields, and the click listeners stay on their
 * views.
 */
package com.dorsabex.nbstreet.ui.leftmenu;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorsabex.nbstreet.R;

public class AddContentActivity$$ViewInjector<T extends com.dorsabex.nbstreet.ui.leftmenu.AddContentActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.id_rightText, "field 'mRightText'");
        target.mRightText = finder.castView(view, R.id.id_rightText, "field 'mRightText'");
        view = finder.findRequiredView(source, R.id.id_content_et, "field 'mContentEt'");
        target.mContentEt = finder.castView(view, R.id.id_content_et, "field 'mContentEt'");
        view = finder.findRequiredView(source, R.id.id_leftLay, "method 'click'");
        // DebouncingOnClickListener suppresses a second click that arrives right after the first,
        // so a quick double tap reaches click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0) {
            target.click(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.id_rightLay, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0) {
            target.click(p0);
          }
        });
    }

    @Override public void reset(T target) {
        target.mTitle = null;
        target.mRightText = null;
        target.mContentEt = null;
    }
}
