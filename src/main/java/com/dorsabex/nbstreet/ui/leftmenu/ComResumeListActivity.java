/*
 * Shows the resumes submitted for one job, which it reads from the "jobId" extra, and finishes at
 * once if there is no cached user or no job id. ButterKnife binds the views and a
 * ComResumeListPresenter fetches the list. Results come back through the ILoadPVListener
 * callbacks, which dismiss the wait dialog and then show an error Snackbar, pass rows to
 * ComResumeListAdapter or reveal the no-data text. Pull-to-refresh clears the adapter and repeats
 * the same fetch.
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
import com.dorsabex.nbstreet.model.ui.HomePeopleUiModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;
import com.dorsabex.nbstreet.presenter.leftmenu.ComResumeListPresenter;

import java.util.ArrayList;
import java.util.List;

public class ComResumeListActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerViewLoadMoreAdapter.OnLoadListener, ILoadPVListener {


    @InjectView(R.id.id_title)
    TextView idTitle;
    @InjectView(R.id.id_recyclerview)
    RecyclerView mRecyclerview;
    @InjectView(R.id.id_refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @InjectView(R.id.root_lay)
    LinearLayout rootLay;
    @InjectView(R.id.id_nodata_tv)
    TextView nodataTv;
    /**
     * The cached logged-in user, whose userId is handed to the adapter.
     */
    private UserUiModel user;
    ComResumeListPresenter mPresenter;                                      //加载数据
    ComResumeListAdapter mAdapter;
    MaterialDialog waitDialog;
    private Context mContext;
    /**
     * Starts as the adapter's backing list and is reassigned after each successful load, because
     * the adapter may swap in the response's list object.
     */
    List<HomePeopleUiModel.DatasEntity> mAllList = new ArrayList<>();

    int page = 1;
    /**
     * Overwritten in initView by the "jobId" extra before any fetch reads it.
     */
    String careerId = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);
        if (user == null) {
            finish();
            // Returning before setContentView leaves no views bound, so nothing after this point
            // may touch the injected fields.
            return;
        }
        setContentView(R.layout.leftmenu_comcareer_resumelist_activity_layout);
        ButterKnife.inject(this);
        mContext = this;
        mPresenter = new ComResumeListPresenter(this);
        initView();
    }

    private void initView() {
        // A missing extra ends the activity before the adapter or presenter is used.
        careerId = getIntent().getStringExtra("jobId");
        if (careerId == null) {
            finish();
            return;
        }
        idTitle.setText("简历列表");
        mRefreshLayout.setColorScheme(R.color.common_refresh_color1, R.color.common_refresh_color1, R.color.common_refresh_color1, R.color.common_refresh_color1);
        mRefreshLayout.setOnRefreshListener(this);
        mAdapter = new ComResumeListAdapter(mAllList, user.userId, careerId);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerview.setAdapter(mAdapter);
        getListData();
    }

    private void getListData() {
        if (waitDialog == null) {
            // Created once and reused by later refreshes.
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        waitDialog.show();
        // The result arrives later in onLoadComplete, which dismisses this dialog.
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
    public void onLoad() {

    }

    @Override
    public void onRefresh() {
        // Clearing first leaves the adapter's list empty, so updateList adopts the next response
        // list instead of appending it to the old rows.
        mAdapter.clearList();
        getListData();
        // The swipe spinner stops at once, and the wait dialog shown by getListData covers the
        // fetch instead.
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadComplete(Object object) {
        if (waitDialog != null && waitDialog.isShowing()) waitDialog.dismiss();
        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            // The error text is shown as is and the existing rows stay in place.
            Snackbar.make(rootLay, errorModel.error, Snackbar.LENGTH_SHORT).show();
        } else if (object instanceof HomePeopleUiModel) {
            HomePeopleUiModel resumes = (HomePeopleUiModel) object;
            // A null or empty data list shows the no-data text and leaves the adapter untouched.
            if (resumes.getDatas() != null && resumes.getDatas().size() > 0) {
                nodataTv.setVisibility(View.GONE);
                mAdapter.updateList(resumes.getDatas());
                // Keeps mAllList pointing at the list the adapter now holds, e.g. after the first
                // load, when the adapter replaced its empty list with the response's.
                mAllList = mAdapter.getList();
            } else {
                nodataTv.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onLoadComplete(Object object, Class classT) {
        // This variant only dismisses the wait dialog; it ignores both the payload and the class.
        if (waitDialog != null && waitDialog.isShowing()) waitDialog.dismiss();
    }

}
