package com.ixrorix.zbradio.service;

import android.app.IntentService;
import android.content.Intent;

import com.b.a.e.b.d;
import com.b.a.e.f;
import com.b.a.g_2;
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
            f params = new f();
            String uid = UserBean.getUserInfo(this).id;
            String type = intent.getStringExtra("type");
            params.a("cid", uid);
            params.a("type", type);
            params.a("file", new File(intent.getStringExtra("filePath")));
            g_2 httpUtils = new g_2();
            httpUtils.a(d.POST, intent.getStringExtra("url"), params, new IMUploadCallback(this, intent));
        }
    }
}
