/*
 * Handles the reply of the password change on the looper of the thread that created it, here the
 * activity's UI thread. It maps the JSON status string to a toast and, on success, to a new login.
 */
package com.ixrorix.zbradio.activity.usercenter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.bean.UserBean;
import com.ixrorix.zbradio.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ChangePassWordHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		// msg.obj is cast without a check, so the posting thread must put a JSONObject there. A
		// missing "status" key throws JSONException and ends in the retry toast.
		JSONObject json = (JSONObject) msg.obj;
		String status;
		try {
			status = json.getString("status");
			// "-2" shows the mismatch toast and "404" the network-error toast. "1" and any
			// unlisted status both show the retry toast.
			if ("0".equals(status)) {

				// password changed: the user has to log in again
				ToastUtils.showToast(activity.context, R.string.modify_success);

				// Stored user info is cleared before the login screen starts. This screen then
				// finishes, so pressing back does not return to it.
				UserBean.clearUserInfo(activity);
				Intent i = new Intent(activity, LoginActivity.class);
				activity.startActivity(i);
				activity.finish();

			} else if ("-2".equals(status)) {
				ToastUtils.showToast(activity.context,
						R.string.modify_pwd_not_match);
			} else if ("1".equals(status)) {
				ToastUtils.showToast(activity.context, R.string.op_fail_retry);
			} else if ("404".equals(status)) {
				ToastUtils.showToast(activity.context, R.string.net_error);
			} else {
				ToastUtils.showToast(activity.context, R.string.op_fail_retry);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtils.showToast(activity.context, R.string.op_fail_retry);

		}

	}

	ChangePassWordHandler(ChangePassWordActivity activity) {
		super();
		this.activity = activity;
	}

	final ChangePassWordActivity activity;

}
