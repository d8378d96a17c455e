/*
 * Binds DetailActivity's annotated view fields to views found in the given source and routes
 * clicks on three views to the activity's click method. inject looks up each required view by
 * resource id, casts it to the field's declared type and stores it on the target. The right, left
 * and add-friend containers each get a debouncing listener that forwards the clicked view. reset
 * nulls the eight stored fields so the target stops holding the views.
 */
package com.dorsabex.nbstreet.ui.leftmenu;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorsabex.nbstreet.R;

public class DetailActivity$$ViewInjector<T extends DetailActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is given a description naming the field, so a missing view reports which
        // binding failed; castView then converts the found View to the field's type.
        view = finder.findRequiredView(source, R.id.id_title, "field 'idTitle'");
        target.idTitle = finder.castView(view, R.id.id_title, "field 'idTitle'");
        view = finder.findRequiredView(source, R.id.id_rightImage, "field 'mRightImage'");
        target.mRightImage = finder.castView(view, R.id.id_rightImage, "field 'mRightImage'");
        view = finder.findRequiredView(source, R.id.id_recyclerview, "field 'mRecyclerview'");
        target.mRecyclerview = finder.castView(view, R.id.id_recyclerview, "field 'mRecyclerview'");
        view = finder.findRequiredView(source, R.id.id_refreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.id_refreshLayout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.root_lay, "field 'rootLay'");
        target.rootLay = finder.castView(view, R.id.root_lay, "field 'rootLay'");
        view = finder.findRequiredView(source, R.id.id_connect_lay, "field 'mAddFriendLin'");
        target.mAddFriendLin = finder.castView(view, R.id.id_connect_lay, "field 'mAddFriendLin'");
        view = finder.findRequiredView(source, R.id.id_add_friend_tv, "field 'mAddFriendTv'");
        target.mAddFriendTv = finder.castView(view, R.id.id_add_friend_tv, "field 'mAddFriendTv'");
        // This view is both stored in a field and used as a click target, which is why its
        // description names both.
        view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'click'");
        target.mRightLay = finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
        // Every listener passes the view itself to click, which tells the three sources apart by
        // view id; the debouncing base class ignores clicks that follow one another too quickly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The left container and the add-friend container are bound only for clicks, so no field
        // receives them and reset has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.id_leftLay, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_add_friend_lin, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    /**
     * Only the fields are cleared; listeners already attached to the views stay in place.
     */
    @Override public void reset(T target) {
        target.idTitle = null;
        target.mRightImage = null;
        target.mRecyclerview = null;
        target.mRefreshLayout = null;
        target.rootLay = null;
        target.mAddFriendLin = null;
        target.mAddFriendTv = null;
        target.mRightLay = null;
    }
}
