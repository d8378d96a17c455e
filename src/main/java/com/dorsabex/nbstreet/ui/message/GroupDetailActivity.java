/*
 * Shows a chat group's details and lets the user block its messages, rename it, leave or dissolve
 * it, and add members, all through the Easemob group manager. onCreate injects the views, reads
 * the cached current user and the ChatGroupModel passed as the "group" extra. updateGroup then
 * fetches the server copy into returnGroup on a worker thread and fills in the name, the
 * owner-dependent action label, the block switch and the member list on the UI thread. The click
 * actions and the member switch check returnGroup first, so they do nothing until that fetch has
 * succeeded. Network calls run on new threads and report back through runOnUiThread or
 * mFinishHandler.
 */
package com.dorsabex.nbstreet.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.dorsabex.library.ui.widget.material.MaterialDialogUtils;
import com.dorsabex.library.ui.widget.material.Switch;
import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.model.ui.ChatGroupModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.rengwuxian.materialedittext.MaterialEditText;

public class GroupDetailActivity extends AppCompatActivity {


    @InjectView(R.id.id_title)
    TextView              mTitle;
    @InjectView(R.id.id_recyclerview)
    RecyclerView          mRecyclerview;
    @InjectView(R.id.id_switch)
    Switch                mSwitch;
    @InjectView(R.id.id_groupname_tv)
    TextView              mGroupnameTv;
    @InjectView(R.id.id_release_tv)
    TextView              mReleaseTv;
    @InjectView(R.id.root_lay)
    LinearLayout          rootLay;
    /**
     * Built once by creatEditDialog and reused for every rename. groupNameInput and positiveAction
     * are taken from this dialog at the moment it is built.
     */
    private MaterialDialog editDialog;
    private View           positiveAction;
    private MaterialEditText groupNameInput;
    private UserUiModel userSelf;
    private Context mContext;
    private ChatGroupModel group;
    /**
     * Shared progress dialog, created on first use by rename or leave/dissolve and dismissed from
     * the UI-thread callbacks of their worker threads.
     */
    MaterialDialog  waitDialog;
    public Handler mSkipMainHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            }
        }

    };
    /**
     * Server copy of the group. It stays null until updateGroup's fetch succeeds, and the switch
     * listener, click handling, rename and delete paths all read it.
     */
    EMGroup                   returnGroup;
    GroupDetailAdapter        mAdapter;
    /**
     * Set by updateGroup and recomputed in click and delGroupDialog from the same phone-number
     * check. delGroup reads it later on a worker thread.
     */
    boolean                   isOwner = false;
    /**
     * Created on the thread that builds the activity, so it runs on the main looper. The message
     * code is not checked; any message starts the success notice and the closing sequence.
     */
    public Handler            mFinishHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            Snackbar.make(mTitle, "成员添加成功,1S后返回聊天记录界面", Snackbar.LENGTH_SHORT).show();
            // setResult and finishing the chat screen run at once; the one-second sleep lets the
            // snackbar show before this activity finishes.
            new Thread(new Runnable() {
                public void run() {
                    try {
                        setResult(RESULT_OK);
                        if (ChatActivity.activityInstance != null) {
                            ChatActivity.activityInstance.finish();
                        }
                        Thread.sleep(1000);
                        finish();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_detail_activity_layout);
        ButterKnife.inject(this);
        // Later owner checks read userPhoneNumber from this cached user.
        userSelf = (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);
        mContext = this;
        initView();
    }

    private void initView() {
        processBundle();
        // For members, the switch blocks or unblocks group messages on a worker thread and then
        // saves the group locally. For owners, the switch is forced back off, so an owner never
        // ends up with the group's messages blocked.
        mSwitch.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch view, final boolean isChecked) {
                if (!isOwner) {
                    // Without the server copy there is no group id to send, so the toggle only
                    // changes the switch.
                    if (returnGroup == null) {
                        return;
                    }
                    new Thread(new Runnable() {
                        public void run() {
                            if (isChecked) {
                                try {
                                    EMGroupManager.getInstance().blockGroupMessage(returnGroup.getGroupId());
                                    saveGroupLocally();
                                } catch (EaseMobException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    EMGroupManager.getInstance().unblockGroupMessage(returnGroup.getGroupId());
                                    saveGroupLocally();
                                } catch (EaseMobException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }).start();
                } else {
                    mSwitch.setChecked(false);
                }
            }
        });
        // Runs after processBundle has set group, because the fetch needs group's Easemob id.
        updateGroup();
    }

    private void processBundle() {
        // The caller must pass a ChatGroupModel under "group"; if it is missing, the activity is
        // finished.
        group = (ChatGroupModel) getIntent().getSerializableExtra("group");
        if (group == null) {
            finish();
        }
    }

    private void updateGroup() {
        new Thread(new Runnable() {
            public void run() {
                try {
                    // The server fetch and the local save both run on this worker thread; views
                    // are touched only inside runOnUiThread.
                    returnGroup = EMGroupManager.getInstance().getGroupFromServer(group.getGroupEasemobId());
                    EMGroupManager.getInstance().createOrUpdateLocalGroup(returnGroup);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            mGroupnameTv.setText(returnGroup.getGroupName());
                            // Example: if the cached user's phone number equals the group's owner
                            // id, the label reads as dissolve and the adapter is built with
                            // isOwner true. Otherwise the label reads as leave and isOwner is
                            // false.
                            if (userSelf.userPhoneNumber.equals(returnGroup.getOwner())) {
                                isOwner = true;
                                mReleaseTv.setText("解散群");
                            } else {
                                isOwner = false;
                                mReleaseTv.setText("退出群");
                            }
                            mSwitch.setChecked(returnGroup.isMsgBlocked());
                            // The member list comes from the intent's model, not from the server
                            // copy.
                            mAdapter = new GroupDetailAdapter(GroupDetailActivity.this, group.getMerberList(), mRecyclerview, isOwner);
                            mRecyclerview.setAdapter(mAdapter);
                        }
                    });
                } catch (Exception e) {
                }
            }
        }).start();

    }

    /**
     * Writes the current returnGroup to the local store on a separate thread; it is called after
     * each block or unblock.
     */
    private void saveGroupLocally() {
        new Thread(new Runnable() {
            public void run() {
                try {
                    EMGroupManager.getInstance().createOrUpdateLocalGroup(returnGroup);
                } catch (Exception e) {
                }
            }
        }).start();

    }

    private void editGroupName() {
        creatEditDialog();
        groupNameInput.setHint("请输入群名称");
        // Prefills the field with the current server name when there is one.
        if (!TextUtils.isEmpty(returnGroup.getGroupName())) {
            groupNameInput.setText(returnGroup.getGroupName());
        }
        editDialog.show();
    }

    private void creatEditDialog() {
        // Built only once; later calls reuse the same dialog, input view and watcher.
        if (editDialog == null) {
            editDialog = new MaterialDialog.Builder(this).title(R.string.prompt_title).customView(R.layout.common_singleedit_dialog_layout, true)
                    .positiveText(R.string.prompt_yes).negativeText(R.string.prompt_no).callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            String groupName = groupNameInput.getText().toString().trim();
                            // Names that are empty after trimming are dropped here as well as by
                            // the disabled button. The dialog closes in either case.
                            if (!TextUtils.isEmpty(groupName)) {
                                if (waitDialog == null) {
                                    waitDialog = MaterialDialogUtils.createWaitDialog(GroupDetailActivity.this, R.string.common_please_wait);
                                }
                                waitDialog.show();
                                // The wait dialog stays up until changeGroupName's worker thread
                                // dismisses it, on success or on failure.
                                changeGroupName(groupName);
                            }
                            dialog.dismiss();
                        }

                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            dialog.dismiss();
                        }
                    }).build();
            // Looked up only after build(), because the action button and the custom view exist
            // only once the dialog is built.
            positiveAction = editDialog.getActionButton(DialogAction.POSITIVE);
            groupNameInput = (MaterialEditText) editDialog.getCustomView().findViewById(R.id.id_resonEt);
            groupNameInput.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Keeps confirm enabled only while the trimmed text is non-empty. For example,
                    // "  " disables it and " a " enables it.
                    positiveAction.setEnabled(s.toString().trim().length() > 0);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }

    private void changeGroupName(final String groupName) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    // Uses the intent model's Easemob id. On success only the label is updated;
                    // returnGroup keeps its old name.
                    EMGroupManager.getInstance().changeGroupName(group.getGroupEasemobId(), groupName);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            waitDialog.dismiss();
                            mGroupnameTv.setText(groupName);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            waitDialog.dismiss();
                        }
                    });
                }
            }
        }).start();
    }

    private void delGroupDialog() {
        // Ownership is recomputed right before the prompt, so the wording and the delGroup call
        // that follows agree on the current owner.
        if (userSelf.userPhoneNumber.equals(returnGroup.getOwner())) {
            isOwner = true;
        } else {
            isOwner = false;
        }
        new MaterialDialog.Builder(this).title(R.string.prompt_title).content(isOwner ? "你确定要解散该群吗？" : "你确定要退出该群吗？")
                .positiveText(R.string.prompt_yes).negativeText(R.string.prompt_no).callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        if (waitDialog == null) {
                            waitDialog = MaterialDialogUtils.createWaitDialog(GroupDetailActivity.this, R.string.common_please_wait);
                        }
                        waitDialog.show();
                        // delGroup reads the isOwner value set just above, from its worker thread.
                        delGroup();
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.dismiss();
                    }
                }).build().show();
    }

    private void delGroup() {
        new Thread(new Runnable() {
            public void run() {
                try {
                    // The local conversation is cleared before leaving or dissolving, and it stays
                    // cleared even if the server call then throws.
                    EMChatManager.getInstance().clearConversation(returnGroup.getGroupId());
                    if (isOwner) {
                        // Owners dissolve the group for everyone; members only leave it.
                        EMGroupManager.getInstance().exitAndDeleteGroup(returnGroup.getGroupId());
                    } else {
                        EMGroupManager.getInstance().exitFromGroup(returnGroup.getGroupId());
                    }
                    runOnUiThread(new Runnable() {
                        public void run() {
                            waitDialog.dismiss();
                            // Closes both this screen and the open chat screen, so no screen is
                            // left showing the group that was removed.
                            finish();
                            if (ChatActivity.activityInstance != null)
                                ChatActivity.activityInstance.finish();
                        }
                    });
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            waitDialog.dismiss();
                            Snackbar.make(mTitle, isOwner ? "解散群失败" : "退出群失败", Snackbar.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }

    @OnClick({ R.id.id_leftLay, R.id.id_release_lin, R.id.id_groupname_lay })
    void click(View v) {
        // Back finishes the screen, the name row is for owners only, and the release row opens a
        // confirmation. The last two do nothing while returnGroup is null.
        switch (v.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_groupname_lay:
                if (returnGroup == null) {
                    break;
                }
                if (userSelf.userPhoneNumber.equals(returnGroup.getOwner())) {
                    isOwner = true;
                } else {
                    isOwner = false;
                }
                // A non-owner tapping the name row gets no response.
                if (isOwner) {
                    editGroupName();
                }
                break;
            case R.id.id_release_lin:
                if (returnGroup == null) {
                    break;
                }
                delGroupDialog();
                break;

        }
    }

    /**
     * On success, mFinishHandler shows the notice, then closes this screen and the chat screen
     * after a second. On failure, only a snackbar is shown.
     */
    private void addMembersToGroup(final String[] newmembers) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    EMGroupManager.getInstance().addUsersToGroup(group.getGroupEasemobId(), newmembers);
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // This already runs on the UI thread; the handler queues the finish
                            // sequence for a later turn of the main loop.
                            mFinishHandler.sendEmptyMessage(100);
                        }
                    });
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Snackbar.make(mTitle, "成员添加失败", Snackbar.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with RESULT_OK are handled. A non-empty merberId starts adding members, and
        // an empty one shows a notice.
        if (resultCode == RESULT_OK) {
            String merberId = data.getStringExtra("merberId");
            if (TextUtils.isEmpty(merberId)) {
                Snackbar.make(mTitle, "你没有选择成员", Snackbar.LENGTH_SHORT).show();
            } else {
                // Ids are comma-separated, so "u1,u2" becomes {"u1","u2"}. A trailing comma adds
                // no empty element, because split drops trailing empty strings.
                String[] merberIdStrs = merberId.split(",");
                addMembersToGroup(merberIdStrs);
            }
        }
    }
}
