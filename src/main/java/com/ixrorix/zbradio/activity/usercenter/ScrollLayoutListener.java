package com.ixrorix.zbradio.activity.usercenter;

import android.view.ViewTreeObserver;

class ScrollLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
	final UserCreaditsActivity activity;
	
	ScrollLayoutListener(UserCreaditsActivity activity){
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		// On every global layout, passes the list's current vertical scroll offset to
		// onScrollYChanged.
		activity.onScrollYChanged(this.activity.listView.getScrollY());
	}
}
