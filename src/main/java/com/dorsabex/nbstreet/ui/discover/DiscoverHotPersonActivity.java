/*
 * Lists hot students in a three-column grid, loaded page by page through DiscoverPresenter, which
 * is handed this activity as its listener. initView builds the presenter and an adapter over
 * mDataList, then asks for page 1. Answers arrive in onLoadComplete, which passes student lists to
 * updateList and shows error models in a Snackbar. page holds the last page asked for: onLoad
 * raises it, a failure lowers it, and onRefresh resets it to 1 after clearing the adapter.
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
import com.dorsabex.nbstreet.model.ui.DiscoverHotStudentUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;
import com.dorsabex.nbstreet.presenter.discover.DiscoverPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现大咖Activity
 */
public class DiscoverHotPersonActivity extends Activity implements ILoadPVListener, SwipeRefreshLayout.OnRefreshListener, RecyclerViewLoadMoreAdapter.OnLoadListener {

    /**
     * Also divides the screen width in DiscoverHotPersonAdapter, so the grid span and the cell
     * size stay matched.
     */
    public static final int HOT_STU_COLS = 3;    //每行显示的列数

    @InjectView(R.id.discover_hot_person_recy)
    RecyclerView discoverHotPersonRecy;

    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_refreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    MaterialDialog waitDialog;

    DiscoverPresenter mPresenter;

    DiscoverHotPersonAdapter discoverHotPersonAdapter;
    List<DiscoverHotStudentUiModel> mDataList;
    boolean refresh = false;
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discover_hot_person_activity);
        ButterKnife.inject(this);

        initView();
    }

    /**
     * Shows the wait dialog only for first-page loads (isLoadMore false); the dialog is built once
     * and reused on later refreshes. The page goes to the presenter as a string, so page 2 is sent
     * as "2".
     */
    public void netPresenter(boolean isLoadMore, int showPage) {
        if (!isLoadMore) {
            if (waitDialog == null) {
                waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
            }
            waitDialog.show();
        }
        mPresenter.getHotStudentList(this, String.valueOf(showPage));
    }

    private void initView() {
        // The presenter must exist before netPresenter runs at the end of this method.
        mPresenter = new DiscoverPresenter(this);
        mRefreshLayout.setColorScheme(R.color.common_refresh_color1, R.color.common_refresh_color1,
                R.color.common_refresh_color1, R.color.common_refresh_color1);
        mRefreshLayout.setOnRefreshListener(this);

        mTitle.setText(getResources().getString(R.string.discover_hot_person));
        // The adapter starts from this same list object; updateList later re-reads it because the
        // adapter may swap in another list.
        mDataList = new ArrayList<>();
        //adapter
        discoverHotPersonAdapter = new DiscoverHotPersonAdapter(this, mDataList);
        discoverHotPersonRecy.setLayoutManager(new GridLayoutManager(this, HOT_STU_COLS));
        discoverHotPersonRecy.setAdapter(discoverHotPersonAdapter);
        discoverHotPersonAdapter.setOnLoadListener(this);

        //设置可以加载更多
        discoverHotPersonAdapter.setCanLoadMore(true);
        netPresenter(false, 1);
    }

    public void updateList(List<DiscoverHotStudentUiModel> list) {
        if (refresh) {
            refresh = false;
            mRefreshLayout.setRefreshing(false);
        }
        discoverHotPersonAdapter.updateList(list);
        // Re-read because the adapter's updateList replaces its list when empty, which would leave
        // the old reference stale.
        mDataList = discoverHotPersonAdapter.getmDataList();
        // A page with fewer than PAGESIZE items is taken as the last page and turns load-more off.
        // For example, 10 items keep it on and 7 turn it off.
        if (mDataList != null && list.size() >= NbApplication.PAGESIZE) {
            discoverHotPersonAdapter.setCanLoadMore(true);
        } else {
            discoverHotPersonAdapter.setCanLoadMore(false);
        }
        discoverHotPersonAdapter.loadComplete();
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
        discoverHotPersonAdapter.loadComplete();
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }

        if (object instanceof HttpErrorModel) {
            //错误信息
            if (page > 1) {
                page--;
            }
            HttpErrorModel errorModel = (HttpErrorModel) object;
            Snackbar.make(mTitle, errorModel.error, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {
        discoverHotPersonAdapter.loadComplete();
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }

        // Dispatch goes by itemClass, not by the object's runtime type; a class matching neither
        // branch is ignored after the dialog closes.
        if (Utils.equalsClass(itemClass, HttpErrorModel.class)) {
            //错误信息
            if (page > 1) {
                // Steps back so a retry asks for the same page: if loading page 3 fails, page
                // becomes 2 and the next onLoad asks for 3 again; page 1 never drops to 0.
                page--;
            }
            HttpErrorModel errorModel = (HttpErrorModel) object;
            Snackbar.make(mTitle, errorModel.error, Snackbar.LENGTH_SHORT).show();
        } else if (Utils.equalsClass(itemClass, DiscoverHotStudentUiModel.class)) {
            //名人信息列表
            List<DiscoverHotStudentUiModel> mNetData = (List<DiscoverHotStudentUiModel>) object;
            updateList(mNetData);
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 and clearing the adapter first makes the next list land in an empty
        // adapter, where it replaces rather than appends.
        page = 1;
        discoverHotPersonAdapter.cleanList();
        netPresenter(false, 1);
        refresh = true;
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoad() {
        // Raised before the request, so the first load-more asks for page 2.
        page++;
        netPresenter(true, page);
    }

}
