/*
 * Callback given the raw ViewPager position whenever a page is selected.
 */
package com.dorsabex.advview.lib;

public interface ScrollAdvViewChangeItemListener {
	public void changeItem(int position);
}
