package com.ixrorix.zbradio.activity.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles reset-password replies: what 0 is the code request, and any other what is the reset
 * itself.
 */
class GetPassWordHandler extends Handler{
	final GetPassWordActivity activity;
	
	GetPassWordHandler(GetPassWordActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		
		int what = msg.what;
		JSONObject json = (JSONObject)msg.obj;
		try {
			String status = json.getString("status");
			if(!"0".equals(status) && what == 0){
				// a failed code request (an offline or 500 reply included) frees the button again
				activity.getCodeButton.setEnabled(true);
			}
			if("0".equals(status)){
				if(what == 0){
					// Locks the code button for 60 s and updates it every second.
					new SendCodeTimer(activity, 60000, 1000).start();
				}else{
					//确认重置后
					ToastUtils.showToast(activity.context, R.string.msg_reset_password_succeed);
					// Hands the phone number back under "user_name".
					activity.setResult(Activity.RESULT_OK, new Intent().putExtra("user_name", activity.phoneEdit.getText().toString()));
					activity.finish();
				}
			}else if("-1".equals(status)){
				ToastUtils.showToast(activity.context, R.string.msg_no_register_tip);
				activity.getCodeButton.setEnabled(true);
				activity.getCodeButton.setText(R.string.register_code_msg);
			}else if("1".equals(status)){
				// Only a code reply (what 0) restores the code button; a reset reply leaves it as
				// it is.
				if(what == 0){
					activity.getCodeButton.setEnabled(true);
					activity.getCodeButton.setText(R.string.register_code_msg);
				}
				// the server's reason (e.g. a code was sent less than a minute ago)
				ToastUtils.showToast(activity.context, json.getString("desc"));
			}else if("3".equals(status)){
				ToastUtils.showToast(activity.context, R.string.msg_password_input_wrong);
			}else if("4".equals(status)){
				ToastUtils.showToast(activity.context, R.string.msg_exist_nickname);
			}else if("404".equals(status)){
				ToastUtils.showToast(activity.context, R.string.label_network_error);
			}else{
				ToastUtils.showToast(activity.context, R.string.label_submit_error);
			}
		} catch (JSONException e) {
			// A reply without a "status" string is reported as a submit error; a code request frees the
			// button again.
			e.printStackTrace();
			if(what == 0){
				activity.getCodeButton.setEnabled(true);
			}
			ToastUtils.showToast(activity.context, R.string.label_submit_error);
		}
	}
	
	
}
