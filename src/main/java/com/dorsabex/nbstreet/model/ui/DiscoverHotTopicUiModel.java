/*
 * Holds a topic's id, picture, title and subtitle as public strings.
 */
package com.dorsabex.nbstreet.model.ui;

import java.io.Serializable;

public class DiscoverHotTopicUiModel implements Serializable {
	public String topicId;
	public String topicPic;
	public String topicTitle;
	public String topicSubTitle;
}
