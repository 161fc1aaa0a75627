/*
 * Callback for MyOrderDetailActivity's refund request. A failure shows the server's desc text as a
 * toast. A success runs the default handling first and then shows a fixed "refund in progress"
 * toast.
 */
package com.ixrorix.zbradio.activity;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import com.ixrorix.zbradio.util.ToastUtils;
import com.ixrorix.zbradio.util.http.DefaultAsyncCallback;

/** 退款请求回调 */
class RefundCallback extends DefaultAsyncCallback {
    final MyOrderDetailActivity activity;

    RefundCallback(MyOrderDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onAsyncFailed(int code, JSONObject jsonObject) {
        // If desc is missing, the exception is logged and no toast is shown.
        try {
            ToastUtils.showToast(activity, jsonObject.getString("desc"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAsyncSucceed(int code, JSONObject jsonObject) {
        // The default success handling runs before the confirmation toast.
        super.onAsyncSucceed(code, jsonObject);
        ToastUtils.showToast(activity, "退款申请中！");
    }
}
