// Stand-in for the Easemob chat SDK 2.x (com.easemob), which no registry serves: see stubs/com/easemob/chat/EMChatManager.java.
package com.easemob;

/**
 * Group changes seen by the logged-in user. The stand-in never calls the listeners
 * (EMGroupManager.addGroupChangeListener): it has no other party that could cause these events.
 */
public interface EMGroupChangeListener {
    void onInvitationReceived(String groupId, String groupName, String inviter, String reason);

    void onInvitationAccpted(String groupId, String inviter, String reason);

    void onInvitationDeclined(String groupId, String invitee, String reason);

    void onUserRemoved(String groupId, String groupName);

    void onGroupDestroy(String groupId, String groupName);

    void onApplicationReceived(String groupId, String groupName, String applyer, String reason);

    void onApplicationAccept(String groupId, String groupName, String accepter);

    void onApplicationDeclined(String groupId, String groupName, String decliner, String reason);
}
