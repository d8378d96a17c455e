/*
 * Shows hot companies in a three-column grid with pull-to-refresh and load-more paging. initView
 * wires the refresh layout, the grid and DiscoverHotCompanyAdapter, then asks DiscoverPresenter
 * for page 1. Results arrive through onLoadComplete: a list of DiscoverHotCompanyUiModel goes to
 * updateList, and an HttpErrorModel shows a Snackbar and steps page back. updateList appends
 * through the adapter and turns paging off on a short page.
 */
package com.dorsabex.nbstreet.ui.discover;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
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
import com.dorsabex.nbstreet.model.ui.DiscoverHotCompanyUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;
import com.dorsabex.nbstreet.presenter.discover.DiscoverPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Class Note: 热门企业
 */
public class DiscoverHotCompanyActivity extends Activity implements ILoadPVListener, SwipeRefreshLayout.OnRefreshListener, RecyclerViewLoadMoreAdapter.OnLoadListener {
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.discover_hot_company_recy)
    RecyclerView discoverHotCompanyRecy;
    /**
     * DiscoverHotCompanyAdapter also reads this to size each cell to a share of the screen width.
     */
    public static final int HOT_COM_COLS = 3;
    MaterialDialog waitDialog;
    DiscoverHotCompanyAdapter discoverHotCompanyAdapter;
    @InjectView(R.id.id_refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    DiscoverPresenter mPresenter;
    /**
     * Re-read from the adapter after each update, since the adapter may swap in the incoming list
     * as its own.
     */
    List<DiscoverHotCompanyUiModel> mDataList;
    /**
     * onRefresh sets this, and the next updateList clears it.
     */
    boolean refresh = false;
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discover_hot_company_activity);
        ButterKnife.inject(this);
        initView();
    }

    /**
     * A load-more request shows no wait dialog, and only first loads and refreshes do. The page
     * goes to the presenter as a string.
     */
    public void netPresenter(boolean isLoadMore, int showPage) {
        if (!isLoadMore) {
            if (waitDialog == null) {
                waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
            }
            waitDialog.show();
        }
        mPresenter.getHotCompanyList(this, String.valueOf(showPage));
    }

    private void initView() {
        mPresenter = new DiscoverPresenter(this);
        mRefreshLayout.setColorScheme(R.color.common_refresh_color1, R.color.common_refresh_color1, R.color.common_refresh_color1, R.color.common_refresh_color1);
        mRefreshLayout.setOnRefreshListener(this);
        mTitle.setText(this.getResources().getString(R.string.discover_hot_company));
        mDataList = new ArrayList<>();
        discoverHotCompanyAdapter = new DiscoverHotCompanyAdapter(this, mDataList);
        discoverHotCompanyRecy.setLayoutManager(new GridLayoutManager(this, HOT_COM_COLS));
        discoverHotCompanyRecy.setAdapter(discoverHotCompanyAdapter);
        discoverHotCompanyAdapter.setOnLoadListener(this);
        discoverHotCompanyAdapter.setCanLoadMore(true);
        netPresenter(false, 1);
    }

    public void updateList(List<DiscoverHotCompanyUiModel> list) {
        if (refresh) {
            refresh = false;
            mRefreshLayout.setRefreshing(false);
        }
        discoverHotCompanyAdapter.updateList(list);
        // Re-read because the adapter's updateList adopts list itself when its own list was empty.
        mDataList = discoverHotCompanyAdapter.getmDataList();
        // Fewer than PAGESIZE items marks the last page; exactly PAGESIZE leaves paging on.
        if (null == mDataList || list.size() < NbApplication.PAGESIZE) {
            discoverHotCompanyAdapter.setCanLoadMore(false);
        } else
            discoverHotCompanyAdapter.setCanLoadMore(true);
        discoverHotCompanyAdapter.loadComplete();
    }

    @OnClick(R.id.id_leftLay)
    void click(View v) {
        switch (v.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
        }
    }

    @Override
    public void onLoadComplete(Object object) {
        discoverHotCompanyAdapter.loadComplete();
        if (waitDialog != null && waitDialog.isShowing()) waitDialog.dismiss();
        if (object instanceof HttpErrorModel) {
            // Undoes onLoad's increment. For example, a failed page 2 leaves page at 1, so the
            // next load-more asks for page 2 again.
            if (page > 1) page--;
            HttpErrorModel errorModel = (HttpErrorModel) object;
            Snackbar.make(mTitle, errorModel.error, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {
        discoverHotCompanyAdapter.loadComplete();
        if (waitDialog != null && waitDialog.isShowing()) waitDialog.dismiss();
        // Dispatches on itemClass because object is a raw List here, and the unchecked cast below
        // relies on that pairing.
        if (Utils.equalsClass(itemClass, HttpErrorModel.class)) {
            if (page > 1) page--;
            HttpErrorModel errorModel = (HttpErrorModel) object;
            Snackbar.make(mTitle, errorModel.error, Snackbar.LENGTH_SHORT).show();
        } else if (Utils.equalsClass(itemClass, DiscoverHotCompanyUiModel.class)) {
            List<DiscoverHotCompanyUiModel> mNetData = (List<DiscoverHotCompanyUiModel>) object;
            updateList(mNetData);
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        // The list is cleared before the request, so the new page 1 is not appended to old items.
        // The adapter then takes the incoming list as its own.
        discoverHotCompanyAdapter.cleanList();
        netPresenter(false, 1);
        refresh = true;
        // The spinner is hidden right away, and the wait dialog covers the reload.
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoad() {
        // The page is advanced before the request, and an error response steps it back.
        page++;
        netPresenter(true, page);
    }
}
