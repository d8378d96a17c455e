/*
 * Holds a feed of posts as one list; each post carries its author's id, name and picture, a time,
 * text, two image lists, a list of good entries and a list of comments. Every nested type is a
 * non-static inner class: a DynamicListEntity is created through a DynamicUiModel instance, and a
 * good or comment entity is created through a DynamicListEntity instance. All types are
 * Serializable, and serializing an inner entity also writes its enclosing instance, because the
 * hidden outer reference is a field. Setters store the given references directly with no copying
 * or checks, so any value, null included, reads back unchanged.
 */
package com.dorsabex.nbstreet.model.ui;

import java.io.Serializable;
import java.util.List;

public class DynamicUiModel implements Serializable {
	/**
	 * Null until setDynamicList is called; the getter returns this same list object, so a caller's
	 * changes to it show here.
	 */
	private List<DynamicListEntity> dynamicList;

	public void setDynamicList(List<DynamicListEntity> dynamicList) {
		this.dynamicList = dynamicList;
	}

	public List<DynamicListEntity> getDynamicList() {
		return dynamicList;
	}

	/**
	 * One post. Because it is non-static, serializing a single post also writes the outer
	 * DynamicUiModel and, with it, the whole dynamicList.
	 */
	public class DynamicListEntity implements Serializable {
		private String dynamicId;
		private String dynamicIssueUserId;
		private String dynamicIssueUserName;
		private String dynamicIssueUserPic;
		private String dynamicIssueTime;
		private String dynamicText;
		/**
		 * dynamicImages and dynamicImagesThumb are two separate lists. Nothing here keeps their
		 * sizes or order in step, so code that pairs them by index must check both lengths.
		 */
		private List<String> dynamicImages;
		private List<String> dynamicImagesThumb;
		/**
		 * The good and comment lists, like the image lists, start null, and a null list reads
		 * differently from an empty one.
		 */
		private List<DynamicGoodsListEntity> dynamicGoodsList;
		private List<DynamicCommentsListEntity> dynamicCommentsList;

		public void setDynamicId(String dynamicId) {
			this.dynamicId = dynamicId;
		}

		public void setDynamicIssueUserId(String dynamicIssueUserId) {
			this.dynamicIssueUserId = dynamicIssueUserId;
		}

		public void setDynamicIssueUserName(String dynamicIssueUserName) {
			this.dynamicIssueUserName = dynamicIssueUserName;
		}

		public void setDynamicIssueUserPic(String dynamicIssueUserPic) {
			this.dynamicIssueUserPic = dynamicIssueUserPic;
		}

		public void setDynamicIssueTime(String dynamicIssueTime) {
			this.dynamicIssueTime = dynamicIssueTime;
		}

		public void setDynamicText(String dynamicText) {
			this.dynamicText = dynamicText;
		}

		public void setDynamicImages(List<String> dynamicImages) {
			this.dynamicImages = dynamicImages;
		}

		public void setDynamicGoodsList(
				List<DynamicGoodsListEntity> dynamicGoodsList) {
			this.dynamicGoodsList = dynamicGoodsList;
		}

		public void setDynamicCommentsList(
				List<DynamicCommentsListEntity> dynamicCommentsList) {
			this.dynamicCommentsList = dynamicCommentsList;
		}

		public List<String> getDynamicImagesThumb() {
			return dynamicImagesThumb;
		}

		public void setDynamicImagesThumb(List<String> dynamicImagesThumb) {
			this.dynamicImagesThumb = dynamicImagesThumb;
		}

		public String getDynamicId() {
			return dynamicId;
		}

		public String getDynamicIssueUserId() {
			return dynamicIssueUserId;
		}

		public String getDynamicIssueUserName() {
			return dynamicIssueUserName;
		}

		public String getDynamicIssueUserPic() {
			return dynamicIssueUserPic;
		}

		public String getDynamicIssueTime() {
			return dynamicIssueTime;
		}

		public String getDynamicText() {
			return dynamicText;
		}

		public List<String> getDynamicImages() {
			return dynamicImages;
		}

		public List<DynamicGoodsListEntity> getDynamicGoodsList() {
			return dynamicGoodsList;
		}

		public List<DynamicCommentsListEntity> getDynamicCommentsList() {
			return dynamicCommentsList;
		}

		/**
		 * One comment on a post, with the ids and names of its writer and of the user it answers.
		 * It needs a post instance to exist, and serializing it writes that post and, through the
		 * post, the outer model.
		 */
		public class DynamicCommentsListEntity implements Serializable {
			private String commentId;
			private String commentReplyUserId;
			private String commentUserName;
			private String commentContent;
			/**
			 * Both be-reply fields start null and stay so unless their setters run, so a reader
			 * cannot tell a comment with no target from one whose target was never set.
			 */
			private String commentBeReplyUserId;
			private String commentBeReplyUserName;

			public void setCommentId(String commentId) {
				this.commentId = commentId;
			}

			public void setCommentReplyUserId(String commentReplyUserId) {
				this.commentReplyUserId = commentReplyUserId;
			}

			public void setCommentUserName(String commentUserName) {
				this.commentUserName = commentUserName;
			}

			public void setCommentContent(String commentContent) {
				this.commentContent = commentContent;
			}

			public void setCommentBeReplyUserId(String commentBeReplyUserId) {
				this.commentBeReplyUserId = commentBeReplyUserId;
			}

			public void setCommentBeReplyUserName(
					String commentBeReplyUserName) {
				this.commentBeReplyUserName = commentBeReplyUserName;
			}

			public String getCommentId() {
				return commentId;
			}

			public String getCommentReplyUserId() {
				return commentReplyUserId;
			}

			public String getCommentUserName() {
				return commentUserName;
			}

			public String getCommentContent() {
				return commentContent;
			}

			public String getCommentBeReplyUserId() {
				return commentBeReplyUserId;
			}

			public String getCommentBeReplyUserName() {
				return commentBeReplyUserName;
			}
		}

		/**
		 * One good entry on a post, holding its own id plus a user id and name. Like the comment
		 * type, it is nested under a post instance.
		 */
		public class DynamicGoodsListEntity implements Serializable {
			private String goodId;
			private String goodUserId;
			private String goodUserName;

			public void setGoodId(String goodId) {
				this.goodId = goodId;
			}

			public void setGoodUserId(String goodUserId) {
				this.goodUserId = goodUserId;
			}

			public void setGoodUserName(String goodUserName) {
				this.goodUserName = goodUserName;
			}

			public String getGoodId() {
				return goodId;
			}

			public String getGoodUserId() {
				return goodUserId;
			}

			public String getGoodUserName() {
				return goodUserName;
			}
		}

	}
}
