/*
 * Runs the payment SDK's pay call for one order string on a worker thread and hands the returned
 * result string to the activity's handler as a message with what 1 and the result in obj, so the
 * UI side can react on the main thread.
 */
package com.ixrorix.zbradio.activity;

import android.os.Message;
import android.util.Log;

import com.alipay.android.app.sdk.AliPay;

class AlipayThread extends Thread {

    private final String orderInfo;
    final PayServiceActivity activity;

    AlipayThread(PayServiceActivity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        // 构造AliPay对象
        AliPay alipay = new AliPay(activity, activity.handler);
        // 调用支付方法
        String result = alipay.pay(orderInfo);
        Log.e("pay", "Result---" + result);
        // Sent only after pay returns, so the message always carries the finished result string.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }
}
