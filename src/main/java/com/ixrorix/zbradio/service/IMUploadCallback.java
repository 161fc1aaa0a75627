/*
 * Turns the HTTP events of one IMUploadFileIntentService upload into broadcasts sent through that
 * service. Each broadcast carries the caller's "requestCode" extra, or -1 when it is absent, so
 * listeners can match events to their request. Progress goes out under the action named in the
 * caller's "action" extra. Failure and success use fixed actions.
 */
package com.ixrorix.zbradio.service;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class IMUploadCallback extends RequestCallBack<String> {
    private final Intent intent;
    final IMUploadFileIntentService service;

    IMUploadCallback(IMUploadFileIntentService service, Intent intent) {
        this.service = service;
        this.intent = intent;
    }

    @Override
    public void onStart() {
    }

    // 上传进度
    @Override
    public void onLoading(long total, long current, boolean uploading) {
        // Only upload progress is broadcast; progress while receiving the response is dropped. For
        // example, total 2000 and current 500 yield one broadcast with those two longs.
        if (uploading) {
            Intent i = new Intent();
            i.setAction(this.intent.getStringExtra("action"));
            i.putExtra("total", total);
            i.putExtra("current", current);
            i.putExtra("requestCode", this.intent.getIntExtra("requestCode", -1));
            this.service.sendBroadcast(i);
        }
    }

    // 上传失败
    @Override
    public void onFailure(HttpException error, String msg) {
        // The HttpException and message are not forwarded, so receivers learn only which
        // requestCode failed.
        Intent i = new Intent("com.ixrorix.zbfm926.upload.failed");
        i.putExtra("requestCode", this.intent.getIntExtra("requestCode", -1));
        this.service.sendBroadcast(i);
    }

    // 上传成功
    @Override
    public void onSuccess(ResponseInfo<String> response) {
        // The response body is not included; receivers get only the requestCode.
        Intent i = new Intent();
        i.setAction("com.ixrorix.zbfm926.upload.succeed");
        i.putExtra("requestCode", this.intent.getIntExtra("requestCode", -1));
        this.service.sendBroadcast(i);
    }
}
