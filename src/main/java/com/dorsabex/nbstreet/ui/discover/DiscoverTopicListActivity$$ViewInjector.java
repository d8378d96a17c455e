/*
 * Connects the topic-list activity to its layout: each view field is looked up by resource id,
 * cast to the field's type and stored on the target. The back layout's clicks are routed to the
 * target's click method. reset clears the four view fields.
 */
package com.dorsabex.nbstreet.ui.discover;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorsabex.nbstreet.R;

public class DiscoverTopicListActivity$$ViewInjector<T extends DiscoverTopicListActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.id_recyclerview, "field 'mRecyclerview'");
        target.mRecyclerview = finder.castView(view, R.id.id_recyclerview, "field 'mRecyclerview'");
        view = finder.findRequiredView(source, R.id.id_nodata_tv, "field 'nodataTv'");
        target.nodataTv = finder.castView(view, R.id.id_nodata_tv, "field 'nodataTv'");
        view = finder.findRequiredView(source, R.id.root_lay, "field 'rootLay'");
        target.rootLay = finder.castView(view, R.id.root_lay, "field 'rootLay'");
        // The back layout is looked up only to attach the listener and is never stored.
        // DebouncingOnClickListener ignores a click that arrives right after another, so a double
        // tap on back calls click once.
        view = finder.findRequiredView(source, R.id.id_leftLay, "method 'click'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.click(p0);
                    }
                });
    }

    /**
     * Only the view fields are cleared. The listener set in inject stays on the back layout.
     */
    @Override public void reset(T target) {
        target.mTitle = null;
        target.mRecyclerview = null;
        target.nodataTv = null;
        target.rootLay = null;
    }
}
