/*
 * Posts a multipart request to the intent's "url" extra, carrying the "id" extra and the file at
 * "filePath" as the "avatar" part. Progress and outcome are reported through UploadCallback
 * broadcasts. Unlike IMUploadFileIntentService, it sends without checking for a logged-in user.
 */
package com.ixrorix.zbradio.service;

import android.app.IntentService;
import android.content.Intent;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.File;

/**
 * <p>
 * The <b>UploadFileIntentService</b> .
 * 用户头像上传
 * </p>
 *
 */
public class UploadFileIntentService extends IntentService {
    public UploadFileIntentService() {
        super("UploadFileIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", intent.getStringExtra("id"));
        // A null "filePath" extra throws NullPointerException here, before the request or any
        // broadcast.
        params.addBodyParameter("avatar", new File(intent.getStringExtra("filePath")));
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpMethod.POST, intent.getStringExtra("url"), params, new UploadCallback(this, intent));
    }
}
