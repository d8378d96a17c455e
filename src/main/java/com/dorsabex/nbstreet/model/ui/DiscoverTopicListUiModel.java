/*
 * Holds one topic for a list: id, title, subtitle, picture and full content text, each a String
 * with a plain setter and getter.
 */
package com.dorsabex.nbstreet.model.ui;

import java.io.Serializable;

public class DiscoverTopicListUiModel implements Serializable {

    private String topicId;
    private String topicTitle;
    private String topicSubTitle;
    private String topicPic;
    /**
     * The only field here that DiscoverHotTopicUiModel lacks; no constructor sets it, so it reads
     * back null until setTopicContent is called.
     */
    private String topicContent;

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public void setTopicSubTitle(String topicSubTitle) {
        this.topicSubTitle = topicSubTitle;
    }

    public void setTopicPic(String topicPic) {
        this.topicPic = topicPic;
    }

    public void setTopicContent(String topicContent) {
        this.topicContent = topicContent;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public String getTopicSubTitle() {
        return topicSubTitle;
    }

    public String getTopicPic() {
        return topicPic;
    }

    public String getTopicContent() {
        return topicContent;
    }
}
