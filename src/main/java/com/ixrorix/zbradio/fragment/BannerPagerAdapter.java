/*
 * Pages BannerFragment's banners. Each position shows the pre-inflated view at that index in
 * bannerViews, wires its image to report clicks, and loads the banner's img_url into it.
 */
package com.ixrorix.zbradio.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.bean.BannerBean;
import com.ixrorix.zbradio.util.ImageUtils;

public class BannerPagerAdapter extends PagerAdapter {

	final BannerFragment fragment;

	public BannerPagerAdapter(BannerFragment bannerFragment) {
		fragment = bannerFragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// the page's own view: after a new banner list, position indexes the new views
		container.removeViewInLayout((View) object);
	}

	@Override
	public int getCount() {
		// Counts page views, not beans; setBanners keeps both lists the same size.
		return fragment.bannerViews.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// Treating every page as gone makes notifyDataSetChanged destroy and rebuild all pages, so
		// a new banner list replaces the old views.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		container.addView(fragment.bannerViews.get(position));

		final BannerBean bean = fragment.banners.get(position);
		ImageView imageView = (ImageView)fragment.bannerViews.get(position).findViewById(R.id.bander_img);
		
		imageView.setOnClickListener(new BannerItemClickListener(this, imageView, position, bean));
		// Each instantiation requests the image anew.
		ImageUtils.getDefaultLoader(fragment.getActivity()).display(imageView, fragment.banners.get(position).img_url);

		return fragment.bannerViews.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself, so identity is the match.
		return view == object;
	}
}
