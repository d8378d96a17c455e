/*
 * Shows the user's saved jobs and companies in a two-page pager with two title tabs, and loads
 * both lists in one request. onCreate reads the cached user and closes the screen at once when
 * there is none. Otherwise it binds views, builds the pager over a job fragment and a company
 * fragment, and calls getCollectData. That method shows a wait dialog and asks CollectPresenter
 * for the data. The presenter answers through the ILoadPVListener callbacks, which close the
 * dialog and then either show an error Snackbar or hand each list to its fragment. Tab taps move
 * the pager and page changes restyle the tabs, so the two stay in step.
 */
package com.dorsabex.nbstreet.ui.leftmenu;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dorsabex.library.ui.fragment.FragmentPageAdapter;
import com.dorsabex.library.ui.widget.material.MaterialDialogUtils;
import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.library.utils.Utils;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.ui.CollectStudentUiModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;
import com.dorsabex.nbstreet.presenter.leftmenu.CollectPresenter;

import java.util.ArrayList;

/**
 * 我的收藏界面
 * 
 */
public class CollectActivity extends AppCompatActivity implements ILoadPVListener {
	@InjectView(R.id.id_title_leftbtn)
	TextView idTitleLeftbtn;
	@InjectView(R.id.id_title_rightbtn)
	TextView idTitleRightbtn;
	@InjectView(R.id.pager)
	ViewPager pager;
	ArrayList<Fragment> fragments;
	CollectJobFragment mJobFragment;
	CollectCompanyFragment mCompanyFragment;
	private Activity mActivity;
	CollectPresenter mPresenter;
	MaterialDialog waitDialog;
	private UserUiModel user;// 缓存的用户信息

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		user = (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);
		// Returning here skips setContentView and injection, so no view field is bound without a
		// cached user; getCollectData also reads user.userId.
		if (user == null) {
			finish();
			return;
		}
		setContentView(R.layout.leftmenu_collect_activity_layout);
		ButterKnife.inject(this);
		mActivity = this;
		initView();
		// initView must run first because it creates mPresenter, which getCollectData uses.
		getCollectData();
	}

	private void initView() {
		mPresenter = new CollectPresenter(this);
		// The initial styling marks the left tab, page 0, as selected: the selected tab is drawn
		// grey and the other white.
		idTitleRightbtn.setSelected(false);
		idTitleRightbtn.setTextColor(getResources().getColor(android.R.color.white));
		idTitleLeftbtn.setSelected(true);
		idTitleLeftbtn.setTextColor(getResources().getColor(R.color.textcolor_a0a0a0));
		fragments = new ArrayList<>();
		mJobFragment = new CollectJobFragment();
		fragments.add(mJobFragment);
		mCompanyFragment = new CollectCompanyFragment();
		// List order sets the page index: the job fragment is page 0 and the company fragment page
		// 1, matching the cases in selectResult and click.
		fragments.add(mCompanyFragment);
		FragmentPageAdapter adapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments);
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(pageListener);
	}

	/**
	 * Any index other than 0 or 1 falls to default and leaves the tab styling unchanged.
	 */
	private void selectResult(int position) {
		switch (position) {
		case 0:
			idTitleRightbtn.setSelected(false);
			idTitleRightbtn.setTextColor(getResources().getColor(android.R.color.white));
			idTitleLeftbtn.setSelected(true);
			idTitleLeftbtn.setTextColor(getResources().getColor(R.color.textcolor_a0a0a0));
			break;
		case 1:

			idTitleRightbtn.setSelected(true);
			idTitleRightbtn.setTextColor(getResources().getColor(R.color.textcolor_a0a0a0));
			idTitleLeftbtn.setSelected(false);
			idTitleLeftbtn.setTextColor(getResources().getColor(android.R.color.white));
			break;
		default:
			break;
		}
	}

	@OnClick({ R.id.id_leftLay, R.id.id_rightLay, R.id.id_title_leftbtn, R.id.id_title_rightbtn })
	void click(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.id_leftLay:// 返回
			finish();
			break;
		// Tapping a tab restyles it directly and then moves the pager, which fires onPageSelected
		// and applies the same styling again.
		case R.id.id_title_leftbtn:
			idTitleRightbtn.setSelected(false);
			idTitleRightbtn.setTextColor(getResources().getColor(android.R.color.white));
			idTitleLeftbtn.setSelected(true);
			idTitleLeftbtn.setTextColor(getResources().getColor(R.color.textcolor_a0a0a0));
			pager.setCurrentItem(0);
			break;
		case R.id.id_title_rightbtn:
			idTitleRightbtn.setSelected(true);
			idTitleRightbtn.setTextColor(getResources().getColor(R.color.textcolor_a0a0a0));
			idTitleLeftbtn.setSelected(false);
			idTitleLeftbtn.setTextColor(getResources().getColor(android.R.color.white));
			pager.setCurrentItem(1);
			break;
		default:
			break;
		}
	}

	public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int arg0) {
			// This runs both for swipes and for setCurrentItem calls from click, so the tab
			// styling follows the page however it changed.
			selectResult(arg0);
			pager.setCurrentItem(arg0);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	};

	/**
	 * 获取收藏的数据
	 */
	public void getCollectData() {
		// The dialog is created once and reused for every reload, including pull-to-refresh from
		// the fragment.
		if (waitDialog == null) {
			waitDialog = MaterialDialogUtils.createWaitDialog(mActivity, R.string.common_please_wait);
		}
		waitDialog.show();
		// The result comes back through one of the onLoadComplete callbacks below, each of which
		// dismisses this dialog.
		mPresenter.getStudentList(mActivity, user.userId);
	}

	@Override
	public void onLoadComplete(Object responseData) {
		if (waitDialog != null && waitDialog.isShowing()) {
			waitDialog.dismiss();
		}
		// Only HttpErrorModel responses are acted on here; any other object is ignored once the
		// dialog is closed.
		if (responseData instanceof HttpErrorModel) {
			HttpErrorModel errorModel = (HttpErrorModel) responseData;
			Snackbar.make(pager, errorModel.error, Snackbar.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onLoadComplete(Object responseData, Class clazz) {
		if (waitDialog != null && waitDialog.isShowing()) {
			waitDialog.dismiss();
		}
		// One response fills both pages, and each fragment clears and refills its list from its
		// part of the response.
		if (Utils.equalsClass(clazz, CollectStudentUiModel.class)) {// 学生的收藏
			CollectStudentUiModel collectStudentUiModel = (CollectStudentUiModel) responseData;
			mJobFragment.refreshData(collectStudentUiModel.loveJobs);
			mCompanyFragment.refreshData(collectStudentUiModel.loveCompanys);
		}
	}
}
