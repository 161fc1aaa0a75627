/*
 * Extends ListAsyncLoader for the search screen, which handles the list work through the
 * constructor arguments. It wraps each request in a cancelable, indeterminate progress dialog
 * stored on the activity, unless silent is set.
 */
package com.ixrorix.zbradio.activity;

import android.app.ProgressDialog;
import android.content.Context;

import com.ixrorix.zbradio.adapter.BaseListAdapter;
import com.ixrorix.zbradio.adapter.ListAsyncLoader;
import com.ixrorix.zbradio.widget.MyXListView;

import org.json.JSONObject;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;

/**
 * 加载列表内容的异步回调方法
 */
class SearchListCallback extends ListAsyncLoader {
	/**
	 * When true, no dialog is shown or dismissed for this request.
	 */
	private final boolean silent;
	final AllCanSearchActivity allCanSearchActivity;

	SearchListCallback(AllCanSearchActivity allCanSearchActivity,
			Context context, MyXListView xlistview,
			PullToRefreshLayout pullToRefreshLayout,
			BaseListAdapter baseListAdapter, boolean loadMore, Class target,
			String jsonKey, boolean silent) {
		super(context, xlistview, pullToRefreshLayout, baseListAdapter,
				loadMore, target, jsonKey);
		this.allCanSearchActivity = allCanSearchActivity;
		this.silent = silent;
	}

	@Override
	public void onAsyncEndExecute(int requestCode, JSONObject json) {
		super.onAsyncEndExecute(requestCode, json);
		// Offline, onAsyncPerExecute is skipped and no dialog was made.
		if (!this.silent && this.allCanSearchActivity.progressDialog != null) {
			this.allCanSearchActivity.progressDialog.dismiss();
		}
	}

	@Override
	public void onAsyncPerExecute() {
		super.onAsyncPerExecute();
		if (!this.silent) {
			// Stored on the activity so onAsyncEndExecute can dismiss this same dialog.
			this.allCanSearchActivity.progressDialog = ProgressDialog.show(
					this.allCanSearchActivity, null, "搜索中...", true, true);
		}
	}
}
