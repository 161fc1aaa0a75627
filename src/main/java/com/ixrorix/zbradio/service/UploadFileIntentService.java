package com.ixrorix.zbradio.service;

import android.app.IntentService;
import android.content.Intent;

import com.b.a.e.b.d;
import com.b.a.e.f;
import com.b.a.g_2;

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
        f params = new f();
        params.a("id", intent.getStringExtra("id"));
        params.a("avatar", new File(intent.getStringExtra("filePath")));
        g_2 httpUtils = new g_2();
        httpUtils.a(d.POST, intent.getStringExtra("url"), params, new UploadCallback(this, intent));
    }
}
