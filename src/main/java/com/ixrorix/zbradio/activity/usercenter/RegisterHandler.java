/*
 * Turns the registration reply into feedback on RegisterActivity. Status "0" shows a long,
 * centered success toast, and RegisterFinishTask returns the user name and closes the activity 1.5
 * seconds later. Codes 1, 2 and 404 each get their own toast.
 */
package com.ixrorix.zbradio.activity.usercenter;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterHandler extends Handler{
	final RegisterActivity activity;
	RegisterHandler(RegisterActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		JSONObject json = (JSONObject) msg.obj;
		try {
			String status = json.getString("status");
			// A missing "status", or any code not matched here, shows the generic submit-error
			// toast, and the activity stays open in both cases.
			if("0".equals(status)){
				Toast toast = Toast.makeText(activity.context, activity.getText(R.string.msg_register_succeed), Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				
				// The close is posted 1500 ms later on this handler's queue rather than run at
				// once.
				postDelayed(new RegisterFinishTask(this), 1500);
			}else if("1".equals(status)){
				ToastUtils.showToast(activity.context, R.string.msg_username_exist);
			}else if("2".equals(status)){
				ToastUtils.showToast(activity.context, R.string.msg_mobilenum_wrong);
			}else if("404".equals(status)){
				ToastUtils.showToast(activity.context, R.string.label_network_error);
			}else{
				ToastUtils.showToast(activity.context, R.string.label_submit_error);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtils.showToast(activity.context, R.string.label_submit_error);
		}
	}
}
