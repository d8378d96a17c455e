/*
 * Shows a paged, filterable list of jobs. init loads the cached user, wires the adapter and
 * fetches page 1. getListData asks the presenter either for all jobs or for jobs matching the
 * chosen filters, and the answer comes back through onLoadComplete(Object), which adds the page or
 * reports the error. The work-property and salary filters are local dialogs; job type and address
 * first fetch their choices through the presenter, which arrive in onLoadComplete(Object, Class)
 * and feed a two-level selector whose result lands in onMulSelection. Every filter change and
 * every pull-to-refresh resets to page 1 through the same clear-and-fetch steps, and onLoad
 * advances page by one.
 */
package com.dorsabex.nbstreet.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dorsabex.library.ui.widget.material.MaterialDialogUtils;
import com.dorsabex.library.ui.widget.material.MulSelectorDialog;
import com.dorsabex.library.ui.widget.recyclerview.RecyclerViewLoadMoreAdapter;
import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.library.utils.Utils;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.ui.CitysUiModel;
import com.dorsabex.nbstreet.model.ui.HomeJobUiModel;
import com.dorsabex.nbstreet.model.ui.JobtypeUiModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;
import com.dorsabex.nbstreet.presenter.home.JobListPresenter;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own refresh, load-more, presenter and selector-dialog listener, so every
 * callback below reads and changes the same page and filter fields.
 */
public class JobListActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerViewLoadMoreAdapter.OnLoadListener, ILoadPVListener, MulSelectorDialog.MulSelectCallback {
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_jobtypeTv)
    TextView mJobtypeTv;
    @InjectView(R.id.id_addrTv)
    TextView mAddrTv;
    @InjectView(R.id.id_moneyOrMajorTv)
    TextView mMoneyOrMajorTv;
    @InjectView(R.id.id_recyclerview)
    RecyclerView mRecyclerview;
    @InjectView(R.id.id_refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @InjectView(R.id.id_nodata_tv)
    TextView mNodataTv;
    @InjectView(R.id.id_workPropertyLay)
    LinearLayout mWorkPropertyLay;
    Context mContext;
    JobListPresenter mPresenter;

    MulSelectorDialog mMulSelctorDialog;
    MaterialDialog waitDialog;
    /**
     * Counts from 1. Page 1 means a fresh list and shows the wait dialog; higher pages come only
     * from load-more.
     */
    private int page = 1;//分页

    UserUiModel user;


    /**
     * Stays null until the first non-empty page arrives, then refers to whatever the adapter
     * returns from getList.
     */
    List<HomeJobUiModel.DatasEntity> mJobList; //职位list

    JobListAdapter mAdapter;


    //选择过滤
    String selectJobType;
    /**
     * For each of these four filters, null or empty means the filter is off. getListData sends
     * only the ones that TextUtils.isEmpty reports as non-empty.
     */
    String selectAddr;
    String selectMoney;
    String selectWorkType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_home_morejob_layout);
        // inject must run before init, because init uses the injected views at once.
        ButterKnife.inject(this);
        mContext = this;
        init();
    }


    private void init() {
        mPresenter = new JobListPresenter(this);
        // user must be loaded here, since every getListData call reads user.userId.
        user = (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);
        mTitle.setText(R.string.main_jobdetail_recommonjob);
        mWorkPropertyLay.setVisibility(View.VISIBLE);
        // Loaded up front so the salary dialog, which is built later on first click, has its
        // items.
        jobMoneys = getResources().getStringArray(R.array.jobMoneyArray);

        mRefreshLayout.setColorScheme(R.color.common_refresh_color1, R.color.common_refresh_color1, R.color.common_refresh_color1, R.color.common_refresh_color1);
        mRefreshLayout.setOnRefreshListener(this);


        // mJobList is still null at this point, so the adapter starts with no initial list and
        // rows come later through updateList.
        mAdapter = new JobListAdapter(mJobList);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerview.setAdapter(mAdapter);
        mAdapter.setOnLoadListener(this);
        mAdapter.setCanLoadMore(true);

        getListData();
    }


    /**
     * Only page 1 shows the wait dialog; later pages are started by the adapter's load-more. With
     * no filter set it calls getJobAll. Otherwise it sends only the non-empty filters, for example
     * only selectMoney set gives {"jobMoney": selectMoney}. The result arrives in
     * onLoadComplete(Object).
     */
    public void getListData() {
        if (page == 1) {
            // waitDialog is created once and reused, including by the job-type and address
            // pickers.
            if (waitDialog == null) {
                waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
            }
            waitDialog.show();
        }
        Map<String, String> filter = new HashMap<>();
        if (TextUtils.isEmpty(selectJobType) && TextUtils.isEmpty(selectAddr)
                && TextUtils.isEmpty(selectMoney) && TextUtils.isEmpty(selectWorkType)) {
            mPresenter.getJobAll(JobListActivity.this, user.userId, page);
        } else {
            if (!TextUtils.isEmpty(selectJobType)) {
                filter.put("jobType", selectJobType);
            }
            if (!TextUtils.isEmpty(selectMoney)) {
                filter.put("jobMoney", selectMoney);
            }
            if (!TextUtils.isEmpty(selectAddr)) {
                filter.put("jobAddr", selectAddr);
            }
            if (!TextUtils.isEmpty(selectWorkType)) {
                filter.put("jobProperty", selectWorkType);
            }
            mPresenter.getJobFilter(JobListActivity.this, user.userId, page, filter);
        }
    }

    /**
     * The injector binds this method to the five layouts, and each case handles one of their ids.
     */
    @OnClick({R.id.id_leftLay, R.id.id_workPropertyLay, R.id.id_jobtypeLay, R.id.id_addrLay, R.id.id_moneyOrMajorLay})
    void click(View v) {
        switch (v.getId()) {
            case R.id.id_leftLay:
                finish();
                break;

            case R.id.id_workPropertyLay:
                String[] jobPropertyStrs1 = getResources().getStringArray(R.array.workProperty);
                // Index 0 is an extra unrestricted entry, so list position which maps to
                // workProperty[which - 1]. Picking position 2, for example, stores the array's
                // second item.
                final String[] jobPropertyStrs = new String[jobPropertyStrs1.length + 1];
                jobPropertyStrs[0] = "不限";
                for (int i = 0; i < jobPropertyStrs1.length; i++) {
                    jobPropertyStrs[i + 1] = jobPropertyStrs1[i];
                }
                // Because of autoDismiss(false) below, neither a list pick nor the positive button
                // (labelled as cancel) closes the dialog by itself, so both callbacks dismiss it
                // explicitly. A new dialog is built on every click.
                new MaterialDialog.Builder(mContext)
                        .title("工作性质")
                        .items(jobPropertyStrs)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                if (which == 0) {
                                    // An empty string turns the filter off just as null does,
                                    // because getListData tests it with TextUtils.isEmpty.
                                    selectWorkType = "";
                                } else {
                                    selectWorkType = jobPropertyStrs[which];
                                }
                                refresh();
                                dialog.dismiss();
                            }
                        })
                        .callback(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                super.onPositive(dialog);
                                dialog.dismiss();
                            }
                        })
                        .autoDismiss(false)
                        .positiveText("取消")
                        .build().show();
                break;

            case R.id.id_jobtypeLay: //选择行业
                // The wait dialog covers the job-type fetch. It is dismissed in
                // onLoadComplete(Object, Class), or below if the presenter throws IOException.
                if (waitDialog == null) {
                    waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
                }
                waitDialog.show();
                try {
                    mPresenter.getJobtype(this);
                } catch (IOException e) {
                    e.printStackTrace();
                    waitDialog.dismiss();
                }
                break;

            case R.id.id_addrLay:
                if (waitDialog == null) {
                    waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
                }
                waitDialog.show();
                try {
                    mPresenter.getAddr(this);
                } catch (IOException e) {
                    e.printStackTrace();
                    waitDialog.dismiss();
                }
                break;

            case R.id.id_moneyOrMajorLay: //选择薪资范围
                // The salary dialog is built only on the first click and reused after that, since
                // its items come from the fixed jobMoneys array.
                if (mMoneyDialog == null) {
                    mMoneyDialog = new MaterialDialog.Builder(mContext)
                            .title("薪资范围")
                            .items(jobMoneys)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    // Unlike the work-property dialog there is no extra entry at
                                    // index 0, so which indexes jobMoneys directly and every pick
                                    // becomes a filter value.
                                    selectMoney = jobMoneys[which];
                                    refresh();
                                    dialog.dismiss();
                                }
                            })
                            .callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    super.onPositive(dialog);
                                    dialog.dismiss();
                                }
                            })
                            .autoDismiss(false)
                            .positiveText("取消")
                            .build();
                }
                if (getApplication() != null) {
                    mMoneyDialog.show();
                }
                break;
        }
    }

    private MaterialDialog mMoneyDialog;
    private String[] jobMoneys;

    @Override
    public void onLoadComplete(Object object) {
        // This runs for every result, including load-more pages that never showed the dialog; the
        // isShowing check skips the dismiss then.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            mAdapter.loadComplete();
            // Undoes the increment made by onLoad, so the next load asks for the same page again.
            // A failure on page 3 leaves page at 2, and the next onLoad requests 3 again; page 1
            // stays 1.
            if (page > 1) {
                page--;
            }
            Snackbar.make(mTitle, errorModel.error, Snackbar.LENGTH_SHORT).show();
        } else {
            if (object instanceof HomeJobUiModel) {
                HomeJobUiModel model = (HomeJobUiModel) object;
                // An empty page turns load-more off. The no-data text shows when mJobList is null
                // or empty. mJobList is set only after a non-empty page, so it is null
                // before that.
                if (model.getDatas() == null || model.getDatas().size() == 0) {
                    mAdapter.setCanLoadMore(false);
                    if (mJobList == null || mJobList.size() == 0) {
                        mRecyclerview.setVisibility(View.GONE);
                        mNodataTv.setVisibility(View.VISIBLE);
                    }
                } else {
                    mAdapter.updateList(model.getDatas());
                    mJobList = mAdapter.getList();
                    // A full page of PAGESIZE or more items may not be the last one, so load-more
                    // stays on. A page of 7 items ends paging.
                    if (model.getDatas().size() >= NbApplication.PAGESIZE) {
                        mAdapter.setCanLoadMore(true);
                        mAdapter.setOnLoadListener(this);
                    } else {
                        mAdapter.setCanLoadMore(false);
                    }
                }
            }
        }
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        // Routes by the item class of the loaded list, job types or cities, and each branch opens
        // a selector dialog.
        if (Utils.equalsClass(itemClass, JobtypeUiModel.class)) {
            List<JobtypeUiModel> m = (List<JobtypeUiModel>) object;
            buildJobtypeData(m);
        } else if (Utils.equalsClass(itemClass, CitysUiModel.class)) {
            List<CitysUiModel> m = (List<CitysUiModel>) object;
            buildAddrData(m);
        }
    }

    /**
     * Builds the two-level data for the selector. The first level is an unrestricted entry
     * followed by each type name, and each name maps to a second-level array whose index 0 is a
     * back entry followed by the subtypes. For example, two types with three and one subtypes give
     * typeNames of length 3 and arrays of length 4 and 2. Types that share a name overwrite each
     * other's entry in the map.
     */
    private void buildJobtypeData(List<JobtypeUiModel> jobTypes) {
        String[] typeNames = new String[jobTypes.size() + 1];
        Map<String, String[]> subTypesByType = new HashMap<String, String[]>();
        typeNames[0] = "不限";
        String[] subTypeItems = {"返回上一级", "不限"};
        subTypesByType.put(typeNames[0], subTypeItems);
        for (int i = 0; i < jobTypes.size(); i++) {
            typeNames[i + 1] = jobTypes.get(i).getName();
            List<String> subTypes = jobTypes.get(i).getSubs();
            subTypeItems = new String[subTypes.size() + 1];
            subTypeItems[0] = "返回上一级";
            for (int j = 0; j < subTypes.size(); j++) {
                subTypeItems[j + 1] = subTypes.get(j);
            }
            subTypesByType.put(typeNames[i + 1], subTypeItems);
        }
        // The title "所有行业" is also the case onMulSelection switches on, so the two strings must
        // match.
        mMulSelctorDialog = new MulSelectorDialog(this, "所有行业", 2, typeNames, subTypesByType);
        mMulSelctorDialog.show(getFragmentManager(), "JoytypeSelect");
    }

    /**
     * Has the same shape as buildJobtypeData, with provinces at the first level and their city
     * names at the second. The title "中国" is the case onMulSelection matches.
     */
    private void buildAddrData(List<CitysUiModel> m) {
        String[] mProvinceDatas = new String[m.size() + 1];
        Map<String, String[]> mCollegeDatasMap = new HashMap<String, String[]>();
        mProvinceDatas[0] = "不限";
        String[] mCityDatas = {"返回上一级", "不限"};
        mCollegeDatasMap.put(mProvinceDatas[0], mCityDatas);
        for (int i = 0; i < m.size(); i++) {
            mProvinceDatas[i + 1] = m.get(i).getName();
            List<CitysUiModel.CityEntity> citys = m.get(i).getCity();
            mCityDatas = new String[citys.size() + 1];
            mCityDatas[0] = "返回上一级";
            for (int j = 0; j < citys.size(); j++) {
                mCityDatas[j + 1] = citys.get(j).getName();
            }
            mCollegeDatasMap.put(mProvinceDatas[i + 1], mCityDatas);
        }
        mMulSelctorDialog = new MulSelectorDialog(this, "中国", 2, mProvinceDatas, mCollegeDatasMap);
        mMulSelctorDialog.show(getFragmentManager(), "CitySelect");
    }

    /**
     * Resets to page 1 and clears both lists before fetching, so the new first page replaces the
     * old rows instead of adding to them. The refresh spinner is turned off at once; the wait
     * dialog that getListData shows for page 1 stands in for it.
     */
    @Override
    public void onRefresh() {
        page = 1;
        mAdapter.clearList();
        if (mJobList != null) {
            mJobList.clear();
        }
        // Shows the list again in case an earlier empty result hid it. onLoadComplete hides it
        // again if the new first page is empty.
        mRecyclerview.setVisibility(View.VISIBLE);
        mNodataTv.setVisibility(View.GONE);
        getListData();
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoad() {
        // The adapter calls this when load-more triggers; a failed load rolls page back in
        // onLoadComplete.
        page++;
        getListData();
    }

    @Override
    public void onMulSelection(String MulSelectResult, String title) {
        switch (title) {
            case "所有行业":
                // Keeps the text after the first "+", so "A+B" gives "B". With no "+", indexOf
                // returns -1 and the whole string is kept. The unrestricted entry maps to null,
                // which turns the filter off.
                selectJobType = MulSelectResult.substring(MulSelectResult.indexOf("+") + 1, MulSelectResult.length());
                if (selectJobType.equals("不限")) {
                    selectJobType = null;
                }
                refresh();
                break;
            case "中国":
                selectAddr = MulSelectResult.substring(MulSelectResult.indexOf("+") + 1, MulSelectResult.length());
                if (selectAddr.equals("不限")) {
                    selectAddr = null;
                }
                refresh();
                break;
        }
    }

    /**
     * Runs the same steps as onRefresh after any filter change, so results restart from page 1
     * with the new filters.
     */
    private void refresh() {
        page = 1;
        mAdapter.clearList();
        if (mJobList != null) {
            mJobList.clear();
        }
        mRecyclerview.setVisibility(View.VISIBLE);
        mNodataTv.setVisibility(View.GONE);
        getListData();
        mRefreshLayout.setRefreshing(false);
    }
}
