/*
 * Wraps the results of a friend search as a list of per-user entries. Each entry holds identity,
 * display, school and picture strings plus a flag telling whether the user is already a friend.
 * All of them are stored and returned unchanged through plain accessors.
 */
package com.dorsabex.nbstreet.model.ui;

import java.io.Serializable;
import java.util.List;

public class SearchFriendUiModel implements Serializable {

    /**
     * Null until setFriends runs; the setter keeps the caller's list itself, so changes to that
     * list show through getFriends.
     */
    private List<FriendsEntity> friends;

    public void setFriends(List<FriendsEntity> friends) {
        this.friends = friends;
    }

    public List<FriendsEntity> getFriends() {
        return friends;
    }

    /**
     * Static nested, so an entry can be built without any SearchFriendUiModel instance, unlike the
     * inner records of ResumeUiModel.
     */
    public static class FriendsEntity implements Serializable {
        private String userId;
        private String userNickName;
        private String userEasemobUserName;
        private String userSchoolName;
        private String userMajorName;
        private String userPic;
        /**
         * Defaults to false, so an entry reads as not a friend unless setIsFriend(true) was
         * called.
         */
        private boolean isFriend;

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserNickName(String userNickName) {
            this.userNickName = userNickName;
        }

        public void setUserEasemobUserName(String userEasemobUserName) {
            this.userEasemobUserName = userEasemobUserName;
        }

        public void setUserSchoolName(String userSchoolName) {
            this.userSchoolName = userSchoolName;
        }

        public void setUserMajorName(String userMajorName) {
            this.userMajorName = userMajorName;
        }

        public void setUserPic(String userPic) {
            this.userPic = userPic;
        }

        public void setIsFriend(boolean isFriend) {
            this.isFriend = isFriend;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public String getUserEasemobUserName() {
            return userEasemobUserName;
        }

        public String getUserSchoolName() {
            return userSchoolName;
        }

        public String getUserMajorName() {
            return userMajorName;
        }

        public String getUserPic() {
            return userPic;
        }

        public boolean getIsFriend() {
            return isFriend;
        }
    }
}
