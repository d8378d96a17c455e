/*
 * Shows the user's collected jobs in a pull-to-refresh list hosted by CollectActivity. onAttach
 * keeps the host, onCreateView inflates and injects the views, and onActivityCreated builds the
 * adapter over mAllList. The fragment fetches no data itself. A swipe asks the host to call
 * getCollectData, and refreshData replaces the adapter's rows and toggles the empty-state text.
 * refreshData reads mAdapter and nodataTv, so it needs initView to have run first.
 */
package com.dorsabex.nbstreet.ui.leftmenu;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.model.ui.CollectJobUiModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏职位
 */

public class CollectJobFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    View mView;
    CollectActivity mActivity;

    @InjectView(R.id.id_recyclerview)
    RecyclerView mRecyclerview;
    @InjectView(R.id.id_refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @InjectView(R.id.root_lay)
    LinearLayout rootLay;
    @InjectView(R.id.id_nodata_tv)
    TextView nodataTv;

    /**
     * Handed to the adapter, which adopts it. After the first refreshData, the adapter holds the
     * list passed in there instead, so this field no longer mirrors what is shown.
     */
    private List<CollectJobUiModel> mAllList = new ArrayList<>();//所有数据源
    private CollectJobAdapter mAdapter;

    @Override
    public void onAttach(Activity activity) {
        // Throws ClassCastException if the hosting activity is not a CollectActivity.
        mActivity = (CollectActivity) activity;
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root element's layout_ attributes are not resolved
        // against the container.
        mView = inflater.inflate(R.layout.leftmenu_collect_job_fragment_layout, null, false);

        ButterKnife.inject(this, mView);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views once the view hierarchy is gone, so no stale widget is kept
        // past onDestroyView.
        ButterKnife.reset(this);
    }

    private void initView() {
        mRefreshLayout.setColorScheme(R.color.common_refresh_color1,
                R.color.common_refresh_color1, R.color.common_refresh_color1, R.color.common_refresh_color1);
        mRefreshLayout.setOnRefreshListener(this);
        mAdapter = new CollectJobAdapter(mAllList);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mRecyclerview.setAdapter(mAdapter);

    }

    /**
     * Clearing first empties the adapter's list, so updateList then adopts the given list instead
     * of appending to old rows. For example, a list of 4 shows exactly those 4 and hides nodataTv,
     * while null or an empty list shows the empty-state text.
     */
    public void refreshData(List<CollectJobUiModel> collectJobUiModelList) {
        mAdapter.clearList();
        mAdapter.updateList(collectJobUiModelList);
        if (collectJobUiModelList == null || collectJobUiModelList.size() == 0) {
            nodataTv.setVisibility(View.VISIBLE);
        } else {
            nodataTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        mActivity.getCollectData();

        // The spinner is stopped right after the request is made, not when data arrives.
        mRefreshLayout.setRefreshing(false);
    }
}
