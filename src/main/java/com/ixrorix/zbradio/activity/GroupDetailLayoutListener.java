/*
 * After every global layout pass, this passes the scroll view's current offset to
 * GroupDetailActivity.onScrollYChanged. This keeps scroll-dependent UI correct when layout changes
 * without any scrolling.
 */
package com.ixrorix.zbradio.activity;

import android.view.ViewTreeObserver;

class GroupDetailLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final GroupDetailActivity activity;

  GroupDetailLayoutListener(GroupDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onGlobalLayout() {
    activity.onScrollYChanged(activity.scrollView.getScrollY());
  }
}
