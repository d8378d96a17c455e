/*
 * Shows one topic name per row; updataList hands a new list to BaseListAdapter.updateList.
 */
package com.dorsabex.nbstreet.ui.message;

import android.app.Activity;

import com.dorsabex.library.ui.widget.BaseListAdapter;

import java.util.List;

/**
 * 专题列表（TopicListFragment），每行一个名称
 */
public class TopicListAdapter extends BaseListAdapter<String> {

    public TopicListAdapter(Activity activity, List<String> data) {
        super(data);
    }

    public void updataList(List<String> data) {
        updateList(data);
    }
}
