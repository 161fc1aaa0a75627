/*
 * Shows banners in an auto-scrolling ViewPager with a row of indicator dots. setBanners copies the
 * list, inflates one page view per banner into bannerViews, rebuilds the dots and notifies
 * BannerPagerAdapter, which reads both parallel lists. A main-thread Handler runs autoScrollTask 4
 * seconds after onCreateView and after each onResume, and drops it on pause and destroy.
 * onPageSelected lights the dot for the shown page. setBanners uses the inflater saved in
 * onCreateView, so it needs the view to have been created first.
 */
package com.ixrorix.zbradio.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.bean.BannerBean;
import com.ixrorix.zbradio.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class BannerFragment extends Fragment implements ViewPager.OnPageChangeListener {

	ViewPager viewPager;
	List<BannerBean> banners;
	/**
	 * Holds one page view per entry of banners, in the same order; the adapter's page count is
	 * this list's size.
	 */
	List<View> bannerViews;
	LayoutInflater inflater;
	Handler handler;
	private Context context = null;

	BannerPagerAdapter adapter;
	BannerClickListener bannerClickListener;

	/**
	 * onAttach replaces this with an AutoScrollLoop, which is the runnable that every post and
	 * removal then uses.
	 */
	Runnable autoScrollTask = new AutoScrollTask(this);

	private LinearLayout indicatorLayout;
	// 指示点的尺寸与间距（像素）
	private int indicatorSize = 0, indicatorMargin = 0;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Created in onAttach, on the main thread, so posted scroll steps run there.
		handler = new Handler();
		autoScrollTask = new AutoScrollLoop(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		banners = new ArrayList<BannerBean>();
		adapter = new BannerPagerAdapter(this);
		bannerViews = new ArrayList<View>();
		
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// With density 2.0, a dot is 8 px square with 4 px of margin on every side.
		indicatorSize = (int)(metrics.density * 4);
		indicatorMargin = (int)(metrics.density * 2);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;

		View view = inflater.inflate(R.layout.banner_fragment, container, false);
		viewPager = (ViewPager)view.findViewById(R.id.viewpager);

		indicatorLayout = (LinearLayout) view.findViewById(R.id.indicator_layout);
		
		// Before any banners arrive, bannerViews is empty and no dots are drawn.
		updateIndicators();
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(this);

		// Removing first keeps at most one scroll step queued when the view is recreated.
		handler.removeCallbacks(autoScrollTask);
		handler.postDelayed(autoScrollTask, 4000);

		return view;
	}

	/** 更新底部指示图标*/
	public void updateIndicators() {
		if (isAdded()) {
			indicatorLayout.removeAllViews();
			
			for (int i = 0; i < bannerViews.size(); i++)
			{
				ImageView image = new ImageView(context);
				
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
				params.setMargins(indicatorMargin, indicatorMargin, indicatorMargin, indicatorMargin);

				image.setLayoutParams(params);
				
				// The first dot starts lit; onPageSelected moves it as pages change.
				if (i == 0)
					image.setBackgroundResource(R.drawable.dian_on);
				else
					image.setBackgroundResource(R.drawable.dian);
				
				indicatorLayout.addView(image);
			}
		}
	}

	/** 设置Banner点击监听*/
	public void setBannerClickListener(BannerClickListener listener)
	{
		bannerClickListener = listener;
	}
	
	/** 设置轮播的图片列表*/
	public void setBanners(List<BannerBean> banners) {
		// A null or empty list leaves the current banners shown.
		if (!isAdded() || banners == null || banners.size() == 0)
			return;

		this.banners.clear();
		this.bannerViews.clear();
		this.banners.addAll(banners);

		// Only the count matters here: page i shows banners[i], so the two lists must stay the
		// same length.
		for (@SuppressWarnings("unused") BaseBean bean : this.banners) {
			bannerViews.add(inflater.inflate(R.layout.banner_fragment_item, null));
		}
		
		if (this.banners != null && this.banners.size() > 0)
		{
			updateIndicators();
			// The adapter answers POSITION_NONE, so every page is rebuilt from the new views.
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onPageSelected(int position) {

		// Dot i is lit only for the selected position; every other dot is set back to plain.
		for (int i = 0; i < indicatorLayout.getChildCount(); i++)
			if (i == position)
				indicatorLayout.getChildAt(i).setBackgroundResource(R.drawable.dian_on);
			else
				indicatorLayout.getChildAt(i).setBackgroundResource(R.drawable.dian);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (handler != null && autoScrollTask != null)
			handler.removeCallbacks(autoScrollTask);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (handler != null && autoScrollTask != null)
		{
			handler.removeCallbacks(autoScrollTask);
			handler.postDelayed(autoScrollTask, 4000);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pausing stops the scroll; onResume reschedules it.
		if (handler != null && autoScrollTask != null)
			handler.removeCallbacks(autoScrollTask);
	}
}
