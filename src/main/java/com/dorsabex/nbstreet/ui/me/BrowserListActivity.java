/*
 * Shows the current user's browse history as a paged list with pull-to-refresh and load-more. init
 * reads the cached user, sets up the RecyclerView and adapter, and requests page 1. getListData
 * chooses the id to query by user type and passes it to BrowserPresenter, which reports back
 * through two onLoadComplete overloads: one for an error model, one for a list with its item
 * class. The page counter is shared by these paths: onLoad increments it, an error rolls it back,
 * and onRefresh resets it to 1.
 */
package com.dorsabex.nbstreet.ui.me;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dorsabex.library.ui.widget.material.MaterialDialogUtils;
import com.dorsabex.library.ui.widget.recyclerview.RecyclerViewLoadMoreAdapter;
import com.dorsabex.library.ui.widget.recyclerview.recyclerDivider.DividerItemDecoration;
import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.library.utils.Utils;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.ui.BrowserUiModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;
import com.dorsabex.nbstreet.presenter.me.BrowserPresenter;

import java.util.ArrayList;
import java.util.List;

public class BrowserListActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener,
        RecyclerViewLoadMoreAdapter.OnLoadListener, ILoadPVListener {

    // BrowserListActivity INJECT VIEWS
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_nodata_tv)
    TextView mNodataTv;
    @InjectView(R.id.id_recyclerview)
    RecyclerView mRecyclerview;
    @InjectView(R.id.id_refreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    Context mContext;
    BrowserPresenter mPresenter;
    /**
     * Holds every page loaded so far; the adapter is handed this accumulated list on each update.
     */
    List<BrowserUiModel> mBrowserList = new ArrayList<>();
    BrowserListAdapter mAdapter;
    MaterialDialog waitDialog;
    UserUiModel user;

    /**
     * 1-based page number of the next or current request.
     */
    private int page = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_browser_activity_layout);
        ButterKnife.inject(this);
        mContext = this;
        init();
    }

    private void init() {
        mPresenter = new BrowserPresenter(this);
        // The cached user must be present, since its userId, userType and studentPaperId are read
        // without a null check.
        user = (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);

        mTitle.setText(R.string.me_browserhistory);
        // The same color is passed for all four slots, so the refresh spinner does not change
        // color.
        mRefreshLayout.setColorScheme(R.color.common_refresh_color1, R.color.common_refresh_color1, R.color.common_refresh_color1, R.color.common_refresh_color1);
        mRefreshLayout.setOnRefreshListener(this);
        mAdapter = new BrowserListAdapter(mBrowserList, user.userId);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration divider = new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL);
        divider.setmDivider(getResources().getDrawable(R.drawable.common_recyclerview_01dp_divider_shape));
        mRecyclerview.addItemDecoration(divider);
        mRecyclerview.setAdapter(mAdapter);
        mAdapter.setOnLoadListener(this);
        // Load-more starts enabled; once the adapter calls onLoad, page is advanced and the next
        // page requested.
        mAdapter.setCanLoadMore(true);
        getListData();
    }

    public void getListData() {
        // The blocking wait dialog appears only for the first page; later pages rely on the
        // adapter's load-more state.
        if (page == 1) {
            if (waitDialog == null) {
                waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
            }
            waitDialog.show();
        }
        // Company users are queried by userId and all others by studentPaperId. Example: a
        // non-company user with an empty studentPaperId makes no request and gets a snackbar
        // instead.
        if (user.userType.equals(this.getResources().getString(R.string.user_type_company))) {
            mPresenter.getBrowser(mContext, user.userId, user.userType, page);
        } else {
            if (!TextUtils.isEmpty(user.studentPaperId)) {
                mPresenter.getBrowser(mContext, user.studentPaperId, user.userType, page);
            } else {
                // no request is made, so nothing else will close the wait dialog
                if (waitDialog != null && waitDialog.isShowing()) {
                    waitDialog.dismiss();
                }
                Snackbar.make(mNodataTv, "你还没有创建简历，不能查看浏览记录", Snackbar.LENGTH_SHORT).show();
            }
        }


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
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }

        // On error the page counter is rolled back so the next load asks for the same page again.
        // Example: page 3 fails, page becomes 2, and the next onLoad requests 3. Page 1 is never
        // decremented.
        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            mAdapter.loadComplete();
            if (page > 1) {
                page--;
            }
            Snackbar.make(mTitle, errorModel.error, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }

        // Only results whose item class is BrowserUiModel are handled here; any other class is
        // ignored apart from closing the wait dialog.
        if (Utils.equalsClass(itemClass, BrowserUiModel.class)) {
            List<BrowserUiModel> list = (List<BrowserUiModel>) object;
            mAdapter.loadComplete();
            // A page holds up to PAGESIZE items, and a short page ends paging. Example: 10 items
            // keeps load-more enabled, 7 disables it.
            if (!list.isEmpty()) {
                mBrowserList.addAll(list);
                mAdapter.updateList(mBrowserList);
                if (list.size() < NbApplication.PAGESIZE) {
                    mAdapter.setCanLoadMore(false);
                } else {
                    mAdapter.setCanLoadMore(true);
                }
            } else {
                // An empty page stops paging. The no-data view replaces the list only when no
                // earlier page added items.
                mAdapter.setCanLoadMore(false);
                if (mBrowserList.isEmpty()) {
                    mNodataTv.setVisibility(View.VISIBLE);
                    mRecyclerview.setVisibility(View.GONE);
                }
            }
        }
    }


    @Override
    public void onRefresh() {
        // The swipe spinner is stopped at once, because page 1 shows the wait dialog instead.
        mRefreshLayout.setRefreshing(false);
        page = 1;
        // Both the local list and the adapter are cleared before refetching, so old pages are not
        // repeated after the refresh.
        mBrowserList.clear();
        mAdapter.clearList();
        mNodataTv.setVisibility(View.GONE);
        mRecyclerview.setVisibility(View.VISIBLE);
        getListData();
    }

    @Override
    public void onLoad() {
        // Advances the page before requesting it; onLoadComplete undoes this if the request fails.
        page++;
        getListData();
    }
}
