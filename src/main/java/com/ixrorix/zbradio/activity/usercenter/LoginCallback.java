/*
 * Reacts to the outcome of the login request for LoginActivity. On a failed reply, the status code
 * picks an error toast. On a successful one, it saves the first user object from the "desc" array,
 * shows a success toast, starts the push service with the app's api_key meta-data, and closes the
 * activity with RESULT_OK.
 */
package com.ixrorix.zbradio.activity.usercenter;

import android.app.Activity;
import android.content.Context;

import com.baidu.android.pushservice.PushManager;
import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.bean.UserBean;
import com.ixrorix.zbradio.receiver.PushBindPrefs;
import com.ixrorix.zbradio.util.ToastUtils;
import com.ixrorix.zbradio.util.http.DefaultAsyncCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoginCallback extends DefaultAsyncCallback{
	final LoginActivity activity;

	LoginCallback(LoginActivity activity, Context context){
		super(context);
		this.activity = activity;
	}
	@Override
	public void onAsyncEndExecute(int key, JSONObject json) {
		super.onAsyncEndExecute(key, json);
	}
	@Override
	public void onAsyncFailed(int key, JSONObject json) {
		try {
			// Status 1 and any code not listed below share the wrong-user-or-password message. A
			// reply without "status" is only logged and shows nothing.
			String status = json.getString("status");
			if("1".equals(status)){
				ToastUtils.showToast(activity.context, R.string.msg_no_user_or_password);
			}else if("-1".equals(status)){
				ToastUtils.showToast(activity.context, R.string.msg_wrong_query);
			}else if("-2".equals(status)){
				ToastUtils.showToast(activity.context, R.string.msg_login_wrong);
			}else if("404".equals(status)){
				ToastUtils.showToast(activity.context, R.string.label_network_error);
			}else{
				ToastUtils.showToast(activity.context, R.string.msg_no_user_or_password);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onAsyncSucceed(int key, JSONObject json) {
		super.onAsyncSucceed(key, json);
		try {
			
			// An empty "desc" array makes getJSONObject(0) throw. Then nothing is saved, the push
			// service is not started, and the activity stays open with no toast.
			JSONArray descJson = json.getJSONArray("desc");
			UserBean.saveUserToDb(activity, descJson.getJSONObject(0));
			ToastUtils.showToast(activity.context, R.string.msg_login_succeed);
			
			// 登录后启动推送服务
			PushManager.startWork(activity, 0, 
					PushBindPrefs.getMetaData(activity, "api_key"));
			
			// RESULT_OK is set only after the user was saved and the push service started, so the
			// caller sees it only for a completed login.
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
