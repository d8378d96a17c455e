/*
 * Shows a paged list of resumes with pull-to-refresh, load-more and filter pickers. Filter choices
 * live in the select* strings. Each change calls refresh, which resets page to 1, empties the list
 * and calls getListData, and that asks the presenter for either all resumes or a filtered page.
 * The presenter answers through the two onLoadComplete callbacks: one gets resumes or an error,
 * the other gets picker data that a build*Data method turns into a two-level MulSelectorDialog,
 * whose choice comes back in onMulSelection. The page field and waitDialog are shared across all
 * requests.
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
import com.dorsabex.nbstreet.model.ui.HomePeopleUiModel;
import com.dorsabex.nbstreet.model.ui.JobtypeUiModel;
import com.dorsabex.nbstreet.model.ui.MajorUiModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;
import com.dorsabex.nbstreet.presenter.home.ResumeListPresenter;

import io.vov.vitamio.utils.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResumeListActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener,
		RecyclerViewLoadMoreAdapter.OnLoadListener, ILoadPVListener,MulSelectorDialog.MulSelectCallback{
	@InjectView(R.id.id_title)
	TextView mTitle;
	@InjectView(R.id.id_jobtypeTv)
	TextView mJobtypeTv;
	@InjectView(R.id.id_addrTv)
	TextView mAddrTv;
	@InjectView(R.id.id_moneyOrMajorTv)
	TextView mMoneyOrMajorTv;
	@InjectView(R.id.id_nodata_tv)
	TextView mNodataTv;
	@InjectView(R.id.id_recyclerview)
	RecyclerView mRecyclerview;
	@InjectView(R.id.id_refreshLayout)
	SwipeRefreshLayout mRefreshLayout;
	@InjectView(R.id.id_studetTypeLay)
	LinearLayout mStudentTypeLay;
	Context mContext;
	ResumeListPresenter mPresenter;
	ResumeListAdapter mAdapter;
	UserUiModel user;
	List<HomePeopleUiModel.DatasEntity> mResumeList;
	MulSelectorDialog mMulSelctorDialog;
	MaterialDialog waitDialog;
	/**
	 * Number of the page to request next, starting at 1; onLoad raises it, refresh and onRefresh
	 * reset it, and a failed load steps it back.
	 */
	private int page = 1;
	private MaterialDialog mMoneyDialog;
	private String[] studentmGraduateStrs;
	/**
	 * Current filter choices; null or empty means no filter on that field. selectWorkType is set
	 * by the work property picker.
	 */
	String selectJobType, selectAddr,selectMajorName, selectWorkType,selectStudentType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_home_morejob_layout);
		// Must run after setContentView so the views exist, and before init, which uses the
		// injected fields.
		ButterKnife.inject(this);
		mContext = this;
		init();
	}



	private void init() {
		mPresenter = new ResumeListPresenter(this);
		// The cached user's userId is handed to the adapter, so a user entry must already be in
		// the cache.
		user = (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);
		processBundle();
		mStudentTypeLay.setVisibility(View.VISIBLE);
		mMoneyOrMajorTv.setText(R.string.main_homefilter_major);
		mRefreshLayout.setColorScheme(R.color.common_refresh_color1, R.color.common_refresh_color1,
				R.color.common_refresh_color1, R.color.common_refresh_color1);
		mRefreshLayout.setOnRefreshListener(this);
		// mResumeList is still null here; it is later set to the adapter's list once the first
		// non-empty page arrives.
		mAdapter = new ResumeListAdapter(mResumeList, user.userId);
		mRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		mRecyclerview.setAdapter(mAdapter);
		mAdapter.setOnLoadListener(this);
		// Load-more starts enabled; onLoadComplete turns it off after a short or empty page.
		mAdapter.setCanLoadMore(true);
		getListData();
		// The student type labels are read only after the first request has been issued.
		studentmGraduateStrs = getResources().getStringArray(R.array.studentmGraduate);
	}

	private void processBundle() {
		String from=getIntent().getStringExtra("from");
		// Only an exact "search" extra switches the title; a missing or different value keeps the
		// default title.
		if(!TextUtils.isEmpty(from)&&from.equals("search")){
			mTitle.setText("搜索人才");
		}else{
			mTitle.setText(R.string.main_home_recommonpeople);
		}
	}

	public void getListData(){
		// The wait dialog is shown only for the first page, and later pages are fetched without
		// it.
		if (page == 1) {
			if (waitDialog == null) {
				waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
			}
			waitDialog.show();
		}
		Map<String,String> filter=new HashMap<>();
		// With no job type, address, major or student type chosen, the unfiltered call is used.
		// Otherwise only the non-empty choices go into the map, so choosing just a major sends a
		// map with the single key majorName.
		if(TextUtils.isEmpty(selectJobType)&&TextUtils.isEmpty(selectAddr)&&TextUtils.isEmpty(selectMajorName)&&TextUtils.isEmpty(selectStudentType)){
				mPresenter.getResumeAll(ResumeListActivity.this, page);
		}else{
			if(!TextUtils.isEmpty(selectJobType)){
				filter.put("jobType",selectJobType);
			}
			if(!TextUtils.isEmpty(selectMajorName)){
				filter.put("majorName",selectMajorName);
			}
			if(!TextUtils.isEmpty(selectAddr)){
				filter.put("jobAddr",selectAddr);
			}
			if(!TextUtils.isEmpty(selectStudentType)){
				filter.put("studentType",selectStudentType);
			}
			mPresenter.getResumeFilter(ResumeListActivity.this,page,filter);
		}
	}

	@OnClick({R.id.id_leftLay, R.id.id_workPropertyLay, R.id.id_studetTypeLay,
			  R.id.id_jobtypeLay, R.id.id_addrLay, R.id.id_moneyOrMajorLay})
	void click(View v) {
		switch (v.getId()) {
			case R.id.id_leftLay:
				finish();
				break;
			// Each of the three picker cases shows the wait dialog before asking the presenter for
			// picker data. The answer arrives in onLoadComplete(Object, Class), which dismisses
			// it; the dialog is dismissed here only when an IOException is thrown at once.
			case R.id.id_jobtypeLay:
				if(waitDialog==null){
					waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
				}
				waitDialog.show();
				try {
					mPresenter.getJobtype(this);
				} catch (IOException e) {
					waitDialog.dismiss();
					e.printStackTrace();
				}
				break;
			case R.id.id_addrLay:
				if(waitDialog==null){
					waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
				}
				waitDialog.show();
				try {
					mPresenter.getAddr(this);
				} catch (IOException e) {
					waitDialog.dismiss();
					e.printStackTrace();
				}
				break;
			case R.id.id_moneyOrMajorLay:
				if(waitDialog==null){
					waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
				}
				waitDialog.show();
				try {
					mPresenter.getMajor(mContext);
				} catch (IOException e) {
					waitDialog.dismiss();
					e.printStackTrace();
				}
				break;
			case R.id.id_workPropertyLay:
				// A "不限" entry is put in front of the resource items, shifting each by one, so
				// picker index i maps to jobPropertyStrs[i]; three resource items give four picker
				// rows.
				final String[] workPropertyStrs=getResources().getStringArray(R.array.workProperty);
				String [] jobPropertyStrs=new String[workPropertyStrs.length+1];
				jobPropertyStrs[0]="不限";
				for (int i=0;i<workPropertyStrs.length;i++){
					jobPropertyStrs[i+1]=workPropertyStrs[i];
				}
				 new MaterialDialog.Builder(mContext)
						.title("工作性质")
						.items(jobPropertyStrs)
						.itemsCallback(new MaterialDialog.ListCallback() {
							@Override
							public void onSelection(MaterialDialog dialog, View view, int i, CharSequence charSequence) {
								// Index 0 sets the work type to an empty string rather than null.
								if(i==0){
									selectWorkType="";
								}else {
									selectWorkType=jobPropertyStrs[i];
								}
								refresh();
								dialog.dismiss();
							}
						}).callback(new MaterialDialog.ButtonCallback() {
							// autoDismiss(false) keeps the dialog open after a tap, so both the
							// item callback and this button dismiss it themselves.
							@Override
							public void onPositive(MaterialDialog dialog) {
								super.onPositive(dialog);
								dialog.dismiss();
							}
						}).autoDismiss(false)
						.positiveText("取消")
						.build()
						.show();
				break;
			case R.id.id_studetTypeLay:
				new MaterialDialog.Builder(mContext)
						.title("薪资范围")
						.items(studentmGraduateStrs)
						.itemsCallback(new MaterialDialog.ListCallback() {
							@Override
							public void onSelection(MaterialDialog dialog, View view, int i, CharSequence charSequence) {
								// This list has no leading "不限" entry, so index i maps straight
								// into the resource array.
								selectStudentType=studentmGraduateStrs[i];
								refresh();
								dialog.dismiss();
							}
						}).callback(new MaterialDialog.ButtonCallback() {
					@Override
					public void onPositive(MaterialDialog dialog) {
						super.onPositive(dialog);
						dialog.dismiss();
					}
				}).autoDismiss(false)
						.positiveText("取消")
						.build()
						.show();
				break;
		}
	}


	@Override
	public void onLoadComplete(Object object) {
		// Whether the request succeeded or failed, the wait dialog is closed first.
		if(waitDialog!=null&&waitDialog.isShowing()){
			waitDialog.dismiss();
		}
		if (object instanceof HttpErrorModel) {
			HttpErrorModel errorModel = (HttpErrorModel) object;
			mAdapter.loadComplete();
			// Stepping back undoes the increment from onLoad, so the next load-more asks for the
			// same page again; page 1 is never lowered.
			if (page > 1) {
				page--;
			}
			Snackbar.make(mTitle, errorModel.error, Snackbar.LENGTH_SHORT).show();
		} else if (object instanceof HomePeopleUiModel) {
			mAdapter.loadComplete();
			HomePeopleUiModel model = (HomePeopleUiModel) object;
			// An empty page ends load-more. The no-data text shows when mResumeList is null, as it
			// is before the first non-empty page, or empty after a refresh or a filter change.
			if (model.getDatas() == null || model.getDatas().size() == 0) {
				mAdapter.setCanLoadMore(false);
				if (mResumeList == null || mResumeList.size() == 0) {
					mRecyclerview.setVisibility(View.GONE);
					mNodataTv.setVisibility(View.VISIBLE);
				}
			} else {
				mAdapter.updateList(model.getDatas());
				mResumeList = mAdapter.getList();
				// A page with fewer than PAGESIZE items is taken as the last one, so load-more is
				// turned off.
				if (model.getDatas().size() >= NbApplication.PAGESIZE) {
					mAdapter.setCanLoadMore(true);
					mAdapter.setOnLoadListener(this);
				} else {
					mAdapter.setCanLoadMore(false);
				}
			}
		}
	}

	@Override
	public void onLoadComplete(Object object, Class itemClass) {
		if (waitDialog != null && waitDialog.isShowing()) {
			waitDialog.dismiss();
		}
		// The item class tells which picker request answered; the list is cast to that element
		// type and built into a dialog.
		if (Utils.equalsClass(itemClass, JobtypeUiModel.class)) {
			List<JobtypeUiModel> m = (List<JobtypeUiModel>) object;
			buildJobtypeData(m);
		} else if (Utils.equalsClass(itemClass, CitysUiModel.class)) {
			List<CitysUiModel> m = (List<CitysUiModel>) object;
			buildAddrData(m);
		} else if(Utils.equalsClass(itemClass, MajorUiModel.class)){
			List<MajorUiModel> m = (List<MajorUiModel>) object;
			Log.e("==>Major",m.toString());
			buildMajorData(m);
		}
	}

	private void buildJobtypeData(List<JobtypeUiModel> jobTypes) {
		// Index 0 is "不限", which maps to a back entry plus "不限"; type i goes to index i+1 and maps
		// to its subtypes behind a "返回上一级" entry. Two types with 3 and 1 subtypes give 3 type
		// names and sub arrays of 2, 4 and 2. Two types with the same name leave only the last
		// one's subtypes in the map.
		String[] typeNames = new String[jobTypes.size()+1];
		Map<String, String[]> subTypesByType = new HashMap<>();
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
		 // The title doubles as the key that onMulSelection switches on, so it must match the case
		 // there.
		 mMulSelctorDialog = new MulSelectorDialog(this, "所有行业", 2, typeNames,
				subTypesByType);
		mMulSelctorDialog.show(getFragmentManager(), "JoytypeSelect");
	}

	/**
	 * Built the same way as buildJobtypeData, with provinces as the first level and their city
	 * names as the second.
	 */
	private void buildAddrData(List<CitysUiModel> m) {
		String[] mProvinceDatas = new String[m.size() + 1];
		Map<String, String[]> mCollegeDatasMap = new HashMap<>();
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
		 mMulSelctorDialog = new MulSelectorDialog(this, "中国", 2, mProvinceDatas,
				mCollegeDatasMap);
		mMulSelctorDialog.show(getFragmentManager(), "CitySelect");
	}


	/**
	 * Built the same way again, for majors and their sub-majors.
	 */
	private void buildMajorData(List<MajorUiModel> majors) {
		String[] majorNames = new String[majors.size()+1];
		Map<String, String[]> subMajorsByMajor = new HashMap<>();
		majorNames[0] = "不限";
		String[] subMajorItems = {"返回上一级", "不限"};
		subMajorsByMajor.put(majorNames[0], subMajorItems);
		for (int i = 0; i < majors.size(); i++) {
			majorNames[i + 1] = majors.get(i).getName();
			List<String> subMajors = majors.get(i).getSubs();
			subMajorItems = new String[subMajors.size() + 1];
			subMajorItems[0] = "返回上一级";
			for (int j = 0; j < subMajors.size(); j++) {
				subMajorItems[j + 1] = subMajors.get(j);
			}
			subMajorsByMajor.put(majorNames[i + 1], subMajorItems);
		}
		 mMulSelctorDialog = new MulSelectorDialog(mContext, "所有专业", 2, majorNames,
				subMajorsByMajor);
		mMulSelctorDialog.show(getFragmentManager(), "MajorSelect");
	}

	@Override
	public void onRefresh() {
		// The same steps as refresh: back to page 1 with an empty list and the no-data text hidden
		// before fetching. The spinner is stopped right after the request is sent, not when it
		// completes.
		page = 1;
		mAdapter.clearList();;
		if (mResumeList != null) {
			mResumeList.clear();
		}
		mRecyclerview.setVisibility(View.VISIBLE);
		mNodataTv.setVisibility(View.GONE);
		getListData();
		mRefreshLayout.setRefreshing(false);
	}

	@Override
	public void onLoad() {
		// page advances before the fetch, and onLoadComplete steps it back if the request fails.
		page++;
		getListData();
	}

	@Override
	public void onMulSelection(String MulSelectResult,String title) {
		// title is the string passed to the MulSelectorDialog that produced the result; an unknown
		// title is ignored.
		switch (title){
			case "所有行业":
				// The part after the first "+" is kept, so "A+B" gives "B". A result with no "+"
				// is kept whole, since indexOf returns -1. The "不限" choice becomes null so
				// getListData drops this filter.
				selectJobType=MulSelectResult.substring(MulSelectResult.indexOf("+") + 1, MulSelectResult.length());
				if (selectJobType.equals("不限")) {
					selectJobType = null;
				}
				refresh();
				break;
			case "中国":
				selectAddr=MulSelectResult.substring(MulSelectResult.indexOf("+") + 1, MulSelectResult.length());
				if (selectAddr.equals("不限")) {
					selectAddr = null;
				}
				refresh();
				break;
			case "所有专业":
				selectMajorName=MulSelectResult.substring(MulSelectResult.indexOf("+") + 1, MulSelectResult.length());
				if (selectMajorName.equals("不限")) {
					selectMajorName = null;
				}
				refresh();
				break;
		}
	}

	private void refresh() {
		page=1;
		// Clearing both lists leaves mResumeList empty, so an empty first page brings up the
		// no-data text in onLoadComplete.
		mAdapter.clearList();;
		if (mResumeList != null) {
			mResumeList.clear();
		}
		mRecyclerview.setVisibility(View.VISIBLE);
		mNodataTv.setVisibility(View.GONE);
		getListData();
		mRefreshLayout.setRefreshing(false);
	}

	@Override
	protected void onDestroy() {
		// A dialog still showing is dismissed before teardown so it is not left attached to the
		// destroyed activity's window.
		if (waitDialog != null && waitDialog.isShowing()) {
			waitDialog.dismiss();
		}
		super.onDestroy();
	}

}
