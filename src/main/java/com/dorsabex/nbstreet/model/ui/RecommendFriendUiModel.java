/*
 * Carries two lists for suggesting friends: recommended users with school, major and grade, and
 * contact entries that add a contact name. RecommendFriendsEntity is a non-static inner class, so
 * it is created through a RecommendFriendUiModel instance, and serializing it also writes that
 * outer model with both lists. ContactFriendsEntity is static and stands alone. Both lists start
 * null, and the getters return the same list objects that were set.
 */
package com.dorsabex.nbstreet.model.ui;

import java.io.Serializable;
import java.util.List;

public class RecommendFriendUiModel implements Serializable {

	private List<RecommendFriendsEntity> recommendFriends;
	/**
	 * Independent of recommendFriends: either list can be null or empty on its own, so callers
	 * check each one.
	 */
	private List<ContactFriendsEntity> contactFriends;

	public void setRecommendFriends(
			List<RecommendFriendsEntity> recommendFriends) {
		this.recommendFriends = recommendFriends;
	}

	public List<RecommendFriendsEntity> getRecommendFriends() {
		return recommendFriends;
	}

	public void setContactFriends(List<ContactFriendsEntity> contactFriends) {
		this.contactFriends = contactFriends;
	}

	public List<ContactFriendsEntity> getContactFriends() {
		return contactFriends;
	}

	/**
	 * Shares most field names with ContactFriendsEntity but is a distinct type. Only this one has
	 * school, major and grade, and only the other has contactName.
	 */
	public class RecommendFriendsEntity implements Serializable{
		private String userId;
		private String userNickName;
		private String userEasemobUserName;
		private String userSchoolName;
		private String userMajorName;
		private String userPic;
		/**
		 * A free string with no range check; HomeFriendUiModel's otherwise matching entity has no
		 * such field.
		 */
		private String userGrade;

		public String getUserGrade() {
			return userGrade;
		}

		public void setUserGrade(String userGrade) {
			this.userGrade = userGrade;
		}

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

	/**
	 * Static and Serializable, like the other entities here. Serializing the outer model
	 * also writes each element that contactFriends holds. A null list, or
	 * one with no elements, writes without error.
	 */
	public static class ContactFriendsEntity implements Serializable {
		private String userEasemobUserName;
		private String userPic;
		/**
		 * Kept separate from userNickName, so the two may differ, and neither is filled from the
		 * other.
		 */
		private String contactName;
		private String userNickName;
		private String userId;

		public void setUserEasemobUserName(String userEasemobUserName) {
			this.userEasemobUserName = userEasemobUserName;
		}

		public void setUserPic(String userPic) {
			this.userPic = userPic;
		}

		public void setContactName(String contactName) {
			this.contactName = contactName;
		}

		public void setUserNickName(String userNickName) {
			this.userNickName = userNickName;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public String getUserEasemobUserName() {
			return userEasemobUserName;
		}

		public String getUserPic() {
			return userPic;
		}

		public String getContactName() {
			return contactName;
		}

		public String getUserNickName() {
			return userNickName;
		}

		public String getUserId() {
			return userId;
		}
	}
}
