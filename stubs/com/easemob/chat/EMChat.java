// Stand-in for the Easemob chat SDK 2.x (com.easemob.*), which no registry serves: part of the
// small in-process chat service described in stubs/com/easemob/chat/EMChatManager.java.
package com.easemob.chat;

/**
 * The app tells here that its UI is ready (listeners set). Contact events held for the logged-in
 * user (invitations etc. sent while they were away) are delivered from then on.
 */
public class EMChat {

    private static final EMChat instance = new EMChat();

    /** Set by setAppInited, cleared by logout. Guarded by EMChatManager.LOCK. */
    boolean appInited;

    private EMChat() {
    }

    public static EMChat getInstance() {
        return instance;
    }

    public void setAppInited() {
        synchronized (EMChatManager.LOCK) {
            appInited = true;
        }
        EMContactManager.getInstance().deliverEvents();
    }
}
