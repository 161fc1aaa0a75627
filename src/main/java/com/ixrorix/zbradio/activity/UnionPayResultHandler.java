package com.ixrorix.zbradio.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.ixrorix.zbradio.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the payment reply on this handler's thread. msg.obj must be a JSONObject.
 */
class UnionPayResultHandler extends Handler {
	final UnionPayBase unionPayBase;

	UnionPayResultHandler(UnionPayBase unionPayBase) {
		this.unionPayBase = unionPayBase;
	}

	@Override
	public void handleMessage(Message msg) {
		JSONObject json = (JSONObject) msg.obj;
		try {
			// Status "0" passes "rs" and the current payMode to startUnionPay. Any other status
			// shows a retry alert. A malformed reply shows a toast instead.
			if ("0".equals(json.getString("status"))) {
				String tn = json.getString("rs");
				this.unionPayBase.startUnionPay(this.unionPayBase, tn,
						this.unionPayBase.payMode);
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						this.unionPayBase);
				builder.setTitle("错误提示");
				builder.setMessage("网络连接失败,请重试!");
				builder.setNegativeButton("确定",
						new UnionPayErrorDismissListener(this));
				builder.create().show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtils.showToast(this.unionPayBase, "支付异常");
		}
	}
}
