/*
 * Callbacks for the list's pull-to-refresh and load-more actions.
 */
package com.ixrorix.zbradio.widget;

public interface XListViewListener {
	void onRefresh();
	void onLoadMore();
}
