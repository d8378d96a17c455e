/*
 * Supplies a ViewPager with fragments taken by index from the caller's list. The list is held as
 * given, so count and order follow it.
 */
package com.dorsabex.library.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的页面就是给定列表里的 Fragment，顺序不变
 */
public class FragmentPageAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragments;

	public FragmentPageAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
