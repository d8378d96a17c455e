/*
 * Callback for a tap on a strip item, given the item's index and its text.
 */
package com.dorsabex.library.ui.widget.scrollswitchview;

public abstract class ClickHandler {
	
	public abstract void click(int id, String title);
}
