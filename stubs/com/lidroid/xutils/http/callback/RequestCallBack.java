package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/** Stand-in for xUtils 2 RequestCallBack: start, progress, success, failure; called on the main thread. */
public abstract class RequestCallBack<T> {
	public void onStart() {
	}

	/** bytes sent (isUploading) so far */
	public void onLoading(long total, long current, boolean isUploading) {
	}

	public abstract void onFailure(HttpException error, String msg);

	public abstract void onSuccess(ResponseInfo<T> response);
}
