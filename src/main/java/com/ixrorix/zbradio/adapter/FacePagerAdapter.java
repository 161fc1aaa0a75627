/*
 * Splits the full face list into pages of 20, builds one GridView per page up front, and shows
 * them in a ViewPager with a row of dot indicators. Each page's FaceGridAdapter holds that page's
 * faces plus a trailing delete item. Grid clicks pass through FaceGridItemClickListener to the
 * FaceItemClickListener last set here. The adapter also listens to the pager itself so it can move
 * the highlighted dot.
 */
package com.ixrorix.zbradio.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.bean.FaceBean;

import java.util.ArrayList;
import java.util.List;

public class FacePagerAdapter extends PagerAdapter implements
		ViewPager.OnPageChangeListener {
	private List<FaceBean> faces;
	private List<View> pageViews;
	private Context context;
	private int pageSize = 20;
	private ViewGroup indicatorContainer;
	FaceItemClickListener itemClickListener;

	public FacePagerAdapter(Context context, ViewPager pager,
			ViewGroup indicatorContainer) {
		this.context = context;
		this.faces = FaceBean.getAllFaces();
		this.indicatorContainer = indicatorContainer;
		pager.setOnPageChangeListener(this);
		// This is ceiling division. 45 faces give 45 / 20 = 2 with 5 left, so 3 pages, while 40
		// faces give exactly 2. With no faces there are 0 pages and an empty pager.
		int pageTotal;
		if (faces.size() % pageSize == 0) {
			pageTotal = faces.size() / pageSize;
		} else {
			pageTotal = faces.size() / pageSize + 1;
		}
		addIndicators(indicatorContainer, pageTotal);

		pageViews = new ArrayList<View>();
		for (int i = 0; i < pageTotal; i++) {
			GridView gridView = (GridView) LayoutInflater.from(context)
					.inflate(R.layout.face_grid_view, null);
			List<FaceBean> faceBeans = new ArrayList<FaceBean>();
			// The end index is clamped to the list size. For the third page of 45 faces this takes
			// subList(40, 45) rather than (40, 60).
			faceBeans.addAll(faces.subList(
					i * pageSize,
					((i + 1) * pageSize) > faces.size() ? faces.size()
							: ((i + 1) * pageSize)));
			// The delete cell's grid position equals the number of faces on its page, which is 20
			// on a full page.
			faceBeans.add(new FaceBean(R.drawable.face_del_icon, "del"));
			FaceGridAdapter gridAdapter = new FaceGridAdapter(this.context,
					faceBeans);
			gridView.setAdapter(gridAdapter);

			gridView.setOnItemClickListener(new FaceGridItemClickListener(this));
			pageViews.add(gridView);
		}
	}

	public void addIndicators(ViewGroup container, int pageTotal) {
		ImageView imgView;
		LinearLayout.LayoutParams params;
		for (int i = 0; i < pageTotal; i++) {
			imgView = new ImageView(context);
			// These sizes and margins are raw pixels, not dp.
			params = new LinearLayout.LayoutParams(8, 8);
			params.setMargins(8, 8, 8, 8);
			imgView.setLayoutParams(params);
			if (i == 0) {
				// mark the first as selected
				imgView.setBackgroundResource(R.drawable.feed_app_indicator_ic);
			} else {
				// others unselected
				imgView.setBackgroundResource(R.drawable.feed_app_indicator_button_normal);
			}
			container.addView(imgView);
		}
	}

	public void setItemClickListener(FaceItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Pages are built once and kept, so destroying only detaches a view and instantiateItem
		// reattaches the same one.
		container.removeView(pageViews.get(position));
	}

	@Override
	public int getCount() {
		return pageViews.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(pageViews.get(position));
		return pageViews.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int pos) {
		// Child i is taken as page i's dot, which holds only while the container contains just the
		// dots added by addIndicators, in order.
		for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
			if (i == pos) {
				indicatorContainer.getChildAt(i).setBackgroundResource(
						R.drawable.feed_app_indicator_ic);
			} else {
				indicatorContainer.getChildAt(i).setBackgroundResource(
						R.drawable.feed_app_indicator_button_normal);
			}
		}
	}

}
