/*
 * Shows a paged list of friends' dynamic posts, with pull-to-refresh, load-more, like and unlike,
 * comment deletion and opening a post's detail. onActivityCreated reads the cached user, builds a
 * DynamicPresenter and a DynamicAdapter over the shared mAllList, and requests page 1. Each list
 * request shows a wait dialog, and results come back through onLoadComplete. A DynamicUiModel
 * appends to mAllList and decides whether more pages may load, and a success status triggers a
 * full refresh. An error during a list request steps the page back. page and isRefresh are shared
 * between refresh, onLoad and the result handler.
 */
package com.dorsabex.nbstreet.ui.discover;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dorsabex.library.ui.widget.material.MaterialDialogUtils;
import com.dorsabex.library.ui.widget.recyclerview.RecyclerViewLoadMoreAdapter;
import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.HttpSuccessModel;
import com.dorsabex.nbstreet.model.ui.DynamicUiModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;
import com.dorsabex.nbstreet.presenter.leftmenu.DynamicPresenter;
import com.dorsabex.nbstreet.ui.leftmenu.DynamicAdapter;
import com.dorsabex.nbstreet.ui.leftmenu.DynamicDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class DiscoverFriendFragment extends Fragment implements ILoadPVListener, DynamicAdapter.OperCallBack, SwipeRefreshLayout.OnRefreshListener, RecyclerViewLoadMoreAdapter.OnLoadListener {

    @InjectView(R.id.root_lay)
    LinearLayout rootLay;
    @InjectView(R.id.id_recyclerview)
    RecyclerView mRecyclerview;

    private UserUiModel user;

    DynamicPresenter mPresenter;
    DynamicAdapter mAdapter;
    /**
     * Shared with the adapter. init replaces this instance before the adapter is built, and after
     * that the list is only mutated in place.
     */
    List<DynamicUiModel.DynamicListEntity> mAllList = new ArrayList<>();
    @InjectView(R.id.id_nodata_tv)
    TextView mNodataTv;
    MaterialDialog waitDialog;
    @InjectView(R.id.id_refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    View mView;
    FragmentActivity mActivity;
    /**
     * The 1-based page last requested. onLoad raises it before fetching, and an error during a
     * list request lowers it again.
     */
    int page = 1;
    /**
     * True from refresh until a DynamicUiModel result arrives. While it is set, onLoad does
     * nothing.
     */
    boolean isRefresh = false;

    @Override
    public void onAttach(Activity activity) {
        mActivity = (FragmentActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.discover_friend_fragment_layout, null, false);
        ButterKnife.inject(this, mView);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This must run before init, because getListData reads user.userId for every request.
        user = (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views. A result that arrives afterwards finds rootLay null and is
        // dropped.
        ButterKnife.reset(this);
        if (waitDialog != null && waitDialog.isShowing()) waitDialog.dismiss();
        // Dropping the dialog makes getListData build a new one on the next request.
        waitDialog = null;
    }

    private void init() {
        mRefreshLayout.setColorScheme(R.color.common_refresh_color1, R.color.common_refresh_color1, R.color.common_refresh_color1, R.color.common_refresh_color1);
        mRefreshLayout.setOnRefreshListener(this);
        mPresenter = new DynamicPresenter(this);
        // From here on the adapter and this fragment hold one list instance, and refresh and
        // onLoadComplete change it in place.
        mAllList = new ArrayList<>();
        mAdapter = new DynamicAdapter(mActivity, mAllList, this);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mRecyclerview.setAdapter(mAdapter);
        // Paging stays on until an empty or short page turns it off.
        mAdapter.setCanLoadMore(true);
        mAdapter.setOnLoadListener(this);
        getListData();
    }

    private void getListData() {
        // The dialog is built once and reused. It is shown for every list request, including
        // load-more, and onLoadComplete reads its visibility.
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(mActivity, R.string.common_please_wait);
        }
        waitDialog.show();
        mPresenter.getFriendDynamicList(mActivity, user.userId, page);
    }

    @Override
    public void onLoadComplete(Object object) {
        // The dialog is only up while a list request is pending. An error from a like, unlike or
        // delete call therefore finds it hidden and leaves page alone.
        boolean loading = waitDialog != null && waitDialog.isShowing();
        if (loading) waitDialog.dismiss();
        // The view is gone because reset has nulled rootLay, so the result is ignored once the
        // dialog is closed.
        if (rootLay == null) return;
        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            // Undoes onLoad's increment. For example, a failed request for page 3 sets page back
            // to 2, so the next load-more asks for page 3 again.
            if (loading && page > 1) page--;
            mAdapter.loadComplete();
            Snackbar.make(rootLay, errorModel.error, Snackbar.LENGTH_SHORT).show();
            mNodataTv.setVisibility(View.VISIBLE);
        } else if (object instanceof HttpSuccessModel) {
            HttpSuccessModel successModel = (HttpSuccessModel) object;
            Snackbar.make(rootLay, successModel.getStatu(), Snackbar.LENGTH_SHORT).show();
            // Unless the status text contains 失败, the whole list reloads from page 1 so the change
            // shows.
            if (!successModel.getStatu().contains("失败"))
                refresh();
        } else if (object instanceof DynamicUiModel) {
            // Any list result ends the refresh window, so load-more works again.
            isRefresh = false;
            DynamicUiModel model = (DynamicUiModel) object;
            mAdapter.loadComplete();
            // An empty page stops paging. The no-data text appears only when nothing was loaded
            // before, so an empty trailing page keeps the existing items visible.
            if (model.getDynamicList() == null || model.getDynamicList().size() == 0) {
                mAdapter.setCanLoadMore(false);
                if (mAllList == null || mAllList.size() == 0)
                    mNodataTv.setVisibility(View.VISIBLE);
            } else {
                mNodataTv.setVisibility(View.GONE);
                mAllList.addAll(model.getDynamicList());
                mAdapter.updateList(mAllList);
                mAdapter.notifyDataSetChanged();
                // A page of fewer than PAGESIZE items is taken as the last. Exactly PAGESIZE keeps
                // paging on, so 20 items in total costs one extra request for page 3, which returns
                // empty.
                if (model.getDynamicList().size() < NbApplication.PAGESIZE) {
                    mAdapter.setCanLoadMore(false);
                } else {
                    mAdapter.setCanLoadMore(true);
                }
            }
        }
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {
        // This overload only closes the dialog; its results are not otherwise handled here.
        if (waitDialog != null && waitDialog.isShowing()) waitDialog.dismiss();
    }

    @Override
    public void onUp(String dynamicId, String statu, int posion) {
        // Sends a like for the current user. posion is not used.
        mPresenter.operDynamicGood(mActivity, dynamicId, user.userId, statu);
    }

    @Override
    public void onUp(String goodId, String dynamicId, String statu, int posion) {
        // Cancels a like, identified by goodId, for the current user. posion is not used.
        mPresenter.operDynamicCancelGood(mActivity, goodId, dynamicId, user.userId, statu);
    }

    @Override
    public void onComment(String dynamicId, int posion) {
        // Takes the id from mAllList at posion rather than from the dynamicId argument, so posion
        // must index the current list.
        startActivity(new Intent(mActivity, DynamicDetailActivity.class).putExtra("dynamicId", mAllList.get(posion).getDynamicId()));
    }

    @Override
    public void onComment(String dynamicId, String beReplyUId, int posion) {
        startActivity(new Intent(mActivity, DynamicDetailActivity.class).putExtra("dynamicId", mAllList.get(posion).getDynamicId()));
    }

    @Override
    public void onDelComment(final String commentId, int posion) {
        new MaterialDialog.Builder(mActivity).title("提示").
                content("你确定要删除这条评论吗？").
                positiveText("确定").
                negativeText("取消").callback(new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);
                // Deletion runs only on confirmation. The negative button just closes the dialog.
                mPresenter.delComment(mActivity, commentId);
                dialog.dismiss();
            }

            @Override
            public void onNegative(MaterialDialog dialog) {
                super.onNegative(dialog);
                dialog.dismiss();
            }
        }).build().show();
    }

    @Override
    public void onLookDetail(String dynamicId, int posion) {
        startActivity(new Intent(mActivity, DynamicDetailActivity.class).putExtra("dynamicId", mAllList.get(posion).getDynamicId()));
    }


    @Override
    public void onRefresh() {
        // Hides the swipe spinner at once, because the wait dialog from getListData shows the
        // reload instead.
        mRefreshLayout.setRefreshing(false);
        refresh();
    }

    @Override
    public void onLoad() {
        // Skipped during a refresh, so page cannot move past 1 before page 1 has arrived.
        if (!isRefresh) {
            page++;
            getListData();
        }
    }

    /**
     * Resets to page 1 and empties and redraws the list before refetching, so old items vanish at
     * once. It also runs after any success status that does not contain the failure marker.
     */
    public void refresh() {
        page = 1;
        isRefresh = true;
        mAllList.clear();
        mAdapter.updateList(mAllList);
        mAdapter.notifyDataSetChanged();
        getListData();
    }
}
