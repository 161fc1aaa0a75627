/*
 * Callback for the recommended-goods request that HomeFragment makes on refresh. It shows the
 * pull-to-refresh spinner when the request starts, stores the parsed goods in the fragment and
 * calls showGoods on success, and stops the spinner afterwards.
 */
package com.ixrorix.zbradio.fragment;

import android.content.Context;

import com.ixrorix.zbradio.bean.Goods;
import com.ixrorix.zbradio.util.http.DefaultAsyncCallback;

import org.json.JSONException;
import org.json.JSONObject;

class GoodsRequestCallback extends DefaultAsyncCallback
{
	final HomeFragment fragment;

	GoodsRequestCallback(HomeFragment homeFragment, Context context,
		boolean isHandlePrompt)
	{
		super(context, isHandlePrompt);
		this.fragment = homeFragment;
	}


	@Override
	public void onAsyncEndExecute(int code, JSONObject json) {
		super.onAsyncEndExecute(code, json);
		fragment.refreshLayout.setRefreshComplete();
	}

	@Override
	public void onAsyncPerExecute() {
		
		super.onAsyncPerExecute();
		fragment.refreshLayout.setRefreshing(true);
	}
	
	@Override
	public void onAsyncSucceed(int code, JSONObject json) {
		try {
			fragment.goods = Goods.parseJsonArray(0, json.getJSONArray("rs"));
			fragment.showGoods();
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		
		fragment.refreshLayout.setRefreshComplete();
	}
}
