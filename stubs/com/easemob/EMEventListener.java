// Stand-in for the Easemob chat SDK 2.x (com.easemob), which no registry serves: see stubs/com/easemob/chat/EMChatManager.java.
package com.easemob;

/**
 * Receives the chat events it was registered for (EMChatManager.registerEventListener).
 */
public interface EMEventListener {
    void onEvent(EMNotifierEvent event);
}
