/*
 * Keeps action-bar tabs and view-pager pages in step: each added tab is tagged with a TabInfo, and
 * the page at the same index is a fragment built from that TabInfo's class and arguments.
 * Selecting a tab moves the pager to the index whose TabInfo is the tab's tag, and settling on a
 * page selects the action-bar tab at that index. The constructor installs the adapter as both the
 * pager's adapter and its page listener.
 */
package com.ixrorix.peccancy;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentPagerAdapter implements
        ViewPager.OnPageChangeListener, android.support.v7.app.ActionBar.TabListener {
    private final Context context;
    private final ActionBar actionBar;
    private final ViewPager viewPager;
    /**
     * Index i here is page i; because addTab appends to both this list and the action bar, it is
     * also action-bar tab i.
     */
    private final ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();

    public TabPagerAdapter(ActionBarActivity activity, ViewPager pager) {
        super(activity.getSupportFragmentManager());
        actionBar = activity.getSupportActionBar();
        context = activity;
        viewPager = pager;
        viewPager.setAdapter(this);
        viewPager.setOnPageChangeListener(this);
    }

    public void clearTabs() {
        actionBar.removeAllTabs();
        tabs.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onTabSelected(android.support.v7.app.ActionBar.Tab tab, FragmentTransaction ft) {
        // 切换到该TAB对应的页面
        for (int i = 0; i < tabs.size(); i++) {
            // Compared by identity: the tag is the same TabInfo instance addTab put into the list.
            if (tab.getTag() == tabs.get(i)) {
                viewPager.setCurrentItem(i, true);
                break;
            }
        }
    }

    public void addTab(android.support.v7.app.ActionBar.Tab tab, Class<?> clss, Bundle args) {
        TabInfo info = new TabInfo(clss, args);
        tab.setTag(info);
        tab.setTabListener(this);
        actionBar.addTab(tab);
        tabs.add(info);
        notifyDataSetChanged();
    }

    @Override
    public void onTabUnselected(android.support.v7.app.ActionBar.Tab tab, FragmentTransaction ft) {
    }

    @Override
    public void onTabReselected(android.support.v7.app.ActionBar.Tab tab, FragmentTransaction ft) {
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a fresh fragment by class name, passing the stored bundle as its arguments.
        return Fragment.instantiate(context, tabs.get(position).tabClass.getName(), tabs.get(position).args);
    }

    @Override
    public int getItemPosition(Object object) {
        // Tabs set up again (clearTabs, addTab): every page is rebuilt, so it re-reads its data.
        return POSITION_NONE;
    }

    @Override
    public void onPageScrollStateChanged(int state) { // 滑动状态改变
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { // 当前页面滑动比例
    }

    @Override
    public void onPageSelected(int position) { // 选中页面变化
        // Selecting the tab calls onTabSelected, which finds the same index and asks the pager for
        // the page it is already on.
        actionBar.setSelectedNavigationItem(position);
    }
}
