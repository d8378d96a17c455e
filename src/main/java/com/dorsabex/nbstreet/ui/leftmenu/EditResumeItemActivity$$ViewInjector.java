/*
 * Binds the edit-resume screen's views into an EditResumeItemActivity and wires up their clicks.
 * inject looks up each view id in source through the finder and casts it into the matching target
 * field. For clickable ids it attaches a debounced listener that passes the tapped view to
 * target.click, which then branches on the view id. Some ids are click sources only and have no
 * field. reset clears the fields that inject set but leaves the listeners attached, and inject
 * needs the target's layout in place because every lookup is required.
 */
package com.dorsabex.nbstreet.ui.leftmenu;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsabex.nbstreet.R;

public class EditResumeItemActivity$$ViewInjector<T extends EditResumeItemActivity> implements ButterKnife.Injector<T> {
    /**
     * One local view is reused for each lookup in turn. Each anonymous listener captures target,
     * so target must be final, and the listener keeps calling that same target after inject
     * returns.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error instead of returning null when the id is not found
        // in source. The quoted text names the field, so that error points at the binding that
        // broke.
        view = finder.findRequiredView(source, R.id.id_title, "field 'idTitle'");
        // castView converts the found View to the declared type of the field. A widget of a
        // different class in the layout therefore makes binding fail here rather than at first
        // use.
        target.idTitle = finder.castView(view, R.id.id_title, "field 'idTitle'");
        view = finder.findRequiredView(source, R.id.id_rightText, "field 'idRightText'");
        target.idRightText = finder.castView(view, R.id.id_rightText, "field 'idRightText'");
        view = finder.findRequiredView(source, R.id.editresume_education_school_tv, "field 'editresumeEducationSchoolTv'");
        target.editresumeEducationSchoolTv = finder.castView(view, R.id.editresume_education_school_tv, "field 'editresumeEducationSchoolTv'");
        view = finder.findRequiredView(source, R.id.editresume_education_major_tv, "field 'editresumeEducationMajorTv'");
        target.editresumeEducationMajorTv = finder.castView(view, R.id.editresume_education_major_tv, "field 'editresumeEducationMajorTv'");
        view = finder.findRequiredView(source, R.id.editresume_education_degree_tv, "field 'editresumeEducationDegreeTv'");
        target.editresumeEducationDegreeTv = finder.castView(view, R.id.editresume_education_degree_tv, "field 'editresumeEducationDegreeTv'");
        // The description names both the field and the click method because one view serves both
        // bindings. It is first cast into the field, and then the same view object gets the
        // listener.
        view = finder.findRequiredView(source, R.id.editresume_education_begin_tv, "field 'editresumeEducationBeginTv' and method 'click'");
        target.editresumeEducationBeginTv = finder.castView(view, R.id.editresume_education_begin_tv, "field 'editresumeEducationBeginTv'");
        // DebouncingOnClickListener ignores a tap that arrives right after an accepted one, so a
        // quick double tap cannot run click twice, for example opening two date pickers on top of
        // each other.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        // The listener passes the tapped view itself, not an id, so click can read
                        // v.getId() and choose its branch. Every listener set in this method calls
                        // this same click method.
                        target.click(p0);
                    }
                });
        // This follows the same field-then-listener pattern as the begin view, and the end date of
        // the education section is wired the same way.
        view = finder.findRequiredView(source, R.id.editresume_education_end_tv, "field 'editresumeEducationEndTv' and method 'click'");
        target.editresumeEducationEndTv = finder.castView(view, R.id.editresume_education_end_tv, "field 'editresumeEducationEndTv'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.editresume_education_desc_tv, "field 'editresumeEducationDescTv'");
        target.editresumeEducationDescTv = finder.castView(view, R.id.editresume_education_desc_tv, "field 'editresumeEducationDescTv'");
        // The three section containers are bound as fields so the activity can show one whole
        // section and hide the other two, depending on which kind of entry is being edited.
        view = finder.findRequiredView(source, R.id.editresume_education_lay, "field 'editresumeEducationLay'");
        target.editresumeEducationLay = finder.castView(view, R.id.editresume_education_lay, "field 'editresumeEducationLay'");
        view = finder.findRequiredView(source, R.id.editresume_work_company_et, "field 'editresumeWorkCompanyEt'");
        target.editresumeWorkCompanyEt = finder.castView(view, R.id.editresume_work_company_et, "field 'editresumeWorkCompanyEt'");
        view = finder.findRequiredView(source, R.id.editresume_work_jobtype_tv, "field 'editresumeWorkJobtypeTv'");
        target.editresumeWorkJobtypeTv = finder.castView(view, R.id.editresume_work_jobtype_tv, "field 'editresumeWorkJobtypeTv'");
        // The work begin and end views carry both a field and a click, like the education dates.
        // The field lets the activity write the picked month into them later.
        view = finder.findRequiredView(source, R.id.editresume_work_begin_tv, "field 'editresumeWorkBeginTv' and method 'click'");
        target.editresumeWorkBeginTv = finder.castView(view, R.id.editresume_work_begin_tv, "field 'editresumeWorkBeginTv'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.editresume_work_end_tv, "field 'editresumeWorkEndTv' and method 'click'");
        target.editresumeWorkEndTv = finder.castView(view, R.id.editresume_work_end_tv, "field 'editresumeWorkEndTv'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.editresume_work_desc_tv, "field 'editresumeWorkDescTv'");
        target.editresumeWorkDescTv = finder.castView(view, R.id.editresume_work_desc_tv, "field 'editresumeWorkDescTv'");
        view = finder.findRequiredView(source, R.id.editresume_work_lay, "field 'editresumeWorkLay'");
        target.editresumeWorkLay = finder.castView(view, R.id.editresume_work_lay, "field 'editresumeWorkLay'");
        // This is an EditText, so the certificate name is typed straight into the bound field
        // rather than chosen from a picker.
        view = finder.findRequiredView(source, R.id.editresume_certificate_name_et, "field 'editresumeCertificateNameEt'");
        target.editresumeCertificateNameEt = finder.castView(view, R.id.editresume_certificate_name_et, "field 'editresumeCertificateNameEt'");
        view = finder.findRequiredView(source, R.id.editresume_certificate_time_tv, "field 'editresumeCertificateTimeTv'");
        target.editresumeCertificateTimeTv = finder.castView(view, R.id.editresume_certificate_time_tv, "field 'editresumeCertificateTimeTv'");
        view = finder.findRequiredView(source, R.id.editresume_certificate_lay, "field 'editresumeCertificateLay'");
        target.editresumeCertificateLay = finder.castView(view, R.id.editresume_certificate_lay, "field 'editresumeCertificateLay'");
        // From here on the ids are bound only for clicks. There is no target field for them, so
        // each view is looked up, given a listener and then left to the next reassignment of view.
        view = finder.findRequiredView(source, R.id.editresume_education_school_lin, "method 'click'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.editresume_education_major_lin, "method 'click'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.editresume_education_degree_lin, "method 'click'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.editresume_education_time_lin, "method 'click'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.editresume_education_desc_lin, "method 'click'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.editresume_work_company_lin, "method 'click'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.editresume_work_jobtype_lin, "method 'click'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.editresume_work_desc_lin, "method 'click'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.editresume_certificate_name_lin, "method 'click'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.editresume_certificate_time_lin, "method 'click'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                });
        // The header's left and right areas also route through click, where the left one closes
        // the screen and the right one submits the entry.
        view = finder.findRequiredView(source, R.id.id_leftLay, "method 'click'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.id_rightLay, "method 'click'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                });
    }

    /**
     * Nulls each field that inject assigned; views bound only for clicks have no field and need
     * nothing here. The listeners set by inject stay on their views and still hold a reference to
     * target.
     */
    @Override public void reset(T target) {
        target.idTitle = null;
        target.idRightText = null;
        target.editresumeEducationSchoolTv = null;
        target.editresumeEducationMajorTv = null;
        target.editresumeEducationDegreeTv = null;
        target.editresumeEducationBeginTv = null;
        target.editresumeEducationEndTv = null;
        target.editresumeEducationDescTv = null;
        target.editresumeEducationLay = null;
        target.editresumeWorkCompanyEt = null;
        target.editresumeWorkJobtypeTv = null;
        target.editresumeWorkBeginTv = null;
        target.editresumeWorkEndTv = null;
        target.editresumeWorkDescTv = null;
        target.editresumeWorkLay = null;
        target.editresumeCertificateNameEt = null;
        target.editresumeCertificateTimeTv = null;
        target.editresumeCertificateLay = null;
    }
}
