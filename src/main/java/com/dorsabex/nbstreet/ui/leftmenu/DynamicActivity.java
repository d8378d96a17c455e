/*
 * Shows the signed-in user's list of posts under a profile header, and lets the user comment,
 * reply, like, unlike, delete comments and open a post's detail screen. Each user action calls a
 * DynamicPresenter request. Results come back through onLoadComplete, which hides the wait dialog
 * and then rebuilds the list from a DynamicUiModel, shows an error, or fetches the list again
 * after a success status. The comment bar is shared state: onComment picks the target post and an
 * optional reply user, and the send button or keyboard send action reads them to choose which
 * DynamicComment overload to call.
 */
package com.dorsabex.nbstreet.ui.leftmenu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.dorsabex.library.utils.glide.GlideCircleTransform;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.common.ShowImgUtil;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.HttpSuccessModel;
import com.dorsabex.nbstreet.model.ui.DynamicUiModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;
import com.dorsabex.nbstreet.presenter.leftmenu.DynamicPresenter;
import com.dorsabex.nbstreet.ui.common.Bookends;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens for pull-to-refresh, the adapter's load-more, presenter results and per-item actions
 * coming from DynamicAdapter.
 */
public class DynamicActivity extends AppCompatActivity
        implements
        SwipeRefreshLayout.OnRefreshListener,
        RecyclerViewLoadMoreAdapter.OnLoadListener,
        ILoadPVListener,
        DynamicAdapter.OperCallBack {

    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightImage)
    ImageView mRightImage;

    @InjectView(R.id.id_recyclerview)
    RecyclerView mRecyclerview;   //列表
    DynamicAdapter mAdapter;
    /**
     * Wraps mAdapter so a header view can sit above the list rows; the RecyclerView gets this
     * wrapper rather than mAdapter, so changes must also be announced through its
     * notifyDataSetChanged.
     */
    private Bookends<DynamicAdapter> mBookends;
    /**
     * Null until the first list result arrives; initSubView uses it as the sign that the adapter,
     * wrapper and header are already built.
     */
    private LinearLayout heard;

    @InjectView(R.id.id_refreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Each result replaces this with a new list rather than changing it in place, so initSubView
     * must hand it to the adapter again.
     */
    List<DynamicUiModel.DynamicListEntity> mAllList = new ArrayList<>();
    MaterialDialog waitDialog;
    /**
     * Loaded from cache in onCreate; its userId goes with every request, and its userType decides
     * which header fields are shown.
     */
    private UserUiModel user;

    private Context mContext;
    private Activity mActivity;
    DynamicPresenter mPresenter;

    @InjectView(R.id.root_lay)
    LinearLayout rootLay;

    @InjectView(R.id.id_commend_lin)
    LinearLayout commendLin;
    @InjectView(R.id.id_comment_et)
    EditText commendEt;
    @InjectView(R.id.id_send_comment_tv)
    TextView sendCommendTv;

    /**
     * Stays 1 in this class: refresh resets it and nothing advances it.
     */
    int page = 1;
    boolean isNeedRefresh=true;

    /**
     * These three fields record which post the open comment bar applies to; an empty
     * curOperBeReplyUId means a plain comment, and a non-empty one means a reply to that user.
     */
    private int curOperPosion = 0;
    private String curOperDynamicId = "";
    private String curOperBeReplyUId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leftmenu_dynamic_activity_layout);
        ButterKnife.inject(this);
        user =
                (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);
        mContext = this;
        mActivity = this;
        mPresenter = new DynamicPresenter(this);
        // Runs after user and mPresenter are set, because it ends by requesting the first page,
        // which needs both.
        initView();
    }


    private void initView() {
        mTitle.setText("我的动态");
        mRightImage.setImageResource(R.drawable.person_detail_edit_img);
        // The same color is passed for all four slots, so the refresh spinner shows a single
        // color.
        mRefreshLayout.setColorScheme(R.color.common_refresh_color1, R.color.common_refresh_color1, R.color.common_refresh_color1, R.color.common_refresh_color1);
        mRefreshLayout.setOnRefreshListener(this);

        // Hidden until onComment opens it for a chosen post.
        commendLin.setVisibility(View.GONE);
        commendEt.setImeOptions(EditorInfo.IME_ACTION_SEND);
        commendEt.setFocusable(true);
        commendEt.setFocusableInTouchMode(true);

        commendEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The send button doubles as a cancel button: with nothing but whitespace typed it
            // shows the cancel label in grey, otherwise the send label in the theme color. click
            // applies the same trimmed check to decide between sending and just closing the bar.
            @Override
            public void afterTextChanged(Editable s) {
                String commentStr = commendEt.getText().toString().trim();
                if (TextUtils.isEmpty(commentStr)) {
                    sendCommendTv.setText("取消");
                    sendCommendTv.setTextColor(getResources().getColor(R.color.textcolor_a0a0a0));
                } else {
                    sendCommendTv.setText("发送");
                    sendCommendTv.setTextColor(getResources().getColor(R.color.theme_color));
                }
            }
        });

        commendEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Mirrors the send branch in click, except that blank text is ignored here and the
                // bar stays open. Returning false lets the editor's default handling of the action
                // continue.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String commentStr = commendEt.getText().toString().trim();
                    if (!TextUtils.isEmpty(commentStr)) {
                        if (TextUtils.isEmpty(curOperBeReplyUId)) {
                            mPresenter.DynamicComment(mContext, curOperDynamicId, commentStr, user.userId);
                        } else {
                            mPresenter.DynamicComment(mContext, curOperDynamicId, commentStr, user.userId, curOperBeReplyUId);
                        }
                        commendEt.setFocusable(true);
                        commendEt.setFocusableInTouchMode(true);

                        Utils.closeInputPad(mActivity);
                        commendLin.setVisibility(View.GONE);
                    }
                }
                return false;
            }
        });

        getListData();
    }

    /**
     * Builds the adapter, the Bookends wrapper and the header once, on the first result. Later
     * calls only pass the current mAllList to the adapter and refresh both the adapter and the
     * wrapper.
     */
    private void initSubView() {
        if (heard == null) {
            mAdapter = new DynamicAdapter(this, mAllList, this);
            mBookends = new Bookends<DynamicAdapter>(mAdapter);
            // mRefreshLayout is given only for layout params; false keeps the view detached so
            // Bookends can add it as a header.
            heard = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.leftmenu_detail_top_layout, mRefreshLayout, false);
            ImageView userphoto = (ImageView) heard.findViewById(R.id.id_userphoto_img);
            TextView username = (TextView) heard.findViewById(R.id.id_username_tv);
            View userSex = heard.findViewById(R.id.id_usersex);
            TextView userSchool = (TextView) heard.findViewById(R.id.id_userschool_tv);
            TextView userMajor = (TextView) heard.findViewById(R.id.id_usermajor_tv);
            TextView uesrDynamicTv = (TextView) heard.findViewById(R.id.id_dynamic_tv);
            TextView mNodataTv = (TextView) heard.findViewById(R.id.id_nodata_tv);

            // Compares userType with the student string resource; any other value shows the
            // company fields and hides the sex icon.
            if (user.userType.equals(getResources().getString(R.string.user_type_student))) {
                Glide.with(this).load(user.studentPic).transform(new GlideCircleTransform(mContext)).into(userphoto);
                username.setText(user.studentTrueName);
                userSchool.setText(user.studentSchoolName);
                // Example: grade 2015 and major Math show as "2015级 Math".
                userMajor.setText(user.studentGrade + "级 " + user.studentMajorName);
                if (user.studentSex.equals("男")) {
                    userSex.setBackgroundResource(R.drawable.leftmenu_resumer_man_icon);
                } else {
                    userSex.setBackgroundResource(R.drawable.leftmenu_resumer_miss_icon);
                }
                userphoto.setOnClickListener((v) -> {
                    ShowImgUtil.createImgPopupWindow(this, user.studentPic);
                });
            } else {
                Glide.with(this).load(user.companyPic).transform(new GlideCircleTransform(mContext)).into(userphoto);
                username.setText(user.companyName);
                userSchool.setText(user.companyIndustryName);
                userMajor.setText(user.companyScale);
                userSex.setVisibility(View.GONE);
                userphoto.setOnClickListener((v) -> {
                    ShowImgUtil.createImgPopupWindow(this, user.companyPic);
                });
            }
            uesrDynamicTv.setVisibility(View.GONE);
            mBookends.addHeader(heard);
            mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            mRecyclerview.setAdapter(mBookends);
            // A null or empty list shows the no-data text inside the header.
            if (mAllList != null && mAllList.size() !=0) {
                mNodataTv.setVisibility(View.GONE);
            } else {
                mNodataTv.setVisibility(View.VISIBLE);
            }
        }
        mAdapter.updateList(mAllList);
        mAdapter.notifyDataSetChanged();
        mBookends.notifyDataSetChanged();
    }

    /**
     * 加载
     */
    private void getListData() {
        // Creates the wait dialog once and reuses it; onLoadComplete dismisses it when a result
        // arrives.
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        waitDialog.show();
        // The presenter was built with this activity as its listener, so the reply to this and to
        // the other presenter calls is handled in onLoadComplete.
        mPresenter.getFriendDynamicList(mContext, user.userId, page);
    }

    /**
     * Handles back, the right title button and the send/cancel button; the generated injector
     * routes all three clicks here.
     */
    @OnClick({R.id.id_leftLay, R.id.id_rightLay, R.id.id_send_comment_tv})
    void click(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_rightLay:
                startActivity(new Intent(this, DynamicReportActivity.class));
                break;
            case R.id.id_send_comment_tv:
                String commentStr = commendEt.getText().toString().trim();
                // Non-empty text is sent as a reply when curOperBeReplyUId is set, else as a plain
                // comment on curOperDynamicId. In both branches the keyboard closes and the bar
                // hides, so an empty text acts as cancel.
                if (!TextUtils.isEmpty(commentStr)) {
                    if (TextUtils.isEmpty(curOperBeReplyUId)) {
                        mPresenter.DynamicComment(mContext, curOperDynamicId, commentStr, user.userId);
                    } else {
                        mPresenter.DynamicComment(mContext, curOperDynamicId, commentStr, user.userId, curOperBeReplyUId);
                    }
                    commendEt.setFocusable(true);
                    commendEt.setFocusableInTouchMode(true);
                    Utils.closeInputPad(this);
                    commendLin.setVisibility(View.GONE);
                } else {
                    commendEt.setFocusable(true);
                    commendEt.setFocusableInTouchMode(true);
                    Utils.closeInputPad(this);
                    commendLin.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While the flag is true, each return to this screen reloads the list, so changes made on
        // the detail screen show up.
        if(isNeedRefresh){
            getListData();
        }
    }

    /**
     * The wait dialog is closed first, then the response type picks the branch. An error clears
     * the list and shows its message. A success status is shown and triggers a full reload so
     * likes, comments and deletions appear. A DynamicUiModel replaces mAllList, and a null or
     * empty list there becomes a new empty list.
     */
    @Override
    public void onLoadComplete(Object response) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        if (response instanceof HttpErrorModel) {
            // A fresh empty list lets initSubView still build the header when the first request
            // fails.
            mAllList = new ArrayList<>();
            initSubView();
            HttpErrorModel errorModel = (HttpErrorModel) response;
            Snackbar.make(rootLay, errorModel.error, Snackbar.LENGTH_SHORT).show();
        }
        if (response instanceof HttpSuccessModel) {
            HttpSuccessModel successModel = (HttpSuccessModel) response;
            Snackbar.make(rootLay, successModel.getStatu(), Snackbar.LENGTH_SHORT).show();
            // Example: a status containing 失败 is shown, but no reload follows.
            if (!successModel.getStatu().contains("失败")) {
                getListData();
            }
        } else if (response instanceof DynamicUiModel) {
            DynamicUiModel model = (DynamicUiModel) response;
            if (model.getDynamicList() != null && model.getDynamicList().size() != 0) {
                mAllList = model.getDynamicList();
            } else {
                mAllList = new ArrayList<>();
            }
            initSubView();
        }
    }

    @Override
    public void onLoadComplete(Object response, Class mediaListClass) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    @Override
    public void onLoad() {

    }

    @Override
    public void onRefresh() {
        page = 1;
        mAdapter.clearList();
        mAllList.clear();
        mBookends.notifyDataSetChanged();
        getListData();
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onComment(String dynamicId, int posion) {
        commendLin.setVisibility(View.VISIBLE);
        commendEt.setFocusable(true);
        commendEt.setFocusableInTouchMode(true);
        commendEt.requestFocus();
        commendEt.setText("");
        commendEt.setHint("评论");
        Utils.openInputPad(this);

        curOperPosion = posion;
        curOperDynamicId = dynamicId;
        curOperBeReplyUId = "";
    }

    @Override
    public void onComment(String dynamicId, String beReplyUId, int posion) {
        commendLin.setVisibility(View.VISIBLE);
        commendEt.setFocusable(true);
        commendEt.setFocusableInTouchMode(true);
        commendEt.requestFocus();
        commendEt.setText("");
        commendEt.setHint("回复");
        Utils.openInputPad(this);

        curOperPosion = posion;
        curOperDynamicId = dynamicId;
        curOperBeReplyUId = beReplyUId;
    }

    @Override
    public void onDelComment(String commentId, int posion) {
        // Asks for confirmation first; only the positive button calls delComment. The resulting
        // status comes back through onLoadComplete, which reloads the list on success.
        new MaterialDialog.Builder(mActivity)
                .title("提示")
                .content("你确定要删除这条评论吗？")
                .positiveText("确定")
                .negativeText("取消")
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        mPresenter.delComment(mContext, commentId);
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

    @Override
    public void onLookDetail(String dynamicId, int posion) {
        // The id sent is read from mAllList at posion; the dynamicId argument is not used here.
        // Result code DYNAMICREFRSH from that screen is checked in onActivityResult.
        startActivityForResult(new Intent(mContext, DynamicDetailActivity.class).putExtra("dynamicId", mAllList.get(posion).getDynamicId()),1000);
    }

    @Override
    public void onUp(String dynamicId, String statu, int posion) {
        mPresenter.operDynamicGood(mContext, dynamicId, user.userId, statu);
        curOperPosion = posion;
    }

    @Override
    public void onUp(String goodId, String dynamicId, String statu, int posion) {
        mPresenter.operDynamicCancelGood(mContext, goodId, dynamicId, user.userId, statu);
        curOperPosion = posion;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code DYNAMICREFRSH sets the flag, and only for the next onResume.
        if(resultCode==DynamicDetailActivity.DYNAMICREFRSH){
            isNeedRefresh=true;
        }
    }
}
