/*
 * Starts loading more items in the list when the bound view is clicked.
 */
package com.ixrorix.zbradio.widget;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener
{
	final XListView listView;

	LoadMoreClickListener(XListView lv)
	{
		listView = lv;
	}

	@Override public void onClick(View v)
	{
		listView.startLoadMore();
	}

}
