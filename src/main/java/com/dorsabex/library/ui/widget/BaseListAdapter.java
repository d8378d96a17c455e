/*
 * Holds a data list for an AdapterView and shows each item as the text of a one-line platform row.
 * getCount, getItem and getView all read mDataList, which is never null. updateList swaps the list
 * and tells observers to redraw. A subclass can keep the default row and override only getText.
 */
package com.dorsabex.library.ui.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView 适配器的基类：持有数据列表（null 当作空列表），updateList 换列表并刷新。
 * 默认每行一个 simple_list_item_1，文字为 getText(item)；子类可改 getText 或整个 getView。
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected List<T> mDataList;

    protected BaseListAdapter(List<T> list) {
        // The caller's list is kept by reference, so later edits to it appear after
        // notifyDataSetChanged.
        mDataList = list == null ? new ArrayList<T>() : list;
    }

    public void updateList(List<T> list) {
        mDataList = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    protected CharSequence getText(T item) {
        return String.valueOf(item);
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when items before it are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(getText(mDataList.get(position)));
        return convertView;
    }
}
