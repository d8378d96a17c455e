/*
 * Describes one post in a topic thread: its id, the author's id, picture and name, issue time,
 * text, good and comment counts, an isGood flag and a list of image strings. Fields are set and
 * read through plain accessors with no checks, so the flag and the good count are independent and
 * changing one does not update the other.
 */
package com.dorsabex.nbstreet.model.ui;

import java.io.Serializable;
import java.util.List;

public class DiscoverTopicThreadListUiModel implements Serializable{

    private String topicThreadId;
    private String userId;
    private String userPic;
    private String userName;
    private String topicThreadIssueTime;
    private String topicThreadText;
    /**
     * A String, so incrementing it after a like needs parsing and formatting back: for example
     * "12" is parsed to 12, plus one gives 13, and it is stored again as "13".
     */
    private String topicThreadGoodNumber;
    private String topicThreadCommentNumber;
    /**
     * Named isGood and paired with setIsGood and getIsGood, so JavaBeans introspection reports a
     * property named isGood, not good.
     */
    private boolean isGood;
    /**
     * Stored by reference and null until set, so callers checking for images should handle null as
     * well as an empty list.
     */
    private List<String> topicThreadImages;

    public void setTopicThreadId(String topicThreadId) {
        this.topicThreadId = topicThreadId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setTopicThreadIssueTime(String topicThreadIssueTime) {
        this.topicThreadIssueTime = topicThreadIssueTime;
    }

    public void setTopicThreadText(String topicThreadText) {
        this.topicThreadText = topicThreadText;
    }

    public void setTopicThreadGoodNumber(String topicThreadGoodNumber) {
        this.topicThreadGoodNumber = topicThreadGoodNumber;
    }

    public void setTopicThreadCommentNumber(String topicThreadCommentNumber) {
        this.topicThreadCommentNumber = topicThreadCommentNumber;
    }

    public void setIsGood(boolean isGood) {
        this.isGood = isGood;
    }

    public void setTopicThreadImages(List<String> topicThreadImages) {
        this.topicThreadImages = topicThreadImages;
    }

    public String getTopicThreadId() {
        return topicThreadId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserPic() {
        return userPic;
    }

    public String getUserName() {
        return userName;
    }

    public String getTopicThreadIssueTime() {
        return topicThreadIssueTime;
    }

    public String getTopicThreadText() {
        return topicThreadText;
    }

    public String getTopicThreadGoodNumber() {
        return topicThreadGoodNumber;
    }

    public String getTopicThreadCommentNumber() {
        return topicThreadCommentNumber;
    }

    public boolean getIsGood() {
        return isGood;
    }

    public List<String> getTopicThreadImages() {
        return topicThreadImages;
    }
}
