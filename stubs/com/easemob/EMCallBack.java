// Stand-in for the Easemob chat SDK 2.x (com.easemob), which no registry serves: see stubs/com/easemob/chat/EMChatManager.java.
package com.easemob;

/**
 * Result of an asynchronous chat call (login, logout, sending a message).
 */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
