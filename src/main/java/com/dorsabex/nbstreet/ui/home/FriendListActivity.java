/*
 * Shows a list of recommended friends. onCreate inflates the layout and binds the views, then init
 * creates the presenter, reads the cached user, and attaches a FriendListAdapter before the first
 * request. getListData shows a wait dialog and asks the presenter for the user's list.
 * onLoadComplete dismisses the dialog, then either shows an error in a Snackbar or appends the
 * returned friends to the adapter. Pull-to-refresh empties the list and requests it again.
 */
package com.dorsabex.nbstreet.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.dorsabex.nbstreet.model.ui.RecommendFriendUiModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;
import com.dorsabex.nbstreet.presenter.home.FriendListPresenter;

import java.util.List;

public class FriendListActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerViewLoadMoreAdapter.OnLoadListener, ILoadPVListener {

    @InjectView(R.id.id_title)
    TextView                    mTitle;
    @InjectView(R.id.id_recyclerview)
    RecyclerView                mRecyclerview;
    @InjectView(R.id.id_refreshLayout)
    SwipeRefreshLayout          mRefreshLayout;

    FriendListPresenter     mPresenter;
    FriendListAdapter       mAdapter;
    /**
     * Starts null, so the adapter builds its own empty list. After a load it points at the
     * adapter's list, so clearing one empties the other.
     */
    List<RecommendFriendUiModel.RecommendFriendsEntity> mDataList;
    Context                 mContext;
    MaterialDialog          waitDialog;
    UserUiModel             user;

    String  selectMajor;
    String  selectAddr;
    String  selectJobType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_home_more_layout);
        // Must come after setContentView so the bound ids exist in the inflated layout.
        ButterKnife.inject(this);
        mContext = this;

        init();
    }

    private void init() {
        mPresenter = new FriendListPresenter(this);
        // init reads user.userId with no null check, so a user must already be cached under this
        // key.
        user = (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);
        mTitle.setText("推荐好友");
        //添加SwipeRefreshLayout控件颜色渐变色
        mRefreshLayout.setColorScheme(R.color.common_refresh_color1, R.color.common_refresh_color1, R.color.common_refresh_color1, R.color.common_refresh_color1);
        mRefreshLayout.setOnRefreshListener(this);

        // mDataList is still null at this point, so the adapter starts from a new empty ArrayList.
        mAdapter = new FriendListAdapter(mDataList, user.userId);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerview.setAdapter(mAdapter);
        getListData();
    }

    public void getListData(){
        // Created on the first request and reused on every refresh after that.
        if(waitDialog == null){
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        waitDialog.show();
        // The presenter was built with this activity, whose onLoadComplete methods handle the
        // outcome and close the dialog.
        mPresenter.getFriendList(mContext, user.userId);
    }

    @OnClick({R.id.id_leftLay})
    void click(View v){
        // Only the left layout is bound to this handler. Any other id does nothing.
        switch (v.getId()){
            case R.id.id_leftLay:
                finish();
                break;
        }
    }

    @Override
    public void onLoadComplete(Object object) {
        if (waitDialog != null && waitDialog.isShowing()){
            waitDialog.dismiss();
        }
        // An HttpErrorModel shows its error text anchored on the title. A RecommendFriendUiModel
        // with at least one friend is appended. An empty result or any other object leaves the
        // list as it was.
        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            Snackbar.make(mTitle, errorModel.error, Snackbar.LENGTH_SHORT).show();
        } else if (object instanceof RecommendFriendUiModel){
            RecommendFriendUiModel model = (RecommendFriendUiModel) object;
            if(model.getRecommendFriends() != null && model.getRecommendFriends().size() != 0){
                mAdapter.updateList(model.getRecommendFriends());
                // Keeps the same list object the adapter holds, so onRefresh clears the rows
                // actually shown.
                mDataList = mAdapter.getList();
            }
        }

    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {
        // This form only closes the dialog; the object and item class passed in are not read.
        if (waitDialog != null && waitDialog.isShowing()){
            waitDialog.dismiss();
        }

    }

    @Override
    public void onRefresh() {
        // The adapter is cleared first. mDataList usually refers to that same list, so its clear
        // finds it already empty.
        mAdapter.clearList();
        if (mDataList != null) {
            mDataList.clear();
        }
        getListData();
        // The swipe spinner stops at once, and the wait dialog shown by getListData marks the
        // request instead.
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoad() {

    }

}
