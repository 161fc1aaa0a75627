package com.ixrorix.zbradio.widget;

import android.view.View;

class ListRefreshClickListener implements View.OnClickListener
{
	final XListView listView;

	ListRefreshClickListener(XListView lv)
	{
		listView = lv;
	}

	@Override public void onClick(View v)
	{
		// A click asks the list to load more items.
		listView.startLoadMore();
	}

}
