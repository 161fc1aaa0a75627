package com.ixrorix.zbradio.fragment;

/** 按时间定时执行的任务*/
class AutoScrollTask implements Runnable {
	final BannerFragment fragment;

	AutoScrollTask(BannerFragment bannerFragment) {
		fragment = bannerFragment;
	}

	@Override
	public void run() {
		int current = fragment.viewPager.getCurrentItem();
		// Wraps back to page 0 after the last attached page view. getChildCount counts the pager's
		// child views, not the adapter's pages.
		int next = (current + 1) % fragment.viewPager.getChildCount();
		fragment.viewPager.setCurrentItem(next, true);
	}
}
