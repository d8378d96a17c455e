/*
 * Wires ContactListActivity to its layout: each required view is looked up by ID, cast and stored
 * in the activity's field. Click handling is attached to the two title tabs, the right layout and
 * the left layout. All four click sources call the activity's single click(View) method, which
 * branches on the view ID. reset nulls the seven stored fields but leaves the listeners on the
 * views.
 */
package com.dorsabex.nbstreet.ui.message;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorsabex.nbstreet.R;

public class ContactListActivity$$ViewInjector<T extends ContactListActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_title_leftbtn, "field 'idTitleLeftbtn' and method 'click'");
        target.idTitleLeftbtn = finder.castView(view, R.id.id_title_leftbtn, "field 'idTitleLeftbtn'");
        // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks before forwarding
        // to target.click, so one quick double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_title_rightbtn, "field 'idTitleRightbtn' and method 'click'");
        target.idTitleRightbtn = finder.castView(view, R.id.id_title_rightbtn, "field 'idTitleRightbtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_rightImage, "field 'idRightImage'");
        target.idRightImage = finder.castView(view, R.id.id_rightImage, "field 'idRightImage'");
        view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
        target.pager = finder.castView(view, R.id.pager, "field 'pager'");
        view = finder.findRequiredView(source, R.id.root_lay, "field 'rootLay'");
        target.rootLay = finder.castView(view, R.id.root_lay, "field 'rootLay'");
        view = finder.findRequiredView(source, R.id.id_rightLay, "field 'idRightLay' and method 'click'");
        target.idRightLay = finder.castView(view, R.id.id_rightLay, "field 'idRightLay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_rightText, "field 'mRightText'");
        target.mRightText = finder.castView(view, R.id.id_rightText, "field 'mRightText'");
        // The left layout is only a click source, so no field is assigned for it; its ID reaches
        // click, which finishes the activity.
        view = finder.findRequiredView(source, R.id.id_leftLay, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    /**
     * Only the stored references are cleared; the click listeners set in inject stay attached to
     * their views.
     */
    @Override
    public void reset(T target) {
        target.idTitleLeftbtn = null;
        target.idTitleRightbtn = null;
        target.idRightImage = null;
        target.pager = null;
        target.rootLay = null;
        target.idRightLay = null;
        target.mRightText = null;
    }
}
