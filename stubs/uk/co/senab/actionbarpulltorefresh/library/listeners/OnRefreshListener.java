package uk.co.senab.actionbarpulltorefresh.library.listeners;

import android.view.View;

/** Stand-in for ActionBar-PullToRefresh's OnRefreshListener: a pull started a refresh. */
public interface OnRefreshListener {
	void onRefreshStarted(View view);
}
