/*
 * Shows the logged-in user's collected careers, grouped by type name. Once the views are injected,
 * it reads the cached user, shows a wait dialog and asks CollectPresenter for the list. The
 * presenter answers through the two onLoadComplete callbacks: an error model goes to a Snackbar,
 * and a list of CollectCareerUiModel replaces the data behind the inline adapter. Each row shows
 * one type name and opens ComCollectCareerActivity with the matching model, and pulling to refresh
 * repeats the request.
 */
package com.dorsabex.nbstreet.ui.leftmenu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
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
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dorsabex.library.ui.widget.material.MaterialDialogUtils;
import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.library.utils.Utils;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.ui.CollectCareerUiModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;
import com.dorsabex.nbstreet.presenter.leftmenu.CollectPresenter;

import java.util.ArrayList;
import java.util.List;

public class ComCollectActivity extends Activity
        implements ILoadPVListener, SwipeRefreshLayout.OnRefreshListener {

    @InjectView(R.id.id_recyclerview)
    RecyclerView mRecyclerView;
    @InjectView(R.id.id_refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_nodata_tv)
    TextView mNodataTv;

    /**
     * Set to this in onCreate and used as the Context for the dialog, layout manager, inflater and
     * intents.
     */
    Activity mActivity;

    CollectPresenter mPresenter;

    /**
     * Kept parallel to collectDataList: entry i is the typeName of model i, and its size is the
     * row count.
     */
    List<String> typeNameList = new ArrayList<>();
    List<CollectCareerUiModel> collectDataList = new ArrayList<>();

    UserUiModel user;

    /**
     * Created on the first request and reused for each later load.
     */
    MaterialDialog waitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leftmenu_comcollect_activity_layout);
        ButterKnife.inject(this);

        mActivity = this;

        initView();
    }

    private void initView() {
        mRefreshLayout.setColorScheme(R.color.common_refresh_color1, R.color.common_refresh_color1,
                R.color.common_refresh_color1, R.color.common_refresh_color1);
        mRefreshLayout.setOnRefreshListener(this);

        mTitle.setText(getResources().getString(R.string.leftmenu_love));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // mAdapter is a field initializer, so it already exists when onCreate runs; it starts with
        // zero rows because typeNameList is empty.
        mRecyclerView.setAdapter(mAdapter);

        mPresenter = new CollectPresenter(this);
        // The cached user must be present, since getCollectData reads user.userId without a null
        // check.
        user = (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);
        getCollectData();
    }

    public void getCollectData() {

        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(mActivity, R.string.common_please_wait);
        }
        waitDialog.show();
        // The dialog stays up until one of the onLoadComplete callbacks dismisses it.
        mPresenter.getCompanyList(mActivity, user.userId);
    }

    @OnClick(R.id.id_leftLay)
    void click(View v) {
        // Only id_leftLay is bound to this method, and tapping it closes the screen.
        switch (v.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
        }
    }

    @Override
    public void onLoadComplete(Object object) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }

        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            Snackbar.make(mRecyclerView, errorModel.error, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }

        // Responses for other item classes only close the dialog and leave the list as it was.
        if (Utils.equalsClass(itemClass, CollectCareerUiModel.class)) {
            // The new list replaces the previous one and may be null.
            collectDataList = (List<CollectCareerUiModel>) object;

            // The names are rebuilt from scratch so no rows from a previous load remain; for
            // example, three models give three names and three rows, while a null list gives zero
            // rows and the no-data text.
            typeNameList.clear();

            if (collectDataList != null) {
                for (CollectCareerUiModel career : collectDataList) {
                    typeNameList.add(career.typeName);
                }
            }

            if (collectDataList == null || collectDataList.size() == 0) {
                mNodataTv.setVisibility(View.VISIBLE);
            } else {
                mNodataTv.setVisibility(View.GONE);
            }
            // Redraws all rows, since both lists may have changed length.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        getCollectData();
        // The swipe spinner is hidden at once, and the wait dialog shown by getCollectData marks
        // the load instead.
        mRefreshLayout.setRefreshing(false);
    }

    RecyclerView.Adapter mAdapter = new RecyclerView.Adapter() {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(
                    LayoutInflater.from(mActivity).inflate(R.layout.leftmenu_comcollect_recyitem_layout, parent, false)
            );
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder mHolder = ((ItemViewHolder) holder);
            mHolder.typeNameTv.setText(typeNameList.get(position));
            // The lambda reads collectDataList at tap time using the position bound here, which
            // relies on the two lists being index-aligned.
            mHolder.lineLay.setOnClickListener(view -> {
                Intent intent = new Intent(mActivity, ComCollectCareerActivity.class);
                // The model is read back under the key career with getSerializableExtra by
                // ComCollectCareerActivity.
                intent.putExtra("career", collectDataList.get(position));
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            // Counts names rather than models, so the row count follows typeNameList.
            return typeNameList.size();
        }
    };

    /**
     * Looks up its two views directly with findViewById rather than through ButterKnife.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView typeNameTv;
        public LinearLayout lineLay;

        public ItemViewHolder(View v) {
            super(v);
            typeNameTv = (TextView) v.findViewById(R.id.id_type_name);
            lineLay = (LinearLayout) v.findViewById(R.id.id_line_lay);
        }
    }
}
