/*
 * Looks up each required view of a SearchContactActivity by resource id, casts it to its field's
 * type and stores it on the activity, then attaches click listeners that forward to the activity's
 * click method. inject needs the activity's layout to be in place already, and reset clears every
 * field reference that inject set. The description strings name the field or method being bound,
 * so a missing or mistyped view can be reported by name.
 */
package com.dorsabex.nbstreet.ui.message;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorsabex.nbstreet.R;

public class SearchContactActivity$$ViewInjector<T extends com.dorsabex.nbstreet.ui.message.SearchContactActivity> implements ButterKnife.Injector<T> {
	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
		target.mTitle = (TextView) finder.castView(view, R.id.id_title, "field 'mTitle'");
		view = finder.findRequiredView(source, R.id.id_search_et, "field 'mSearchEt'");
		target.mSearchEt = (EditText) finder.castView(view, R.id.id_search_et, "field 'mSearchEt'");
		view = finder.findRequiredView(source, R.id.id_search_lay, "field 'mSearchLay'");
		target.mSearchLay = (LinearLayout) finder.castView(view, R.id.id_search_lay, "field 'mSearchLay'");
		view = finder.findRequiredView(source, R.id.id_recyclerview, "field 'mRecyclerview'");
		target.mRecyclerview = (RecyclerView) finder.castView(view, R.id.id_recyclerview, "field 'mRecyclerview'");
		view = finder.findRequiredView(source, R.id.id_refreshLayout, "field 'mRefreshLayout'");
		target.mRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.id_refreshLayout, "field 'mRefreshLayout'");
		view = finder.findRequiredView(source, R.id.root_lay, "field 'rootLay'");
		target.rootLay = (LinearLayout) finder.castView(view, R.id.root_lay, "field 'rootLay'");
		// This view is both stored and clicked, so its description names both the field and the
		// method.
		view = finder.findRequiredView(source, R.id.id_search_tv, "field 'mSearchTv' and method 'click'");
		target.mSearchTv = (TextView) finder.castView(view, R.id.id_search_tv, "field 'mSearchTv'");
		// The debouncing listener lets rapid repeat taps through only once before forwarding to
		// click.
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					target.click(p0);
				}
			});
		view = finder.findRequiredView(source, R.id.id_nodata_tv, "field 'mNodataTv'");
		target.mNodataTv = (TextView) finder.castView(view, R.id.id_nodata_tv, "field 'mNodataTv'");
		// The back area is never stored in a field; it only gets a listener, so reset has nothing
		// to clear for it.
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
	 * Only fields are nulled here; the listeners stay attached to their views.
	 */
	@Override public void reset(T target) {
		target.mTitle = null;
		target.mSearchEt = null;
		target.mSearchLay = null;
		target.mRecyclerview = null;
		target.mRefreshLayout = null;
		target.rootLay = null;
		target.mSearchTv = null;
		target.mNodataTv = null;
	}
}
