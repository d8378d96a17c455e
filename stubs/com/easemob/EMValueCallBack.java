// Stand-in for the Easemob chat SDK 2.x (com.easemob), which no registry serves: see stubs/com/easemob/chat/EMChatManager.java.
package com.easemob;

/**
 * Result of an asynchronous chat call that answers with a value.
 */
public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int code, String message);
}
