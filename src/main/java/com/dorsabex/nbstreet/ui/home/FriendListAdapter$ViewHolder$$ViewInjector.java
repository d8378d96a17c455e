/*
 * Binds one FriendListAdapter row's views into its ViewHolder fields. inject finds each required
 * view by id inside the row passed as source, casts it and stores it. reset nulls all five fields.
 * If a row layout lacks one of these ids, the lookup fails with a message naming the field.
 */
package com.dorsabex.nbstreet.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorsabex.nbstreet.R;

public class FriendListAdapter$ViewHolder$$ViewInjector<T extends FriendListAdapter.ViewHolder> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The search is limited to the single row view given as source, so each holder gets its
        // own row's widgets.
        view = (View) finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
        target.avatar = (ImageView) finder.castView(view, R.id.avatar, "field 'avatar'");

        view = (View) finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");

        view = (View) finder.findRequiredView(source, R.id.school, "field 'school'");
        target.school = (TextView) finder.castView(view, R.id.school, "field 'school'");

        view = (View) finder.findRequiredView(source, R.id.major, "field 'major'");
        target.major = (TextView) finder.castView(view, R.id.major, "field 'major'");

        // The adapter attaches a click listener to this root on every bind.
        view = (View) finder.findRequiredView(source, R.id.root_lay, "field 'rootLay'");
        target.rootLay = (LinearLayout) finder.castView(view, R.id.root_lay, "field 'rootLay'");

    }

    @Override
    public void reset(T target) {
        target.avatar = null;
        target.name = null;
        target.school = null;
        target.major = null;
        target.rootLay = null;
    }

}
