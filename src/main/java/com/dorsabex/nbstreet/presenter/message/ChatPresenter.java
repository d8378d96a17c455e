/*
 * Fetches the chat SDK conversation with a user for the given type, marks all its messages read,
 * keeps it in a field and returns it.
 */
package com.dorsabex.nbstreet.presenter.message;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;

public class ChatPresenter {
    private EMConversation conversation;

    public EMConversation getConversationByType(String toChatUsername, EMConversation.EMConversationType type) {
        conversation = EMChatManager.getInstance().getConversationByType(toChatUsername, type);
        // 把此会话的未读数置为0
        conversation.markAllMessagesAsRead();
        return conversation;

    }
}
