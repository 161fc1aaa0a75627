/*
 * ScrollView that forwards each new vertical scroll position to one StickyScrollListener.
 */
package com.ixrorix.zbradio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 滚动时把纵向位置告诉监听者，用于悬停的购买栏
 */
public class MyStickyScrollView extends ScrollView {
	private StickyScrollListener listener;

	public MyStickyScrollView(Context context) {
		super(context);
	}

	public MyStickyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyStickyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Holds a single listener, so a later call replaces the earlier one; null stops the reports.
	 */
	public void setOnScrollListener(StickyScrollListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (listener != null) {
			// t is the new top scroll offset in pixels and is 0 at the top.
			listener.onScrollYChanged(t);
		}
	}
}
