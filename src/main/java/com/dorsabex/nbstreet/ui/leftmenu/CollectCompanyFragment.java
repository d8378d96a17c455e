/*
 * Shows the saved-company page of the collection screen: a pull-to-refresh list backed by
 * CollectCompanyAdapter, plus a no-data text. It relies on its host being a CollectActivity, which
 * it casts in onAttach and calls for reloads; the activity in turn pushes results back through
 * refreshData. Views are bound in onCreateView, the adapter is built in onActivityCreated, and the
 * bindings are cleared in onDestroyView.
 */
package com.dorsabex.nbstreet.ui.leftmenu;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.model.ui.CollectCompanyUiModel;

import java.util.ArrayList;
import java.util.List;

public class CollectCompanyFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
	View mView;
	@InjectView(R.id.id_refreshLayout)
	SwipeRefreshLayout mRefreshLayout;
	@InjectView(R.id.id_recyclerview)
	RecyclerView mRecyclerview;
	private CollectCompanyAdapter mAdapter;
	/**
	 * mAllList is handed to the adapter by reference, so the adapter's clears and appends also
	 * change it.
	 */
	private List<CollectCompanyUiModel> mAllList = new ArrayList<>();
	CollectActivity mActivity;
	@InjectView(R.id.root_lay)
	LinearLayout rootLay;
	@InjectView(R.id.id_nodata_tv)
	TextView nodataTv;

	@Override
	public void onAttach(Activity activity) {
		// The cast throws ClassCastException if the host is any other activity.
		mActivity = (CollectActivity) activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is inflated with a null parent, so its root layout parameters are not taken
		// from the container.
		mView = inflater.inflate(R.layout.leftmenu_collect_company_fragment_layout, null, false);
		ButterKnife.inject(this, mView);
		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
	}

	private void initView() {
		mRefreshLayout.setColorScheme(R.color.common_refresh_color1, R.color.common_refresh_color1,
				R.color.common_refresh_color1, R.color.common_refresh_color1);
		mRefreshLayout.setOnRefreshListener(this);
		mAdapter = new CollectCompanyAdapter(mAllList);
		mRecyclerview.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
		mRecyclerview.setAdapter(mAdapter);

	}

	/**
	 * Empties the adapter and then loads the new list; the adapter notifies the RecyclerView only
	 * when the list is non-null. A null or empty list shows nodataTv, and any other list hides it.
	 */
	public void refreshData(List<CollectCompanyUiModel> collectCompanyUiModelList) {
		mAdapter.clearList();
		mAdapter.updateList(collectCompanyUiModelList);
		if (collectCompanyUiModelList == null || collectCompanyUiModelList.size() == 0) {
			nodataTv.setVisibility(View.VISIBLE);
		} else {
			nodataTv.setVisibility(View.GONE);
		}
	}

	@Override
	public void onRefresh() {
		mActivity.getCollectData();
		// The spinner is hidden right after the request starts rather than when the response
		// arrives; the activity's wait dialog shows the progress instead.
		mRefreshLayout.setRefreshing(false);
	}
}
