/*
 * Holds one contact entry, user id, phone number, picture, contact name and friendStatu, as five
 * strings behind plain setters and getters.
 */
package com.dorsabex.nbstreet.model.ui;

import java.io.Serializable;

public class ContactFriendUiModel implements Serializable{

    private String userId;
    private String userPhoneNumber;
    private String userPic;
    private String contactName;
    /**
     * Kept as a free-form String rather than an enum, so any value is accepted and comparisons
     * must match the exact text.
     */
    private String friendStatu;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserPhoneNumber(String userPhoneNumber) {
        this.userPhoneNumber = userPhoneNumber;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setFriendStatu(String friendStatu) {
        this.friendStatu = friendStatu;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserPhoneNumber() {
        return userPhoneNumber;
    }

    public String getUserPic() {
        return userPic;
    }

    public String getContactName() {
        return contactName;
    }

    public String getFriendStatu() {
        return friendStatu;
    }

}
