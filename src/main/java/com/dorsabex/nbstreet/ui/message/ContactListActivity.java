/*
 * Shows the user's contacts in two pages, friends and companies, each a ContactListFragment inside
 * a ViewPager, and lets the user pick members for a group chat. On create and on every resume it
 * asks ContactsPresenter for the friend list. Results come back through onLoadComplete, which
 * turns a FriendUiModel into per-page lists of maps keyed easemobId, nick, pic, id and index. The
 * state flag marks selection mode, and addFriend collects picked people and pushes their joined
 * easemob IDs to both fragments. The right button then either creates a group through the
 * presenter or, when opened from GroupDetail, returns the chosen IDs to the caller.
 */
package com.dorsabex.nbstreet.ui.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dorsabex.library.ui.fragment.FragmentPageAdapter;
import com.dorsabex.library.ui.widget.material.MaterialDialogUtils;
import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.HttpSuccessModel;
import com.dorsabex.nbstreet.model.ui.ChatFriendModel;
import com.dorsabex.nbstreet.model.ui.ChatGroupModel;
import com.dorsabex.nbstreet.model.ui.FriendUiModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;
import com.dorsabex.nbstreet.presenter.message.ContactsPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通讯录
 */
public class ContactListActivity extends AppCompatActivity implements ILoadPVListener {
    public static final String TAG = "ContactListActivity";
    @InjectView(R.id.id_title_leftbtn)
    TextView idTitleLeftbtn;
    @InjectView(R.id.id_title_rightbtn)
    TextView idTitleRightbtn;
    @InjectView(R.id.id_rightImage)
    ImageView idRightImage;
    @InjectView(R.id.pager)
    ViewPager pager;
    @InjectView(R.id.root_lay)
    LinearLayout rootLay;
    @InjectView(R.id.id_rightLay)
    LinearLayout idRightLay;
    @InjectView(R.id.id_rightText)
    TextView mRightText;

    private Context mContext;

    /**
     * Logged-in user loaded from the cache in onCreate; its userId is the key getListData sends to
     * the presenter.
     */
    private UserUiModel user;
    private FriendUiModel mFriend;

    ArrayList<Fragment> fragments;

    ContactListFragment mStudentFragment, mCompanyFragment;
    /**
     * Caller tag read from the intent extra "from"; it is forced to "" when absent, so the equals
     * calls in click need no null check.
     */
    String from = "";

    ContactsPresenter mPresenter;
    MaterialDialog waitDialog;

    /**
     * Keeps the title tabs in step with swipes by restyling both tabs for the page swiped to.
     */
    public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            selectResult(position);
            pager.setCurrentItem(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int scrollState) {

        }
    };

    /**
     * True while the user is choosing group members. Both fragments receive it with every
     * selection update, and updataRightView switches the right header between text and the add
     * icon on it.
     */
    private boolean state = false;
    /**
     * People picked in selection mode, each a contact map as built in buildData; replaced by a new
     * empty list whenever selection starts or ends.
     */
    private List<Map<String, String>> addFriendList = new ArrayList<>();
    /**
     * Easemob IDs of addFriendList joined with no separator; for example, "a1" and "b2" give
     * "a1b2". The fragments receive this string together with state.
     */
    private String addFriendStrs = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded before the views are built because initView ends in getListData, which reads
        // user.userId.
        user = (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);
        setContentView(R.layout.message_contact_activity_layout);
        // Must follow setContentView so the injected views exist; initView uses them right after.
        ButterKnife.inject(this);
        mContext = this;
        initView();
    }

    private void initView() {

        // The presenter gets this activity as its ILoadPVListener, so every response arrives in
        // one of the onLoadComplete methods.
        mPresenter = new ContactsPresenter(this);
        idTitleLeftbtn.setText("好友");
        idTitleRightbtn.setText("企业");
        idRightImage.setImageResource(R.drawable.message_add_friend_icon);
        idRightLay.setVisibility(View.VISIBLE);

        fragments = new ArrayList<>();
        mStudentFragment = new ContactListFragment();
        mCompanyFragment = new ContactListFragment();

        // Page 0 is friends and page 1 is companies; selectResult and the title tab clicks rely on
        // this order.
        fragments.add(mStudentFragment);
        fragments.add(mCompanyFragment);
        FragmentPageAdapter adapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments);
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(pageListener);
        // Styles the tabs for page 0 at start, since the page listener fires only on changes.
        selectResult(0);
        getListData();
        processBundle();

    }

    /**
     * Comma-joined nicknames built by creatGroup and reused as the group name in onLoadComplete
     * when creation succeeds.
     */
    String grooupName = "";

    /**
     * When launched from GroupDetail, the activity starts directly in selection mode with an empty
     * pick list, so the right button returns members instead of offering the dialog.
     */
    private void processBundle() {
        from = this.getIntent().getStringExtra("from");
        if (TextUtils.isEmpty(from)) {
            from = "";
        }
        if (!TextUtils.isEmpty(from) && from.equals("GroupDetail")) {
            addFriendList = new ArrayList<>();
            addFriendStrs = "";
            for (Map<String, String> person : addFriendList) {
                addFriendStrs += person.get("easemobId");
            }
            state = true;
            updataRightView();
        }
    }

    /**
     * Posts through runOnUiThread so it can be called from any thread. In selection mode the text
     * is shown and the add icon hidden; otherwise the reverse.
     */
    private void updataRightView() {
        runOnUiThread(new Runnable() {
            String removedFromGroupText = "你已被移除该群";

            @Override
            public void run() {
                if (state) {
                    mRightText.setVisibility(View.VISIBLE);
                    idRightImage.setVisibility(View.GONE);
                } else {
                    mRightText.setVisibility(View.GONE);
                    idRightImage.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The selected tab gets the grey text color and the other tab white; positions other than 0
     * and 1 change nothing.
     */
    private void selectResult(int position) {
        switch (position) {
            case 0:
                idTitleRightbtn.setSelected(false);
                idTitleRightbtn.setTextColor(Color.WHITE);
                idTitleLeftbtn.setSelected(true);
                idTitleLeftbtn.setTextColor(getResources().getColor(R.color.textcolor_a0a0a0));
                break;
            case 1:
                idTitleRightbtn.setSelected(true);
                idTitleRightbtn.setTextColor(getResources().getColor(R.color.textcolor_a0a0a0));
                idTitleLeftbtn.setSelected(false);
                idTitleLeftbtn.setTextColor(Color.WHITE);
                break;
        }
    }

    /**
     * Ignores the message content: it clears the picks and tells both fragments, using whatever
     * state holds when it runs. If onLoadComplete runs on the main thread, the message is handled
     * after it returns, so the fragments see state already false.
     */
    public Handler updataViewHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            addFriendList = new ArrayList<>();
            addFriendStrs = "";
            mStudentFragment.updataView(state, addFriendStrs);
            mCompanyFragment.updataView(state, addFriendStrs);
        }
    };

    /**
     * Appends the person and rebuilds addFriendStrs from the whole list. Duplicates are not
     * checked, so picking the same person twice adds them twice.
     */
    public void addFriend(Map<String, String> person) {
        addFriendList.add(person);
        addFriendStrs = "";
        for (Map<String, String> persons : addFriendList) {
            addFriendStrs += persons.get("easemobId");
        }
        mStudentFragment.updataView(state, addFriendStrs);
        mCompanyFragment.updataView(state, addFriendStrs);
    }


    /**
     * Single handler for all four click sources; the injector attaches it to each ID listed here.
     */
    @OnClick({R.id.id_leftLay, R.id.id_rightLay, R.id.id_title_leftbtn, R.id.id_title_rightbtn})
    void click(View view) {
        switch (view.getId()) {
            //返回
            case R.id.id_leftLay:
                finish();
                break;
            //添加
            case R.id.id_rightLay:
                // Selection mode opened from the main screen creates a group; opened from
                // GroupDetail it always returns the picks; otherwise a dialog offers adding a
                // friend or starting selection.
                if (state || from.equals("GroupDetail")) {
                    if (state && !from.equals("GroupDetail")) {
                        // 创建群聊
                        creatGroup();
                    } else {
                        addGroupMerber();
                    }
                } else {
                    final String[] items = {"添加好友", "发起群聊"};
                    // autoDismiss is off, so each callback dismisses the dialog itself; the
                    // positive button, labeled cancel, only closes it.
                    new MaterialDialog.Builder(mContext)
                            .title(getResources().getString(R.string.prompt_title))
                            .items(items)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    switch (which) {
                                        case 0: {
                                            // 跳转到添加好友
                                            startActivity(new Intent(mContext, AddContactActivity.class));
                                            break;
                                        }
                                        case 1: {
                                            // 进入发起群聊的选择状态
                                            state = true;
                                            updataRightView();
                                            addFriendList = new ArrayList<>();
                                            addFriendStrs = "";
                                            mStudentFragment.updataView(state, addFriendStrs);
                                            mCompanyFragment.updataView(state, addFriendStrs);
                                            break;
                                        }
                                    }
                                    dialog.dismiss();
                                }

                            }).callback(new MaterialDialog.ButtonCallback() {

                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);
                            dialog.dismiss();
                        }
                    })
                            .autoDismiss(false)
                            .positiveText("取消")
                            .build()
                            .show();

                }
                break;
            //切换好友界面
            case R.id.id_title_leftbtn:
                // Only the selected flags are set here. Text colors follow when setCurrentItem
                // fires onPageSelected, which happens only if the page actually changes.
                idTitleRightbtn.setSelected(false);
                idTitleLeftbtn.setSelected(true);
                pager.setCurrentItem(0);
                break;
            //切换企业界面
            case R.id.id_title_rightbtn:
                idTitleRightbtn.setSelected(true);
                idTitleLeftbtn.setSelected(false);
                pager.setCurrentItem(1);
                break;
        }
    }

    // 添加群成员
    private void addGroupMerber() {
        // Joins the picked easemob IDs with commas and drops the trailing one; for example, picks
        // a1 and b2 give "a1,b2". With no picks the result is "", which is still returned with
        // RESULT_OK.
        String merberId = "";
        if (addFriendList != null) {
            for (Map<String, String> persons : addFriendList) {
                merberId += persons.get("easemobId") + ",";
            }
        }
        if (!TextUtils.isEmpty(merberId)) {
            merberId = merberId.substring(0, merberId.length() - 1);
        }
        setResult(Activity.RESULT_OK, new Intent().putExtra("merberId", merberId));
        finish();
    }

    // 创建群聊
    private void creatGroup() {
        // At least two picks are needed. With fewer, the attempt is abandoned, selection mode ends
        // and the picks are cleared in both fragments.
        if (addFriendList.size() < 2) {
            Snackbar.make(rootLay, "创建失败，必须选择两个以上的群成员", Snackbar.LENGTH_SHORT).show();
            state = false;
            updataRightView();
            addFriendList = new ArrayList<>();
            addFriendStrs = "";
            mStudentFragment.updataView(state, addFriendStrs);
            mCompanyFragment.updataView(state, addFriendStrs);
        } else {

            if (waitDialog == null) {
                waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
            }
            waitDialog.show();

            // Nicknames go into grooupName and IDs into merbersId in the same order; for example,
            // picks Ann and Bo give "Ann,Bo," with the trailing comma kept.
            String[] merbersId = new String[addFriendList.size()];
            grooupName = "";
            for (int i = 0; i < addFriendList.size(); i++) {
                grooupName += addFriendList.get(i).get("nick") + ",";
                merbersId[i] = addFriendList.get(i).get("easemobId");
            }
            // The outcome arrives in onLoadComplete as an HttpSuccessModel or HttpErrorModel, and
            // the wait dialog stays up until then.
            mPresenter.creatGroup(merbersId, grooupName);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every return to the screen, for example after adding a friend in
        // AddContactActivity.
        getListData();
    }

    public void refresh() {
        getListData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The shared wait dialog is created once and also reused by creatGroup; onLoadComplete
     * dismisses it for any result type.
     */
    public void getListData() {
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        waitDialog.show();
        mPresenter.getFriend(mContext, user.userId);
    }

    @Override
    public void onLoadComplete(Object object) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        // Dispatches on the result type: an error shows its message, a FriendUiModel fills both
        // pages, and an HttpSuccessModel is taken as a created group.
        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            Snackbar.make(rootLay, errorModel.error, Snackbar.LENGTH_SHORT).show();
        } else if (object instanceof FriendUiModel) {
            mFriend = (FriendUiModel) object;
            buildData(mFriend);
        } else if (object instanceof HttpSuccessModel) {
            HttpSuccessModel success = (HttpSuccessModel) object;
            // 跳转到聊天界面

            List<ChatFriendModel> mList = new ArrayList<>();

            for (Map<String, String> friend : addFriendList) {
                // Rebuilds the members from addFriendList, which still holds the picks here
                // because the clearing is queued only below.
                ChatFriendModel model = new ChatFriendModel(friend.get("id"), friend.get("easemobId"), friend.get("pic"), friend.get("nick"));
                mList.add(model);
            }

            ChatGroupModel model = new ChatGroupModel(grooupName, success.getStatu(), mList);


            startActivity(new Intent(mContext, ChatActivity.class).putExtra("group", model).putExtra
                    ("type", "group"));

            // The value 100 is not read by the handler; sending just queues the clearing of the
            // picks.
            updataViewHandler.sendEmptyMessage(100);
            state = false;
            updataRightView();
        }
    }

    private void buildData(FriendUiModel friend) {

        // Student entries use the label name as nick when one is set, else the true name; index
        // holds the name letter.
        List<Map<String, String>> stuContactList = new ArrayList<>();
        for (FriendUiModel.StudentFriendsEntity item : friend.getStudentFriends()) {
            Map<String, String> map = new HashMap<>();
            map.put("easemobId", item.getUserEasemobUserName());
            map.put("nick", TextUtils.isEmpty(item.getUserLabelName()) ? item.getUserTrueName() : item.getUserLabelName());
            map.put("pic", item.getUserPic());
            map.put("id", item.getUserId());
            map.put("index", item.getUserNameLetter());
            stuContactList.add(map);
        }
        mStudentFragment.updataView(stuContactList);

        List<Map<String, String>> comContactList = new ArrayList<>();
        for (FriendUiModel.CompanyFriendsEntity item : friend.getCompanyFriends()) {
            Map<String, String> map = new HashMap<>();
            map.put("easemobId", item.getCompanyEasemobUserName());
            map.put("nick", item.getCompanyName());
            map.put("pic", item.getCompanyPic());
            map.put("id", item.getCompanyId());
            map.put("index", item.getCompanyNameLetter());
            comContactList.add(map);
        }
        mCompanyFragment.updataView(comContactList);
        // Reapplies the current state and picks after the lists are replaced, so a refresh during
        // selection hands both fragments the same selection again.
        mStudentFragment.updataView(state, addFriendStrs);
        mCompanyFragment.updataView(state, addFriendStrs);
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }
}
