package com.ixrorix.zbradio.widget;

public interface StickyScrollListener
{
    /**
     * Called with the new vertical scroll position after each scroll.
     */
    void onScrollYChanged(int scrollY);
}
