/*
 * Holds a group's name, its groupEasemobId and a list of ChatFriendModel members, all set by the
 * constructor and replaceable through setters.
 */
package com.dorsabex.nbstreet.model.ui;

import java.io.Serializable;
import java.util.List;

public class ChatGroupModel implements Serializable{

    private String groupname;
    private String groupEasemobId;
    private List<ChatFriendModel> merberList;

    /**
     * The member list is kept by reference, so adding to the caller's list after construction also
     * changes merberList here; pass a copy if that is unwanted.
     */
    public ChatGroupModel(String groupname, String groupEasemobId, List<ChatFriendModel> merberList){
        this.groupname = groupname;
        this.groupEasemobId = groupEasemobId;
        this.merberList = merberList;
    }

    public List<ChatFriendModel> getMerberList() {
        return merberList;
    }

    public void setMerberList(List<ChatFriendModel> merberList) {
        this.merberList = merberList;
    }

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public String getGroupEasemobId() {
        return groupEasemobId;
    }

    public void setGroupEasemobId(String groupEasemobId) {
        this.groupEasemobId = groupEasemobId;
    }
}
