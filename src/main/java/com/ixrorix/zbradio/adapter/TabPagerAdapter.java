/*
 * Keeps action bar tabs and ViewPager pages in step, with each added tab becoming one page whose
 * fragment is built from its TabInfo. Selecting a tab scrolls to its page and selecting a page
 * selects the tab at that index, so tab order and page order must match.
 */
package com.ixrorix.zbradio.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter implements
		ViewPager.OnPageChangeListener, ActionBar.TabListener {
	private ActionBar actionBar;
	private Context context;
	private ViewPager pager;
	private List<TabInfo> tabs = new ArrayList<TabInfo>();

	public TabPagerAdapter(FragmentManager fm, Context context,
			ActionBar actionBar, ViewPager pager) {
		super(fm);
		this.actionBar = actionBar;
		this.context = context;
		this.pager = pager;
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		int size = tabs.size();
		for (int i = 0; i < size; i++) {
			// Tabs are matched by identity with the TabInfo set as their tag in addTab, so a tab
			// whose tag was replaced moves no page.
			if (tab.getTag() == tabs.get(i)) {
				pager.setCurrentItem(i, true);
				break;
			}
		}
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

	}

	public void addTab(ActionBar.Tab tab, Class<?> fragmentClass, Bundle bundle) {
		TabInfo tabInfo = new TabInfo(fragmentClass, bundle);
		tab.setTag(tabInfo);
		tab.setTabListener(this);
		tabs.add(tabInfo);
		actionBar.addTab(tab);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return tabs.size();
	}

	@Override
	public Fragment getItem(int position) {
		// A new fragment is built from the class name and arguments each time this is called.
		return Fragment.instantiate(context, tabs.get(position).fragmentClass
				.getName(), tabs.get(position).arguments);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Nothing here registers this adapter with the pager, so the caller must set it as the
		// page change listener.
		actionBar.setSelectedNavigationItem(position);
	}

}
