/*
 * Calls UserBean.refreshSignStatus on the IntentService worker thread once for each started
 * intent. The intent's extras are ignored.
 */
package com.ixrorix.zbradio.service;

import android.app.IntentService;
import android.content.Intent;

import com.ixrorix.zbradio.bean.UserBean;

/**
 * <p>
 * The <b>GetSignStatusService</b> .
 * 获取签到状态
 * </p>
 *
 */
public class GetSignStatusService extends IntentService {

    public GetSignStatusService() {
        super("GetSignStatusService");
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        UserBean.refreshSignStatus(getApplicationContext());
    }
}
