/*
 * Advances BannerFragment's pager one page, wrapping after the last, and reposts the fragment's
 * autoScrollTask every 4 seconds; after onAttach that task is this loop.
 */
package com.ixrorix.zbradio.fragment;

/** 循环执行的任务*/
class AutoScrollLoop implements Runnable {
	final BannerFragment fragment;

	AutoScrollLoop(BannerFragment bannerFragment) {
		fragment = bannerFragment;
	}

	@Override
	public void run() {
		// With no page views it stops rescheduling until onCreateView or onResume posts it again.
		if (fragment.viewPager.getChildCount() >= 1) {
			int current = fragment.viewPager.getCurrentItem();
			int next = (current + 1) % fragment.adapter.getCount();
			fragment.viewPager.setCurrentItem(next, true);
			
			// 间隔4秒后再次运行
			fragment.handler.postDelayed(fragment.autoScrollTask, 4000);
		}
	}
}
