/*
 * Shows a fixed list of 26 one-letter strings in a ListView through TopicListAdapter. The inflated
 * view is cached in mView and handed back on every onCreateView, so the adapter and data are built
 * only on the first call. onDestroyView detaches the cached view from its old parent so it can be
 * returned again, and ButterKnife binding is reset there and redone in each onCreateView.
 */
package com.dorsabex.nbstreet.ui.message;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorsabex.nbstreet.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题
 * 
 */
public class TopicListFragment extends Fragment {
	@InjectView(R.id.message_topic_listview)
	ListView mListview;

	TopicListAdapter mAdapter;
	List<String> mDataList;
	View mView;
	Activity mActivity;

	public TopicListFragment() {
		
	}
	
	/**
	 * This constructor and onAttach set mActivity, which initViews passes to the adapter.
	 */
	@SuppressLint("ValidFragment")
	public TopicListFragment(Activity context) {
		mActivity = context;
	}
	
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (mView == null) {
			mView = inflater.inflate(R.layout.message_topic_list_fragment_layout, null);
			ButterKnife.inject(this, mView);
			initViews();
		}
		// Rebinding on every call restores mListview after onDestroyView reset it to null.
		ButterKnife.inject(this, mView);
		return mView;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// A view that still has a parent cannot be added to a new container, and the cached view
		// would be returned again.
		if (mView != null) {
			((ViewGroup) mView.getParent()).removeView(mView);
		}
		ButterKnife.reset(this);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
	}

	/**
	 * 初始化View和数据
	 */
	private void initViews() {
		mDataList = new ArrayList<String>();
		mAdapter = new TopicListAdapter(mActivity, mDataList);
		mListview.setAdapter(mAdapter);
		readData();
	}

	/**
	 * 获取数据
	 */
	private void readData() {
		for (int i = 0; i < 26; i++) {
			// Characters start at code 65 and run through 26 consecutive codes; for example i = 0
			// gives code 65 and i = 25 gives code 90.
			mDataList.add(String.valueOf((char) (i + 65)));
		}
		build(mDataList);
	}

	/**
	 * 构建View
	 */
	private void build(List<String> dataList) {
		// An empty or null list hides the list view; readData always supplies 26 entries, so here
		// the visible branch runs.
		if (dataList == null || dataList.size() == 0) {
			mListview.setVisibility(View.GONE);
			return;
		} else {
			mAdapter.updataList(dataList);
			mListview.setVisibility(View.VISIBLE);
		}
	}

}
