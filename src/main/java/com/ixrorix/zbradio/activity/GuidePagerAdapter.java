/*
 * Pages GuideActivity's fixed array of views. The page count is the array length, and each
 * position adds or removes the view at the same index.
 */
package com.ixrorix.zbradio.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class GuidePagerAdapter extends PagerAdapter {
  final GuideActivity activity;

  public GuidePagerAdapter(GuideActivity activity) {
    this.activity = activity;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    // Removing by index works only while the pages array stays unchanged after the pager is set
    // up.
    container.removeView(activity.pages[position]);
  }

  @Override
  public int getCount() {
    return activity.pages.length;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    container.addView(activity.pages[position]);
    // The view itself is the page key, which isViewFromObject compares by identity.
    return activity.pages[position];
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }
}
