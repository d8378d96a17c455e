/*
 * Lets the signed-in user search for contacts by keyword and page through the results in a
 * RecyclerView. Typing in the search box updates keyword and isEmpty, and the search button either
 * closes the screen or starts a search at page 1. searchFriendList shows a wait dialog and asks
 * AddContactsPresenter for a page, and the result returns through onLoadComplete, which fills the
 * adapter, toggles the no-data text and switches load-more on or off. Pull-to-refresh restarts at
 * page 1, and load-more advances page, which a failed load steps back.
 */
package com.dorsabex.nbstreet.ui.message;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.dorsabex.nbstreet.model.ui.RecommendFriendUiModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;
import com.dorsabex.nbstreet.presenter.message.AddContactsPresenter;

import java.util.List;

/**
 *
 * 通过关键字搜索联系人
 *
 */
public class SearchContactActivity extends AppCompatActivity implements ILoadPVListener,
        SwipeRefreshLayout.OnRefreshListener, RecyclerViewLoadMoreAdapter.OnLoadListener {
    public static final String TAG = "SearchContactActivity";
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_search_et)
    EditText mSearchEt;
    @InjectView(R.id.id_search_lay)
    LinearLayout mSearchLay;
    @InjectView(R.id.id_recyclerview)
    RecyclerView mRecyclerview;
    @InjectView(R.id.id_refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @InjectView(R.id.root_lay)
    LinearLayout rootLay;

    @InjectView(R.id.id_search_tv)
    TextView mSearchTv;
    @InjectView(R.id.id_nodata_tv)
    TextView mNodataTv;

    Context mContext;
    AddContactsPresenter mPresenter;
    /**
     * Read from the cache in initView; its userId goes to the adapter and to every search request.
     */
    UserUiModel user;
    AddRecommentAdapter mAdapter;
    /**
     * Null until the first successful result, then the adapter's own list taken from getList.
     */
    List<RecommendFriendUiModel.RecommendFriendsEntity> mDataList;
    /**
     * Created lazily on the first search and reused for every later one.
     */
    MaterialDialog waitDialog;
    /**
     * One-based page number; onLoad raises it before requesting, and an error lowers it again so a
     * retry asks for the same page.
     */
    private int page = 1;
    /**
     * Trimmed search text, null until the search box first changes; refresh and load-more reuse
     * it.
     */
    private String keyword;
    /**
     * True while the trimmed text is empty, which makes the search button close the screen instead
     * of searching.
     */
    boolean isEmpty = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.message_search_contact_activity_layout);
        // Injection runs after setContentView so the views exist before initView touches them.
        ButterKnife.inject(this);

        mContext = this;
        initView();
    }

    private void initView() {
        mPresenter = new AddContactsPresenter(this);
        user = (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);

        mTitle.setText(R.string.message_add_friend);
        // The box starts empty, so the button shows the empty-state label until afterTextChanged
        // swaps it.
        mSearchTv.setText(R.string.prompt_no);
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimming means text of only spaces still counts as empty.
                keyword = mSearchEt.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    isEmpty = true;
                    mSearchTv.setText(R.string.prompt_no);
                } else {
                    isEmpty = false;
                    mSearchTv.setText(R.string.main_search);
                }
            }
        });
        mRefreshLayout.setColorScheme(R.color.common_refresh_color1, R.color.common_refresh_color1,
                R.color.common_refresh_color1, R.color.common_refresh_color1);
        mRefreshLayout.setOnRefreshListener(this);

        // mDataList is still null here; the activity later takes the list from the adapter
        // instead.
        mAdapter = new AddRecommentAdapter(mDataList, user.userId);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerview.setAdapter(mAdapter);
    }

    /**
     * The dialog is shown before the request and dismissed in either onLoadComplete overload.
     */
    private void searchFriendList(String keyword, int page) {
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        waitDialog.show();
        mPresenter.searchFrineds(mContext, user.userId, keyword, page);
    }

    @OnClick({R.id.id_leftLay, R.id.id_search_tv})
    void click(View v) {
        switch (v.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_search_tv:
                // With no keyword the search button acts as a cancel button.
                if (isEmpty) {
                    finish();
                } else {
                    // Clearing first keeps results of the new keyword from landing after the old
                    // ones.
                    mAdapter.clearList();
                    page = 1;
                    // This sends the trimmed keyword, the same one refresh and load-more use.
                    searchFriendList(keyword, page);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadComplete(Object object) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        if (object instanceof HttpErrorModel) {
            final HttpErrorModel model = (HttpErrorModel) object;
            // Ends the adapter's loading state so a later load-more can fire again.
            mAdapter.loadComplete();
            // Example: load-more moves page from 2 to 3 and fails, page returns to 2 and the next
            // onLoad requests 3 again; a failed page 1 stays 1.
            if (page > 1) {
                page--;
            }
            Snackbar.make(rootLay, model.error, Snackbar.LENGTH_SHORT).show();
        } else {
            if (object instanceof RecommendFriendUiModel) {
                final RecommendFriendUiModel model = (RecommendFriendUiModel) object;
                // mDataList is reread from the adapter so the empty check sees everything the
                // adapter now holds.
                mAdapter.updateList(model.getRecommendFriends());
                mDataList = mAdapter.getList();

                if (mDataList == null || mDataList.size() == 0) {
                    mNodataTv.setVisibility(View.VISIBLE);
                } else {
                    mNodataTv.setVisibility(View.GONE);
                }

                // A response with PAGESIZE or more entries enables load-more. Fewer entries is
                // treated as the last page.
                if (model.getRecommendFriends() != null && model.getRecommendFriends().size() >= NbApplication.PAGESIZE) {
                    mAdapter.setCanLoadMore(true);
                    // This is the only place the activity registers itself for onLoad, so
                    // load-more cannot start before a full page arrives.
                    mAdapter.setOnLoadListener(this);
                } else {
                    mAdapter.setCanLoadMore(false);
                }
            }
        }
    }

    /**
     * This overload only dismisses the wait dialog; it never touches the list or page.
     */
    @Override
    public void onLoadComplete(Object object, Class mClass) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        mAdapter.clearList();
        // nothing has been loaded yet before the first search completes
        if (mDataList != null) {
            mDataList.clear();
        }
        searchFriendList(keyword, page);
        // The spinner stops as soon as the request is sent; the wait dialog shows progress
        // instead.
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoad() {
        // Raised before the request so the presenter gets the next page; an error response undoes
        // it.
        page++;
        searchFriendList(keyword, page);
    }
}
