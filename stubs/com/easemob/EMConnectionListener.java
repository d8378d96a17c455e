// Stand-in for the Easemob chat SDK 2.x (com.easemob), which no registry serves: see stubs/com/easemob/chat/EMChatManager.java.
package com.easemob;

/**
 * Told when the logged-in user is connected to the chat service (after login) and when the
 * connection ends.
 */
public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
