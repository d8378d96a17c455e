/*
 * Callback pair notified when an ImageBean is selected or deselected; each returns a boolean.
 */
package com.dorsabex.library.ui.photoMutiSelect;

public interface ChoseImageListener {
	
	public boolean onSelected(ImageBean imgBean);
	public boolean onCancelSelect(ImageBean imgBean);
}
