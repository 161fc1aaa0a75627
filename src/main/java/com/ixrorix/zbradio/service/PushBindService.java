/*
 * Uploads the push user and channel ids from MyPushMessageReceiver.onBind to the server for the
 * current user. It posts uid, both ids and a fixed device type through BaseBean.postRequest, and
 * logs a reply status of "0" as success. onCreate loads user and push beans into fields, but
 * onHandleIntent reads the uid afresh from UserBean.
 */
package com.ixrorix.zbradio.service;

import android.app.IntentService;
import android.content.Intent;

import com.ixrorix.zbradio.bean.BaiduPushBean;
import com.ixrorix.zbradio.bean.BaseBean;
import com.ixrorix.zbradio.bean.UserBean;
import com.ixrorix.zbradio.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * The <b>PushBindService</b> .
 * 绑定百度推送到用户
 * </p>
 *
 */
public class PushBindService extends IntentService{

	UserBean user = null;
	BaiduPushBean baiduPush = null;
	public PushBindService() {
		super("PushBindService");
	}
	@Override
	public void onCreate() {
		super.onCreate();
		
		 user = UserBean.getUserInfo(this);
		 baiduPush = BaiduPushBean.getBaiduPushBean(this);
	}
	@Override
	protected void onHandleIntent(Intent intent) {
		 //静默上传百度推送id
        String uid = UserBean.getUserInfo(this).id;
		String baiduuserId =intent.getStringExtra("baiduUserId");
		String baiduchannelId =intent.getStringExtra("baiduChannelId");
        String url = "http://api.example:8080/fm926_new/playonline/user_updateBaiduPush";

        // The first row holds only the URL. The second holds parameter names and the third their
        // values, matched by column, so uid pairs with "uid" and "3" with "deviceType".
        String[][] params = new String[][]{
                {url},
                {"uid", "baiduUserId", "baiduChannelId", "deviceType"},
                {uid, baiduuserId, baiduchannelId, "3"}};
        JSONObject result = BaseBean.postRequest(params);
        // A null result or a status other than "0" logs nothing. Only a JSONException, such as a
        // reply without "status", logs the failure line.
        if (result != null) {
            try {
                String status = result.getString("status");
                if ("0".equals(status)) {
                	//绑定成功
                	LogUtils.logDebug("push", "bind-----succeed");
                }
            } catch (JSONException e) {
				e.printStackTrace();
				//绑定失败
				LogUtils.logDebug("push", "bind-----failed");
			}
        }

	}

}
