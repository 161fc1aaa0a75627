/*
 * Records the header content's height once the list is first laid out, then unregisters itself so
 * later layouts do not overwrite it.
 */
package com.ixrorix.zbradio.widget;

import android.view.ViewTreeObserver;

class ListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	final XListView listView;

	ListLayoutListener(XListView lv)
	{
		listView = lv;
	}

	@SuppressWarnings("deprecation")
	@Override public void onGlobalLayout()
	{
		listView.headerViewHeight = listView.headerViewContent.getHeight();
		listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}

}
