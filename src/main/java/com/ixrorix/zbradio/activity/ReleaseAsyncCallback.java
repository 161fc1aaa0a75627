/*
 * Wraps the release request. Before sending, it disables publishing and shows a cancelable,
 * indeterminate progress dialog, and it dismisses that dialog at the end. A failure re-enables
 * publishing and shows a toast. A success either uploads the chosen images under the returned id,
 * or, with none chosen, finishes the activity after 200 ms.
 */
package com.ixrorix.zbradio.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.ixrorix.zbradio.util.ToastUtils;
import com.ixrorix.zbradio.util.http.DefaultAsyncCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 异步发表消息的回调方法
 */
class ReleaseAsyncCallback extends DefaultAsyncCallback {
	final ReleaseActivity releaseActivity;

	ReleaseAsyncCallback(ReleaseActivity releaseActivity, Context context) {
		super(context);
		this.releaseActivity = releaseActivity;
	}

	@Override
	public void onAsyncEndExecute(int requestCode, JSONObject json) {
		super.onAsyncEndExecute(requestCode, json);
		// Relies on onAsyncPerExecute having created progressDialog.
		this.releaseActivity.progressDialog.dismiss();
	}

	@Override
	public void onAsyncFailed(int requestCode, JSONObject json) {
		super.onAsyncFailed(requestCode, json);
		ToastUtils.showToast(this.releaseActivity, "发布失败,请重新发布");
		this.releaseActivity.setPublishEnabled(true);
	}

	@Override
	public void onAsyncPerExecute() {
		super.onAsyncPerExecute();
		this.releaseActivity.setPublishEnabled(false);
		this.releaseActivity.progressDialog = ProgressDialog.show(
				this.releaseActivity, null, "卖力的发布中...", true, true);
	}

	@Override
	public void onAsyncSucceed(int requestCode, JSONObject json) {
		super.onAsyncSucceed(requestCode, json);
		// With images chosen the activity stays open; UploadProgressReceiver finishes it once the
		// last image reaches 100%.
		if (this.releaseActivity.imagePaths.size() > 0) {
			ToastUtils.showToast(this.releaseActivity, "开始上传图片");
			try {
				ReleaseActivity.startImageUpload(this.releaseActivity,
						json.getString("id"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			// The Handler uses the calling thread's looper to run the 200 ms delayed finish.
			new Handler().postDelayed(new ReleaseFinishRunnable(this), 200);
		}
	}
}
