/*
 * Lists the user's chat conversations and reloads them when the screen resumes or is shown again.
 * Startup reads the cached user and group members, builds the adapter and asks the presenter for
 * friend data; that reply reaches onLoadComplete, which calls refreshMessage. History is read on a
 * worker thread, then updataViewHandler fetches each group conversation's group from the chat
 * server on another thread and either requests member info through getGroupMerberHandler or goes
 * straight to mHandler. mHandler hands history and groups to the adapter on the main thread.
 * Deleting a conversation asks for confirmation, clears it in the chat SDK and reloads.
 */
package com.dorsabex.nbstreet.ui.message;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.dorsabex.library.ui.widget.material.MaterialDialogUtils;
import com.dorsabex.library.ui.widget.recyclerview.recyclerDivider.DividerItemDecoration;
import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.model.HttpErrorModel;
import com.dorsabex.nbstreet.model.ui.ChatGroupMerberModel;
import com.dorsabex.nbstreet.model.ui.FriendUiModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.presenter.common.ILoadPVListener;
import com.dorsabex.nbstreet.presenter.message.MessagePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MessageFragment extends Fragment implements ILoadPVListener, MessageAdapter.OperConversationCallback {
    FragmentActivity mActivity;
    @InjectView(R.id.id_recyclerview)
    RecyclerView mRecyclerview;
    @InjectView(R.id.root_lay)
    LinearLayout rootLay;

    View mView;
    MessagePresenter mPresenter;
    private MessageAdapter adapter;
    /**
     * Replaced whole by each history load on a worker thread; the handlers read whichever list was
     * assigned last.
     */
    private List<Map<String, String>> mDataList;
    MaterialDialog waitDialog;
    private String userId;
    private FriendUiModel mFriend;
    List<ChatGroupMerberModel.RoomUsersEntity> mGroupMerberList;
    List<String> mGroupMerberIdList;
    private boolean hidden;
    /**
     * Skips one reload on the first onResume because init already starts one; it is cleared on
     * that resume or when the fragment is first hidden.
     */
    private boolean firstIn = true;

    @Override
    public void onAttach(Activity activity) {
        mActivity = (FragmentActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.message_fragment_layout, null, false);
        ButterKnife.inject(this, mView);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the injected views once the view is gone; onCreateView injects them again.
        ButterKnife.reset(this);
    }

    /**
     * Runs from onActivityCreated, after the views are injected, and needs a cached user to read
     * userId.
     */
    private void init() {
        mGroupMerberList = (List<ChatGroupMerberModel.RoomUsersEntity>) CacheUtils.getInstance().loadCache(NbApplication.GROUPMERNER_URL);
        setGroupMernerIdList();
        mPresenter = new MessagePresenter(this);
        UserUiModel user = (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);
        userId = user.userId;
        mDataList = new ArrayList<Map<String, String>>();
        // The adapter starts with this empty list; real data arrives only through updateList from
        // mHandler.
        adapter = new MessageAdapter(getActivity(), mDataList, this);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration divider = new DividerItemDecoration(mActivity, 1);
        divider.setmDivider(getResources().getDrawable(R.drawable.common_recyclerview_01dp_divider_shape));
        mRecyclerview.addItemDecoration(divider);
        mRecyclerview.setAdapter(adapter);

        // The friend result returns through onLoadComplete, which then loads history.
        mPresenter.getFriend(mActivity, userId);
    }

    private void setGroupMernerIdList() {
        mGroupMerberIdList = new ArrayList<>();
        if (mGroupMerberList != null && mGroupMerberList.size() > 0) {
            for (ChatGroupMerberModel.RoomUsersEntity item : mGroupMerberList) {
                mGroupMerberIdList.add(item.getUserPhoneNumber());
            }
        }
    }

    /**
     * 更新历史记录
     */
    public void refreshMessage() {
        // History is read off the main thread; only a non-null result goes on to the group lookup,
        // so a null result leaves the adapter unchanged.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                mDataList = mPresenter.getHistoryList(mFriend, userId);
                if (mDataList != null) {
                    updataViewHandler.sendEmptyMessage(100);
                }
            }
        });
        thread.start();
    }

    /**
     * 更新用户信息
     */
    public void refreshUser() {
        // mPresenter is null until init has run, so an earlier call does nothing.
        if (mPresenter != null) {
            mPresenter.getFriend(mActivity, userId);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (hidden) {
            firstIn = false;
        }
        // On each return from hidden after the first, the stored messageRefresh flag picks the
        // work: false reloads history only; true shows a wait dialog, reloads friend data (which
        // then reloads history) and resets the flag to false.
        if (!hidden && !firstIn) {
            SharedPreferences sp = mActivity.getSharedPreferences("NBSTREET_SP", Context.MODE_PRIVATE);//私有数据
            if (!sp.getBoolean("messageRefresh", false)) {
                refreshMessage();
            } else {
                // Created once and reused; onLoadComplete dismisses it.
                if (waitDialog == null) {
                    waitDialog = MaterialDialogUtils.createWaitDialog(mActivity, R.string.common_please_wait);
                }
                waitDialog.show();
                refreshUser();
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("messageRefresh", false);
                editor.apply();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstIn) {
            firstIn = false;
        } else {
            refreshMessage();
        }
    }

    @Override
    public void onLoadComplete(Object object) {
        // Every result closes the wait dialog first.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        // Dispatches on the result type: an error is shown as a snackbar, friend data starts a
        // history load, and group member data updates the cache before the list is redrawn.
        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            Snackbar.make(rootLay, errorModel.error, Snackbar.LENGTH_SHORT).show();
        } else if (object instanceof FriendUiModel) {
            mFriend = (FriendUiModel) object;
            refreshMessage();
        } else if (object instanceof ChatGroupMerberModel) {
            ChatGroupMerberModel model = (ChatGroupMerberModel) object;
            // A null or empty member list keeps the previous cache, but the list is still redrawn.
            if (model.getRoomUsers() != null && model.getRoomUsers().size() > 0) {
                mGroupMerberList = new ArrayList<ChatGroupMerberModel.RoomUsersEntity>();
                mGroupMerberList.addAll(model.getRoomUsers());
                CacheUtils.getInstance().saveCache(NbApplication.GROUPMERNER_URL, mGroupMerberList);
            }
            mHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    // refresh UI
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                adapter.updateList(mDataList, groupList);
            }

            super.handleMessage(msg);
        }
    };

    /**
     * Replaced by the worker thread in updataViewHandler and read by mHandler; a failed lookup
     * keeps the previous groups.
     */
    List<EMGroup> groupList = new ArrayList<>();
    public Handler updataViewHandler = new Handler() {
        // The message content is ignored; each message starts a new thread that fetches groups
        // from the chat server, away from the main thread.
        public void handleMessage(Message msg) {
            new Thread(new Runnable() {
                public void run() {
                    try {
                        String merberIds = "";

                        List<String> merberId = new ArrayList<>();
                        String groupMerberId = "";
                        mGroupMerberIdList = new ArrayList<>();
                        final List<EMGroup> groups = new ArrayList<>();
                        // Only maps whose type is groupmessage are looked up, so each map needs a
                        // type key and group maps need an easemobId.
                        for (Map<String, String> map : mDataList) {
                            if (map.get("type").equals("groupmessage")) {
                                EMGroup group = EMGroupManager.getInstance().getGroupFromServer(map.get("easemobId"));
                                groups.add(group);
                                for (String item : group.getMembers()) {
                                    // An id is skipped when it already appears in merberIds, the
                                    // bracketed text form of the ids gathered from earlier groups,
                                    // such as [a, b]; the check is a substring match on that text.
                                    if (!groupMerberId.contains(item) && !merberIds.contains(item)) {
                                        merberId.add(item);
                                    }
                                }
                                if (!groupMerberId.contains(group.getOwner()) && !merberIds.contains(group.getOwner())) {
                                    merberId.add(group.getOwner());
                                }
                                merberIds = merberId.toString();
                            }
                        }

                        groupList = groups;
                        // The id string goes to the member request only when it is longer than 11
                        // characters; otherwise the list is redrawn with the new groups. With no
                        // group conversations merberIds stays empty and takes the second path.
                        if (merberIds.length() > 11) {
                            Message msg = new Message();
                            msg.obj = merberIds;
                            getGroupMerberHandler.sendMessage(msg);
                        } else {
                            mHandler.sendEmptyMessage(1);
                        }

                    } catch (EaseMobException e) {
                        e.printStackTrace();
                        // the list still shows the new history, with the groups it had before
                        mHandler.sendEmptyMessage(1);
                    }
                }
            }).start();
        }
    };

    public Handler getGroupMerberHandler = new Handler() {
        public void handleMessage(Message msg) {
            String merberIds = (String) msg.obj;
            // Strips the brackets from the list's text form, so [a, b] becomes a, b; the
            // presenter's reply returns through onLoadComplete as a ChatGroupMerberModel.
            merberIds = merberIds.substring(1, merberIds.length() - 1);
            mPresenter.getGroupInfo(mActivity, userId, merberIds);
        }
    };

    @Override
    public void onOperConversation(final String easemobId) {
        new MaterialDialog.Builder(mActivity)
                .title(R.string.prompt_title)
                .content(R.string.prompt_message_del)
                .positiveText(R.string.prompt_yes)
                .negativeText(R.string.prompt_no)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        EMChatManager.getInstance().clearConversation(easemobId);
                        refreshMessage();
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        dialog.dismiss();
                    }
                }).build().show();
    }
}
