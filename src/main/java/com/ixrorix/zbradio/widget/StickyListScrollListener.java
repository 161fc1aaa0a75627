package com.ixrorix.zbradio.widget;

public interface StickyListScrollListener
{
    /**
     * Called with the list's vertical scroll offset after each scroll.
     */
    void onScrollYChanged(int scrollY);
}
