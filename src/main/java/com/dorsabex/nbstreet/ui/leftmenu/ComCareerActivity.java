/*
 * Lists the jobs a company user has published, using ComCareerPresenter, and lets the user take a
 * job offline. onCreate reads the cached user and finishes at once if there is none; otherwise it
 * sets up the list and requests data. onResume reloads on every return except the first. Presenter
 * results reach onLoadComplete(Object), which branches on the result's type: an error becomes a
 * Snackbar, a ComCareerUiModel fills the adapter, and an HttpSuccessModel shows its status and
 * reloads. Each request shows a shared wait dialog, and the callbacks dismiss it.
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
import com.dorsabex.nbstreet.model.HttpSuccessModel;
import com.dorsabex.nbstreet.model.ui.ComCareerUiModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;
import com.dorsabex.nbstreet.presenter.leftmenu.ComCareerPresenter;

/**
 * 企业-我的职位/已发布的职位
 */

public class ComCareerActivity extends AppCompatActivity implements
        SwipeRefreshLayout.OnRefreshListener, RecyclerViewLoadMoreAdapter.OnLoadListener,
        ILoadPVListener, ComCareerAdapter.OffLineCallBack {

    @InjectView(R.id.id_title)
    TextView idTitle;
    ComCareerAdapter mAdapter;
    @InjectView(R.id.id_nodata_tv)
    TextView mNodataTv;
    private UserUiModel user;
    private Context mContext;
    @InjectView(R.id.id_recyclerview)
    RecyclerView mRecyclerview;
    @InjectView(R.id.id_refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @InjectView(R.id.root_lay)
    LinearLayout rootLay;
    ComCareerPresenter mPresenter;
    ComCareerUiModel mComCareerUiModel;
    MaterialDialog waitDialog;
    /**
     * The first onResume follows an onCreate that has already called getListData, so it only
     * clears this flag instead of sending a second request.
     */
    boolean firstIn = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leftmenu_comcareer_activity_layout);
        ButterKnife.inject(this);
        mPresenter = new ComCareerPresenter(this);
        // Returning straight after finish keeps initView from reading companyName and userId on a
        // null user.
        user = (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);
        if(user == null){
            finish();
            return;
        }
        initView();
    }

    private void initView() {
        idTitle.setText(getResources().getString(R.string.leftmenu_myjobs));
        mRefreshLayout.setColorScheme(R.color.common_refresh_color1, R.color.common_refresh_color1,
                R.color.common_refresh_color1, R.color.common_refresh_color1);
        mRefreshLayout.setOnRefreshListener(this);

        mAdapter = new ComCareerAdapter(mComCareerUiModel, user.companyName, this);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        mRecyclerview.setAdapter(mAdapter);
        getListData();
    }

    /**
     * The wait dialog is built once and reused, so repeated loads do not stack new dialogs.
     */
    public void getListData() {
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        waitDialog.show();
        mPresenter.getComCareerList(mContext, user.userId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!firstIn) {
            getListData();
        } else {
            firstIn = false;
        }
    }

    @OnClick({R.id.id_leftLay})
    void click(View v) {
        switch (v.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            default:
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
        } else if (object instanceof ComCareerUiModel) {
            ComCareerUiModel model = (ComCareerUiModel) object;
            // A null or empty data list shows the empty-state text, but the model is still passed
            // to the adapter.
            if (model.getDatas() == null || model.getDatas().size() == 0) {
                mNodataTv.setVisibility(View.VISIBLE);
            } else {
                mNodataTv.setVisibility(View.GONE);
            }
            mAdapter.updateList(model);
            // Paging is switched off after each list result, so the list is treated as complete.
            mAdapter.setCanLoadMore(false);
        } else if (object instanceof HttpSuccessModel) {
            HttpSuccessModel successModel = (HttpSuccessModel) object;
            Snackbar.make(rootLay, successModel.getStatu(), Snackbar.LENGTH_SHORT).show();
            // Reloads after a successful operation so the list reflects the changed job status.
            getListData();
        }

    }

    /**
     * This overload only closes the wait dialog and does nothing with the result.
     */
    @Override
    public void onLoadComplete(Object object, Class itemClass) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    /**
     * A load-more request simply reloads the whole list.
     */
    @Override
    public void onLoad() {
        getListData();
    }

    @Override
    public void onRefresh() {
        // Rows are cleared before the reload. The swipe spinner stops at once, and the wait dialog
        // from getListData shows progress instead.
        mAdapter.clearList();
        getListData();
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onOffLine(String jobId, boolean statu, int posion) {
        // Forwards the job id and the requested status to the presenter. A success result then
        // reaches onLoadComplete, which triggers the reload.
        mPresenter.operRecruit(mContext, jobId, statu);
    }
}
