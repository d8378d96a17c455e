/*
 * Shows a paged list of the newest activities in a RecyclerView, with pull-to-refresh and
 * load-more. onCreate binds the views, then initView wires up the adapter and presenter and
 * requests page 1. netPresenter sends each request to DiscoverPresenter, which reports back
 * through the onLoadComplete callbacks. Successful pages go to updateList, which appends them
 * through the adapter and decides whether more pages may be loaded. onLoad, onRefresh and the
 * error paths all share the page counter, and the error paths roll it back.
 */
package com.dorsabex.nbstreet.ui.discover;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dorsabex.library.ui.widget.material.MaterialDialogUtils;
import com.dorsabex.library.ui.widget.recyclerview.RecyclerViewLoadMoreAdapter;
import com.dorsabex.library.utils.Utils;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.ui.DiscoverNewestActiveUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;
import com.dorsabex.nbstreet.presenter.discover.DiscoverPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 新的活动列表
 */

public class DiscoverActActivity extends Activity implements ILoadPVListener,
        SwipeRefreshLayout.OnRefreshListener,
        RecyclerViewLoadMoreAdapter.OnLoadListener{

    @InjectView(R.id.discover_act_recy)
    RecyclerView discoverActRecy;

    DiscoverRecyActAdapter recyActAdapter;
    List<DiscoverNewestActiveUiModel> mDataList;
    DiscoverPresenter mPresenter;

    MaterialDialog waitDialog;

    @InjectView(R.id.id_title)
    TextView mTitle;

    @InjectView(R.id.id_refreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * onRefresh sets this flag and the next updateList clears it, stopping the refresh spinner at
     * that point. Error results leave the flag set.
     */
    boolean refresh = false;

    /**
     * This is the last page requested, starting at 1. It is raised before each load-more request
     * and lowered again when that request fails.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discover_act_activity);
        ButterKnife.inject(this);
        initView();
    }

    /**
     * 网络请求
     * @param isLoadMore
     * @param showPage
     */
    public void netPresenter(boolean isLoadMore, int showPage){
        // The blocking wait dialog appears only for first loads and refreshes. It is created once,
        // reused afterwards, and dismissed in onLoadComplete.
        if(!isLoadMore){
            if(waitDialog == null){
                waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
            }
            waitDialog.show();
        }
        mPresenter.getActiveList(this, String.valueOf(showPage));
    }

    /**
     * 初始化
     */
    private void initView() {
        mPresenter = new DiscoverPresenter(this);
        // 设置刷新时动画的颜色，可以设置4个
        mRefreshLayout.setColorScheme(R.color.common_refresh_color1, R.color.common_refresh_color1,
                R.color.common_refresh_color1, R.color.common_refresh_color1);
        mRefreshLayout.setOnRefreshListener(this);

        mTitle.setText(getResources().getString(R.string.discover_act_activity_title));
        mDataList = new ArrayList<DiscoverNewestActiveUiModel>();
        recyActAdapter = new DiscoverRecyActAdapter(this, mDataList, discoverActRecy, false);
        discoverActRecy.setAdapter(recyActAdapter);

        recyActAdapter.setOnLoadListener(this);
        recyActAdapter.setCanLoadMore(true);
        netPresenter(false, 1);
    }

    /**
     * 更新list
     * @param list
     */
    public void updateList(List<DiscoverNewestActiveUiModel> list){
        if (refresh) {
            refresh = !refresh;
            mRefreshLayout.setRefreshing(false);
        }

        recyActAdapter.updateList(list);
        // This is read back from the adapter so that mDataList refers to the list the adapter
        // actually holds after the update.
        mDataList = recyActAdapter.getmDataList();

        // Fewer than PAGESIZE items is taken as the last page, so load-more is turned off.
        if (mDataList != null && list.size() >= NbApplication.PAGESIZE){
            recyActAdapter.setCanLoadMore(true);
        } else {
            recyActAdapter.setCanLoadMore(false);
        }
        recyActAdapter.loadComplete();
    }

    @OnClick(R.id.id_leftLay)
    void click(View v){
        switch (v.getId()){
            case R.id.id_leftLay:
                finish();
                break;
            default:
                break;
        }

    }
    
    /**
     * In this single-argument callback only error results are acted on. Any other result just ends
     * the adapter's loading state and closes the dialog.
     */
    @Override
    public void onLoadComplete(Object object) {
        recyActAdapter.loadComplete();
        if(waitDialog != null && waitDialog.isShowing()){
            waitDialog.dismiss();
        }
        if(object instanceof HttpErrorModel){
            // This undoes the increment made in onLoad, so the failed page is asked for again. For
            // example, if page 3 fails, page drops to 2 and the next onLoad requests page 3 once
            // more. Page 1 is never lowered.
            if (page > 1) {
                page--;
            }
            HttpErrorModel errorModel = (HttpErrorModel)object;
            Snackbar.make(mTitle,errorModel.error,Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {
        recyActAdapter.loadComplete();
        if(waitDialog != null && waitDialog.isShowing()){
            waitDialog.dismiss();
        }
        // Results are told apart by their item class. An error shows a snackbar, and a list of
        // activities goes to updateList. Any other class only ends the loading state.
        if(Utils.equalsClass(itemClass, HttpErrorModel.class)){
            if (page > 1) {
                page--;
            }
            HttpErrorModel errorModel = (HttpErrorModel)object;
            Snackbar.make(mTitle,errorModel.error,Snackbar.LENGTH_SHORT).show();
        } else if(Utils.equalsClass(itemClass, DiscoverNewestActiveUiModel.class)){
            List<DiscoverNewestActiveUiModel> mNetData = (List<DiscoverNewestActiveUiModel>)object;
            updateList(mNetData);
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        // Old items are cleared before page 1 is requested, so the reply replaces the list instead
        // of being appended to it.
        recyActAdapter.cleanList();
        netPresenter(false, 1);
        refresh = true;
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoad() {
        // The counter is raised before the request so that netPresenter asks for the next page.
        // onLoadComplete lowers it again if the request fails.
        page++;
        netPresenter(true, page);
    }
}
