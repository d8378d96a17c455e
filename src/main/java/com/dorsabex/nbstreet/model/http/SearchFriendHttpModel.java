/*
 * Holds a friend-search response as a list of per-user records and converts it into a
 * RecommendFriendUiModel for display. The caller fills the list through setFriends and then passes
 * the whole object to the static toUiModel. toUiModel copies the seven fields of each record into
 * a new UI entity, keeping the list order. FriendsEntity is a non-static inner class, so each
 * record instance is tied to an enclosing SearchFriendHttpModel.
 */
package com.dorsabex.nbstreet.model.http;

import com.dorsabex.nbstreet.model.ui.RecommendFriendUiModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchFriendHttpModel implements Serializable {

    /**
     * The list of records that toUiModel walks; it may be null, which toUiModel treats the same as
     * an empty list.
     */
    private List<FriendsEntity> friends;

    public void setFriends(List<FriendsEntity> friends) {
        this.friends = friends;
    }

    public List<FriendsEntity> getFriends() {
        return friends;
    }

    /**
     * A non-static inner class, so an instance can only be created through an enclosing
     * SearchFriendHttpModel. toUiModel reads its private fields directly rather than through the
     * getters.
     */
    public class FriendsEntity implements Serializable {

        private String userNickName;
        private String userEasemobUserName;
        private String userPic;
        private String userSchoolName;
        private String userMajorName;
        private String userId;
        private String userGrade;

        public String getUserGrade() {
            return userGrade;
        }

        public void setUserGrade(String userGrade) {
            this.userGrade = userGrade;
        }

        /**
         * Writes into userNickName, since there is no separate true-name field. A value set here
         * is read back through getUserNickName and becomes the nickname in the UI model.
         */
        public void setUserTrueName(String userTrueName) {
            this.userNickName = userTrueName;
        }

        public void setUserEasemobUserName(String userEasemobUserName) {
            this.userEasemobUserName = userEasemobUserName;
        }

        public void setUserPic(String userPic) {
            this.userPic = userPic;
        }

        public void setUserSchoolName(String userSchoolName) {
            this.userSchoolName = userSchoolName;
        }

        public void setUserMajorName(String userMajorName) {
            this.userMajorName = userMajorName;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public String getUserEasemobUserName() {
            return userEasemobUserName;
        }

        public String getUserPic() {
            return userPic;
        }

        public String getUserSchoolName() {
            return userSchoolName;
        }

        public String getUserMajorName() {
            return userMajorName;
        }

        public String getUserId() {
            return userId;
        }
    }

    /**
     * httpModel must not be null. If its friends list is null or empty, the result still carries a
     * non-null, empty list. For example, two records in give two RecommendFriendsEntity objects
     * out, in the same order.
     */
    public static RecommendFriendUiModel toUiModel(SearchFriendHttpModel httpModel) {
        RecommendFriendUiModel uiModel = new RecommendFriendUiModel();
        List<RecommendFriendUiModel.RecommendFriendsEntity> friendList = new ArrayList<>();
        if (httpModel.getFriends() != null && httpModel.getFriends().size() > 0) {
            for (FriendsEntity item : httpModel.getFriends()) {
                // The uiModel.new syntax creates each entry as an inner instance bound to the
                // uiModel that is returned. Entries therefore cannot be built before that uiModel
                // exists.
                RecommendFriendUiModel.RecommendFriendsEntity friend = uiModel.new RecommendFriendsEntity();
                // Direct access to the private fields works because this static method sits inside
                // the enclosing class. A null field value is passed on unchanged.
                friend.setUserEasemobUserName(item.userEasemobUserName);
                friend.setUserId(item.userId);
                friend.setUserMajorName(item.userMajorName);
                friend.setUserNickName(item.userNickName);
                friend.setUserPic(item.userPic);
                friend.setUserSchoolName(item.userSchoolName);
                friend.setUserGrade(item.userGrade);
                friendList.add(friend);
            }
        }
        uiModel.setRecommendFriends(friendList);
        return uiModel;
    }
}
