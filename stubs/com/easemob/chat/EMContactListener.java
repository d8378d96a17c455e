// Stand-in for the Easemob chat SDK 2.x (com.easemob.*), which no registry serves: part of the
// small in-process chat service described in stubs/com/easemob/chat/EMChatManager.java.
package com.easemob.chat;

import java.util.List;

/**
 * Contact changes of the logged-in user (EMContactManager.setContactListener).
 */
public interface EMContactListener {
    void onContactAdded(List<String> usernameList);

    void onContactDeleted(List<String> usernameList);

    void onContactInvited(String username, String reason);

    void onContactAgreed(String username);

    void onContactRefused(String username);
}
