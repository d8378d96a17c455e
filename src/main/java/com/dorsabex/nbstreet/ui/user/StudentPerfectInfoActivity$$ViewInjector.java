/*
 * Binds the student profile screen's annotated view fields and its one click handler through
 * ButterKnife. inject looks up each required view in source by resource id, casts it to the
 * field's widget type, and stores it on the target. It then gives thirteen layout rows a
 * debouncing click listener, and every one of them forwards the clicked view to the target's
 * single click method, which tells the rows apart by view id. reset clears only the view fields.
 */
package com.dorsabex.nbstreet.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorsabex.nbstreet.R;

/**
 * The bound T lets this injector serve StudentPerfectInfoActivity or a subclass; the direct field
 * writes below need the target's fields to be reachable from this package.
 */
public class StudentPerfectInfoActivity$$ViewInjector<T extends StudentPerfectInfoActivity> implements ButterKnife.Injector<T>
{

    /**
     * findRequiredView fails with an error naming the quoted field or method when source has no
     * view with that id, and castView fails the same way when the view is not of the expected
     * widget type, so one missing or retyped layout view stops the whole injection.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source)
    {
        // One local is reused for every lookup: each pair of lines finds the view, then casts it
        // into its field.
        View view;
        view = (View) finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
        target.mTitle = (TextView) finder.castView(view, R.id.id_title, "field 'mTitle'");
        view = (View) finder.findRequiredView(source, R.id.id_rightText, "field 'mRightText'");
        target.mRightText = (TextView) finder.castView(view, R.id.id_rightText, "field 'mRightText'");
        view = (View) finder.findRequiredView(source, R.id.id_studentpicImg, "field 'mStudentpicImg'");
        target.mStudentpicImg = (ImageView) finder.castView(view, R.id.id_studentpicImg, "field 'mStudentpicImg'");
        view = (View) finder.findRequiredView(source, R.id.id_nicknameTv, "field 'mNicknameTv'");
        target.mNicknameTv = (TextView) finder.castView(view, R.id.id_nicknameTv, "field 'mNicknameTv'");
        view = (View) finder.findRequiredView(source, R.id.id_truenameTv, "field 'mTruenameTv'");
        target.mTruenameTv = (TextView) finder.castView(view, R.id.id_truenameTv, "field 'mTruenameTv'");
        view = (View) finder.findRequiredView(source, R.id.id_sexTv, "field 'mSexTv'");
        target.mSexTv = (TextView) finder.castView(view, R.id.id_sexTv, "field 'mSexTv'");
        view = (View) finder.findRequiredView(source, R.id.id_birthDayTv, "field 'mBirthDayTv'");
        target.mBirthDayTv = (TextView) finder.castView(view, R.id.id_birthDayTv, "field 'mBirthDayTv'");
        view = (View) finder.findRequiredView(source, R.id.id_cityTv, "field 'mCityTv'");
        target.mCityTv = (TextView) finder.castView(view, R.id.id_cityTv, "field 'mCityTv'");
        view = (View) finder.findRequiredView(source, R.id.id_schoolTv, "field 'mSchoolTv'");
        target.mSchoolTv = (TextView) finder.castView(view, R.id.id_schoolTv, "field 'mSchoolTv'");
        view = (View) finder.findRequiredView(source, R.id.id_majorTv, "field 'mMajorTv'");
        target.mMajorTv = (TextView) finder.castView(view, R.id.id_majorTv, "field 'mMajorTv'");
        view = (View) finder.findRequiredView(source, R.id.id_gradeTv, "field 'mGradeTv'");
        target.mGradeTv = (TextView) finder.castView(view, R.id.id_gradeTv, "field 'mGradeTv'");
        view = (View) finder.findRequiredView(source, R.id.id_graduateTv, "field 'mGraduateTv'");
        target.mGraduateTv = (TextView) finder.castView(view, R.id.id_graduateTv, "field 'mGraduateTv'");
        view = (View) finder.findRequiredView(source, R.id.id_statuTv, "field 'mStatuTv'");
        target.mStatuTv = (TextView) finder.castView(view, R.id.id_statuTv, "field 'mStatuTv'");
        // The quoted "method 'click'" is only used in the error message; adding a clickable row
        // means adding its id both here and to the id list on the target's click method.
        view = (View) finder.findRequiredView(source, R.id.id_leftLay, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            // doClick is the hook DebouncingOnClickListener calls in place of onClick once it has
            // let the click through; p0 is the row that was tapped.
            @Override
            public void doClick(View p0)
            {
                target.click(p0);
            }

        });
        view = (View) finder.findRequiredView(source, R.id.id_studentpicLay, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View p0)
            {
                target.click(p0);
            }

        });
        view = (View) finder.findRequiredView(source, R.id.id_nicknameLay, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View p0)
            {
                target.click(p0);
            }

        });
        view = (View) finder.findRequiredView(source, R.id.id_truenameLay, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View p0)
            {
                target.click(p0);
            }

        });
        view = (View) finder.findRequiredView(source, R.id.id_sexLay, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View p0)
            {
                target.click(p0);
            }

        });
        view = (View) finder.findRequiredView(source, R.id.id_graduateLay, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View p0)
            {
                target.click(p0);
            }

        });
        view = (View) finder.findRequiredView(source, R.id.id_birthDayLay, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View p0)
            {
                target.click(p0);
            }

        });
        view = (View) finder.findRequiredView(source, R.id.id_statuLay, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View p0)
            {
                target.click(p0);
            }

        });
        view = (View) finder.findRequiredView(source, R.id.id_rightLay, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View p0)
            {
                target.click(p0);
            }

        });
        view = (View) finder.findRequiredView(source, R.id.id_cityLay, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View p0)
            {
                target.click(p0);
            }

        });
        view = (View) finder.findRequiredView(source, R.id.id_schoolLay, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View p0)
            {
                target.click(p0);
            }

        });
        view = (View) finder.findRequiredView(source, R.id.id_majorLay, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View p0)
            {
                target.click(p0);
            }

        });
        view = (View) finder.findRequiredView(source, R.id.id_gradeLay, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View p0)
            {
                target.click(p0);
            }

        });
    }

    /**
     * Only the thirteen view fields are nulled; the click listeners stay attached to their views
     * and still hold a reference to target.
     */
    @Override
    public void reset(T target)
    {
        target.mTitle = null;
        target.mRightText = null;
        target.mStudentpicImg = null;
        target.mNicknameTv = null;
        target.mTruenameTv = null;
        target.mSexTv = null;
        target.mBirthDayTv = null;
        target.mCityTv = null;
        target.mSchoolTv = null;
        target.mMajorTv = null;
        target.mGradeTv = null;
        target.mGraduateTv = null;
        target.mStatuTv = null;
    }

}
