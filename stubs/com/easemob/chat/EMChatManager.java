// Stand-in for the Easemob chat SDK 2.x (com.easemob.*), which no registry serves and whose
// service can't be had here. A small working chat service inside the one process: log in,
// contacts and invitations (EMContactManager), groups (EMGroupManager), conversations and
// messages, listeners called. All state lives in the process, per user, so a user who logs in
// later in the same process sees what was sent to them. Written from the app's calls only.
package com.easemob.chat;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Log in / log out, conversations and messages of the logged-in user.
 * Callbacks and listeners are called on the main thread, as the app touches its views from them.
 */
public class EMChatManager {

    /** One lock for all chat state (chat, contacts, groups). */
    static final Object LOCK = new Object();

    public static final int ERROR_INVALID_USER = 101;
    public static final int ERROR_NOT_LOGGED_IN = 201;
    public static final int ERROR_NO_RECEIPT = 202;
    public static final int ERROR_NOT_FOUND = 600;

    private static final EMChatManager instance = new EMChatManager();

    private String currentUser;
    /** user -> (chat partner or group id -> conversation) */
    private final Map<String, Hashtable<String, EMConversation>> conversations = new HashMap<>();
    private final List<EMConnectionListener> connectionListeners = new ArrayList<>();
    private final Map<EMEventListener, List<EMNotifierEvent.Event>> eventListeners = new LinkedHashMap<>();

    private EMChatManager() {
    }

    public static EMChatManager getInstance() {
        return instance;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** The chat user name that is logged in, or null. */
    public String getCurrentUser() {
        synchronized (LOCK) {
            return currentUser;
        }
    }

    String requireUser() throws EaseMobException {
        synchronized (LOCK) {
            if (currentUser == null) {
                throw new EaseMobException(ERROR_NOT_LOGGED_IN, "not logged in");
            }
            return currentUser;
        }
    }

    /**
     * Logs the chat user in. The accounts belong to the app's own server, which can't be asked,
     * so any non-empty user name and password are taken. Calls back, then tells the connection
     * listeners.
     */
    public void login(final String userName, String password, final EMCallBack callBack) {
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            post(() -> callBack.onError(ERROR_INVALID_USER, "user name or password is empty"));
            return;
        }
        final List<EMConnectionListener> listeners;
        synchronized (LOCK) {
            currentUser = userName;
            listeners = new ArrayList<>(connectionListeners);
        }
        post(() -> {
            callBack.onSuccess();
            for (EMConnectionListener listener : listeners) {
                listener.onConnected();
            }
        });
        EMContactManager.getInstance().deliverEvents();
    }

    public void logout(final EMCallBack callBack) {
        synchronized (LOCK) {
            currentUser = null;
            EMChat.getInstance().appInited = false;
        }
        post(callBack::onSuccess);
    }

    /** A listener added while a user is logged in is told at once that it is connected. */
    public void addConnectionListener(final EMConnectionListener listener) {
        synchronized (LOCK) {
            connectionListeners.add(listener);
            if (currentUser == null) {
                return;
            }
        }
        post(listener::onConnected);
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        synchronized (LOCK) {
            connectionListeners.remove(listener);
        }
    }

    /** Registering the same listener again replaces the events it listens to. */
    public void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
        synchronized (LOCK) {
            eventListeners.put(listener, Arrays.asList(events));
        }
    }

    public void unregisterEventListener(EMEventListener listener) {
        synchronized (LOCK) {
            eventListeners.remove(listener);
        }
    }

    public void acceptInvitation(String username) throws EaseMobException {
        EMContactManager.getInstance().accept(username);
    }

    public void refuseInvitation(String username) throws EaseMobException {
        EMContactManager.getInstance().refuse(username);
    }

    /** Conversations of the logged-in user by chat partner / group id (the live table). */
    public Hashtable<String, EMConversation> getAllConversations() {
        synchronized (LOCK) {
            return conversationsOf(currentUser);
        }
    }

    /** The logged-in user's conversation with a user or group; made empty if there is none yet. */
    public EMConversation getConversationByType(String username, EMConversation.EMConversationType type) {
        synchronized (LOCK) {
            return conversation(currentUser, username);
        }
    }

    public int getUnreadMsgsCount() {
        synchronized (LOCK) {
            int count = 0;
            for (EMConversation conversation : conversationsOf(currentUser).values()) {
                count += conversation.getUnreadMsgCount();
            }
            return count;
        }
    }

    /** Drops the logged-in user's conversation with that user or group, messages and all. */
    public boolean clearConversation(String username) {
        synchronized (LOCK) {
            return conversationsOf(currentUser).remove(username) != null;
        }
    }

    /**
     * Sends a message: it gets its sender and time and is stored in the sender's conversation and
     * in each receiver's (the other user, or the group's members who don't block it), unread
     * there. From is the logged-in user unless the message names another sender (setFrom), which
     * stands for that user's own device in this process. Listeners registered for
     * EventNewMessage are told when the logged-in user is among the receivers.
     */
    public void sendMessage(final EMMessage message, final EMCallBack callBack) {
        final List<EMEventListener> toTell = new ArrayList<>();
        synchronized (LOCK) {
            String from = message.getFrom() != null ? message.getFrom() : currentUser;
            String to = message.getTo();
            if (from == null) {
                post(() -> callBack.onError(ERROR_NOT_LOGGED_IN, "not logged in"));
                return;
            }
            if (TextUtils.isEmpty(to)) {
                post(() -> callBack.onError(ERROR_NO_RECEIPT, "message has no receipt"));
                return;
            }
            List<String> receivers = new ArrayList<>();
            EMConversation.EMConversationType type;
            if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                type = EMConversation.EMConversationType.GroupChat;
                EMGroup group = EMGroupManager.getInstance().group(to);
                if (group == null) {
                    post(() -> callBack.onError(ERROR_NOT_FOUND, "group not found"));
                    return;
                }
                for (String member : group.getMembers()) {
                    if (!group.isBlockedBy(member)) {
                        receivers.add(member);
                    }
                }
            } else {
                type = EMConversation.EMConversationType.Chat;
                receivers.add(to);
            }
            receivers.remove(from);
            message.setFrom(from);
            message.msgTime = System.currentTimeMillis();
            conversation(from, to).addMessage(message, false);
            for (String receiver : receivers) {
                String chatId = type == EMConversation.EMConversationType.GroupChat ? to : from;
                conversation(receiver, chatId).addMessage(message, true);
            }
            if (currentUser != null && receivers.contains(currentUser)) {
                for (Map.Entry<EMEventListener, List<EMNotifierEvent.Event>> entry : eventListeners.entrySet()) {
                    if (entry.getValue().contains(EMNotifierEvent.Event.EventNewMessage)) {
                        toTell.add(entry.getKey());
                    }
                }
            }
        }
        post(() -> {
            callBack.onSuccess();
            for (EMEventListener listener : toTell) {
                listener.onEvent(new EMNotifierEvent(EMNotifierEvent.Event.EventNewMessage));
            }
        });
    }

    private Hashtable<String, EMConversation> conversationsOf(String user) {
        Hashtable<String, EMConversation> table = conversations.get(user);
        if (table == null) {
            table = new Hashtable<>();
            conversations.put(user, table);
        }
        return table;
    }

    private EMConversation conversation(String user, String chatId) {
        Hashtable<String, EMConversation> table = conversationsOf(user);
        EMConversation conversation = table.get(chatId);
        if (conversation == null) {
            conversation = new EMConversation(chatId);
            table.put(chatId, conversation);
        }
        return conversation;
    }
}
