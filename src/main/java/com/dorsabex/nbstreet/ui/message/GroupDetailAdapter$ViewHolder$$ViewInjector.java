/*
 * Binds a group-detail grid cell's image, name label and layout container to the holder's fields
 * by looking up each view by id and casting it, and clears those fields again in reset.
 */
package com.dorsabex.nbstreet.ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorsabex.nbstreet.R;

public class GroupDetailAdapter$ViewHolder$$ViewInjector<T extends GroupDetailAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each lookup is required, so a layout missing one of these ids fails inside inject rather
        // than leaving a null field.
        view = (View) finder.findRequiredView(source, R.id.id_item_img, "field 'mItemImg'");
        target.mItemImg = (ImageView) finder.castView(view, R.id.id_item_img, "field 'mItemImg'");
        view = (View) finder.findRequiredView(source, R.id.id_name_tv, "field 'mNameTv'");
        target.mNameTv = (TextView) finder.castView(view, R.id.id_name_tv, "field 'mNameTv'");
        view = (View) finder.findRequiredView(source, R.id.id_item_lay, "field 'mItemLay'");
        target.mItemLay = (LinearLayout) finder.castView(view, R.id.id_item_lay, "field 'mItemLay'");
    }

    public void reset(T target) {
        target.mItemImg = null;
        target.mNameTv = null;
        target.mItemLay = null;
    }
}
