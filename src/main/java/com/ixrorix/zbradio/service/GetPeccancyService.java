package com.ixrorix.zbradio.service;

import android.app.IntentService;
import android.content.Intent;

import com.b.a.c_2;
import com.ixrorix.zbradio.bean.UserBean;

/**
 * <p>
 * The <b>GetPeccancyService</b> .
 * 获取违章数，违章功能还没加
 * </p>
 *
 */
public class GetPeccancyService extends IntentService{

    UserBean user;
    c_2 client;

    public GetPeccancyService(){
        super("GetPeccancyService");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        user = UserBean.getUserInfo(getApplicationContext());
        client = c_2.a(getApplicationContext());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }
}
