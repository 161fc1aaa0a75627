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
		// Wraps back to page 0 after the last banner; with no banners there is nothing to scroll.
		int count = fragment.adapter.getCount();
		if (count > 0) {
			int next = (current + 1) % count;
			fragment.viewPager.setCurrentItem(next, true);
		}
	}
}
