/*
 * Click listener that BannerPagerAdapter sets on each banner page's image. It forwards the image
 * view, page position and banner bean, captured when the page was built, to the fragment's
 * BannerClickListener.
 */
package com.ixrorix.zbradio.fragment;

import android.view.View;
import android.widget.ImageView;

import com.ixrorix.zbradio.bean.BannerBean;

class BannerItemClickListener implements View.OnClickListener {
	final BannerPagerAdapter adapter;
	private final ImageView imageView;
	private final int position;
	private final BannerBean bean;

	BannerItemClickListener(BannerPagerAdapter bannerPagerAdapter, ImageView imageView, int position, BannerBean bean)
	{
		this.adapter = bannerPagerAdapter;
		this.imageView = imageView;
		this.position = position;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		// Taps that arrive before a listener is set are dropped.
		if (adapter.fragment.bannerClickListener != null)
			adapter.fragment.bannerClickListener.onBannerClick(imageView, position, bean);
	}
}
