/*
 * Fills the six view fields of a ComResumeListAdapter.ViewHolder from an inflated row, and reset
 * sets them back to null. The holder's constructor triggers inject through ButterKnife.inject.
 */
package com.dorsabex.nbstreet.ui.leftmenu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorsabex.nbstreet.R;

public class ComResumeListAdapter$ViewHolder$$ViewInjector<T extends com.dorsabex.nbstreet.ui.leftmenu.ComResumeListAdapter.ViewHolder> implements ButterKnife.Injector<T> {

    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup throws an error naming the quoted field if the row layout lacks the id, and
        // castView does likewise for a view of the wrong type, so a layout change surfaces when
        // the holder is created rather than at bind.
        view = finder.findRequiredView(source, R.id.id_userphoto_img, "field 'idUserphotoImg'");
        target.idUserphotoImg = finder.castView(view, R.id.id_userphoto_img, "field 'idUserphotoImg'");
        view = finder.findRequiredView(source, R.id.id_username_tv, "field 'idUsernameTv'");
        target.idUsernameTv = finder.castView(view, R.id.id_username_tv, "field 'idUsernameTv'");
        view = finder.findRequiredView(source, R.id.id_userphone_tv, "field 'idUserphoneTv'");
        target.idUserphoneTv = finder.castView(view, R.id.id_userphone_tv, "field 'idUserphoneTv'");
        view = finder.findRequiredView(source, R.id.id_school_tv, "field 'idSchoolTv'");
        target.idSchoolTv = finder.castView(view, R.id.id_school_tv, "field 'idSchoolTv'");
        view = finder.findRequiredView(source, R.id.id_major_tv, "field 'idMajorTv'");
        target.idMajorTv = finder.castView(view, R.id.id_major_tv, "field 'idMajorTv'");
        view = finder.findRequiredView(source, R.id.id_jobLay, "field 'idJobLay'");
        target.idJobLay = finder.castView(view, R.id.id_jobLay, "field 'idJobLay'");
    }

    /**
     * Once this runs, the holder's fields are null, so binding that holder again would need a
     * fresh inject.
     */
    @Override public void reset(T target) {
        target.idUserphotoImg = null;
        target.idUsernameTv = null;
        target.idUserphoneTv = null;
        target.idSchoolTv = null;
        target.idMajorTv = null;
        target.idJobLay = null;
    }
}
