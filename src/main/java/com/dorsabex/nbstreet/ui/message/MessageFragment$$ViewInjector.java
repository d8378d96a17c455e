/*
 * Fills the message fragment's recycler view and root layout fields from its inflated view by
 * required id lookup and cast, and nulls both in reset, which the fragment calls from
 * onDestroyView.
 */
package com.dorsabex.nbstreet.ui.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dorsabex.nbstreet.R;

public class MessageFragment$$ViewInjector<T extends MessageFragment> implements ButterKnife.Injector<T> {
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Both ids must exist in the layout or inject fails.
        view = (View) finder.findRequiredView(source, R.id.id_recyclerview, "field 'mRecyclerview'");
        target.mRecyclerview = (RecyclerView) finder.castView(view, R.id.id_recyclerview, "field 'mRecyclerview'");
        view = (View) finder.findRequiredView(source, R.id.root_lay, "field 'rootLay'");
        target.rootLay = (LinearLayout) finder.castView(view, R.id.root_lay, "field 'rootLay'");
    }

    public void reset(T target) {
        target.mRecyclerview = null;
        target.rootLay = null;
    }
}
