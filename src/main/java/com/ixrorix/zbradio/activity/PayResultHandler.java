/*
 * Handles payment results posted to PayServiceActivity's handler, such as the result string sent
 * by AlipayThread. The progress dialog is always closed. The result string in msg.obj is parsed
 * only when payMode is 0, and the parsed result message is shown as a toast. Message what values
 * are not checked.
 */
package com.ixrorix.zbradio.activity;

import android.os.Handler;
import android.os.Message;

import com.ixrorix.zbradio.crypto.PayHelper;
import com.ixrorix.zbradio.util.ToastUtils;

/**
 * 支付结果处理
 */
class PayResultHandler extends Handler{
    final PayServiceActivity activity;

    PayResultHandler(PayServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Checked first so a dialog already dismissed, e.g. by the user, is not dismissed again.
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        if (activity.payMode == 0) {
            // A new PayHelper is built for each message and stored on the activity, replacing the
            // previous result.
            activity.payHelper = new PayHelper((String) msg.obj);
            if (activity.payHelper != null) {
                activity.payHelper.parse();
                // Only status "9000" shows the message alone; every other status shows it prefixed
                // with "支付失败：".
                if ("9000".equals(activity.payHelper.getResultStatus())) {
                    ToastUtils.showToast(activity, activity.payHelper
                            .getResultMessage());
                } else {
                    ToastUtils.showToast(activity, "支付失败：" + activity.payHelper
                            .getResultMessage());
                }
            }
        }
    }
}
