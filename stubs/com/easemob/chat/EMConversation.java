// Stand-in for the Easemob chat SDK 2.x (com.easemob.*), which no registry serves: part of the
// small in-process chat service described in stubs/com/easemob/chat/EMChatManager.java.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * One user's conversation with another user (Chat) or a group (GroupChat): its messages in the
 * order sent, and how many of them the user has not read yet.
 */
public class EMConversation {

    public enum EMConversationType {
        Chat, GroupChat
    }

    private final String userName;
    private final List<EMMessage> messages = new ArrayList<>();
    private int unreadMsgCount;

    EMConversation(String userName) {
        this.userName = userName;
    }

    /** The chat partner's user name, or the group id. */
    public String getUserName() {
        return userName;
    }

    /** The messages, oldest first (the live list). */
    public List<EMMessage> getAllMessages() {
        return messages;
    }

    public EMMessage getLastMessage() {
        synchronized (this) {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }
    }

    public int getUnreadMsgCount() {
        synchronized (this) {
            return unreadMsgCount;
        }
    }

    public void markAllMessagesAsRead() {
        synchronized (this) {
            unreadMsgCount = 0;
        }
    }

    synchronized void addMessage(EMMessage message, boolean unread) {
        messages.add(message);
        if (unread) {
            unreadMsgCount++;
        }
    }
}
