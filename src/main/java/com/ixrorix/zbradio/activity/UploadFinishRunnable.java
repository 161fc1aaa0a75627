/*
 * Sets RESULT_OK on the release activity and closes it. UploadProgressReceiver posts it 200 ms
 * after the last image reaches 100%.
 */
package com.ixrorix.zbradio.activity;

import android.app.Activity;

/**
 * 上传完成后回到前一个页面的方法
 */
class UploadFinishRunnable implements Runnable {
	final UploadProgressReceiver uploadReceiver;

	UploadFinishRunnable(UploadProgressReceiver uploadReceiver) {
		this.uploadReceiver = uploadReceiver;
	}

	@Override
	public void run() {
		this.uploadReceiver.releaseActivity.setResult(Activity.RESULT_OK);
		this.uploadReceiver.releaseActivity.finish();
	}
}
