/*
 * Shows the list of jobs fetched for the cached user, with pull-to-refresh. initView reads the
 * cached user, sets up the refresh layout and a CareerAdapter that starts on the same list object
 * as mAllList. getListData then shows a wait dialog and asks CareerPresenter for the list by user
 * id. The presenter answers through onLoadComplete: an HttpErrorModel becomes a snackbar, an empty
 * HomeJobUiModel reveals the no-data text, and otherwise the rows are appended. onRefresh clears
 * the rows and requests again.
 */
package com.dorsabex.nbstreet.ui.leftmenu;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dorsabex.library.ui.widget.material.MaterialDialogUtils;
import com.dorsabex.library.ui.widget.recyclerview.RecyclerViewLoadMoreAdapter;
import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.ui.HomeJobUiModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;
import com.dorsabex.nbstreet.presenter.leftmenu.CareerPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 我的职位
 */

public class CareerActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerViewLoadMoreAdapter.OnLoadListener, ILoadPVListener {

    @InjectView(R.id.id_title)
    TextView idTitle;
    @InjectView(R.id.id_recyclerview)
    RecyclerView mRecyclerview;
    @InjectView(R.id.id_refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @InjectView(R.id.root_lay)
    LinearLayout rootLay;
    @InjectView(R.id.id_nodata_tv)
    TextView mNodataTv;

    CareerAdapter mAdapter;
    /**
     * Shares its list object with the adapter. It is reassigned from mAdapter.getList after each
     * load because the adapter may swap in the incoming list.
     */
    List<HomeJobUiModel.DatasEntity> mAllList = new ArrayList<HomeJobUiModel.DatasEntity>();
    private UserUiModel user;
    CareerPresenter mPresenter;
    MaterialDialog waitDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leftmenu_career_activity_layout);
        ButterKnife.inject(this);
        // The presenter is created before initView because initView ends by calling getListData,
        // which uses it; this activity is passed to it as the ILoadPVListener.
        mPresenter = new CareerPresenter(this);
        initView();
    }


    private void initView() {
        user = (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);
        idTitle.setText("我的职位");
        mRefreshLayout.setColorScheme(R.color.common_refresh_color1, R.color.common_refresh_color1, R.color.common_refresh_color1, R.color.common_refresh_color1);
        mRefreshLayout.setOnRefreshListener(this);

        mAdapter = new CareerAdapter(mAllList);

        mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerview.setAdapter(mAdapter);

        getListData();
    }

    private Context mContext;
    int page = 1;

    /**
     * 获取列表数据
     */
    public void getListData() {
        // Created lazily once and reused; each request shows it and the onLoadComplete callbacks
        // dismiss it.
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        waitDialog.show();
        mPresenter.getCareerList(mContext,user.userId);
    }


    @OnClick({R.id.id_leftLay})
    void click(View v) {
        switch (v.getId()) {
            case R.id.id_leftLay:
                this.finish();
                break;
        }
    }

    @Override
    public void onLoadComplete(Object object) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            Snackbar.make(rootLay, errorModel.error, Snackbar.LENGTH_SHORT).show();
        }
        else if (object instanceof HomeJobUiModel){
            HomeJobUiModel model = (HomeJobUiModel) object;
            // A missing or empty list shows the no-data text and leaves any existing rows in
            // place.
            if (model.getDatas()==null || model.getDatas().size()==0){
                mNodataTv.setVisibility(View.VISIBLE);
                return;
            }else if (model!=null && model.getDatas()!=null){
                mNodataTv.setVisibility(View.GONE);
                mAdapter.updateList(model.getDatas());
                mAllList = mAdapter.getList();
                // Load-more is switched off after every non-empty response, so the adapter is told
                // not to offer further pages.
                mAdapter.setCanLoadMore(false);
            }
        }
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    @Override
    public void onLoad() {
        page++;
        getListData();
    }

    @Override
    public void onRefresh() {
        // The adapter list and mAllList are cleared before the request so the response is not
        // appended to stale rows. The swipe indicator is turned off right away, and the wait
        // dialog shows progress instead.
        page = 1;
        mAdapter.clearList();
        mAllList.clear();
        getListData();
        mRefreshLayout.setRefreshing(false);
    }

}
