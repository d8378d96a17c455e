/*
 * Shows a paged list of job search results inside SearchActivity. The fragment owns a
 * SearchSub2Adapter and a swipe-refresh layout; pull-to-refresh, refresh() and the adapter's
 * load-more callback clear or extend the list and ask the activity for thisPage or nextPage.
 * updateList takes a page, stops the spinner and uses the page size to decide whether load-more
 * stays on. Views are injected in onCreateView and the adapter is built in onActivityCreated, so
 * the public methods need both done first.
 */
package com.dorsabex.nbstreet.ui.main;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorsabex.library.ui.widget.recyclerview.RecyclerViewLoadMoreAdapter;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.model.ui.SearchJobUiModel;

import java.util.ArrayList;
import java.util.List;

public class SearchSub2Fragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerViewLoadMoreAdapter.OnLoadListener {
    SearchActivity activity;
    View view;
    @InjectView(R.id.id_refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @InjectView(R.id.id_recyclerview)
    RecyclerView mRecyclerview;
    SearchSub2Adapter adapter;
    List<SearchJobUiModel> dataList = new ArrayList<>();

    @Override
    public void onAttach(Activity activity) {
        // The cast ties this fragment to a SearchActivity host; any other activity throws
        // ClassCastException here.
        this.activity = (SearchActivity) activity;
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.main_search_sub2_layout, null);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    private void init() {
        mRefreshLayout.setColorScheme(R.color.common_refresh_color1, R.color.common_refresh_color1, R.color.common_refresh_color1, R.color.common_refresh_color1);
        mRefreshLayout.setOnRefreshListener(this);

        // The adapter starts with this fragment's dataList, but adapter.updateList may swap its
        // backing list, so the fragment re-reads getDataList after each change to keep both
        // pointing at the same object.
        adapter = new SearchSub2Adapter(dataList);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        mRecyclerview.setAdapter(adapter);
        adapter.setOnLoadListener(this);
        adapter.setCanLoadMore(true);
    }

    /**
     * Set by refresh() and cleared by the next updateList, which then stops the spinner that
     * refresh() started.
     */
    boolean refresh = false;

    public void refresh() {
        refresh = true;
        mRefreshLayout.setRefreshing(true);
        adapter.clearList();
        dataList = adapter.getDataList();
        activity.thisPage();
    }

    public void updateList(List<SearchJobUiModel> list) {
        if (refresh) {
            refresh = false;
            mRefreshLayout.setRefreshing(false);
        }
        adapter.updateList(list);
        dataList = adapter.getDataList();
        // A page shorter than PAGESIZE items means there is nothing more to load
        if (dataList == null || list == null || list.size() < NbApplication.PAGESIZE) {
            adapter.setCanLoadMore(false);
        } else {
            adapter.setCanLoadMore(true);
        }
        adapter.loadComplete();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding the fragment empties the list; the adapter is still null if the fragment is
        // hidden before onActivityCreated.
        if (hidden && adapter != null) {
            adapter.clearList();
            dataList = adapter.getDataList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onLoad() {
        // isRefresh blocks load-more paging; onRefresh sets it and only setIsRefresh clears it.
        if (!isRefresh) {
            activity.nextPage();
        }
    }

    boolean isRefresh = false;

    public void setIsRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    @Override
    public void onRefresh() {
        adapter.clearList();
        dataList = adapter.getDataList();
        isRefresh = true;
        activity.thisPage();
        // The spinner stops right after the page request instead of when results arrive, unlike
        // refresh().
        mRefreshLayout.setRefreshing(false);
    }
}
