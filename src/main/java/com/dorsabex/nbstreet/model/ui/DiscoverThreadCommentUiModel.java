/*
 * Describes one comment on a thread: its id, content and time, the name and id of the user who
 * commented, and the name and id of the user being replied to, all strings behind plain accessors.
 */
package com.dorsabex.nbstreet.model.ui;

import java.io.Serializable;

public class DiscoverThreadCommentUiModel implements Serializable{

    private String commentId;
    private String commentUserName;
    private String commentBeReplyUserName;
    private String commentContent;
    /**
     * Together with commentBeReplyUserName this names the reply target; nothing links the two, so
     * setting one without the other leaves them out of step.
     */
    private String commentBeReplyUserId;
    /**
     * Id of the commenting user; it pairs with commentUserName in the same way.
     */
    private String commentReplyUserId;
    /**
     * The time is stored as text with no format enforced, so ordering comments needs parsing by
     * the caller.
     */
    private String commentTime;

    public void setCommentReplyUserId(String commentReplyUserId) {
        this.commentReplyUserId = commentReplyUserId;
    }

    public void setCommentUserName(String commentUserName) {
        this.commentUserName = commentUserName;
    }

    public void setCommentBeReplyUserName(String commentBeReplyUserName) {
        this.commentBeReplyUserName = commentBeReplyUserName;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setCommentBeReplyUserId(String commentBeReplyUserId) {
        this.commentBeReplyUserId = commentBeReplyUserId;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public String getCommentReplyUserId() {
        return commentReplyUserId;
    }


    public String getCommentUserName() {
        return commentUserName;
    }

    public String getCommentBeReplyUserName() {
        return commentBeReplyUserName;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getCommentBeReplyUserId() {
        return commentBeReplyUserId;
    }

    public String getCommentTime() {
        return commentTime;
    }
}
