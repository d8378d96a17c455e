// Stand-in for the Easemob chat SDK 2.x (com.easemob.*), which no registry serves: part of the
// small in-process chat service described in stubs/com/easemob/chat/EMChatManager.java.
package com.easemob.chat;

import com.easemob.EMGroupChangeListener;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The groups of the chat service. The "server" and the "local" groups are the same state here.
 */
public class EMGroupManager {

    private static final EMGroupManager instance = new EMGroupManager();

    private final Map<String, EMGroup> groups = new LinkedHashMap<>();
    private long lastGroupId = System.currentTimeMillis();

    private EMGroupManager() {
    }

    public static EMGroupManager getInstance() {
        return instance;
    }

    /** Never told anything: no other party in this process changes a group behind the user's back. */
    public void addGroupChangeListener(EMGroupChangeListener listener) {
    }

    public void removeGroupChangeListener(EMGroupChangeListener listener) {
    }

    /** Makes a group owned by the logged-in user, with the given members joined. */
    public EMGroup createPublicGroup(String groupName, String desc, String[] members, boolean allowInvites,
                                     int maxUsers) throws EaseMobException {
        synchronized (EMChatManager.LOCK) {
            String me = EMChatManager.getInstance().requireUser();
            EMGroup group = new EMGroup(String.valueOf(++lastGroupId), groupName, me, maxUsers);
            group.members.add(me);
            addMembers(group, members);
            groups.put(group.getGroupId(), group);
            return group;
        }
    }

    public EMGroup getGroupFromServer(String groupId) throws EaseMobException {
        synchronized (EMChatManager.LOCK) {
            return existing(groupId);
        }
    }

    /** The groups the logged-in user is a member of. */
    public List<EMGroup> getGroupsFromServer() throws EaseMobException {
        synchronized (EMChatManager.LOCK) {
            return groupsOf(EMChatManager.getInstance().requireUser());
        }
    }

    /** The groups the logged-in user is a member of (none when nobody is logged in). */
    public List<EMGroup> getAllGroups() {
        synchronized (EMChatManager.LOCK) {
            return groupsOf(EMChatManager.getInstance().getCurrentUser());
        }
    }

    /** Nothing to do: the local groups are the service's groups. */
    public void createOrUpdateLocalGroup(EMGroup group) {
    }

    public void addUsersToGroup(String groupId, String[] newMembers) throws EaseMobException {
        synchronized (EMChatManager.LOCK) {
            EMChatManager.getInstance().requireUser();
            addMembers(existing(groupId), newMembers);
        }
    }

    public void changeGroupName(String groupId, String changedGroupName) throws EaseMobException {
        synchronized (EMChatManager.LOCK) {
            EMChatManager.getInstance().requireUser();
            existing(groupId).setGroupName(changedGroupName);
        }
    }

    /** The logged-in user stops receiving this group's messages. */
    public void blockGroupMessage(String groupId) throws EaseMobException {
        synchronized (EMChatManager.LOCK) {
            existing(groupId).blockedBy.add(EMChatManager.getInstance().requireUser());
        }
    }

    public void unblockGroupMessage(String groupId) throws EaseMobException {
        synchronized (EMChatManager.LOCK) {
            existing(groupId).blockedBy.remove(EMChatManager.getInstance().requireUser());
        }
    }

    /** The logged-in user leaves the group. */
    public void exitFromGroup(String groupId) throws EaseMobException {
        synchronized (EMChatManager.LOCK) {
            String me = EMChatManager.getInstance().requireUser();
            EMGroup group = existing(groupId);
            group.members.remove(me);
            group.blockedBy.remove(me);
        }
    }

    /** The owner disbands the group. */
    public void exitAndDeleteGroup(String groupId) throws EaseMobException {
        synchronized (EMChatManager.LOCK) {
            String me = EMChatManager.getInstance().requireUser();
            if (!me.equals(existing(groupId).getOwner())) {
                throw new EaseMobException("only the owner can delete group " + groupId);
            }
            groups.remove(groupId);
        }
    }

    EMGroup group(String groupId) {
        return groups.get(groupId);
    }

    private EMGroup existing(String groupId) throws EaseMobException {
        EMGroup group = groups.get(groupId);
        if (group == null) {
            throw new EaseMobException(EMChatManager.ERROR_NOT_FOUND, "group " + groupId + " not found");
        }
        return group;
    }

    private void addMembers(EMGroup group, String[] newMembers) throws EaseMobException {
        for (String member : newMembers) {
            if (!group.members.contains(member)) {
                if (group.members.size() >= group.getMaxUsers()) {
                    throw new EaseMobException("group " + group.getGroupId() + " is full");
                }
                group.members.add(member);
            }
        }
    }

    private List<EMGroup> groupsOf(String user) {
        List<EMGroup> list = new ArrayList<>();
        for (EMGroup group : groups.values()) {
            if (group.members.contains(user)) {
                list.add(group);
            }
        }
        return list;
    }
}
