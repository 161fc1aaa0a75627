/*
 * Callback that receives the index of the newly selected page.
 */
package com.ixrorix.zbradio.widget;

public interface PageChangeListener
{
    void onPageSelected(int index);
}
