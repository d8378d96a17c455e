/*
 * Shows one discussion topic: a header with its picture, title and text above a swipe-to-refresh
 * list of replies, with actions to like, open or delete a reply or write a new one. onCreate reads
 * the topic id from the intent and asks DiscoverTopicDetailPresenter for the topic. The presenter
 * answers through the two onLoadComplete overloads. The single-argument one builds the header and
 * adapter when the topic arrives and applies like and delete results; the other appends pages of
 * replies. The reply list, curPosion and updataType are shared by the adapter callbacks, the
 * delete dialog, onActivityResult and onResume. A row action therefore records its position before
 * any async result or returning screen reads it.
 */
package com.dorsabex.nbstreet.ui.discover;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.dorsabex.library.ui.widget.material.MaterialDialogUtils;
import com.dorsabex.library.ui.widget.recyclerview.RecyclerViewLoadMoreAdapter;
import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.library.utils.Utils;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.HttpSuccessModel;
import com.dorsabex.nbstreet.model.ui.DiscoverTopicListUiModel;
import com.dorsabex.nbstreet.model.ui.DiscoverTopicThreadListUiModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;
import com.dorsabex.nbstreet.presenter.discover.DiscoverTopicDetailPresenter;
import com.dorsabex.nbstreet.ui.common.Bookends;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题详情
 */
public class DiscoverTopicDetailActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerViewLoadMoreAdapter.OnLoadListener, ILoadPVListener, DiscoverTopicDetailAdapter.UpCallBack, DiscoverTopicDetailAdapter.OperCallBack {
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightImage)
    ImageView mRightImage;
    @InjectView(R.id.id_recyclerview)
    RecyclerView mRecyclerview;
    @InjectView(R.id.id_refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @InjectView(R.id.root_lay)
    LinearLayout rootLay;
    private Bookends<DiscoverTopicDetailAdapter> mBookends;

    DiscoverTopicDetailAdapter mAdapter;

    private Context mContext;
    private Activity mActivity;
    MaterialDialog waitDialog;
    DiscoverTopicDetailPresenter mPresenter;

    /**
     * Backing list for the adapter; replies are appended here, and the adapter is handed this same
     * list after each change.
     */
    List<DiscoverTopicThreadListUiModel> mAllList = new ArrayList<>();

    private DiscoverTopicListUiModel topicDetailModel;

    private String topicId;

    @InjectView(R.id.id_commend_lin)
    LinearLayout commendLin;
    @InjectView(R.id.id_comment_et)
    EditText commendEt;
    @InjectView(R.id.id_send_comment_tv)
    TextView sendCommendTv;

    private UserUiModel user;

    /*操作*/
    private boolean isFirstIn = true;
    /**
     * Reset to 1 on refresh and raised by one for each load-more request.
     */
    private int page = 1;
    /**
     * Index in mAllList of the row last liked or operated on; the like and delete results, the
     * delete dialog and onActivityResult all read it.
     */
    private int curPosion = 0;
    private boolean curStatu = false;
    /**
     * Work to do in onResume after another screen returns: 2 means clear the list and reload, 0
     * means nothing. It is set to 0 before each launch.
     */
    private int updataType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discover_topicdetail_activity_layout);
        ButterKnife.inject(this);

        // The cached user supplies the userId sent with like requests in onUp.
        user = (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);

        mContext = this;
        mActivity = this;
        mPresenter = new DiscoverTopicDetailPresenter(this);
        initView();
    }

    private void initView() {
        mTitle.setText("话题");
        mRightImage.setImageResource(R.drawable.person_detail_edit_img);
        mRefreshLayout.setColorScheme(R.color.common_refresh_color1, R.color.common_refresh_color1, R.color.common_refresh_color1, R.color.common_refresh_color1);

        commendLin.setVisibility(View.GONE);

        processBundle();
        // processBundle finishes the activity when no topic id was passed; this stops the request
        // from being made with an empty id.
        if (isFinishing()) return;
        getData();
    }

    private void processBundle() {
        topicId = getIntent().getStringExtra("topicId");
        if (TextUtils.isEmpty(topicId)) {
            finish();
        }
        String from = getIntent().getStringExtra("from");
        if (!TextUtils.isEmpty(from) && from.equals("DiscoverRecyOther")) {
            mTitle.setText("热门话题");
        }
    }

    private void getData() {
        // One wait dialog is created lazily and reused by every request; both onLoadComplete
        // overloads dismiss it.
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        waitDialog.show();
        mPresenter.getTopicDetail(mContext, topicId);
    }

    private void initSubView() {
        mRefreshLayout.setOnRefreshListener(this);
        // Runs each time a topic result arrives, so every reload builds a fresh adapter over
        // mAllList with this activity as both row callbacks.
        mAdapter = new DiscoverTopicDetailAdapter(this, mContext, mAllList, this, this);
        mBookends = new Bookends<>(mAdapter);

        // mRefreshLayout is passed only to resolve layout params; false leaves adding the view to
        // Bookends as a header.
        FrameLayout heard = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.discover_topicdetail_top_layout, mRefreshLayout, false);
        ImageView topicImg = (ImageView) heard.findViewById(R.id.id_topic_img);
        TextView topicTitleTv = (TextView) heard.findViewById(R.id.id_topic_title_tv);
        TextView topicContentTv = (TextView) heard.findViewById(R.id.id_topic_content_tv);
        // A picture URL that is empty or contains "null" counts as missing and shows the default
        // topic icon.
        if (!TextUtils.isEmpty(topicDetailModel.getTopicPic()) && !topicDetailModel.getTopicPic().contains("null")) {
            Glide.with(this).load(topicDetailModel.getTopicPic()).placeholder(R.drawable.now_loading).into(topicImg);
        } else {
            topicImg.setImageDrawable(getResources().getDrawable(R.drawable.discover_talk_default_icon));
        }
        // A title such as Music is shown as #Music#.
        topicTitleTv.setText("#" + topicDetailModel.getTopicTitle() + "#");
        topicContentTv.setText(topicDetailModel.getTopicContent());
        mBookends.addHeader(heard);

        mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerview.setAdapter(mBookends);
    }

    @OnClick({R.id.id_leftLay, R.id.id_rightLay, R.id.id_send_comment_tv})
    void click(View v) {
        switch (v.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_rightLay:
                // Ignored until the topic has loaded, because the report screen needs its id.
                if (topicDetailModel == null) {
                    break;
                }
                updataType = 0;
                //操作动态
                startActivityForResult(new Intent(this, DiscoverThreadReportActivity.class).putExtra("topicId", topicDetailModel.getTopicId()), 1000);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isFirstIn) {
            getData();
            isFirstIn = false;
        } else {
            // Android delivers onActivityResult before onResume when a screen returns, so the flag
            // set there is acted on here.
            switch (updataType) {
                case 1:
                    //点赞
                    mAdapter.notifyItemChanged(curPosion);
                    mBookends.notifyDataSetChanged();
                    break;
                case 2:
                    //删除评论 添加评论
                    mAllList.clear();
                    getData();
                    break;
            }
        }
    }

    @Override
    public void onLoadComplete(Object object) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        // On error the adapter is handed the current list again before the message is shown;
        // mAdapter is null if the topic itself never loaded.
        if (object instanceof HttpErrorModel) {
            if (mAdapter != null) {
                mAdapter.updateList(mAllList);
                mAdapter.notifyDataSetChanged();
                mBookends.notifyDataSetChanged();
            }
            HttpErrorModel errorModel = (HttpErrorModel) object;
            Snackbar.make(rootLay, errorModel.error, Snackbar.LENGTH_SHORT).show();
        }
        if (object instanceof HttpSuccessModel) {
            HttpSuccessModel successModel = (HttpSuccessModel) object;
            Snackbar.make(rootLay, successModel.getStatu(), Snackbar.LENGTH_SHORT).show();
            // The status text is both shown and matched. On a like success the count is parsed
            // from its string and raised, so "4" becomes "5", and the row is marked liked so onUp
            // refuses a second like.
            if (successModel.getStatu().contains("点赞成功")) {
                int goodNum = Integer.parseInt(mAllList.get(curPosion).getTopicThreadGoodNumber());
                goodNum++;
                mAllList.get(curPosion).setTopicThreadGoodNumber(String.valueOf(goodNum));
                mAllList.get(curPosion).setIsGood(true);
                mAdapter.notifyItemChanged(curPosion);
                mBookends.notifyDataSetChanged();
            } else if (successModel.getStatu().contains("删除成功")) {
                // Removes the row at curPosion, which onOper set before the delete was confirmed.
                mAllList.remove(curPosion);
                mAdapter.updateList(mAllList);
                mAdapter.notifyItemRemoved(curPosion);
                mBookends.notifyDataSetChanged();
            }
        } else if (object instanceof DiscoverTopicListUiModel) {
            // The list handlers here and in the other overload use mAdapter, which exists only
            // after this branch has run.
            topicDetailModel = (DiscoverTopicListUiModel) object;
            initSubView();
        }
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        // Only lists whose item class is DiscoverTopicThreadListUiModel are appended; any other
        // result is ignored apart from closing the dialog.
        if (Utils.equalsClass(itemClass, DiscoverTopicThreadListUiModel.class)) {
            mAllList.addAll((List<DiscoverTopicThreadListUiModel>) object);
            mAdapter.updateList(mAllList);
            mAdapter.notifyDataSetChanged();
            mBookends.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoad() {
        page++;
        mPresenter.getTopicThreadList();
    }

    @Override
    public void onRefresh() {
        // The adapter's list and mAllList are both cleared before the topic is fetched again. The
        // swipe spinner stops at once, and the wait dialog shows progress instead.
        page = 1;
        mAdapter.clearList();
        mAllList.clear();
        mBookends.notifyDataSetChanged();
        getData();
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onUp(String topicthreadId, boolean statu, int posion) {
        //点赞
        curStatu = statu;
        curPosion = posion;
        // A row already marked liked is rejected locally, without a request.
        if (mAllList.get(posion).getIsGood()) {
            Snackbar.make(rootLay, "你已经赞过该跟贴，不能重复点赞", Snackbar.LENGTH_SHORT).show();
        } else {
            if (waitDialog == null) {
                waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
            }
            waitDialog.show();
            mPresenter.operTopicThreadGood(mContext, topicthreadId, user.userId, statu);
        }
    }

    @Override
    public void onOper(int posion, int type) {
        //操作
        curPosion = posion;
        updataType = 0;
        // Type DELTHREAD asks to confirm a delete; every other type opens the thread detail with
        // that type.
        if (type != DiscoverTopicDetailAdapter.DELTHREAD) {
            startActivityForResult(new Intent(this, DiscoverThreadDetailActivity.class).putExtra("threadModel", mAllList.get(posion)).putExtra("type", type), 1000);
        } else {
            new MaterialDialog.Builder(mActivity)
                    .title("提示")
                    .content("你确定要删除这条跟帖吗？")
                    .positiveText("确定")
                    .negativeText("取消")
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);
                            // Reads curPosion when the user confirms; the row leaves the list only
                            // once the presenter reports a successful delete.
                            mPresenter.delTopicThread(mContext, mAllList.get(curPosion).getTopicThreadId());
                            dialog.dismiss();
                        }

                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            super.onNegative(dialog);
                            dialog.dismiss();
                        }
                    })
                    .build()
                    .show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == DiscoverThreadDetailActivity.GOODANDCOMMENT) {
            // Both extras default to -1, so the counts are copied only when both are present; for
            // example goodNum 7 and commentNum 3 are stored as "7" and "3".
            int goodNum = data.getIntExtra("goodNum", -1);
            int commentNum = data.getIntExtra("commentNum", -1);
            if (goodNum != -1 && commentNum != -1) {
                mAllList.get(curPosion).setTopicThreadGoodNumber(String.valueOf(goodNum));
                mAllList.get(curPosion).setTopicThreadCommentNumber(String.valueOf(commentNum));
                // Makes onResume clear the list and reload, so the list is fetched again from the
                // presenter.
                updataType = 2;
            } else {
                updataType = 0;
            }
        } else if (resultCode == DiscoverThreadReportActivity.NEWTHREAD) {
            //评论刷新列表
            updataType = 2;
        }
    }
}
