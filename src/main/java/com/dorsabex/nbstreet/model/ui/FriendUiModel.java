/*
 * Carries two separate contact lists, one of student users and one of companies, each element a
 * plain bean of string fields. Both entity types are non-static inner classes, so they are created
 * through a FriendUiModel instance. Serializing one of them also writes that outer model with both
 * lists. Fields start null, and setters store references as given.
 */
package com.dorsabex.nbstreet.model.ui;

import java.io.Serializable;
import java.util.List;

public class FriendUiModel implements Serializable  {
	/**
	 * The two lists are independent: either may be null or empty while the other holds entries, so
	 * consumers check each one.
	 */
	private List<StudentFriendsEntity> studentFriends;
	private List<CompanyFriendsEntity> companyFriends;

	public void setStudentFriends(List<StudentFriendsEntity> studentFriends) {
		this.studentFriends = studentFriends;
	}

	public void setCompanyFriends(List<CompanyFriendsEntity> companyFriends) {
		this.companyFriends = companyFriends;
	}

	public List<StudentFriendsEntity> getStudentFriends() {
		return studentFriends;
	}

	public List<CompanyFriendsEntity> getCompanyFriends() {
		return companyFriends;
	}

	/**
	 * One student contact, identified by userId, with its nickname, true name, label and picture
	 * all kept as free strings.
	 */
	public class StudentFriendsEntity implements Serializable {
		private String userId;
		private String userNickName;
		private String userTrueName;
		private String userEasemobUserName;
		private String userLabelName;
		/**
		 * userNameLetter is a separate string set by its caller. Nothing here derives it from a
		 * name field, so it can disagree with the names.
		 */
		private String userNameLetter;
		private String userPic;

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public void setUserNickName(String userNickName) {
			this.userNickName = userNickName;
		}

		public void setUserTrueName(String userTrueName) {
			this.userTrueName = userTrueName;
		}

		public void setUserEasemobUserName(String userEasemobUserName) {
			this.userEasemobUserName = userEasemobUserName;
		}

		public void setUserLabelName(String userLabelName) {
			this.userLabelName = userLabelName;
		}

		public void setUserNameLetter(String userNameLetter) {
			this.userNameLetter = userNameLetter;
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

		public String getUserTrueName() {
			return userTrueName;
		}

		public String getUserEasemobUserName() {
			return userEasemobUserName;
		}

		public String getUserLabelName() {
			return userLabelName;
		}

		public String getUserNameLetter() {
			return userNameLetter;
		}

		public String getUserPic() {
			return userPic;
		}
	}

	/**
	 * One company contact. Unlike the student type, it has a single name field and no label.
	 */
	public class CompanyFriendsEntity implements Serializable {
		private String companyId;
		private String companyName;
		private String companyEasemobUserName;
		/**
		 * companyNameLetter is stored as given and is not computed from companyName.
		 */
		private String companyNameLetter;
		private String companyPic;

		public void setCompanyId(String companyId) {
			this.companyId = companyId;
		}

		public void setCompanyName(String companyName) {
			this.companyName = companyName;
		}

		public void setCompanyEasemobUserName(String companyEasemobUserName) {
			this.companyEasemobUserName = companyEasemobUserName;
		}

		public void setCompanyNameLetter(String companyNameLetter) {
			this.companyNameLetter = companyNameLetter;
		}

		public void setCompanyPic(String companyPic) {
			this.companyPic = companyPic;
		}

		public String getCompanyId() {
			return companyId;
		}

		public String getCompanyName() {
			return companyName;
		}

		public String getCompanyEasemobUserName() {
			return companyEasemobUserName;
		}

		public String getCompanyNameLetter() {
			return companyNameLetter;
		}

		public String getCompanyPic() {
			return companyPic;
		}
	}
}
