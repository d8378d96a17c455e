/*
 * Opens one Easemob conversation, single or group according to the "type" extra, lists its
 * messages and sends text messages to it. onCreate finds the views, loads the cached user, reads
 * the extras into the title bar and the target id, then builds the adapter over the conversation's
 * message list. Each successful send, and each new-message event while the screen is resumed,
 * calls refresh, which marks the conversation read and redraws the list.
 */
package com.dorsabex.nbstreet.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsabex.library.utils.CacheUtils;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.common.NbApplication;
import com.dorsabex.nbstreet.model.ui.ChatFriendModel;
import com.dorsabex.nbstreet.model.ui.ChatGroupModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;
import com.dorsabex.nbstreet.presenter.message.ChatPresenter;
import com.dorsabex.nbstreet.ui.leftmenu.DetailActivity;
import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

/**
 * 聊天界面。单聊：extra friend（ChatFriendModel），type 为 single 或不传；群聊：extra group（ChatGroupModel），type 为 group。
 * 右上角：群聊进入群设置，单聊查看对方资料。
 */
public class ChatActivity extends AppCompatActivity implements EMEventListener {

    /**
     * 当前的聊天界面，群设置里退群或加成员后用来关闭它
     */
    public static ChatActivity activityInstance = null;

    TextView mTitle;
    TextView mRightText;
    ListView mListView;
    EditText mChatEt;
    LinearLayout rootLay;

    private Context mContext;
    /**
     * The cached current user. It must be present, since the own-message check and the profile
     * button read it.
     */
    private UserUiModel user;
    private ChatFriendModel friend;
    private ChatGroupModel group;
    /**
     * Set once from the "type" extra. It picks the group or friend field, the conversation type,
     * the chat type of sent messages and the name lookup.
     */
    private boolean isGroup;
    /**
     * 对方的环信ID或群ID
     */
    private String toChatUsername;
    private EMConversation conversation;
    private ChatPresenter mPresenter = new ChatPresenter();
    /**
     * Wraps the message list obtained when the view is built. refresh only redraws, so new rows
     * show only as far as that same list holds them.
     */
    private ArrayAdapter<EMMessage> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_chat_activity_layout);
        activityInstance = this;
        mContext = this;
        user = (UserUiModel) CacheUtils.getInstance().loadCache(NbApplication.USER_URL);
        mTitle = (TextView) findViewById(R.id.id_title);
        mRightText = (TextView) findViewById(R.id.id_rightText);
        mListView = (ListView) findViewById(R.id.id_chat_listview);
        mChatEt = (EditText) findViewById(R.id.id_chat_et);
        rootLay = (LinearLayout) findViewById(R.id.root_lay);
        // Runs after the views are found, since it writes the title and right text, and before
        // initView, which needs toChatUsername.
        processBundle();
        initView();
    }

    private void processBundle() {
        // Any other value, or no "type" extra at all, opens a single chat.
        isGroup = "group".equals(getIntent().getStringExtra("type"));
        if (isGroup) {
            group = (ChatGroupModel) getIntent().getSerializableExtra("group");
            // The group extra must be present for a group chat, because its fields are read right
            // away.
            toChatUsername = group.getGroupEasemobId();
            mTitle.setText(group.getGroupname());
            mRightText.setText("群设置");
        } else {
            friend = (ChatFriendModel) getIntent().getSerializableExtra("friend");
            toChatUsername = friend.getEasemobId();
            mTitle.setText(friend.getToChatUsername());
            mRightText.setText("资料");
        }
    }

    private void initView() {
        conversation = mPresenter.getConversationByType(toChatUsername,
                isGroup ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat);
        // Resource id 0 is fine because getView always inflates its own layout.
        mAdapter = new ArrayAdapter<EMMessage>(this, 0, conversation.getAllMessages()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.message_chat_item_layout, parent, false);
                }
                EMMessage message = getItem(position);
                // A message is the user's own when its sender equals the cached userPhoneNumber.
                // Own rows go right with no name; others go left, named by getNick.
                boolean isSelf = TextUtils.equals(message.getFrom(), user.userPhoneNumber);
                ((LinearLayout) convertView).setGravity(isSelf ? Gravity.RIGHT : Gravity.LEFT);
                ((TextView) convertView.findViewById(R.id.id_chat_from_tv)).setText(isSelf ? "" : getNick(message.getFrom()));
                ((TextView) convertView.findViewById(R.id.id_chat_content_tv)).setText(message.getBody() instanceof TextMessageBody
                        ? ((TextMessageBody) message.getBody()).getMessage() : "");
                return convertView;
            }
        };
        mListView.setAdapter(mAdapter);

        findViewById(R.id.id_leftLay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.id_rightLay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isGroup) {
                    startActivity(new Intent(mContext, GroupDetailActivity.class).putExtra("group", group));
                } else {
                    // Opens the friend's profile with the viewer's id, the friend's two ids and
                    // FROMCHAT as the origin.
                    startActivity(new Intent(mContext, DetailActivity.class)
                            .putExtra("userId", user.userId)
                            .putExtra("beLookUserId", friend.getUserId())
                            .putExtra("easemobId", friend.getEasemobId())
                            .putExtra("from", DetailActivity.FROMCHAT));
                }
            }
        });
        findViewById(R.id.id_chat_send_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText(mChatEt.getText().toString());
            }
        });
    }

    /**
     * 群聊显示成员昵称，单聊显示对方昵称
     */
    private String getNick(String easemobId) {
        if (!isGroup) {
            return friend.getToChatUsername();
        }
        // Returns the name of the first member with this id and a non-empty name; with no such
        // member, or no member list, the raw id is shown.
        if (group.getMerberList() != null) {
            for (ChatFriendModel item : group.getMerberList()) {
                if (TextUtils.equals(easemobId, item.getEasemobId()) && !TextUtils.isEmpty(item.getToChatUsername())) {
                    return item.getToChatUsername();
                }
            }
        }
        return easemobId;
    }

    /**
     * 发送文本消息
     */
    private void sendText(String content) {
        // Blank or whitespace-only input sends nothing; any other input is sent untrimmed.
        if (TextUtils.isEmpty(content.trim())) {
            return;
        }
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        if (isGroup) {
            // Without this the message goes out as a single chat.
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        message.addBody(new TextMessageBody(content));
        message.setReceipt(toChatUsername);
        // Both callbacks hop to the UI thread with runOnUiThread before touching views.
        EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Input is cleared only on success, so a failed send keeps the text.
                        mChatEt.setText("");
                        refresh();
                    }
                });
            }

            @Override
            public void onError(int code, final String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Snackbar.make(rootLay, "发送失败", Snackbar.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    private void refresh() {
        // Every refresh marks all messages read before redrawing.
        conversation.markAllMessagesAsRead();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onEvent(EMNotifierEvent event) {
        // Posted to the UI thread because refresh touches the list view.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listens only for new messages, and only while resumed; the refresh here shows messages
        // that arrived while the screen was paused.
        EMChatManager.getInstance().registerEventListener(this, new EMNotifierEvent.Event[]{EMNotifierEvent.Event.EventNewMessage});
        refresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EMChatManager.getInstance().unregisterEventListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer ChatActivity may already have replaced the reference, so only the matching
        // instance clears it.
        if (activityInstance == this) {
            activityInstance = null;
        }
    }
}
