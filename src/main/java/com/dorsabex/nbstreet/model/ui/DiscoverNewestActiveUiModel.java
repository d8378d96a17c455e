/*
 * Holds an active item's id, picture and name as public strings.
 */
package com.dorsabex.nbstreet.model.ui;

import java.io.Serializable;

public class DiscoverNewestActiveUiModel implements Serializable{
	public String activeId;
	public String activePic;
	public String activeName;
}
