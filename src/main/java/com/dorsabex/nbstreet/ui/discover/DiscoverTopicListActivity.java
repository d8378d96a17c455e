/*
 * Shows a two-column grid of topics for one topic module, whose id and name come from the
 * launching intent. onCreate binds the views and builds a presenter with this activity as its
 * ILoadPVListener. It then reads the extras, and if the module id is empty it finishes without
 * loading anything. Otherwise initView sets the title, shows a wait dialog and asks the presenter
 * for the list. The presenter answers through onLoadComplete, which closes the dialog and, for a
 * result tagged with the topic model class, builds the adapter or shows the no-data text.
 */
package com.dorsabex.nbstreet.ui.discover;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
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
import com.dorsabex.library.utils.Utils;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.model.ui.DiscoverTopicListUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;
import com.dorsabex.nbstreet.presenter.discover.DiscoverTalkListPresenter;

import java.util.List;

public class DiscoverTopicListActivity extends Activity implements ILoadPVListener {
    @InjectView(R.id.id_recyclerview)
    RecyclerView mRecyclerview;
    @InjectView(R.id.id_nodata_tv)
    TextView nodataTv;
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.root_lay)
    LinearLayout rootLay;

    MaterialDialog waitDialog;
    private Context mContext;
    DiscoverTopicListAdapter mAdapter;
    List<DiscoverTopicListUiModel> mDataList;

    DiscoverTalkListPresenter mPresenter;
    private String topicMoudleId;
    private String topicMoudleName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discover_talk_activity);
        ButterKnife.inject(this);
        mContext = this;

        mPresenter = new DiscoverTalkListPresenter(this);
        processBundle();
        // finish() inside processBundle does not end onCreate. Without this check initView would
        // still start a request for an empty module id.
        if (isFinishing()) return;
        initView();
    }

    private void processBundle() {
        topicMoudleId = getIntent().getStringExtra("topicMoudleId");
        topicMoudleName = getIntent().getStringExtra("topicMoudleName");
        if (TextUtils.isEmpty(topicMoudleId)) {
            finish();
        }
    }

    private void initView() {
        mTitle.setText(topicMoudleName);
        getListData();
    }

    private void initSubView() {
        // A null or empty result only reveals the no-data text and leaves any earlier adapter in
        // place.
        if (mDataList != null && mDataList.size() > 0) {
            nodataTv.setVisibility(View.GONE);
            // The list size is passed as showNum, so getItemCount shows every item. Lists of up to
            // four items also get the fixed two-row height in the adapter.
            mAdapter = new DiscoverTopicListAdapter(this, mDataList, mRecyclerview, mDataList.size());
            mRecyclerview.setAdapter(mAdapter);
        } else {
            nodataTv.setVisibility(View.VISIBLE);
        }
    }

    private void getListData() {
        // The dialog is created once and reused on later loads.
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        waitDialog.show();
        mPresenter.getTalkList(mContext, topicMoudleId);
    }

    @OnClick({R.id.id_leftLay})
    void click(View v) {
        switch (v.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
        }
    }

    /**
     * The one-argument callback only closes the dialog and does not touch the list.
     */
    @Override
    public void onLoadComplete(Object object) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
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
        // Results tagged with any other class close the dialog and are otherwise ignored.
        if (Utils.equalsClass(itemClass, DiscoverTopicListUiModel.class)) {
            mDataList = (List<DiscoverTopicListUiModel>) object;
            initSubView();
        }
    }

    @Override
    protected void onDestroy() {
        // Closing the dialog before super.onDestroy keeps it from staying attached to a window
        // that is going away.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        super.onDestroy();
    }
}
