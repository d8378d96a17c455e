/*
 * Binds the career-posting screen's views to the activity's fields and routes its clickable rows
 * to one handler. inject looks up each required view by id in the source, casts it into the
 * matching field on the target, then attaches debounced click listeners that all forward to
 * target.click, which tells the rows apart by view id. reset clears the ten view fields, so the
 * target holds no view references afterwards, but the click listeners already set on the views
 * stay in place.
 */
package com.dorsabex.nbstreet.ui.leftmenu;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorsabex.nbstreet.R;

/**
 * The type bound ties the injector to SendCareerActivity, whose package-visible fields and click
 * method it writes and calls directly.
 */
public class SendCareerActivity$$ViewInjector<T extends SendCareerActivity> implements ButterKnife.Injector<T> {
    /**
     * source is where views are searched, here the activity itself when ButterKnife.inject(this)
     * is called, and target receives the fields. The description strings only feed the error
     * message raised when a required view is missing from the layout.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each pair of lines finds a view, then casts it to
        // the field's declared type, so a layout view of the wrong class fails here rather than
        // later.
        View view;
        view = finder.findRequiredView(source, R.id.id_title, "field 'idTitle'");
        target.idTitle = finder.castView(view, R.id.id_title, "field 'idTitle'");
        view = finder.findRequiredView(source, R.id.id_rightText, "field 'idRightText'");
        target.idRightText = finder.castView(view, R.id.id_rightText, "field 'idRightText'");
        view = finder.findRequiredView(source, R.id.id_career_name_tv, "field 'mCareerNameTv'");
        target.mCareerNameTv = finder.castView(view, R.id.id_career_name_tv, "field 'mCareerNameTv'");
        view = finder.findRequiredView(source, R.id.id_career_treatment_tv, "field 'mCareerTreatmentTv'");
        target.mCareerTreatmentTv = finder.castView(view, R.id.id_career_treatment_tv, "field 'mCareerTreatmentTv'");
        view = finder.findRequiredView(source, R.id.id_career_character_tv, "field 'mCareerCharacterTv'");
        target.mCareerCharacterTv = finder.castView(view, R.id.id_career_character_tv, "field 'mCareerCharacterTv'");
        view = finder.findRequiredView(source, R.id.id_career_experience_tv, "field 'mCareerExperienceTv'");
        target.mCareerExperienceTv = finder.castView(view, R.id.id_career_experience_tv, "field 'mCareerExperienceTv'");
        view = finder.findRequiredView(source, R.id.id_career_education_tv, "field 'mCareerEducationTv'");
        target.mCareerEducationTv = finder.castView(view, R.id.id_career_education_tv, "field 'mCareerEducationTv'");
        view = finder.findRequiredView(source, R.id.id_career_require_tv, "field 'mCareerRequireTv'");
        target.mCareerRequireTv = finder.castView(view, R.id.id_career_require_tv, "field 'mCareerRequireTv'");
        view = finder.findRequiredView(source, R.id.id_career_addr_tv, "field 'mCareerAddrTv'");
        target.mCareerAddrTv = finder.castView(view, R.id.id_career_addr_tv, "field 'mCareerAddrTv'");
        // mHaveEnsure is the only field typed RadioButton; its checked state becomes the deposit
        // flag when the form is submitted.
        view = finder.findRequiredView(source, R.id.id_have_ensure, "field 'mHaveEnsure'");
        target.mHaveEnsure = finder.castView(view, R.id.id_have_ensure, "field 'mHaveEnsure'");
        // The two header areas and seven form rows get no field, only a listener, because the
        // activity reads nothing from them.
        view = finder.findRequiredView(source, R.id.id_leftLay, "method 'click'");
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a double tap does not open two pickers or submit twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        // target is final so the anonymous listener can capture it; the view
                        // passed here is the one clicked, and click switches on its id.
                        target.click(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.id_rightLay, "method 'click'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.id_career_name_lin, "method 'click'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.id_career_treatment_lin, "method 'click'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.id_career_character_lin, "method 'click'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.id_career_experience_lin, "method 'click'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.id_career_addr_lin, "method 'click'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.id_career_education_lin, "method 'click'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                }
        );
        // The last listener belongs to the row that opens the free-text requirement editor.
        view = finder.findRequiredView(source, R.id.id_career_require_lin, "method 'click'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                }
        );
    }

    /**
     * Only the ten injected fields are nulled; the activity's other state, such as the picked
     * values, is untouched.
     */
    @Override
    public void reset(T target) {
        target.idTitle = null;
        target.idRightText = null;
        target.mCareerNameTv = null;
        target.mCareerTreatmentTv = null;
        target.mCareerCharacterTv = null;
        target.mCareerExperienceTv = null;
        target.mCareerEducationTv = null;
        target.mCareerRequireTv = null;
        target.mCareerAddrTv = null;
        target.mHaveEnsure = null;
    }
}
