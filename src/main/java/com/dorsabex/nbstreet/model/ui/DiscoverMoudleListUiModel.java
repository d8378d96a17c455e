/*
 * Holds one moudle entry: its super moudle name, its own name, its id and its picture.
 */
package com.dorsabex.nbstreet.model.ui;

import java.io.Serializable;

public class DiscoverMoudleListUiModel implements Serializable{
	public String topicSuperMoudleName;
	public String topicMoudleName;
	public String topicMoudleId;
	public String topicMoudlePic;
}
