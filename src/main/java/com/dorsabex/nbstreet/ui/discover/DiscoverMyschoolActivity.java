/*
 * Lists activities for the signed-in user's university, page by page, with pull-to-refresh and
 * load-more. onCreate reads the cached user before initView, because every request in netPresenter
 * is keyed by that user's school name. initView builds the presenter and adapter and asks for page
 * 1. Answers come back through onLoadComplete, where activity lists go to updateList and error
 * models to a Snackbar. page tracks the last page asked for; onRefresh resets it and onLoad raises
 * it.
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
import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.library.utils.Utils;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.ui.DiscoverNewestActiveUiModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;
import com.dorsabex.nbstreet.presenter.discover.DiscoverPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现最新的校园活动
 */
public class DiscoverMyschoolActivity extends Activity implements ILoadPVListener, SwipeRefreshLayout.OnRefreshListener, RecyclerViewLoadMoreAdapter.OnLoadListener {

    @InjectView(R.id.discover_act_recy)
    RecyclerView discoverActRecy;

    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_refreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Created on the first non-load-more request and dismissed in the callbacks and in onDestroy.
     */
    MaterialDialog waitDialog;

    DiscoverPresenter mPresenter;

    DiscoverRecyMySchoolAdapter recyActAdapter;
    List<DiscoverNewestActiveUiModel> mDataList;
    boolean refresh = false;
    private int page = 1;
    private UserUiModel user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discover_act_activity);
        ButterKnife.inject(this);
        // Loaded once here; netPresenter reads studentSchoolName from it on every request, so it
        // must be set before initView calls netPresenter.
        user = (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);

        initView();
    }

    public void netPresenter(boolean isLoadMore, int showPage) {
        // Load-more requests show no wait dialog; first-page and refresh loads do, reusing one
        // dialog.
        if (!isLoadMore) {
            if (waitDialog == null) {
                waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
            }
            waitDialog.show();
        }
        // The request is keyed by the cached user's school name and the page. Results return
        // through onLoadComplete.
        mPresenter.getMyCollageData(this, user.studentSchoolName, String.valueOf(showPage));
    }

    private void initView() {
        mPresenter = new DiscoverPresenter(this);
        mRefreshLayout.setColorScheme(R.color.common_refresh_color1, R.color.common_refresh_color1,
                R.color.common_refresh_color1, R.color.common_refresh_color1);
        mRefreshLayout.setOnRefreshListener(this);

        mTitle.setText("我的大学");

        // The adapter is given this list, the recycler and a false flag; updateList re-reads the
        // list from the adapter afterwards.
        mDataList = new ArrayList<>();
        //adapter
        recyActAdapter = new DiscoverRecyMySchoolAdapter(this, mDataList, discoverActRecy, false);
        discoverActRecy.setAdapter(recyActAdapter);

        recyActAdapter.setOnLoadListener(this);
        //设置可以加载更多
        recyActAdapter.setCanLoadMore(true);
        netPresenter(false, 1);
    }

    public void updateList(List<DiscoverNewestActiveUiModel> list) {
        if (refresh) {
            refresh = false;
            mRefreshLayout.setRefreshing(false);
        }
        recyActAdapter.updateList(list);
        // Re-read because the adapter may swap in the incoming list when its own is empty.
        mDataList = recyActAdapter.getmDataList();
        // A page of fewer than 10 items is taken as the last: 10 items keep load-more on, 4 turn
        // it off.
        if (mDataList != null && list.size() >= 10) {
            recyActAdapter.setCanLoadMore(true);
        } else {
            recyActAdapter.setCanLoadMore(false);
        }
        recyActAdapter.loadComplete();
    }

    @OnClick({R.id.id_leftLay})
    void click(View v) {
        switch (v.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
        }
    }

    @Override
    public void onLoadComplete(Object object) {
        recyActAdapter.loadComplete();
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }

        if (object instanceof HttpErrorModel) {
            if (page > 1) {
                page--;
            }
            //错误信息
            HttpErrorModel errorModel = (HttpErrorModel) object;
            Snackbar.make(mTitle, errorModel.error, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {
        recyActAdapter.loadComplete();
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }

        // Dispatch follows itemClass; the error branch shows the message, and a class matching
        // neither branch does nothing beyond ending the loading state.
        if (Utils.equalsClass(itemClass, HttpErrorModel.class)) {
            //错误信息
            HttpErrorModel errorModel = (HttpErrorModel) object;
            Snackbar.make(mTitle, errorModel.error, Snackbar.LENGTH_SHORT).show();
        } else if (Utils.equalsClass(itemClass, DiscoverNewestActiveUiModel.class)) {
            //活动信息列表
            List<DiscoverNewestActiveUiModel> mNetData = (List<DiscoverNewestActiveUiModel>) object;
            updateList(mNetData);
        }
    }

    @Override
    public void onRefresh() {
        // Reset to page 1 and cleared first so the new first page replaces the list instead of
        // being appended.
        page = 1;
        recyActAdapter.cleanList();
        netPresenter(false, 1);
        refresh = true;
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoad() {
        // page is the last page asked for; a failed load steps it back. The first load-more asks
        // for page 2.
        page++;
        netPresenter(true, page);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog is not left showing on the destroyed
        // activity's window.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        super.onDestroy();
    }

}
