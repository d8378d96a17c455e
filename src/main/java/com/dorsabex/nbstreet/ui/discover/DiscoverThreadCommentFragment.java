/*
 * Shows the comment list for one thread, whose id is carried in the fragment arguments. After the
 * activity is created, init reads the id, builds a DiscoverThreadPresenter with this fragment as
 * its listener, attaches the adapter and requests the comments behind a wait dialog. The presenter
 * answers through the onLoadComplete callbacks: an HttpErrorModel shows a Snackbar, and a list of
 * comment models replaces the adapter's data. Views are injected in onCreateView and cleared in
 * onDestroyView, so the callbacks check rootLay before using it.
 */
package com.dorsabex.nbstreet.ui.discover;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dorsabex.library.ui.widget.material.MaterialDialogUtils;
import com.dorsabex.library.utils.Utils;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.ui.DiscoverThreadCommentUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;
import com.dorsabex.nbstreet.presenter.discover.DiscoverThreadPresenter;

import java.util.List;

public class DiscoverThreadCommentFragment extends Fragment implements ILoadPVListener {
	private static String TAG = "DiscoverThreadCommentFragment";
	FragmentActivity mActivity;
	View mView;

	List<DiscoverThreadCommentUiModel> mDataList;
	DiscoverThreadCommentAdapter mAdapter;

	DiscoverThreadPresenter mPresenter;

	MaterialDialog waitDialog;

	private String topicthreadId;

	@InjectView(R.id.listview)
	ListView mListView;
	@InjectView(R.id.root_lay)
	LinearLayout rootLay;

	public DiscoverThreadCommentFragment() {
	}

	/**
	 * The id is stored in the arguments bundle rather than a field, so it is still there when the
	 * system rebuilds the fragment through the empty constructor.
	 */
	public DiscoverThreadCommentFragment(String topicthreadId) {
		Bundle args = new Bundle();
		args.putString("topicthreadId", topicthreadId);
		setArguments(args);
	}

	@Override
	public void onAttach(Activity activity) {
		// The host must be a FragmentActivity, or this cast throws ClassCastException.
		mActivity = (FragmentActivity) activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.discover_threaddetail_fragment_layout, null, false);
		ButterKnife.inject(this, mView);
		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// 初始化
		init();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the injected views, leaving rootLay null for any response that arrives after the
		// view is gone.
		ButterKnife.reset(this);
	}

	private void init() {
		topicthreadId = getArguments().getString("topicthreadId");
		mPresenter = new DiscoverThreadPresenter(this);

		// mDataList is still unset here; the data comes later through onLoadComplete and
		// updateList.
		mAdapter = new DiscoverThreadCommentAdapter(mActivity, mDataList);
		mListView.setAdapter(mAdapter);

		getListData();
	}

	public void getListData() {
		// The wait dialog is built on the first request and reused for each reload.
		if (waitDialog == null) {
			waitDialog = MaterialDialogUtils.createWaitDialog(mActivity, R.string.common_please_wait);
		}
		waitDialog.show();
		//请求数据
		mPresenter.getThreadCommentList(mActivity, topicthreadId);
	}

	public void updataView() {
		getListData();
	}

	@Override
	public void onLoadComplete(Object object) {
		if (waitDialog != null && waitDialog.isShowing()) {
			waitDialog.dismiss();
		}

		// Errors are shown only while the view is still bound; otherwise only the dialog is
		// dismissed.
		if (object instanceof HttpErrorModel && rootLay != null) {
			HttpErrorModel errorModel = (HttpErrorModel) object;
			Snackbar.make(rootLay, errorModel.error, Snackbar.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onLoadComplete(Object object, Class itemClass) {
		if (waitDialog != null && waitDialog.isShowing()) {
			waitDialog.dismiss();
		}

		// Only results tagged with the comment model class replace the list; other result types
		// just close the dialog.
		if (Utils.equalsClass(itemClass, DiscoverThreadCommentUiModel.class)) {
			mDataList = (List<DiscoverThreadCommentUiModel>) object;
			mAdapter.updateList(mDataList);
		}
	}

}
