/*
 * Groups a room's people into one RoomPuserEntity and a list of RoomUsersEntity, both nested
 * serializable holders of the same four string fields: user id, nickname, phone number and
 * picture. The two nested types share no supertype, so code that treats the single user and the
 * listed users alike must handle each type separately or copy fields between them.
 */
package com.dorsabex.nbstreet.model.ui;

import java.io.Serializable;
import java.util.List;

public class ChatGroupMerberModel implements Serializable{

    private RoomPuserEntity roomPuser;
    /**
     * The setter stores the list reference it is given, not a copy, so later changes made through
     * that reference show here too; the field stays null until set.
     */
    private List<RoomUsersEntity> roomUsers;

    public void setRoomPuser(RoomPuserEntity roomPuser) {
        this.roomPuser = roomPuser;
    }

    public void setRoomUsers(List<RoomUsersEntity> roomUsers) {
        this.roomUsers = roomUsers;
    }

    public RoomPuserEntity getRoomPuser() {
        return roomPuser;
    }

    public List<RoomUsersEntity> getRoomUsers() {
        return roomUsers;
    }

    /**
     * Has the same fields as RoomUsersEntity but is a distinct class, so an instance of one cannot
     * be placed in the other's slot.
     */
    public static class RoomPuserEntity implements Serializable{
        private String userId;
        private String userNickName;
        private String userPhoneNumber;
        private String userPic;

        public void setUserPic(String userPic) {
            this.userPic = userPic;
        }

        public void setUserPhoneNumber(String userPhoneNumber) {
            this.userPhoneNumber = userPhoneNumber;
        }

        public void setUserNickName(String userNickName) {
            this.userNickName = userNickName;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserPic() {
            return userPic;
        }

        public String getUserPhoneNumber() {
            return userPhoneNumber;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public String getUserId() {
            return userId;
        }
    }

    /**
     * Declared Serializable so that, as the element type of roomUsers, it does not block Java
     * serialization of the outer model.
     */
    public static class RoomUsersEntity implements Serializable{
        private String userId;
        private String userNickName;
        private String userPhoneNumber;
        private String userPic;

        public void setUserPic(String userPic) {
            this.userPic = userPic;
        }

        public void setUserPhoneNumber(String userPhoneNumber) {
            this.userPhoneNumber = userPhoneNumber;
        }

        public void setUserNickName(String userNickName) {
            this.userNickName = userNickName;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserPic() {
            return userPic;
        }

        public String getUserPhoneNumber() {
            return userPhoneNumber;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public String getUserId() {
            return userId;
        }
    }
}
