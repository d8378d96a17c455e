/*
 * Shows one user's profile header above a list of their posts, and offers friend actions: send
 * message, add friend, delete friend, add a remark, or open company or paper details. onCreate
 * binds views, loads the cached current user and reads the viewer and viewed ids from the intent.
 * onResume asks DetailPresenter for the detail, whose reply comes back through onLoadComplete and
 * is rendered by initSubView. Clicks and dialogs start presenter requests for adding, deleting and
 * labelling. Their replies arrive in onAddFriendResult, onDelFriendResult or onLoadComplete, each
 * of which dismisses the shared wait dialog.
 */
package com.dorsabex.nbstreet.ui.leftmenu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.dorsabex.library.ui.widget.material.MaterialDialogUtils;
import com.dorsabex.library.ui.widget.recyclerview.RecyclerViewLoadMoreAdapter;
import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.library.utils.glide.GlideCircleTransform;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.common.ShowImgUtil;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.HttpSuccessModel;
import com.dorsabex.nbstreet.model.ui.ChatFriendModel;
import com.dorsabex.nbstreet.model.ui.UserDetailUiModel;
import com.dorsabex.nbstreet.model.ui.UserDynamicUiModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;
import com.dorsabex.nbstreet.presenter.leftmenu.DetailPresenter;
import com.dorsabex.nbstreet.ui.common.Bookends;
import com.dorsabex.nbstreet.ui.common.CommonSingleEditActivity;
import com.dorsabex.nbstreet.ui.home.CompanyDetailActivity;
import com.dorsabex.nbstreet.ui.message.ChatActivity;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息详情
 *
 */
public class DetailActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerViewLoadMoreAdapter.OnLoadListener, ILoadPVListener, DetailPresenter.AddFriendCallBack, DetailPresenter.DelFriendCallBack {
    @InjectView(R.id.id_title)
    TextView idTitle;
    @InjectView(R.id.id_rightImage)
    ImageView mRightImage;
    @InjectView(R.id.id_recyclerview)
    RecyclerView mRecyclerview;
    @InjectView(R.id.id_refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @InjectView(R.id.root_lay)
    LinearLayout rootLay;
    @InjectView(R.id.id_connect_lay)
    LinearLayout mAddFriendLin;
    @InjectView(R.id.id_add_friend_tv)
    TextView mAddFriendTv;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    /**
     * One wait dialog, created lazily by whichever request runs first and reused by all later
     * ones; the result callbacks dismiss it only if it is showing.
     */
    MaterialDialog waitDialog;
    DetailPresenter mPresenter;
    DetailAdapter mAdapter;
    /**
     * Logged-in user loaded from cache in onCreate; its id, names and pictures are sent with the
     * add-friend, remark and delete requests.
     */
    private UserUiModel userSelf;
    /**
     * userId is the viewer and beLookUserId the profile shown; equal values mark the screen as the
     * viewer's own profile.
     */
    private String userId = null;
    private String beLookUserId = null;
    /**
     * Read from the intent and only used as a condition for opening DynamicReportActivity from the
     * right button on one's own profile.
     */
    private String id = null;
    /**
     * An empty value hides the message and add-friend bar and blocks adding a friend.
     */
    private String easemobId = null;//环信ID
    private Context mContext;
    private String userSelfNickName = null;
    private String userSelfPic = null;
    /**
     * Backing list handed to DetailAdapter; updateList later fills it from the detail's dynamics.
     */
    List<UserDynamicUiModel> mAllList = new ArrayList<>();
    /**
     * Where the screen was opened from, read from the "from" extra, with FROMADD used when the
     * extra is absent.
     */
    public final static int FROMADD = 1;
    public final static int FROMCHAT = 2;
    public final static int FROMGROUP = 3;
    private int from;
    int page = 1;
    /**
     * Both flags are set only after data arrives: isSelf in initView, isFriend in initSubView from
     * the server's answer.
     */
    private boolean isSelf = false;
    private boolean isFriend = false;
    private UserDetailUiModel userDetail;
    private String userType;
    /**
     * Wraps the adapter so the inflated header sits above the post rows; the RecyclerView is given
     * this wrapper, not the adapter itself.
     */
    private Bookends<DetailAdapter> mBookends;
    /**
     * Codes compared in onAddFriendResult; each one maps to one snackbar message, and any other
     * value shows nothing.
     */
    static final int ISFRIEND = 1;
    static final int ISYOURSELF = 2;
    static final int ISINVITATION = 3;
    static final int INTERNETERROR = 4;
    static final int INVITATIONOK = 5;

    /**
     * Order matters: views must be injected before initView sets the title, and userSelf and
     * mPresenter must exist before onResume sends the first request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leftmenu_detail_activity_layout);
        ButterKnife.inject(this);
        userSelf = (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);
        mContext = this;
        mPresenter = new DetailPresenter(this);
        initView();
    }

    /**
     * The title text means "personal details". isSelf is computed only after processBundle has
     * filled both ids.
     */
    private void initView() {
        idTitle.setText("个人详情");
        processBundle();
        if (TextUtils.equals(userId, beLookUserId))//判断查看的人是否是自己
            isSelf = true;
        else
            isSelf = false;
    }

    /**
     * When either user id is missing the activity asks to finish, but this method does not return
     * early, so initView still runs on whatever was read.
     */
    private void processBundle() {
        userId = getIntent().getStringExtra("userId");
        beLookUserId = getIntent().getStringExtra("beLookUserId");
        id = getIntent().getStringExtra("id");
        easemobId = getIntent().getStringExtra("easemobId");
        from = getIntent().getIntExtra("from", FROMADD);
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(beLookUserId))
            finish();
    }

    /**
     * Shows the wait dialog, then requests the profile; the reply reaches onLoadComplete as a
     * UserDetailUiModel or an HttpErrorModel. Called from onResume, onRefresh and after a remark
     * is saved.
     */
    private void getData() {
        if (waitDialog == null)
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        waitDialog.show();
        mPresenter.getUserDetail(mContext, userId, beLookUserId);
    }

    /**
     * First stage of deletion: removes the contact by easemobId through the presenter;
     * onDelFriendResult then starts the second, server-side delete.
     */
    private void delFriend() {
        if (waitDialog == null)
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        waitDialog.show();
        mPresenter.delEasemobFriend(easemobId, this);
    }

    /**
     * Sends the remark stored in lablelName by onActivityResult for the pair (current user, viewed
     * user); a status containing "添加备注成功" in onLoadComplete then reloads the profile.
     */
    private void addLablel() {
        if (waitDialog == null)
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        waitDialog.show();
        mPresenter.addFriendLabelName(mContext,userSelf.userId,beLookUserId,lablelName);
    }

    /**
     * Rebuilds the screen from scratch on every call with a new adapter, a new Bookends and a
     * newly inflated header, so a refresh replaces the content rather than adding to it.
     */
    private void initSubView(UserDetailUiModel model) {
        userDetail = model;
        isFriend = model.isFriend;
        // Example: from FROMADD, not self, a friend and easemobId set gives a visible right button
        // with the "more" icon and the bottom bar labelled "send message". The same case as a
        // non-friend hides the right button and labels the bar "add as friend".
        if (from == FROMGROUP || from == FROMCHAT) {//聊天或者从群聊发起聊天，头像右侧按钮不显示发消息
            mAddFriendLin.setVisibility(View.GONE);
        } else {
            if (isSelf) {//自己
                mRightImage.setImageResource(R.drawable.leftmenu_userdetail_edit_icon);
                mAddFriendLin.setVisibility(View.GONE);
            } else if (isFriend) {//是好友
                if (TextUtils.isEmpty(easemobId)) {
                    mRightLay.setVisibility(View.INVISIBLE);
                    mRightImage.setImageResource(R.drawable.leftmenu_user_detail_more);
                    mAddFriendLin.setVisibility(View.GONE);
                } else {
                    mRightLay.setVisibility(View.VISIBLE);
                    mRightImage.setImageResource(R.drawable.leftmenu_user_detail_more);
                    mAddFriendLin.setVisibility(View.VISIBLE);
                    mAddFriendTv.setText("发消息");
                }
            } else {
                if (TextUtils.isEmpty(easemobId)) {//不是好友
                    mRightLay.setVisibility(View.INVISIBLE);
                    mAddFriendLin.setVisibility(View.GONE);
                } else {
                    mRightLay.setVisibility(View.INVISIBLE);
                    mAddFriendLin.setVisibility(View.VISIBLE);
                    mAddFriendTv.setText("加为好友");
                }
            }
        }


        // The same colour is passed four times, so the refresh spinner stays one colour.
        mRefreshLayout.setColorScheme(R.color.common_refresh_color1, R.color.common_refresh_color1,
                R.color.common_refresh_color1, R.color.common_refresh_color1);
        mRefreshLayout.setOnRefreshListener(this);
        mAdapter = new DetailAdapter(this, mAllList);

        mBookends = new Bookends<>(mAdapter);
        // mRefreshLayout is passed only to supply layout parameters; with attach false the header
        // is added later through mBookends.
        LinearLayout heard = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.leftmenu_detail_top_layout, mRefreshLayout, false);
        // Tapping the avatar opens the student picture when the company name is empty, otherwise
        // the company picture.
        ImageView userphoto = (ImageView) heard.findViewById(R.id.id_userphoto_img);
        //头像展示,设置点击监听点
        userphoto.setOnClickListener(view -> ShowImgUtil.createImgPopupWindow(this,TextUtils.isEmpty(userDetail.companyName) ? userDetail.studentPic : userDetail.companyPic));

        TextView username = (TextView) heard.findViewById(R.id.id_username_tv);
        View userSex = heard.findViewById(R.id.id_usersex);
        TextView userSchool = (TextView) heard.findViewById(R.id.id_userschool_tv);
        TextView userMajor = (TextView) heard.findViewById(R.id.id_usermajor_tv);
        TextView mNodataTv = (TextView) heard.findViewById(R.id.id_nodata_tv);
        // The header is filled as a student when companyName is empty, and as a company when it is
        // set and userType is "1"; with any other userType neither branch runs.
        userType = model.userType;
        if (TextUtils.isEmpty(model.companyName)) {
            // A picture string that contains "null" is treated as missing, and the default picture
            // is shown.
            if (userDetail.studentPic != null && !userDetail.studentPic.contains("null"))
                Glide.with(this)
                        .load(userDetail.studentPic).transform(new GlideCircleTransform(mContext))
                        .into(userphoto);
            else
                userphoto.setImageResource(R.drawable.register_perfect_default_studentpic);

            // With label "Ann" and true name "Li" this shows "Ann(Li)"; with no label it shows
            // just "Li".
            username.setText(TextUtils.isEmpty(model.studentLabel) ? model.studentTrueName : model.studentLabel + "(" + model.studentTrueName + ")");
            userSchool.setText(model.studentSchoolName);
            // Grade "2015" and major "CS" display as "2015级 CS".
            userMajor.setText(model.studentGrade + "级 " + model.studentMajorName);
            // Only the exact value "男" selects the man icon; every other value gets the other
            // icon.
            if (model.studentSex.equals("男"))
                userSex.setBackgroundResource(R.drawable.leftmenu_resumer_man_icon);
            else
                userSex.setBackgroundResource(R.drawable.leftmenu_resumer_miss_icon);
        } else if (userType.equals("1")) {
            if (model.companyPic != null && !model.companyPic.contains("null"))
                Glide.with(this)
                        .load(model.companyPic).transform(new GlideCircleTransform(mContext))
                        .into(userphoto);
            else
                userphoto.setImageResource(R.drawable.register_perfect_default_studentpic);

            username.setText(model.companyName);
            userSchool.setText(model.companyIndustry);
            userMajor.setText(model.companyScope);
            userSex.setVisibility(View.GONE);
        }
        // The header's no-data note shows when the dynamics list is null or empty.
        if (model.dynamics == null || model.dynamics.size() <= 0)
            mNodataTv.setVisibility(View.VISIBLE);
        else
            mNodataTv.setVisibility(View.GONE);
        mAdapter.updateList(model.dynamics);
        // The header is added after the list is filled, and the wrapper, not mAdapter, goes to the
        // RecyclerView so the header row comes first.
        mBookends.addHeader(heard);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerview.setAdapter(mBookends);
    }

    /**
     * One handler for the three views; the view id decides the action.
     */
    @OnClick({R.id.id_leftLay, R.id.id_rightLay, R.id.id_add_friend_lin})
    void click(View v) {
        switch (v.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_rightLay:
                // Right button: on one's own profile, with an id extra, it opens
                // DynamicReportActivity; for a friend it opens an options dialog; otherwise it
                // does nothing.
                if (isSelf && id != null)
                    startActivity(new Intent(this, DynamicReportActivity.class));
                else if (isFriend) {
                    // Company profiles ("1") get two options, company details and delete friend;
                    // all others get three: add remark, view paper and delete friend.
                    if (userType.equals("1")) {
                        String[] items = {getResources().getString(R.string.main_companydetail), getResources().getString(R.string.prompt_message_delfriend)};
                        new MaterialDialog.Builder(mContext)
                                .title(getResources().getString(R.string.prompt_title))
                                .items(items)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View view, int i, CharSequence charSequence) {
                                        switch (i) {
                                            case 0:
                                                startActivity(new Intent(DetailActivity.this, CompanyDetailActivity.class).putExtra("companyId", beLookUserId));
                                                break;
                                            case 1:
                                                String delString = getResources().getString(R.string.prompt_message_delfriend_content);
                                                // The "%%" placeholder in the confirmation text is
                                                // replaced by the display name: the company name if
                                                // set, else the student label, else the true name.
                                                delString = delString.replace("%%", TextUtils.isEmpty(userDetail.companyName) ? TextUtils.isEmpty(userDetail.studentLabel) ? userDetail.studentTrueName : userDetail.studentLabel : userDetail.companyName);
                                                new MaterialDialog.Builder(mContext)
                                                        .title(getResources().getString(R.string.prompt_title))
                                                        .content(delString)
                                                        .negativeText(getResources().getString(R.string.prompt_no))
                                                        .positiveText(getResources().getString(R.string.prompt_yes))
                                                        .callback(new MaterialDialog.ButtonCallback() {
                                                            @Override
                                                            public void onPositive(MaterialDialog dialog) {
                                                                super.onPositive(dialog);
                                                                // Starts the two-stage deletion; the wait dialog
                                                                // stays open until the server reply in
                                                                // onLoadComplete or a failure in onDelFriendResult.
                                                                delFriend();

                                                                dialog.dismiss();
                                                            }

                                                            @Override
                                                            public void onNegative(MaterialDialog dialog) {
                                                                super.onNegative(dialog);
                                                                dialog.dismiss();
                                                            }
                                                        })
                                                        .build().show();
                                                break;
                                        }
                                        // autoDismiss(false) is set on this list dialog, so it
                                        // closes only through these explicit dismiss calls; its
                                        // positive button acts as cancel.
                                        dialog.dismiss();
                                    }
                                }).callback(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                super.onPositive(dialog);
                                dialog.dismiss();
                            }
                        }).autoDismiss(false).positiveText("取消").build().show();
                    } else {
                        String[] items = {getResources().getString(R.string.prompt_message_addremark), getResources().getString(R.string.prompt_message_lookpaper), getResources().getString(R.string.prompt_message_delfriend)};
                        new MaterialDialog.Builder(mContext)
                                .title("学位")
                                .items(items)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View view, int i, CharSequence charSequence) {
                                        if (i == 0) {//添加备注
                                            // Opens the single-field editor with an empty value
                                            // under request code 110; the text typed there returns
                                            // through onActivityResult.
                                            startActivityForResult(new Intent(mContext, CommonSingleEditActivity.class).putExtra("type", CommonSingleEditActivity.InputType.lablename).putExtra("title", getResources().getString(R.string.user_edit_label_name)).putExtra("value", ""), 110);
                                        } else if (i == 1) {
                                            // Opens the paper detail for the studentPaperId
                                            // carried in the loaded profile.
                                            startActivity(new Intent(mContext, ComResumeDetailActivity.class).putExtra("paperId", userDetail.studentPaperId));
                                        } else if (i == 2) {
                                            String delString = getResources().getString(R.string.prompt_message_delfriend_content);
                                            delString = delString.replace("%%", TextUtils.isEmpty(userDetail.companyName) ? TextUtils.isEmpty(userDetail.studentLabel) ? userDetail.studentTrueName : userDetail.studentLabel : userDetail.companyName);
                                            new MaterialDialog.Builder(mContext)
                                                    .title(getResources().getString(R.string.prompt_title))
                                                    .content(delString)
                                                    .negativeText(getResources().getString(R.string.prompt_no))
                                                    .positiveText(getResources().getString(R.string.prompt_yes))
                                                    .callback(new MaterialDialog.ButtonCallback() {
                                                        @Override
                                                        public void onPositive(MaterialDialog dialog) {
                                                            super.onPositive(dialog);
                                                            delFriend();

                                                            dialog.dismiss();
                                                        }

                                                        @Override
                                                        public void onNegative(MaterialDialog dialog) {
                                                            super.onNegative(dialog);
                                                            dialog.dismiss();
                                                        }
                                                    })
                                                    .build().show();

                                        }
                                        // The options dialog is dismissed whichever item was
                                        // chosen, including the one that opens the delete
                                        // confirmation.
                                        dialog.dismiss();
                                    }
                                }).callback(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                super.onPositive(dialog);
                                dialog.dismiss();
                            }
                        }).autoDismiss(false).positiveText("取消").build().show();

                    }
                }
                break;
            case R.id.id_add_friend_lin:
                // A friend with a chat id goes to chat; when opened from a chat, finishing returns
                // to that chat instead of opening a second one.
                if (isFriend && !TextUtils.isEmpty(easemobId)) {
                    if (from == FROMCHAT)
                        finish();
                    else {
                        // Company chats are opened without a "type" extra; student chats add
                        // "type" = "single" and use the label in place of the true name when there
                        // is one.
                        if (userType.equals("1")) {
                            ChatFriendModel friend = new ChatFriendModel(beLookUserId, easemobId, userDetail.companyPic, userDetail.companyName);
                            startActivity(new Intent(this, ChatActivity.class).putExtra("friend", friend));
                        } else {
                            ChatFriendModel friend = new ChatFriendModel(beLookUserId, easemobId, userDetail.studentPic, TextUtils.isEmpty(userDetail.studentLabel) ? userDetail.studentTrueName : userDetail.studentLabel);
                            startActivity(new Intent(this, ChatActivity.class).putExtra("friend", friend).putExtra("type", "single"));
                        }
                    }
                } else {
                    // A non-friend with a chat id gets a dialog asking for a reason; without a
                    // chat id only a snackbar explains that adding is impossible.
                    if (!TextUtils.isEmpty(easemobId)) {
                        MaterialDialog dialog = new MaterialDialog.Builder(this).title(R.string.prompt_title).customView(R.layout.common_singleedit_dialog_layout, true)
                                .positiveText(R.string.prompt_yes).negativeText(R.string.prompt_no)
                                .callback(new MaterialDialog.ButtonCallback() {
                                    @Override
                                    public void onPositive(MaterialDialog dialog) {
                                        addFriend(reasonInput.getText().toString().trim());
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onNegative(MaterialDialog dialog) {
                                        dialog.dismiss();
                                    }
                                }).build();
                        // Both views are stored in fields so that the text watcher and onPositive,
                        // which run later, can reach them.
                        positiveAction = dialog.getActionButton(DialogAction.POSITIVE);
                        reasonInput = (MaterialEditText) dialog.getCustomView().findViewById(R.id.id_resonEt);
                        reasonInput.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // Yes is enabled only while the trimmed reason is non-empty;
                                // typing only spaces keeps it disabled.
                                positiveAction.setEnabled(s.toString().trim().length() > 0);
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                        dialog.show();
                        // Disabled after show so the dialog opens with an empty field and Yes
                        // unavailable.
                        positiveAction.setEnabled(false);
                    } else
                        Snackbar.make(rootLay, "聊天Id为空，不能添加好友", Snackbar.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * These hold the views of the most recently opened add-friend dialog and are reassigned each
     * time it opens. reasonInput holds the reason text.
     */
    private MaterialEditText reasonInput;
    /**
     * Enable or disable target for the add-friend dialog's Yes button.
     */
    private View positiveAction;

    /**
     * The sender name and picture come from the company fields when companyName is non-null,
     * otherwise from the student fields. For example, a student user sends studentTrueName and
     * studentPic. The outcome returns through onAddFriendResult.
     */
    private void addFriend(String reason) {
        if (userSelf.companyName == null) {
            userSelfNickName = userSelf.studentTrueName;
            userSelfPic = userSelf.studentPic;
        } else {
            userSelfNickName = userSelf.companyName;
            userSelfPic = userSelf.companyPic;
        }
        if (waitDialog == null)
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        waitDialog.show();
        mPresenter.addFriend(userId, easemobId, userSelfNickName, userSelfPic, reason, this);
    }

    /**
     * Dispatches on the reply's runtime type: an error shows its message, a detail rebuilds the
     * screen, and a success is matched by its status text.
     */
    @Override
    public void onLoadComplete(Object object) {
        if (waitDialog != null && waitDialog.isShowing())
            waitDialog.dismiss();
        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            Snackbar.make(rootLay, errorModel.error, Snackbar.LENGTH_SHORT).show();
        } else if (object instanceof UserDetailUiModel) {
            UserDetailUiModel model = (UserDetailUiModel) object;
            initSubView(model);
        } else if (object instanceof HttpSuccessModel) {//添加备注或删除好友结果返回
            HttpSuccessModel model = (HttpSuccessModel) object;
            String statu = model.getStatu();
            // Statuses are matched by substring: one means a remark was added (reload), the other
            // a friend was deleted; any other success status is ignored.
            if (statu.contains("添加备注成功"))
                getData();
            else if (statu.contains("删除好友成功")) {//删除好友成功需要回退聊天列表
                Snackbar.make(rootLay, statu, Snackbar.LENGTH_LONG).show();
                // Result code 28 tells the caller the friend was removed; finishing is delayed 500
                // ms so the snackbar can appear first.
                setResult(28);
                new Handler().postDelayed(()-> finish(),500);
            }
        }

    }

    /**
     * This overload only closes the wait dialog and ignores the object.
     */
    @Override
    public void onLoadComplete(Object object, Class itemClass) {
        if (waitDialog != null && waitDialog.isShowing())
            waitDialog.dismiss();

    }

    /**
     * Load-more does nothing; all posts arrive with the detail request.
     */
    @Override
    public void onLoad() {

    }

    /**
     * The swipe spinner is hidden at once, and the wait dialog shows progress for the reload.
     */
    @Override
    public void onRefresh() {
        mRefreshLayout.setRefreshing(false);
        getData();
    }

    /**
     * Closes the wait dialog and shows the message for the presenter's result code; an unknown
     * code shows nothing.
     */
    @Override
    public void onAddFriendResult(int result) {
        if (waitDialog != null && waitDialog.isShowing())
            waitDialog.dismiss();
        switch (result) {
            case ISFRIEND:
                Snackbar.make(rootLay, R.string.message_add_contact_error_isfriend, Snackbar.LENGTH_LONG).show();
                break;
            case ISYOURSELF:
                Snackbar.make(rootLay, R.string.message_add_contact_error_isyourself, Snackbar.LENGTH_LONG).show();

                break;
            case ISINVITATION:
                Snackbar.make(rootLay, R.string.message_add_contact_error_isinvitated, Snackbar.LENGTH_LONG).show();

                break;
            case INTERNETERROR:
                Snackbar.make(rootLay, R.string.message_add_contact_error_interneterror, Snackbar.LENGTH_LONG).show();

                break;
            case INVITATIONOK:
                Snackbar.make(rootLay, R.string.message_add_contact_invitate_ok, Snackbar.LENGTH_LONG).show();
                break;
        }
    }
    /**
     * Last remark returned by the editor; sent by addLablel.
     */
    private String lablelName = "";
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reply is accepted on resultCode CommonSingleEditActivity.RESULT alone. The request code
        // 110 used when starting the editor is not checked, and a null result is ignored.
        if (resultCode == CommonSingleEditActivity.RESULT) {
            // The edited text is read from the "result" extra.
            String result = data.getStringExtra("result");
            if (result != null) {
                lablelName = result;
                addLablel();
            }
        }
    }

    /**
     * Second stage of deletion: on success the server-side delete runs and the wait dialog stays
     * open; on failure it closes and an error is shown.
     */
    @Override
    public void onDelFriendResult(boolean statu) {
        if (statu) {
            mPresenter.delFriend(mContext, userSelf.userId, beLookUserId, "删除好友");
        } else {
            if (waitDialog != null && waitDialog.isShowing())
                waitDialog.dismiss();
            Snackbar.make(rootLay, getResources().getString(R.string.prompt_message_delfriend_failed), Snackbar.LENGTH_LONG).show();
        }
    }
    /**
     * The first resume always loads; later resumes reload only when the profile is the viewer's
     * own.
     */
    boolean isFirstIn = true;
    @Override
    protected void onResume() {
        super.onResume();
        if (beLookUserId.equals(userId) || isFirstIn) {
            getData();
            isFirstIn = false;
        }
    }
}
