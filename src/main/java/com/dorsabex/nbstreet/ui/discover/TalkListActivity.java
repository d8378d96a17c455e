/*
 * Lists resumes for one job in a vertical list with swipe-to-refresh. onCreate first requires a
 * cached user and then the "jobId" extra, and it finishes if either is missing. Otherwise it
 * builds a ComResumeListAdapter with the user id and job id and asks the presenter for data behind
 * a wait dialog. The presenter answers through the one-argument onLoadComplete: an HttpErrorModel
 * becomes a Snackbar, and a HomePeopleUiModel with data goes to the adapter. A pull to refresh
 * repeats the same request.
 */
package com.dorsabex.nbstreet.ui.discover;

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
import com.dorsabex.nbstreet.model.ui.HomePeopleUiModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;
import com.dorsabex.nbstreet.presenter.leftmenu.ComResumeListPresenter;
import com.dorsabex.nbstreet.ui.leftmenu.ComResumeListAdapter;

import java.util.ArrayList;
import java.util.List;

public class TalkListActivity extends AppCompatActivity implements SwipeRefreshLayout
        .OnRefreshListener, RecyclerViewLoadMoreAdapter.OnLoadListener, ILoadPVListener {
    @InjectView(R.id.id_title)
    TextView idTitle;
    @InjectView(R.id.id_recyclerview)
    RecyclerView mRecyclerview;
    @InjectView(R.id.root_lay)
    LinearLayout rootLay;
    @InjectView(R.id.id_refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    private Context mContext;

    ComResumeListAdapter mAdapter;
    List<HomePeopleUiModel.DatasEntity> mAllList = new ArrayList<>();
    private UserUiModel user;

    MaterialDialog waitDialog;
    ComResumeListPresenter mPresenter;

    int page = 1;
    /**
     * The default "1" is replaced by the intent's "jobId" before any request is made.
     */
    String careerId = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The user check comes before setContentView, so a missing user finishes the activity
        // without inflating or binding any views.
        user = (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);
        if (user == null) {
            finish();
            return;
        }
        setContentView(R.layout.leftmenu_comcareer_resumelist_activity_layout);
        ButterKnife.inject(this);
        mContext = this;

        mPresenter = new ComResumeListPresenter(this);
        initView();
    }

    private void initView() {
        careerId = getIntent().getStringExtra("jobId");
        // Finishing here also skips creating the adapter and the first request.
        if (careerId == null) {
            finish();
            return;
        }
        idTitle.setText("简历列表");
        // The same color is passed for all four spinner colors, so the refresh spinner shows one
        // color.
        mRefreshLayout.setColorScheme(R.color.common_refresh_color1, R.color
                .common_refresh_color1, R.color.common_refresh_color1, R.color
                .common_refresh_color1);
        mRefreshLayout.setOnRefreshListener(this);

        mAdapter = new ComResumeListAdapter(mAllList, user.userId, careerId);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager
                .VERTICAL, false));
        mRecyclerview.setAdapter(mAdapter);
        getListData();
    }

    private void getListData() {
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        waitDialog.show();
        mPresenter.getComResumeList(mContext, careerId);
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
        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            // The server's error text is shown briefly in a Snackbar anchored to the root layout.
            Snackbar.make(rootLay, errorModel.error, Snackbar.LENGTH_SHORT).show();
        } else if (object instanceof HomePeopleUiModel) {
            HomePeopleUiModel model = (HomePeopleUiModel) object;
            // A null or empty list leaves what is already shown unchanged.
            if (model.getDatas() == null || model.getDatas().size() == 0) {
            } else {
                mAdapter.updateList(model.getDatas());
                // mAllList is pointed at the adapter's list, so the activity's reference follows
                // whatever list the adapter now holds.
                mAllList = mAdapter.getList();
            }
        }
    }

    /**
     * 数据加载完成后回调
     */
    @Override
    public void onLoadComplete(Object object, Class itemClass) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    @Override
    public void onLoad() {

    }

    @Override
    public void onRefresh() {
        // The spinner is cleared as soon as the request is sent, not when data arrives. The wait
        // dialog shows progress instead.
        getListData();
        mRefreshLayout.setRefreshing(false);
    }
}
