/*
 * Describes one menu item by its icon resource, name, target activity class and badge count; the
 * no-argument constructor leaves these at zero or null.
 */
package com.dorsabex.nbstreet.model.ui;

import android.app.Activity;

import java.io.Serializable;

public class MenuUiModel implements Serializable {

	public int menuIconRes;

	public String menuName;

	/**
	 * A Class object serializes by class name, so the target activity class must be loadable when
	 * the object is read back.
	 */
	public Class<? extends Activity> menuPathActivity;

	public int menuBargeNum;

	public MenuUiModel(){}

	public MenuUiModel(int menuIconRes, String menuName,
			Class<? extends Activity> menuPathActivity, int menuBargeNum) {
		this.menuIconRes = menuIconRes;
		this.menuName = menuName;
		this.menuPathActivity = menuPathActivity;
		this.menuBargeNum = menuBargeNum;
	}
}
