/*
 * Sets RESULT_OK on the release activity and closes it. ReleaseAsyncCallback posts it 200 ms after
 * a release with no images.
 */
package com.ixrorix.zbradio.activity;

import android.app.Activity;

/**
 * 发表完成后回到前一个页面的方法
 */
class ReleaseFinishRunnable implements Runnable {
	final ReleaseAsyncCallback releaseCallback;

	ReleaseFinishRunnable(ReleaseAsyncCallback releaseCallback) {
		this.releaseCallback = releaseCallback;
	}

	@Override
	public void run() {
		this.releaseCallback.releaseActivity.setResult(Activity.RESULT_OK);
		this.releaseCallback.releaseActivity.finish();

	}
}
