/*
 * Finds the required list view by id in the given source, casts it to ListView and stores it in
 * the fragment's mListview; reset sets that field back to null.
 */
package com.dorsabex.nbstreet.ui.message;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dorsabex.nbstreet.R;

public class TopicListFragment$$ViewInjector<T extends com.dorsabex.nbstreet.ui.message.TopicListFragment> implements ButterKnife.Injector<T> {
	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.message_topic_listview, "field 'mListview'");
		target.mListview = (ListView) finder.castView(view, R.id.message_topic_listview, "field 'mListview'");
	}

	@Override public void reset(T target) {
		target.mListview = null;
	}
}
