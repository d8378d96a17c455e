package com.dorsabex.nbstreet.ui.discover;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsabex.nbstreet.model.ui.DiscoverThreadGoodUiModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 跟帖点赞列表: one row per user who liked the thread.
 */
public class DiscoverThreadGoodAdapter extends BaseAdapter {

    FragmentActivity mActivity;
    List<DiscoverThreadGoodUiModel> mDataList;

    public DiscoverThreadGoodAdapter(FragmentActivity activity, List<DiscoverThreadGoodUiModel> list) {
        this.mActivity = activity;
        this.mDataList = list == null ? new ArrayList<DiscoverThreadGoodUiModel>() : list;
    }

    public void updateList(List<DiscoverThreadGoodUiModel> list) {
        this.mDataList = list == null ? new ArrayList<DiscoverThreadGoodUiModel>() : list;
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
            convertView = LayoutInflater.from(mActivity).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(mDataList.get(position).getGoodUserName());
        return convertView;
    }
}
