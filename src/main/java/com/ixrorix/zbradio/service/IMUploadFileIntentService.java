/*
 * For a logged-in user, posts a multipart request to the intent's "url" extra. The request carries
 * the user id as "cid", the "type" extra, and the file at "filePath". Progress and outcome are
 * reported through IMUploadCallback broadcasts. With no user logged in, the intent is dropped and
 * no broadcast is sent.
 */
package com.ixrorix.zbradio.service;

import android.app.IntentService;
import android.content.Intent;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.ixrorix.zbradio.bean.UserBean;

import java.io.File;

/**
 * <p>
 * The <b>IMUploadFileIntentService</b> .
 *
 * </p>
 *上传IM文件
 */
public class IMUploadFileIntentService extends IntentService {
    public IMUploadFileIntentService() {
        super("UploadFileIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (UserBean.isLogin(this)) {
            RequestParams params = new RequestParams();
            String uid = UserBean.getUserInfo(this).id;
            String type = intent.getStringExtra("type");
            params.addBodyParameter("cid", uid);
            params.addBodyParameter("type", type);
            // A null "filePath" extra makes the File constructor throw NullPointerException before
            // any request is sent.
            params.addBodyParameter("file", new File(intent.getStringExtra("filePath")));
            HttpUtils httpUtils = new HttpUtils();
            // The callback keeps this intent so its broadcasts can reuse the caller's "action" and
            // "requestCode" extras.
            httpUtils.send(HttpMethod.POST, intent.getStringExtra("url"), params, new IMUploadCallback(this, intent));
        }
    }
}
