/*
 * Turns the server's reply to a nickname and gender change into feedback on
 * ChangeUserInfoActivity. Status "0" copies the sent values into the stored user and closes the
 * activity two seconds later. Other codes either mark the nickname field or show a toast.
 */
package com.ixrorix.zbradio.activity.usercenter;

import android.os.Handler;
import android.os.Message;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.bean.UserBean;
import com.ixrorix.zbradio.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ChangeUserInfoHandler extends Handler{

	final ChangeUserInfoActivity activity;
	
	ChangeUserInfoHandler(ChangeUserInfoActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		JSONObject json = (JSONObject)msg.obj;
		// Any reply without a "status" string falls to the catch below and shows the retry toast.
		try {
			String status = json.getString("status");
			if("0".equals(status)){
				ToastUtils.showToast(activity, activity.getString(R.string.msg_changed_nickname_succeed));
				// 修改已保存的用户信息中的昵称
				UserBean userInfo = UserBean.getUserInfo(activity);
				// The saved copy takes the nickname and gender that were sent, whatever the form
				// shows when the reply arrives.
				userInfo.nickname = activity.sentNickname;
				userInfo.gender = activity.sentGender;
				
				UserBean.refreshUserInfo(activity, userInfo);
				
				// The close is posted to this handler's queue, so the success toast stays on
				// screen for 2000 ms before the activity finishes.
				postDelayed(new ChangeUserInfoFinishTask(this), 2000);
				
			}else if("2".equals(status)){
				// Codes 2, 1 and -1 put the error on the nickname field itself, so the form stays
				// open for another try.
				activity.nicknameEdit.setError(activity.getString(R.string.msg_noset_nickname));
			}else if("1".equals(status)){
				activity.nicknameEdit.setError(activity.getString(R.string.msg_exist_nickname));
			}else if("-1".equals(status)){
				activity.nicknameEdit.setError(activity.getString(R.string.msg_wrong_query));
			}else if("404".equals(status)){
				ToastUtils.showToast(activity, R.string.net_error);
			}else{
				ToastUtils.showToast(activity, R.string.op_fail_retry);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtils.showToast(activity, R.string.op_fail_retry);
		}
	}
}
