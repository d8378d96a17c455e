/*
 * Has the same three fields as DiscoverNewestActiveUiModel, declared in a different order.
 */
package com.dorsabex.nbstreet.model.ui;

import java.io.Serializable;

public class DiscoverSpecialActiveUiModel implements Serializable{
	public String activeId;
	public String activeName;
	public String activePic;
}
