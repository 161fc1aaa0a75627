/*
 * Acts as both the page source and the page-change listener for ImgVpActivity's image pager. Pages
 * are the activity's pageViews, filled with the image at the same index of imgBean.imgs. In
 * TYPE_INTRO mode, selecting a page updates the caption and the "n/total" counter.
 */
package com.ixrorix.zbradio.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.util.ImageUtils;

class ImgVpPagerAdapter extends PagerAdapter implements OnPageChangeListener {
  final ImgVpActivity activity;

  ImgVpPagerAdapter(ImgVpActivity activity) {
    this.activity = activity;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView(activity.pageViews.get(position));
  }

  @Override
  public int getCount() {
    return activity.pageViews.size();
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    // pageViews and imgBean.imgs are read by the same index, so both lists must have equal length.
    ImageView image = (ImageView) activity.pageViews.get(position)
        .findViewById(R.id.vpimg);

    // The image is loaded again each time the page is instantiated, for example after it has been
    // destroyed while scrolling away.
    ImageUtils.getDefaultLoader(activity).display(image, 
        activity.imgBean.imgs.get(position).img);

    container.addView(activity.pageViews.get(position));
    return activity.pageViews.get(position);
  }

  @Override
  public boolean isViewFromObject(View view, Object o) {
    return view == o;
  }

  @Override
  public void onPageScrollStateChanged(int position) {
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int index) {
    // Other modes leave the caption and counter unchanged when pages switch.
    if (activity.mode == ImgVpActivity.TYPE_INTRO) {
      activity.introDanText
          .setText(activity.imgBean.imgs.get(index).introDan);
      // The displayed index is 1-based, so selecting index 0 of 5 images builds "1/5".
      activity.pageIndexText.setText(activity.buildIndexSpan(index + 1
          + "/" + activity.imgBean.imgs.size()));
    }
  }
}
