/*
 * Scroll listener that adds a single-view onScroll to the AbsListView callbacks.
 */
package com.ixrorix.zbradio.widget;

import android.view.View;
import android.widget.AbsListView;

/**
 * ListView的滚动监听<p>
 */
public interface XListViewScrollListener extends AbsListView.OnScrollListener {
    void onScroll(View view);
}
