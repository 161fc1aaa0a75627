/*
 * Handles one list request by parsing the JSON reply into a BaseListAdapter and driving the
 * pull-to-refresh header and the list's load-more state. Each instance has one mode fixed at
 * construction: a refresh replaces the items and a load-more appends them. By default the array
 * under jsonKey is mapped to beanClass objects, and a parser set through setParser takes over the
 * whole parse.
 */
package com.ixrorix.zbradio.adapter;

import android.content.Context;

import com.ixrorix.zbradio.bean.BaseBean;
import com.ixrorix.zbradio.util.http.DefaultAsyncCallback;
import com.ixrorix.zbradio.util.http.JsonUtil;
import com.ixrorix.zbradio.widget.MyXListView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;

public class ListAsyncLoader extends DefaultAsyncCallback {
	private MyXListView listView;
	private PullToRefreshLayout refreshLayout;
	private boolean loadMore;
	private BaseListAdapter adapter;
	private Class<? extends BaseBean> beanClass;
	private JsonResponseListener responseListener;
	private JsonListParser parser;
	private String jsonKey = "rs";

	public ListAsyncLoader(Context context, MyXListView listView,
			PullToRefreshLayout refreshLayout, BaseListAdapter adapter,
			boolean loadMore, Class<? extends BaseBean> beanClass) {
		this(context, listView, refreshLayout, adapter, loadMore, beanClass,
				"rs");
	}

	public ListAsyncLoader(Context context, MyXListView listView,
			PullToRefreshLayout refreshLayout, BaseListAdapter adapter,
			boolean loadMore, Class<? extends BaseBean> beanClass, String jsonKey) {
		super(context);
		this.listView = listView;
		this.refreshLayout = refreshLayout;
		this.loadMore = loadMore;
		this.adapter = adapter;
		this.jsonKey = jsonKey;
		this.beanClass = beanClass;
	}

	public void setResponseListener(JsonResponseListener listener) {
		this.responseListener = listener;
	}

	public void setParser(JsonListParser parser) {
		this.parser = parser;
	}

	/**
	 * Fewer than 10 items passes false to the list and 10 or more passes true. Example: a refresh
	 * returning 7 items replaces the list and disables load-more. A null list changes nothing, not
	 * even the redraw.
	 */
	public void fillAdapter(List list, JSONObject jsonObject) {
		if (list != null) {
			if (loadMore) {
				if (list.size() < 10) {
					listView.setFinishLoadMore(false);
				} else {
					listView.setFinishLoadMore(true);
				}
				adapter.addItems(list);
			} else {
				// The response listener sees the raw JSON before the items are replaced.
				if (responseListener != null)
					responseListener.onResponse(jsonObject);
				if (list.size() < 10)
					listView.setLoadMoreEnabled(false);
				else
					listView.setLoadMoreEnabled(true);
				adapter.replaceItems(list);
			}
			adapter.refresh();
		}
	}

	@Override
	public void onAsyncEndExecute(int requestCode, JSONObject json) {
		super.onAsyncEndExecute(requestCode, json);
		// The refresh spinner is stopped whenever a request ends, in either mode.
		if (refreshLayout != null) {
			refreshLayout.setRefreshComplete();
		}
	}

	@Override
	public void onAsyncFailed(int requestCode, JSONObject json) {
		super.onAsyncFailed(requestCode, json);
		// Only load-more failures are reported to the list.
		if (loadMore) {
			listView.onLoadMoreFailed();
		}
	}

	@Override
	public void onAsyncPerExecute() {
		super.onAsyncPerExecute();
		// Only a refresh with a refresh layout shows the spinner and tells the list that a refresh
		// started.
		if (!loadMore) {
			if (refreshLayout != null) {
				refreshLayout.setRefreshing(true);
				listView.onRefreshStart();
			}
		}
	}

	@Override
	public void onAsyncSucceed(int requestCode, JSONObject json) {
		try {
			List list;
			if (parser == null) {
				// getJSONArray throws JSONException when the key is missing or not an array. That
				// exception is only printed, so the adapter keeps its old items.
				JSONArray jsonArray = json.getJSONArray(jsonKey);
				list = JsonUtil.parseList(jsonArray, beanClass);
			} else {
				list = parser.parse(json);
			}
			fillAdapter(list, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
