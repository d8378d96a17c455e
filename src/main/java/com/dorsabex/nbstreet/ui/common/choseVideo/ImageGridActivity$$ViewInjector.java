/*
 * Binds ImageGridActivity's title view into mTitle and puts a debounced click listener on the back
 * layout that forwards to target.click. reset clears only mTitle, because the back layout has no
 * field. findRequiredView throws if either id is missing from the layout.
 */
package com.dorsabex.nbstreet.ui.common.choseVideo;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsabex.nbstreet.R;

public class ImageGridActivity$$ViewInjector<T extends ImageGridActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.id_leftLay, "method 'click'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.click(p0);
                    }
                }
        );
    }

    @Override
    public void reset(T target) {
        target.mTitle = null;
    }
}
