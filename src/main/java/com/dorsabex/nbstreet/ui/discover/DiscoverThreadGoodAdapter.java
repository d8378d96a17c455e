/*
 * Shows one text per like, taken from the liker's name; the list given to the constructor goes to
 * BaseListAdapter.
 */
package com.dorsabex.nbstreet.ui.discover;

import android.support.v4.app.FragmentActivity;

import com.dorsabex.library.ui.widget.BaseListAdapter;
import com.dorsabex.nbstreet.model.ui.DiscoverThreadGoodUiModel;

import java.util.List;

/**
 * 跟帖点赞列表: one row per user who liked the thread.
 */
public class DiscoverThreadGoodAdapter extends BaseListAdapter<DiscoverThreadGoodUiModel> {

    public DiscoverThreadGoodAdapter(FragmentActivity activity, List<DiscoverThreadGoodUiModel> list) {
        super(list);
    }

    /**
     * Returns the name as it is, null included.
     */
    @Override
    protected CharSequence getText(DiscoverThreadGoodUiModel item) {
        return item.getGoodUserName();
    }
}
