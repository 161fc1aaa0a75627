/*
 * Callback that HttpAsyncTask falls back to when none is set; it reacts only through toasts. A
 * failed reply toasts its desc field, while the network-down and request-started notices appear
 * only when isShowNotice is true, which the one-argument constructor leaves false.
 */
package com.ixrorix.zbradio.util.http;

import android.content.Context;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DefaultAsyncCallback implements AsyncCallback {

	private Context mContext;
	private boolean isShowNotice = false;

	public DefaultAsyncCallback(Context mContext) {
		this(mContext, false);
	}

	public DefaultAsyncCallback(Context mContext, boolean isShowNotice) {
		this.mContext = mContext;
		this.isShowNotice = isShowNotice;
	}

	@Override
	public void onAsyncEndExecute(int requestCode, JSONObject result) {

	}

	@Override
	public void onAsyncFailed(int requestCode, JSONObject result) {
		try {
			// A reply lacking desc throws here; the exception is only printed and no toast shows.
			ToastUtils.showToast(mContext, result.getString("desc"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onAsyncNetworkDisconnect() {
		if (isShowNotice) {
			ToastUtils.showToast(mContext,
					mContext.getResources().getString(R.string.network_error));
		}
	}

	@Override
	public void onAsyncPerExecute() {
		if (isShowNotice) {
			ToastUtils.showToast(mContext, mContext.getResources().getString(
					R.string.network_request));
		}
	}

	@Override
	public void onAsyncSucceed(int requestCode, JSONObject result) {

	}

}
