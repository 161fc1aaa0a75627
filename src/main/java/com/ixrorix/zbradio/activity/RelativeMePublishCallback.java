/*
 * Wraps the related-to-me publish request. Before sending, it shows a cancelable, indeterminate
 * progress dialog stored on the activity, and it dismisses that dialog at the end. A failure shows
 * a retry toast. A success closes the comment dialog, refreshes the list and uploads images under
 * the returned id.
 */
package com.ixrorix.zbradio.activity;

import android.app.ProgressDialog;
import android.content.Context;

import com.ixrorix.zbradio.util.ToastUtils;
import com.ixrorix.zbradio.util.http.DefaultAsyncCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息发表的回调方法
 */
class RelativeMePublishCallback extends DefaultAsyncCallback {
	final AnchorRelativeMeActivity activity;

	RelativeMePublishCallback(AnchorRelativeMeActivity activity,
			Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onAsyncEndExecute(int requestCode, JSONObject json) {
		super.onAsyncEndExecute(requestCode, json);
		// progressDialog is set in onAsyncPerExecute, so that call must come first.
		this.activity.progressDialog.dismiss();
	}

	@Override
	public void onAsyncFailed(int requestCode, JSONObject json) {
		super.onAsyncFailed(requestCode, json);
		ToastUtils.showToast(this.activity, "发表失败,请重新发布");
	}

	@Override
	public void onAsyncPerExecute() {
		super.onAsyncPerExecute();
		this.activity.progressDialog = ProgressDialog.show(this.activity, null,
				"卖力的发布中...", true, true);
	}

	@Override
	public void onAsyncSucceed(int requestCode, JSONObject json) {
		super.onAsyncSucceed(requestCode, json);
		this.activity.commentDialog.dismiss();
		// The list refreshes before the upload starts. A reply without "id" only logs and skips
		// the upload.
		this.activity.onRefreshStarted(this.activity.refreshView);
		try {
			this.activity.commentDialog.uploadImages(json.getString("id"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
