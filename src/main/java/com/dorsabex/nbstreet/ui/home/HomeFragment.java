/*
 * Shows the home feed in a fragment. onAttach stores the activity and onCreateView inflates and
 * binds the views. onActivityCreated runs init, which reads the cached user, creates a
 * HomePresenter, and attaches a HomeFragmentAdapter before the first request. The two-argument
 * onLoadComplete appends HomeUiModel lists and turns on load-more once ten or more rows are held.
 * The one-argument form shows HTTP errors. Pull-to-refresh resets the page and clears the adapter,
 * and onDestroyView releases the bound views.
 */
package com.dorsabex.nbstreet.ui.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorsabex.library.ui.widget.recyclerview.RecyclerViewLoadMoreAdapter;
import com.dorsabex.library.ui.widget.recyclerview.recyclerDivider.DividerItemDecoration;
import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.library.utils.Utils;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.ui.HomeUiModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;
import com.dorsabex.nbstreet.presenter.home.HomePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页
 */

public class HomeFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerViewLoadMoreAdapter.OnLoadListener, ILoadPVListener {

    @InjectView(R.id.id_recyclerview)
    RecyclerView mRecyclerview;
    @InjectView(R.id.id_refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    View    mView;
    FragmentActivity    mActivity;
    UserUiModel user;

    HomePresenter presenter;
    HomeFragmentAdapter mAdapter;

    /**
     * Page counter, raised by onLoad and set back to 1 by onRefresh.
     */
    int     page = 1;
    List<HomeUiModel> mAllList = new ArrayList<>();

    @Override
    public void onAttach(Activity activity)  {
        // Kept for init, which uses it for the layout manager, the divider, and the presenter
        // request.
        mActivity = (FragmentActivity) activity;
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.main_home_fragment_layout, null ,false);
        // Binding happens here, so the fields are ready before onActivityCreated calls init.
        ButterKnife.inject(this, mView);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views. onLoadComplete checks mRecyclerview for null, so an error
        // arriving after this shows nothing.
        ButterKnife.reset(this);
    }

    private void init() {
        // init reads user.userType and user.userId with no null check, so a user must already be
        // cached.
        user = (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);
        presenter = new HomePresenter(this);
        mRefreshLayout.setColorScheme(R.color.common_refresh_color1, R.color.common_refresh_color1, R.color.common_refresh_color1, R.color.common_refresh_color1);
        mRefreshLayout.setOnRefreshListener(this);
        mAdapter = new HomeFragmentAdapter(mAllList, user.userId);
        LinearLayoutManager lm = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        mRecyclerview.setLayoutManager(lm);
        DividerItemDecoration divider = new DividerItemDecoration(mActivity, LinearLayoutManager.VERTICAL);
        divider.setmDivider(getResources().getDrawable(R.drawable.common_recyclerview_divider_shape));
        mRecyclerview.addItemDecoration(divider);
        mRecyclerview.setAdapter(mAdapter);
        getListData();
    }

    private void getListData() {
        presenter.getListData(mActivity, user.userType, user.userId);
    }

    @Override
    public void onLoad() {
        // Moves to the next page before asking for more.
        page++;
        getListData();
    }

    @Override
    public void onLoadComplete(Object object) {
        if (object instanceof HttpErrorModel && mRecyclerview != null) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            Snackbar.make(mRecyclerview, errorModel.error, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {
        // Only results whose item class is HomeUiModel are handled; any other class is ignored.
        if (Utils.equalsClass(itemClass, HomeUiModel.class)) {
            List<HomeUiModel> list = (List<HomeUiModel>) object;
            mAdapter.updateList(list);
            mAllList = mAdapter.getList();
            // The check counts every row held, not just the last batch. With 10 rows, load-more
            // turns on and this fragment receives onLoad; with 9, it stays off.
            if(mAllList != null && mAllList.size() >= 10){
                mAdapter.setCanLoadMore(true);
                mAdapter.setOnLoadListener(this);
            }else{
                mAdapter.setCanLoadMore(false);
            }
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        // Clearing before the request stops the new first batch from landing after the old rows.
        mAdapter.clearList();
        getListData();
        // The spinner stops immediately instead of waiting for the result.
        mRefreshLayout.setRefreshing(false);
    }
}
