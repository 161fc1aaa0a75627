package com.ixrorix.zbradio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView that reports each scroll to its StickyListScrollListener with its own scroll offset, so the
 * listener can keep a sticky view in place.
 */
public class MyStickyListView extends ListView implements AbsListView.OnScrollListener {

	private StickyListScrollListener listener;

	public MyStickyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(this);
	}

	public void setListener(StickyListScrollListener listener) {
		this.listener = listener;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (listener != null) {
			listener.onScrollYChanged(getScrollY());
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
