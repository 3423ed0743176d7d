/*
 * Serves a ViewPager from a fixed list of fragments: position n gives the nth fragment, and the
 * page count is the list size.
 */
package com.zaldelio.jujuxiasj.serves;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of the flash-courier screen, one fragment each.
 */
public class SSKDFragmentPagerAdapter extends FragmentPagerAdapter {
	private List<Fragment> fragments;

	public SSKDFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		// The list is stored as given, not copied, and must not be null.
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
