/*
 * Bean for one activity entry with id, picture and name strings, each null until its setter runs
 * and returned as stored.
 */
package com.dorsabex.nbstreet.model.ui;

import java.io.Serializable;

public class MyCollageUiModel implements Serializable {
	private String activeId;
	private String activePic;
	private String activeName;

	public void setActiveId(String activeId) {
		this.activeId = activeId;
	}

	public void setActiveName(String activeName) {
		this.activeName = activeName;
	}

	public void setActivePic(String activePic) {
		this.activePic = activePic;
	}

	public String getActiveId() {
		return activeId;
	}

	public String getActiveName() {
		return activeName;
	}

	public String getActivePic() {
		return activePic;
	}
}
