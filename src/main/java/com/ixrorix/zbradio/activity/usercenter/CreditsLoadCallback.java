/*
 * Drives one load of the user's credit history for UserCreaditsActivity. Before the request it
 * shows a loading dialog and stores it on the activity, and the dialog is dismissed when the
 * request ends. On success the "rs" array is parsed into MyCreditBean items, which are handed to
 * the activity's adapter.
 */
package com.ixrorix.zbradio.activity.usercenter;

import android.app.ProgressDialog;
import android.content.Context;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.bean.MyCreditBean;
import com.ixrorix.zbradio.util.http.DefaultAsyncCallback;
import com.ixrorix.zbradio.util.http.JsonUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CreditsLoadCallback extends DefaultAsyncCallback{
	final UserCreaditsActivity activity;
	CreditsLoadCallback(UserCreaditsActivity activity, Context context){
		super(context);
		this.activity = activity;
	}
	@Override
	public void onAsyncEndExecute(int key, JSONObject json) {
		super.onAsyncEndExecute(key, json);
		// progressDialog is created in onAsyncPerExecute, which does not run when offline.
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
	}
	@Override
	public void onAsyncFailed(int key, JSONObject json) {
		super.onAsyncFailed(key, json);
	}
	@Override
	public void onAsyncPerExecute() {
		super.onAsyncPerExecute();
		// Uses an empty title, indeterminate progress, and true for cancelable, so the user can
		// back out of the dialog.
		activity.progressDialog = ProgressDialog.show(activity, "", activity.getString(R.string.msg_loading), true, true);
	}
	@Override
	public void onAsyncSucceed(int key, JSONObject json) {
		super.onAsyncSucceed(key, json);
		try {
			JSONArray creditJson = json.getJSONArray("rs");
			List<MyCreditBean> credits = JsonUtil.parseList(creditJson, MyCreditBean.class);
			// A parse failure is only logged and leaves the list unchanged. Otherwise
			// notifyDataSetChanged makes the list redraw with the added items.
			activity.adapter.addItems(credits);
			activity.adapter.notifyDataSetChanged();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
