/*
 * Wraps one list of recommended users, each a bean with id, nickname, school, major and picture
 * strings. The entity is a non-static inner class, so it is built from a HomeFriendUiModel
 * instance. Serializing an entity also writes that outer model and its list.
 */
package com.dorsabex.nbstreet.model.ui;

import java.io.Serializable;
import java.util.List;

public class HomeFriendUiModel implements Serializable {
	/**
	 * Null until setRecommendFriends runs; the getter returns that same list.
	 */
	private List<RecommendFriendsEntity> recommendFriends;

	public void setRecommendFriends(
			List<RecommendFriendsEntity> recommendFriends) {
		this.recommendFriends = recommendFriends;
	}

	public List<RecommendFriendsEntity> getRecommendFriends() {
		return recommendFriends;
	}

	/**
	 * Matches RecommendFriendUiModel.RecommendFriendsEntity field for field except that it has no
	 * userGrade. The two are distinct types, so one cannot be assigned to the other.
	 */
	public class RecommendFriendsEntity implements Serializable{
		private String userId;
		private String userNickName;
		private String userEasemobUserName;
		private String userSchoolName;
		private String userMajorName;
		private String userPic;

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
	}

}
