/*
 * Runs the app's main screen: a four-tab bottom bar switching home, message, discover and profile
 * fragments inside one content frame, a side drawer with a user header and role-specific menu
 * entries, and a title bar whose buttons change with the tab. It also wires the chat SDK listeners
 * that keep friend names, invitations and the unread badge current, and checks at start-up for a
 * newer APK it can download and hand to the installer. onCreate loads the cached user, sending
 * users without one to login, then builds the fragments, registers the SDK listeners and starts
 * the update check. onResume fills the drawer header once, registers for message events and
 * refreshes counts, while onPause and onDestroy undo those registrations. Friend data comes back
 * from MainPresenter through onLoadComplete, and badge updates go through a main-thread Handler so
 * SDK callback threads can request them.
 */
package com.dorsabex.nbstreet.ui.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMGroupChangeListener;
import com.easemob.EMNotifierEvent;
import com.easemob.EMValueCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactListener;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMGroupManager;
import com.loopj.android.http.TextHttpResponseHandler;
import com.dorsabex.library.commonlib.SnackBarUtils;
import com.dorsabex.library.ui.widget.material.MaterialDialogUtils;
import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.library.utils.HttpUtils;
import com.dorsabex.library.utils.ParseJsonUtils;
import com.dorsabex.library.utils.UpdateDownloadUtils;
import com.dorsabex.library.utils.Utils;
import com.dorsabex.library.utils.glide.GlideCircleTransform;
import com.dorsabex.library.utils.glide.GlideRoundTransform;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.library.easemob.DemoHXSDKHelper;
import com.dorsabex.nbstreet.library.easemob.controller.HXSDKHelper;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.http.UpdateInfo;
import com.dorsabex.nbstreet.model.ui.FriendUiModel;
import com.dorsabex.nbstreet.model.ui.MenuUiModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;
import com.dorsabex.nbstreet.presenter.main.MainPresenter;
import com.dorsabex.nbstreet.ui.discover.DiscoverMainFragment;
import com.dorsabex.nbstreet.ui.home.HomeFragment;
import com.dorsabex.nbstreet.ui.home.ResumeListActivity;
import com.dorsabex.nbstreet.ui.leftmenu.CareerActivity;
import com.dorsabex.nbstreet.ui.leftmenu.CollectActivity;
import com.dorsabex.nbstreet.ui.leftmenu.ComCareerActivity;
import com.dorsabex.nbstreet.ui.leftmenu.ComCollectActivity;
import com.dorsabex.nbstreet.ui.leftmenu.DetailActivity;
import com.dorsabex.nbstreet.ui.leftmenu.ResumeActivity;
import com.dorsabex.nbstreet.ui.leftmenu.SendCareerActivity;
import com.dorsabex.nbstreet.ui.me.MeFragment;
import com.dorsabex.nbstreet.ui.message.ContactListActivity;
import com.dorsabex.nbstreet.ui.message.MessageFragment;
import com.dorsabex.nbstreet.ui.user.LoginActivity;
import com.dorsabex.nbstreet.ui.user.SettingActivity;
import com.dorsabex.wheelpick.lib.SchoolSelectorDialog;

import java.io.File;
import java.util.List;

import org.apache.http.Header;

public class MainActivity extends AppCompatActivity implements EMEventListener, SchoolSelectorDialog.SchoolSelectCallback, ILoadPVListener {

    /**
     * Log tag, also used by the static fetch helper and the contact listener.
     */
    private static String TAG = "MainActivity";

    /**
     * Set to this in onCreate and used as the Context inside anonymous callbacks, where this would
     * refer to the callback instead.
     */
    private Context mContext;
    @InjectView(R.id.id_leftImage)
    ImageView mLeftImage;
    @InjectView(R.id.id_title)
    TextView mIdTitle;
    @InjectView(R.id.id_title_leftbtn)
    TextView mTitleLeftbtn;
    @InjectView(R.id.id_title_rightbtn)
    TextView mTitleRightbtn;
    @InjectView(R.id.id_title2)
    LinearLayout mTitleLin2;
    @InjectView(R.id.id_rightImage)
    ImageView mRightImage;
    @InjectView(R.id.content_lay)
    FrameLayout contentLay;
    /**
     * Unread badge in the bottom bar; only updateHandler writes it.
     */
    @InjectView(R.id.id_message_number)
    TextView mMessageNum;
    /**
     * 用户ICON
     */
    @InjectView(R.id.id_userImage)
    ImageView mUserImage;
    /**
     * 用户名称
     */
    @InjectView(R.id.id_userName)
    TextView mUserName;
    /**
     * 用户状态
     */
    @InjectView(R.id.id_userStatu)
    TextView mUserStatu;

    @InjectView(R.id.id_menu_heard)
    LinearLayout mMenuHeard;
    /**
     * initSub shows exactly one of these two menu blocks, chosen by the user type.
     */
    @InjectView(R.id.id_type_studet_lay)
    LinearLayout mTypeStudetLay;
    @InjectView(R.id.id_type_company_lay)
    LinearLayout mTypeCompanyLay;

    @InjectView(R.id.id_leftLay)
    LinearLayout mLeftLay;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    private SchoolSelectorDialog mSchoolSelectorDialog;
    @InjectView(R.id.id_drawer)
    DrawerLayout mDrawer;
    @InjectView(R.id.id_homeIcon)
    ImageView mHomeIcon;
    @InjectView(R.id.id_homeText)
    TextView mHomeText;
    @InjectView(R.id.id_messageIcon)
    ImageView mMessageIcon;
    @InjectView(R.id.id_messageText)
    TextView mMessageText;
    @InjectView(R.id.id_findIcon)
    ImageView mFindIcon;
    @InjectView(R.id.id_findText)
    TextView mFindText;
    @InjectView(R.id.id_mineIcon)
    ImageView mMineIcon;
    @InjectView(R.id.id_mineText)
    TextView mMineText;

    /**
     * Slots are indexed by the tab constants HOME, MESSAGE, FIND and MINE; init fills them in that
     * order and changeFragment depends on that match.
     */
    Fragment[] mFragments = new Fragment[4];
    FragmentManager mFm;
    /**
     * Replaced with a fresh transaction in each changeFragment call, since a committed
     * FragmentTransaction can't be committed again.
     */
    FragmentTransaction mTransaction;

    /**
     * Tab indices shared by mFragments, currentTabIndex and currentFragmentPosition; FIND is
     * private while the other three are public.
     */
    public static final int HOME = 0;
    public static final int MESSAGE = 1;
    private static final int FIND = 2;
    public static final int MINE = 3;

    HomeFragment mHomeFragment;
    MessageFragment mMessageFragment;
    DiscoverMainFragment mDiscoverMainFragment;
    MeFragment mMeFragment;

    MainPresenter mainPresenter;

    /**
     * Shared by the friend load and the update check; whichever runs first creates it, and it is
     * dismissed in onLoadComplete or in the HTTP callbacks.
     */
    MaterialDialog waitDialog;

    //环信的监听事件
    private MyConnectionListener connectionListener = null;
    /**
     * Kept in fields so onDestroy can remove exactly these instances from the SDK managers.
     */
    private MyGroupChangeListener groupChangeListener = null;

    /**
     * Tab whose title-bar actions apply in click; set right after changeFragment in click and
     * proccess.
     */
    private int currentTabIndex = 0;
    UserUiModel user;
    /**
     * Static, so the last loaded friend data is shared by every instance of this activity.
     */
    static FriendUiModel friend;
    List<MenuUiModel> menuList;

    /**
     * Returns the cached user read in onCreate.
     */
    public UserUiModel getUser_2() {
        return user;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_layout);
        ButterKnife.inject(this);
        // The user comes from the cache under NbApplication.USER_URL; many paths below read its
        // fields, so nothing can proceed without it.
        user = (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);
        if (user == null) {
            startActivity(new Intent(this, LoginActivity.class));
            // finish plus return skips everything below, so the presenter, fragments and listeners
            // stay null; Android then skips onStart and onResume, and onDestroy's null checks
            // cover the listeners.
            finish();
            return;
        }
        mainPresenter = new MainPresenter(this);
        mContext = this;
        // init creates the fragments before EasemobInit registers listeners whose callbacks
        // refresh mMessageFragment.
        init();
        EasemobInit();
        mSchoolSelectorDialog = new SchoolSelectorDialog(this);
        // proccess runs after init because it switches to a fragment init created.
        proccess();
        checkUpdate();
    }

    /**
     * Opens the message tab directly when the intent's "from" extra equals "notifier"; an absent,
     * empty or other value leaves the home tab from init in place.
     */
    private void proccess() {
        String from = getIntent().getStringExtra("from");
        if (TextUtils.isEmpty(from))
            return;
        if (from.equals("notifier")) {
            mHomeIcon.setSelected(false);
            mHomeText.setSelected(false);
            mMessageIcon.setSelected(true);
            mMessageText.setSelected(true);
            mFindIcon.setSelected(false);
            mFindText.setSelected(false);
            mMineIcon.setSelected(false);
            mMineText.setSelected(false);

            changeFragment(MESSAGE);
            // Set after changeFragment, which tracks the fragment actually shown separately in
            // currentFragmentPosition.
            currentTabIndex = MESSAGE;
            mRightImage.setImageResource(R.drawable.message_userlist_icon);
            mLeftLay.setVisibility(View.VISIBLE);
            mRightLay.setVisibility(View.VISIBLE);
            mIdTitle.setText("消息");
            mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        }
    }

    boolean oldDynamicState = false;
    boolean newDynamicState = false;

    /**
     * 判断是否第一次初始化
     */
    boolean isFirstIn = true;

    /**
     * Runs on every onResume and reloads the new-dynamic flag each time, but fills the drawer
     * header and role-specific menu only on the first call, guarded by isFirstIn. Later changes to
     * the user record therefore don't reach the header while this activity lives.
     */
    private void initSub() {
        SharedPreferences sp = getSharedPreferences("NBSTREET_SP", MODE_PRIVATE);
        newDynamicState = sp.getBoolean("hasnewdynamic", false);
        if (isFirstIn) {
            isFirstIn = false;
            if (user != null) {
                // A company user is detected by comparing userType with the user_type_company
                // string resource; every other value takes the student branch.
                if (user.userType.equals(getResources().getString(R.string.user_type_company))) {
                    mTypeStudetLay.setVisibility(View.GONE);
                    mTypeCompanyLay.setVisibility(View.VISIBLE);

                    // A picture URL that contains "null" anywhere is treated as missing and the
                    // default drawable is loaded instead. The same image goes into the drawer
                    // header as a circle and into the title bar's left icon with rounded corners.
                    if (user.companyPic != null && !user.companyPic.contains("null")) {
                        Glide.with(this).load(user.companyPic).transform(new GlideCircleTransform(MainActivity.this)).placeholder(R.drawable.register_perfect_default_studentpic).into(mUserImage);
                        Glide.with(this).load(user.companyPic).transform(new GlideRoundTransform(MainActivity.this, 8)).placeholder(R.drawable.leftmenu_resume_default_icon).into(mLeftImage);

                    } else {
                        Glide.with(this).load(R.drawable.leftmenu_resume_default_icon).transform(new GlideCircleTransform(MainActivity.this)).placeholder(R.drawable.register_perfect_default_studentpic).into(mUserImage);
                        Glide.with(this).load(R.drawable.leftmenu_resume_default_icon).transform(new GlideRoundTransform(MainActivity.this, 8)).placeholder(R.drawable.leftmenu_resume_default_icon).into(mLeftImage);
                    }
                    mUserName.setText(user.companyName);
                    mUserStatu.setVisibility(View.GONE);
                } else {
                    mTypeStudetLay.setVisibility(View.VISIBLE);
                    mTypeCompanyLay.setVisibility(View.GONE);
                    // Students get a different label on the discover tab; company users keep the
                    // layout's text.
                    mFindText.setText("大学");
                    if (user.studentPic != null && !user.studentPic.contains("null")) {
                        Glide.with(this).load(user.studentPic).transform(new GlideCircleTransform(MainActivity.this)).placeholder(R.drawable.register_perfect_default_studentpic).into(mUserImage);
                        Glide.with(this).load(user.studentPic).transform(new GlideRoundTransform(MainActivity.this, 8)).placeholder(R.drawable.leftmenu_resume_default_icon).into(mLeftImage);
                    } else {
                        Glide.with(this).load(R.drawable.leftmenu_resume_default_icon).transform(new GlideCircleTransform(MainActivity.this)).placeholder(R.drawable.register_perfect_default_studentpic).into(mUserImage);
                        Glide.with(this).load(R.drawable.leftmenu_resume_default_icon).transform(new GlideRoundTransform(MainActivity.this, 8)).placeholder(R.drawable.leftmenu_resume_default_icon).into(mLeftImage);
                    }
                    mUserName.setText(user.studentTrueName);
                    mUserStatu.setText(user.studentStatu);
                    mUserStatu.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Creates all four fragments up front but adds only home to the content frame; the others are
     * added by changeFragment on their first visit and then kept. Only HomeFragment receives the
     * user in its arguments.
     */
    private void init() {
        if (Build.VERSION.SDK_INT >= 21) {
            // setStatusBarColor exists from API 21, hence the version check.
            getWindow().setStatusBarColor(getResources().getColor(android.R.color.transparent));
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("user", user);
        mHomeFragment = new HomeFragment();
        mHomeFragment.setArguments(bundle);
        mFragments[0] = mHomeFragment;
        mMessageFragment = new MessageFragment();
        mFragments[1] = mMessageFragment;
        mDiscoverMainFragment = new DiscoverMainFragment();
        mFragments[2] = mDiscoverMainFragment;

        mMeFragment = new MeFragment();
        mFragments[3] = mMeFragment;

        mFm = getSupportFragmentManager();
        mTransaction = mFm.beginTransaction();
        mTransaction.add(R.id.content_lay, mHomeFragment);
        // commit is asynchronous, so the home fragment attaches on a later main-thread pass, not
        // at this line.
        mTransaction.commit();

        mHomeIcon.setSelected(true);
        mHomeText.setSelected(true);

        // Starts the discover title group with its left button selected.
        setDiscoverSelect(0);
        mTitleLeftbtn.setText("职场圈");
        mTitleRightbtn.setText("朋友圈");
    }

    /**
     * Asks MainPresenter to load friends for user.userId; the result arrives through
     * onLoadComplete. The wait dialog appears only before initSub's first run, so loads triggered
     * later by contact events don't block the screen.
     */
    public void getFrindList() {
        if (isFirstIn) {
            if (waitDialog == null) {
                waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
            }
            waitDialog.show();
        }
        mainPresenter.getFriend(mContext, user.userId);
    }

    private void EasemobInit() {
        // setContactListener监听联系人的变化等
        EMContactManager.getInstance().setContactListener(new MyContactListener());
        // 注册一个监听连接状态的listener
        connectionListener = new MyConnectionListener();
        // The contact listener has no field; only the connection and group listeners are kept for
        // removal in onDestroy.
        EMChatManager.getInstance().addConnectionListener(connectionListener);
        // 注册群聊相关的listener
        groupChangeListener = new MyGroupChangeListener();
        EMGroupManager.getInstance().addGroupChangeListener(groupChangeListener);
        // 通知sdk，UI 已经初始化完毕，注册了相应的receiver和listener, 可以接受broadcast了
        HXSDKHelper.getInstance().notifyContactsSyncListener(true);
        HXSDKHelper.getInstance().notifyForRecevingEvents();
    }

    public class MyConnectionListener implements EMConnectionListener {

        @Override
        public void onConnected() {
            // 同步环信好友，群组
            asyncFetchContactsFromServer();
            asyncFetchGroupsFromServer();
            refreshFriendList();
        }

        @Override
        public void onDisconnected(final int error) {
        }

    }

    @Override
    public void onEvent(EMNotifierEvent event) {
        switch (event.getEvent()) {
            case EventNewMessage: {
                refreshUI();
                break;
            }
        }
    }

    private void refreshUI() {
        // runOnUiThread puts the fragment refresh on the main thread whatever thread delivered the
        // event.
        runOnUiThread(new Runnable() {
            public void run() {
                // 刷新bottom bar消息未读数
                updateUnreadLabel();
                if (currentTabIndex == MESSAGE && mMessageFragment != null) {
                    // 当前页面如果为聊天历史页面，刷新此页面
                    mMessageFragment.refreshMessage();
                }
            }
        });
    }

    /**
     * Created with the no-argument constructor while the activity is being constructed on the main
     * thread, so it handles messages there; updateUnreadLabel can therefore be called from any
     * thread. The total is unread chat messages plus unread invitations: 3 messages and 2
     * invitations show 5, and a total of 0 hides the badge while keeping its space (INVISIBLE).
     * Any exception is printed and the previous badge state stays.
     */
    Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                int count = getUnreadMsgCountTotal();
                count += mainPresenter.getUnreadInvitationSize();
                // 刷新页面
                if (count > 0) {
                    mMessageNum.setText(String.valueOf(count));
                    mMessageNum.setVisibility(View.VISIBLE);
                } else {
                    mMessageNum.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public void updateUnreadLabel() {
        // The code 100 is never read by updateHandler; every message simply triggers a recount.
        updateHandler.sendEmptyMessage(100);
    }

    /**
     * 获取未读消息数
     */
    public int getUnreadMsgCountTotal() {
        return EMChatManager.getInstance().getUnreadMsgsCount();
    }

    @Override
    public void onSchoolSelection(String proviceName, String cityName, String schoolName) {

    }

    /**
     * Called by MainPresenter. An HttpErrorModel shows its error text in a Snackbar; a
     * FriendUiModel replaces the static friend, is handed to DemoHXSDKHelper, and the message
     * fragment redraws its users. Any other object only closes the wait dialog.
     */
    @Override
    public void onLoadComplete(Object object) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            Snackbar.make(mIdTitle, errorModel.error, Snackbar.LENGTH_SHORT).show();
        } else if (object instanceof FriendUiModel) {
            friend = (FriendUiModel) object;
            DemoHXSDKHelper.getInstance().setFriend(friend);
            if (mMessageFragment != null) {
                mMessageFragment.refreshUser();
            }
        }
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    public void refreshFriendList() {
        getFrindList();
    }

    /**
     * Static and touching only NbApplication state. On success the app-wide friendEasemobName
     * collection is cleared and refilled with the server list, then isFriendSync is set; on error
     * the message is logged and the collection keeps its previous contents.
     */
    static void asyncFetchContactsFromServer() {
        HXSDKHelper.getInstance().asyncFetchContactsFromServer(new EMValueCallBack<List<String>>() {

            @Override
            public void onSuccess(List<String> usernames) {
                Log.e(TAG, "asyncFetchContactsFromServer=>" + usernames.toString());
                NbApplication.getInstance().friendEasemobName.clear();
                NbApplication.getInstance().friendEasemobName.addAll(usernames);
                NbApplication.getInstance().isFriendSync = true;
            }

            @Override
            public void onError(int error, String errorMsg) {
                Log.e(TAG, errorMsg);
            }
        });
    }

    static void asyncFetchGroupsFromServer() {
        // Starts the server group sync; the callbacks below don't react to its outcome.
        HXSDKHelper.getInstance().asyncFetchGroupsFromServer(new EMCallBack() {

            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onProgress(int progress, String status) {

            }

        });
    }

    /**
     * Keeps NbApplication's friend and invite name collections in step with contact events and
     * reloads friend data after each change to the friend set.
     */
    public class MyContactListener implements EMContactListener {
        @Override
        public void onContactAdded(List<String> usernameList) {
            Log.e(TAG + "onContactAdded", "usernameList==>" + usernameList.toString());
            // Added names are appended, then refreshFriendList reloads the friend data through the
            // presenter.
            NbApplication.getInstance().friendEasemobName.addAll(usernameList);
            refreshFriendList();
        }

        @Override
        public void onContactDeleted(final List<String> usernameList) {
            Log.e(TAG + "onContactDeleted", "usernameList==>" + usernameList.toString());
            // Membership is tested against the collection's toString text, so this is a substring
            // match; the text is rebuilt after each removal so later names are tested against the
            // current contents.
            String friends = NbApplication.getInstance().friendEasemobName.toString();
            for (String item : usernameList) {
                if (friends.contains(item)) {
                    NbApplication.getInstance().friendEasemobName.remove(item);
                    friends = NbApplication.getInstance().friendEasemobName.toString();
                }
            }
            refreshFriendList();
        }

        @Override
        public void onContactInvited(final String easemobId, String reason) {
            Log.e(TAG, easemobId + "请求加你为好友,reason: " + reason);
            // Every $ and * in the reason becomes &, and the sender id is prefixed, giving one
            // &-separated record. E.g. id u1 with reason a$b*c gives u1&a&b&c, four parts, and is
            // kept, while reason hi gives u1&hi, two parts, and is refused.
            final String invite = easemobId + "&" + reason.replace("$", "&").replace("*", "&");
            // The id is recorded before the completeness check, so refused invitations also end up
            // in inviteEasemobName.
            NbApplication.getInstance().inviteEasemobName.add(easemobId);
            if (TextUtils.isEmpty(invite) || invite.split("&").length <= 2) {
                // 邀请信息不完整，直接拒绝
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            EMChatManager.getInstance().refuseInvitation(easemobId);
                        } catch (Exception e) {
                            Log.e("MainActivity", "refuseInvitation==>" + easemobId);
                        }
                    }
                }).start();
                return;
            }

            // updataInvitation stores the record for the current user; only when it returns true
            // is the user alerted and the badge recounted.
            if (mainPresenter.updataInvitation(invite, user.userId)) {
                notifyNewIviteMessage();
                updateUnreadLabel();
            }
        }

        @Override
        public void onContactAgreed(String username) {
            Log.d(TAG, username + "同意了你的好友请求");
            // Acceptance posts a notifier message, adds the name to the friend names and reloads
            // friend data; a refusal below only posts a notifier message.
            HXSDKHelper.getInstance().getNotifier().onNewInvite(username + "同意了你的好友请求");
            NbApplication.getInstance().friendEasemobName.add(username);
            refreshFriendList();
        }

        @Override
        public void onContactRefused(String username) {
            Log.d(username, username + "拒绝了你的好友请求");
            HXSDKHelper.getInstance().getNotifier().onNewInvite(username + "拒绝了你的好友请求");
        }
    }

    /**
     * Registered in EasemobInit and removed in onDestroy; none of its callbacks takes any action.
     */
    public class MyGroupChangeListener implements EMGroupChangeListener {

        @Override
        public void onInvitationReceived(String groupId, String groupName, String inviter, String reason) {

        }

        @Override
        public void onInvitationAccpted(String groupId, String inviter, String reason) {

        }

        @Override
        public void onInvitationDeclined(String groupId, String invitee, String reason) {

        }

        @Override
        public void onUserRemoved(String groupId, String groupName) {


        }

        @Override
        public void onGroupDestroy(String groupId, String groupName) {
        }

        @Override
        public void onApplicationReceived(String groupId, String groupName, String applyer, String reason) {

        }

        @Override
        public void onApplicationAccept(String groupId, String groupName, String accepter) {

        }

        @Override
        public void onApplicationDeclined(String groupId, String groupName, String decliner, String reason) {
        }

    }

    /**
     * 提示新的好友申请
     */
    private void notifyNewIviteMessage() {
        // 提示新消息
        HXSDKHelper.getInstance().getNotifier().viberateAndPlayTone(null);
        // Posts a badge recount; onContactInvited posts another right after this method returns,
        // and both give the same total.
        updateUnreadLabel();
        // mMessageFragment is used without a check here; init creates it before EasemobInit
        // registers the listeners that lead to this method.
        if (currentTabIndex == MESSAGE) {
            // 当前页面如果为聊天历史页面，刷新此页面
            mMessageFragment.refreshMessage();
        }
        HXSDKHelper.getInstance().getNotifier().onNewInvite("你有一条好友申请");
    }

    /**
     * One handler for all fifteen bound views, dispatched by view id; MainActivity$$ViewInjector
     * attaches the debouncing listeners that call it.
     */
    @OnClick({R.id.id_myresumes_lin, R.id.id_sendresume_lin,
            R.id.id_studentcollect_lin, R.id.id_sendcareer_lin,
            R.id.id_receiveresume_lin, R.id.id_companycollect_lin,
            R.id.id_leftLay, R.id.id_rightLay, R.id.id_title_leftbtn,
            R.id.id_title_rightbtn, R.id.id_homeLay, R.id.id_messageLay,
            R.id.id_findLay, R.id.id_mineLay, R.id.id_menu_heard})
    void click(View v) {
        switch (v.getId()) {
            case R.id.id_leftLay:
                mDrawer.openDrawer(Gravity.START);
                break;
            case R.id.id_rightLay:
                // The right title button depends on the current tab: search on home, with company
                // users sent to the resume list in search mode, contacts on message, settings on
                // profile. On discover the button is invisible, so FIND has no case.
                switch (currentTabIndex) {
                    case HOME:
                        if (user.userType.equals(getResources().getString(R.string.user_type_company))) {
                            startActivity(new Intent(this, ResumeListActivity.class).putExtra("from", "search"));
                        } else {
                            startActivity(new Intent(this, SearchActivity.class));
                        }
                        break;
                    case MESSAGE:
                        startActivity(new Intent(getApplication(), ContactListActivity.class));
                        break;
                    case MINE:
                        startActivity(new Intent(getApplication(), SettingActivity.class));
                        break;
                }
                break;
            case R.id.id_title_leftbtn:
                // The title buttons keep DiscoverMainFragment's selected page and the buttons' own
                // look in step; 0 is the left page, 1 the right.
                mDiscoverMainFragment.updataSelected(0);
                setDiscoverSelect(0);
                break;
            case R.id.id_title_rightbtn:
                mDiscoverMainFragment.updataSelected(1);
                setDiscoverSelect(1);
                break;
            case R.id.id_homeLay:
                // Each tab case selects its own icon and label and clears the other three,
                // switches the fragment, then sets currentTabIndex, the right icon, side buttons,
                // title, drawer lock and which title group shows.
                mHomeIcon.setSelected(true);
                mHomeText.setSelected(true);
                mMessageIcon.setSelected(false);
                mMessageText.setSelected(false);
                mFindIcon.setSelected(false);
                mFindText.setSelected(false);
                mMineIcon.setSelected(false);
                mMineText.setSelected(false);
                changeFragment(HOME);
                currentTabIndex = HOME;
                mRightImage.setImageResource(R.drawable.main_top_search);
                mLeftLay.setVisibility(View.VISIBLE);
                mRightLay.setVisibility(View.VISIBLE);
                mIdTitle.setText("天才街");
                mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                //隐藏标题组2
                mTitleLin2.setVisibility(View.GONE);
                mIdTitle.setVisibility(View.VISIBLE);
                break;
            case R.id.id_messageLay:
                mHomeIcon.setSelected(false);
                mHomeText.setSelected(false);
                mMessageIcon.setSelected(true);
                mMessageText.setSelected(true);
                mFindIcon.setSelected(false);
                mFindText.setSelected(false);
                mMineIcon.setSelected(false);
                mMineText.setSelected(false);

                changeFragment(MESSAGE);
                currentTabIndex = MESSAGE;
                mRightImage.setImageResource(R.drawable.message_userlist_icon);
                mLeftLay.setVisibility(View.VISIBLE);
                mRightLay.setVisibility(View.VISIBLE);
                mIdTitle.setText("消息");
                mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                //隐藏标题组2
                mTitleLin2.setVisibility(View.GONE);
                mIdTitle.setVisibility(View.VISIBLE);
                break;
            case R.id.id_findLay:
                mHomeIcon.setSelected(false);
                mHomeText.setSelected(false);
                mMessageIcon.setSelected(false);
                mMessageText.setSelected(false);
                mFindIcon.setSelected(true);
                mFindText.setSelected(true);
                mMineIcon.setSelected(false);
                mMineText.setSelected(false);

                changeFragment(FIND);
                currentTabIndex = FIND;
                mLeftLay.setVisibility(View.VISIBLE);
                // Discover replaces the plain title with the two-button title group and hides the
                // right button.
                mRightLay.setVisibility(View.INVISIBLE);
                mIdTitle.setText("发现");
                mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                //显示标题组2
                if (!user.userType.equals(getResources().getString(R.string.user_type_company)))
                    mTitleLeftbtn.setText("校园圈");
                mTitleLin2.setVisibility(View.VISIBLE);
                mIdTitle.setVisibility(View.GONE);
                break;
            case R.id.id_mineLay:
                mHomeIcon.setSelected(false);
                mHomeText.setSelected(false);
                mMessageIcon.setSelected(false);
                mMessageText.setSelected(false);
                mFindIcon.setSelected(false);
                mFindText.setSelected(false);
                mMineIcon.setSelected(true);
                mMineText.setSelected(true);
                changeFragment(MINE);
                currentTabIndex = MINE;
                mIdTitle.setText("我的");
                mRightImage.setImageResource(R.drawable.me_setting_icon);
                mLeftLay.setVisibility(View.INVISIBLE);
                mRightLay.setVisibility(View.VISIBLE);
                // On the profile tab the drawer is locked closed and its opener hidden; every
                // other tab unlocks it.
                mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                //隐藏标题组2
                mTitleLin2.setVisibility(View.GONE);
                mIdTitle.setVisibility(View.VISIBLE);
                break;
            case R.id.id_myresumes_lin:
                startActivity(new Intent(mContext, ResumeActivity.class));
                break;
            case R.id.id_sendresume_lin:
                startActivity(new Intent(mContext, CareerActivity.class));
                break;
            case R.id.id_studentcollect_lin:
                startActivity(new Intent(mContext, CollectActivity.class));
                break;
            case R.id.id_sendcareer_lin:
                startActivity(new Intent(mContext, SendCareerActivity.class));
                break;
            case R.id.id_receiveresume_lin:
                startActivity(new Intent(mContext, ComCareerActivity.class));
                break;
            case R.id.id_companycollect_lin:
                startActivity(new Intent(mContext, ComCollectActivity.class));
                break;
            case R.id.id_menu_heard:
                // Opens the detail page of the logged-in user, passing its userId as both the
                // viewer and the viewed user, plus its record id.
                startActivity(new Intent(this, DetailActivity.class).putExtra("userId", user.userId).putExtra("beLookUserId", user.userId).putExtra("id", user.id));
                break;
            default:
                break;

        }
    }

    /**
     * Marks one of the two discover title buttons selected with the grey text colour and the other
     * unselected in white; positions other than 0 and 1 change nothing.
     */
    public void setDiscoverSelect(int position) {

        switch (position) {
            case 0:
                mTitleRightbtn.setSelected(false);
                mTitleRightbtn.setTextColor(getResources().getColor(android.R.color.white));
                mTitleLeftbtn.setSelected(true);
                mTitleLeftbtn.setTextColor(getResources().getColor(R.color.textcolor_a0a0a0));
                break;
            case 1:
                mTitleRightbtn.setSelected(true);
                mTitleRightbtn.setTextColor(getResources().getColor(R.color.textcolor_a0a0a0));
                mTitleLeftbtn.setSelected(false);
                mTitleLeftbtn.setTextColor(getResources().getColor(android.R.color.white));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // register the event listener when enter the foreground
        HXSDKHelper.getInstance().getNotifier().reset();
        EMChatManager.getInstance().registerEventListener(this,
                new EMNotifierEvent.Event[]{EMNotifierEvent.Event.EventNewMessage, EMNotifierEvent.Event.EventOfflineMessage, EMNotifierEvent.Event.EventConversationListChanged});
        // initSub runs here, so the drawer header is filled once the activity first comes to the
        // foreground.
        initSub();
        // mMessageFragment always exists here, because onResume only runs when onCreate got past
        // the user check and through init.
        mMessageFragment.refreshUser();
        SharedPreferences sp = getSharedPreferences("NBSTREET_SP", MODE_PRIVATE);
        // When the noticeRefresh preference is true, friends are reloaded by calling the presenter
        // directly, which never shows the wait dialog.
        if (sp.getBoolean("noticeRefresh", false)) {
            mainPresenter.getFriend(mContext, user.userId);
        }
        if (mMeFragment != null)
            mMeFragment.getCountData();
        // Recounts the badge, since messages may have arrived while the event listener was
        // unregistered.
        updateUnreadLabel();
    }

    @Override
    protected void onPause() {
        EMChatManager.getInstance().unregisterEventListener(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The null checks cover the early-finish path in onCreate, where these listeners were
        // never created or registered.
        if (connectionListener != null) {
            EMChatManager.getInstance().removeConnectionListener(connectionListener);
        }
        if (groupChangeListener != null) {
            EMGroupManager.getInstance().removeGroupChangeListener(groupChangeListener);
        }
        super.onDestroy();
    }

    /**
     * Index in mFragments of the fragment now shown; it starts at 0 because init adds the home
     * fragment.
     */
    private int currentFragmentPosition = 0;

    /**
     * Hides the current fragment and shows the requested one in a single transaction, adding it to
     * content_lay on its first visit; fragments are never removed, so each keeps its state across
     * tab switches. Asking for the tab already shown begins a transaction but commits nothing.
     * E.g. HOME to FIND the first time: hide mFragments[0], add and show mFragments[2], commit,
     * and currentFragmentPosition becomes 2.
     */
    public void changeFragment(int position) {
        mFm = getSupportFragmentManager();
        mTransaction = mFm.beginTransaction();
        if (position != currentFragmentPosition) {
            mTransaction.hide(mFragments[currentFragmentPosition]);
            if (!mFragments[position].isAdded()) {
                mTransaction.add(R.id.content_lay, mFragments[position]);
            }
            mTransaction.show(mFragments[position]);
            mTransaction.commit();
        }
        currentFragmentPosition = position;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isHandle = false;
        // Only the first event of a back press (repeat count 0) opens the exit prompt; held-key
        // repeats go to the default handling. Returning true consumes the press, so back never
        // finishes the activity by itself; leaving happens only through NbApplication.exit() on
        // the positive button.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            new MaterialDialog.Builder(this).title(getResources().getString(R.string.prompt_title))
                    .content(getResources().getString(R.string.prompt_main_quit))
                    .positiveText(getResources().getString(R.string.prompt_yes))
                    .negativeText(getResources().getString(R.string.prompt_no))
                    .callback(new MaterialDialog.ButtonCallback() {

                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);
                            dialog.dismiss();
                            NbApplication.getInstance().exit();
                        }

                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            super.onNegative(dialog);
                            dialog.dismiss();
                        }

                    }).build().show();
            isHandle = true;
        } else {
            isHandle = super.onKeyDown(keyCode, event);
        }
        return isHandle;
    }

    /**
     * mUdl is created when the user accepts the update; mDownDialog is captured from the progress
     * dialog's show listener and used by downloadHandler.
     */
    UpdateDownloadUtils mUdl;
    MaterialDialog mDownDialog;

    /**
     * Posts to the version endpoint with no parameters, and a failure just closes the wait dialog.
     * A response containing errorCode anywhere, or one that doesn't parse into UpdateInfo, ends
     * the check silently.
     */
    private void checkUpdate() {
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        waitDialog.show();
        HttpUtils.getHttpInstance().post(this, "http://api.example/api.php?m=App&a=versionApi&app_id=1&type=android", null, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                waitDialog.dismiss();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                waitDialog.dismiss();
                if (!responseString.contains("errorCode")) {
                    final UpdateInfo ui = ParseJsonUtils.getBean(responseString, UpdateInfo.class);
                    if (ui == null) {
                        return;
                    }
                    int nowVersion = Utils.getVersionCode(mContext);
                    // The server version string is parsed as an integer and compared with the
                    // installed version code: server 12 against installed 11 shows the prompt,
                    // while 11 or lower does nothing. A non-numeric version makes parseInt throw.
                    if (Integer.parseInt(ui.getVersion()) > nowVersion) {
                        new MaterialDialog.Builder(mContext)
                                .title("检测到新的版本更新")
                                .content("版本:" + ui.getVersionName() + "\n" +
                                        "大小:" + ui.getSize() + "\n" +
                                        "更新内容:\n" + ui.getInfo())
                                .positiveText("立即更新")
                                .positiveColor(getResources().getColor(R.color.theme_color))
                                .negativeText("暂不更新")
                                .negativeColor(getResources().getColor(R.color.theme_color))
                                .callback(new MaterialDialog.ButtonCallback() {
                                    @Override
                                    public void onPositive(MaterialDialog dialog) {
                                        // The downloader reports through downloadHandler. If
                                        // starting the download throws, the prompt closes and a
                                        // failure Snackbar appears before any progress dialog
                                        // exists.
                                        mUdl = new UpdateDownloadUtils(mContext, downloadHandler);
                                        try {
                                            // The saved file name is a fixed prefix followed by
                                            // the server version.
                                            mUdl.download(ui.getDownload_url(), "天才街" + ui.getVersion());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            dialog.dismiss();
                                            SnackBarUtils.displayInActivity(mContext, mIdTitle, "下载失败");
                                            return;
                                        }
                                        // A non-cancelable, determinate bar with maximum 100, fed
                                        // by PROGRESS messages in downloadHandler.
                                        new MaterialDialog.Builder(mContext)
                                                .cancelable(false)
                                                .content("   正在下载，请稍后...")
                                                .contentGravity(GravityEnum.CENTER)
                                                .progress(false, 100, true)
                                                .widgetColorRes(R.color.theme_color)
                                                .showListener(new DialogInterface.OnShowListener() {
                                                    @Override
                                                    public void onShow(DialogInterface dialogInterface) {
                                                        // downloadHandler updates and closes the dialog
                                                        // through this reference, so it is set as soon as
                                                        // the dialog is shown.
                                                        mDownDialog = (MaterialDialog) dialogInterface;
                                                    }
                                                })
                                                .show();
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onNegative(MaterialDialog dialog) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }
                }
            }
        });
    }

    /**
     * Last progress value applied to the bar; downloadHandler uses it to turn absolute values into
     * increments.
     */
    int oldProgress = 0;

    Handler downloadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UpdateDownloadUtils.FAILURE:
                    //关闭下载进度条
                    mDownDialog.dismiss();
                    // On failure the progress dialog closes and only a Snackbar reports it;
                    // nothing is retried.
                    SnackBarUtils.displayInActivity(mContext, mIdTitle, "下载失败");
                    break;
                case UpdateDownloadUtils.SUCCESS:
                    //关闭下载进度条
                    mDownDialog.dismiss();
                    //打开文件
                    File file = (File) msg.obj;
                    // 仅安装本应用同一签名的包，否则按下载失败处理
                    if (!UpdateDownloadUtils.isSignedLikeThisApp(mContext, file)) {
                        // A downloaded file whose signature doesn't match this app's is reported
                        // as a failed download and never opened.
                        SnackBarUtils.displayInActivity(mContext, mIdTitle, "下载失败");
                        break;
                    }
                    // ACTION_VIEW with the package-archive MIME type hands the file to the system
                    // installer.
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    startActivity(i);
                    break;
                case UpdateDownloadUtils.PROGRESS:
                    // PROGRESS carries an absolute percentage, but the dialog is only advanced by
                    // incrementProgress, so the difference from oldProgress is added. E.g. values
                    // 10 then 25: the first adds 10 and records 10 with a step of 0, and the
                    // second adds 15, leaving the bar at 25. Repeated or falling values give a
                    // step of 0 or less and are skipped.
                    int progress = (Integer) msg.obj;
                    //修改进度条
                    if(oldProgress == 0){
                        // With no earlier value to subtract, the first value is applied in full; a
                        // first value of 0 leaves oldProgress at 0, so the next value is also
                        // applied in full.
                        mDownDialog.incrementProgress(progress);
                        oldProgress = progress;
                    }
                    int step = progress - oldProgress;
                    oldProgress = progress;
                    if (step > 0)
                        mDownDialog.incrementProgress(step);
                    break;
            }

        }
    };

}
