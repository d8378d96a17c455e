/*
 * Binds the single-edit screen's views and click handlers. Each required view is looked up by id
 * and cast into its field on the target. The done layout and the back layout get debounced
 * listeners that forward to target.click. reset clears the injected fields again.
 */
package com.dorsabex.nbstreet.ui.common;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsabex.nbstreet.R;

public class CommonSingleEditActivity$$ViewInjector<T extends CommonSingleEditActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for every lookup. findRequiredView throws when an id is absent, so the
        // layout must contain all of these views.
        View view;
        view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.id_rightText, "field 'mRightText'");
        target.mRightText = finder.castView(view, R.id.id_rightText, "field 'mRightText'");
        view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'click'");
        target.mRightLay = finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
        // The listener sits on the same view just stored in mRightLay, so the enabled state the
        // activity gives that layout decides whether the done click reaches target.click.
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
        view = finder.findRequiredView(source, R.id.id_nicknameEt, "field 'mNicknameEt'");
        target.mNicknameEt = finder.castView(view, R.id.id_nicknameEt, "field 'mNicknameEt'");
        view = finder.findRequiredView(source, R.id.id_truenameEt, "field 'mTruenameEt'");
        target.mTruenameEt = finder.castView(view, R.id.id_truenameEt, "field 'mTruenameEt'");
        view = finder.findRequiredView(source, R.id.id_companynameEt, "field 'mCompanynameEt'");
        target.mCompanynameEt = finder.castView(view, R.id.id_companynameEt, "field 'mCompanynameEt'");
        // The back layout is bound only for its click and has no field, which is why reset leaves
        // it alone.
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
        // Only the fields are nulled; listeners already set on the views stay attached.
        target.mTitle = null;
        target.mRightText = null;
        target.mRightLay = null;
        target.mNicknameEt = null;
        target.mTruenameEt = null;
        target.mCompanynameEt = null;
    }
}
