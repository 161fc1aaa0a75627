/*
 * Loads the current user info and creates an xUtils DbUtils handle on the application context in
 * onCreate. Both run before any intent is handled and are kept in fields for this service's
 * lifetime.
 */
package com.ixrorix.zbradio.service;

import android.app.IntentService;
import android.content.Intent;

import com.lidroid.xutils.DbUtils;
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
    DbUtils db;

    public GetPeccancyService(){
        super("GetPeccancyService");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        user = UserBean.getUserInfo(getApplicationContext());
        db = DbUtils.create(getApplicationContext());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }
}
