/*
 * Describes one chat participant by user id, easemobId, picture and toChatUsername; the
 * constructor fills all four at once and the setters allow later changes.
 */
package com.dorsabex.nbstreet.model.ui;

import java.io.Serializable;

public class ChatFriendModel implements Serializable{

    private String userId;
    private String easemobId;
    private String userPic;
    private String toChatUsername;

    /**
     * Arguments are stored as given, in this order, and nothing is checked, so a null argument
     * reads back as null from its getter.
     */
    public ChatFriendModel(String userId, String easemobId, String userPic, String toChatUsername){
        this.userId = userId;
        this.easemobId = easemobId;
        this.userPic = userPic;
        this.toChatUsername = toChatUsername;
    }

    public String getToChatUsername() {
        return toChatUsername;
    }

    public void setToChatUsername(String toChatUsername) {
        this.toChatUsername = toChatUsername;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEasemobId() {
        return easemobId;
    }

    public void setEasemobId(String easemobId) {
        this.easemobId = easemobId;
    }

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }
}
