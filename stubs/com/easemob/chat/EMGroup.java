// Stand-in for the Easemob chat SDK 2.x (com.easemob.*), which no registry serves: part of the
// small in-process chat service described in stubs/com/easemob/chat/EMChatManager.java.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A group: id, name, owner, members (the owner among them), and who of them blocks its messages.
 */
public class EMGroup {

    private final String groupId;
    private final String owner;
    private final int maxUsers;
    private String groupName;
    final List<String> members = new ArrayList<>();
    final Set<String> blockedBy = new HashSet<>();

    EMGroup(String groupId, String groupName, String owner, int maxUsers) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.owner = owner;
        this.maxUsers = maxUsers;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        synchronized (EMChatManager.LOCK) {
            return groupName;
        }
    }

    void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getOwner() {
        return owner;
    }

    int getMaxUsers() {
        return maxUsers;
    }

    public List<String> getMembers() {
        synchronized (EMChatManager.LOCK) {
            return new ArrayList<>(members);
        }
    }

    /** Whether the logged-in user blocks this group's messages. */
    public boolean isMsgBlocked() {
        return isBlockedBy(EMChatManager.getInstance().getCurrentUser());
    }

    boolean isBlockedBy(String user) {
        synchronized (EMChatManager.LOCK) {
            return blockedBy.contains(user);
        }
    }
}
