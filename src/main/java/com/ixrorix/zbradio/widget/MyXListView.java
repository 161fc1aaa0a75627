/*
 * Paging layer over XListView. The base class calls onLoadMore, which advances page and reports
 * it, and the setters switch the base's load-more footer on or off as each reply arrives.
 */
package com.ixrorix.zbradio.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 分页列表：记下已加载的页码，加载更多时把下一页的页码交给PageChangeListener。
 * ListAsyncLoader在每页返回后告诉它还有没有下一页。
 */
public class MyXListView extends XListView {
	private PageChangeListener listener;
	/**
	 * Index of the last page asked for; page 0 is the first.
	 */
	private int page = 0;

	public MyXListView(Context context) {
		super(context);
	}

	public MyXListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setListener(PageChangeListener listener) {
		this.listener = listener;
	}

	/** 第一页开始加载 */
	public void onRefreshStart() {
		// Reset before the first page is requested, with load more off until that page's result
		// shows whether more exist.
		page = 0;
		setLoadMore(false);
	}

	/** 第一页已加载：满一页时才能加载更多 */
	public void setLoadMoreEnabled(boolean enabled) {
		setLoadMore(enabled);
	}

	/** 下一页已加载：hasMore为false时这是最后一页 */
	public void setFinishLoadMore(boolean hasMore) {
		setLoadMore(hasMore);
	}

	/** 下一页加载失败：退回页码，滚到底部或点击列表尾再试 */
	public void onLoadMoreFailed() {
		// Undoes the increment so a retry asks for the same page: a failed page 2 drops back to 1,
		// and the next load more asks for 2 again.
		page--;
		setLoadMore(true);
	}

	@Override
	void onLoadMore() {
		// The page is incremented before the listener is told, so the first load more asks for
		// page 1.
		page++;
		if (listener != null)
			listener.onPageSelected(page);
	}
}
