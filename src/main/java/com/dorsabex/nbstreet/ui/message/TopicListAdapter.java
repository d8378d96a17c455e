package com.dorsabex.nbstreet.ui.message;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题列表（TopicListFragment），每行一个名称
 */
public class TopicListAdapter extends BaseAdapter {
    Activity mActivity;
    List<String> mDataList;

    public TopicListAdapter(Activity activity, List<String> data) {
        mActivity = activity;
        mDataList = data != null ? data : new ArrayList<String>();
    }

    public void updataList(List<String> data) {
        mDataList = data != null ? data : new ArrayList<String>();
        notifyDataSetChanged();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(mDataList.get(position));
        return convertView;
    }
}
