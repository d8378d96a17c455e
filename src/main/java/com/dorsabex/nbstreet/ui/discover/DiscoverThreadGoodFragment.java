/*
 * Fragment that loads and lists the "good" entries of one topic thread, named by its topicthreadId
 * argument. Once the activity is created, init reads the argument, makes a presenter with this
 * fragment as listener, attaches an adapter and starts a load behind a wait dialog. The presenter
 * answers through the two onLoadComplete callbacks: errors go to a Snackbar, and typed lists
 * replace the adapter's data. ButterKnife binds the views in onCreateView and clears them in
 * onDestroyView.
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
import com.dorsabex.nbstreet.model.ui.DiscoverThreadGoodUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;
import com.dorsabex.nbstreet.presenter.discover.DiscoverThreadPresenter;

import java.util.List;

public class DiscoverThreadGoodFragment extends Fragment implements ILoadPVListener{

    private static String TAG = "DiscoverThreadGoodFragment";

    private String topicthreadId;

    FragmentActivity mActivity;
    @InjectView(R.id.listview)
    ListView mListView;

    @InjectView(R.id.root_lay)
    LinearLayout rootLay;

    View mView;

    DiscoverThreadGoodAdapter mAdapter;

    DiscoverThreadPresenter mPresenter;


    List<DiscoverThreadGoodUiModel> mDataList;

    public DiscoverThreadGoodFragment() {
    }

    /**
     * The id goes into the arguments bundle rather than a field, so init reads it back with
     * getArguments.
     */
    public DiscoverThreadGoodFragment(String topicthreadId){
        Bundle args = new Bundle();
        args.putString("topicthreadId", topicthreadId);
        setArguments(args);
    }


    @Override
    public void onAttach(Activity activity) {
        // Kept for the wait dialog, the adapter and presenter requests.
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
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * mDataList is still null here, so the adapter starts empty until onLoadComplete supplies a
     * list.
     */
    private void init() {

        topicthreadId = getArguments().getString("topicthreadId");
        mPresenter = new DiscoverThreadPresenter(this);

        mAdapter = new DiscoverThreadGoodAdapter(mActivity, mDataList);
        mListView.setAdapter(mAdapter);

        getListData();

    }


    public void getListData() {
        // Created lazily and reused for later loads.
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(mActivity, R.string.common_please_wait);
        }
        waitDialog.show();
        mPresenter.getThreadGoodList(mActivity,topicthreadId);
    }

    MaterialDialog waitDialog;

    @Override
    public void onLoadComplete(Object object) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        if (object instanceof HttpErrorModel && rootLay != null) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            // Errors are shown in a Snackbar anchored to rootLay, so only while the view is still
            // injected.
            Snackbar.make(rootLay, errorModel.error, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        // Only results whose item class is DiscoverThreadGoodUiModel replace the list; any other
        // class just closes the dialog.
        if (Utils.equalsClass(itemClass, DiscoverThreadGoodUiModel.class)) {
            mDataList = (List) object;
            mAdapter.updateList(mDataList);
        }
    }
}
