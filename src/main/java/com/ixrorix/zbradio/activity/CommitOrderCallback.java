/*
 * Turns the server's reply to an order submission into either a toast or the payment screen for
 * CommitOrderActivity. On failure, the reply's "status" code is mapped to a string resource and
 * shown as a toast. On success, the first order parsed from the reply's "desc" array is stored on
 * the activity and passed to PayServiceActivity as the "bean" extra.
 */
package com.ixrorix.zbradio.activity;

import android.content.Context;
import android.content.Intent;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.bean.OrderBean;
import com.ixrorix.zbradio.util.ToastUtils;
import com.ixrorix.zbradio.util.http.DefaultAsyncCallback;
import com.ixrorix.zbradio.util.http.JsonUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class CommitOrderCallback extends DefaultAsyncCallback {
  final CommitOrderActivity activity;

  CommitOrderCallback(CommitOrderActivity activity, Context context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void onAsyncFailed(int status, JSONObject result) {
    try {
      // The status is read as a string, so numeric codes are compared as text; if the key is
      // absent, the JSONException below is caught and no toast appears.
      String err = result.getString("status");
      int msgId = -1;
      // The value -1 is the "no message" marker, so a "0" status reaching this path stays silent.
      if ("0".equals(err)) {
        // 成功状态不提示
      } else if ("-3".equals(err)) {
        msgId = R.string.commit_order_err3;
      } else if ("-4".equals(err)) {
        msgId = R.string.commit_order_err4;
      } else if ("-5".equals(err)) {
        msgId = R.string.commit_order_err5;
      } else if ("-6".equals(err)) {
        msgId = R.string.commit_order_err6;
      } else if ("-7".equals(err)) {
        msgId = R.string.commit_order_err7;
      } else if ("404".equals(err)) {
        msgId = R.string.error_no_result;
      } else {
        msgId = R.string.error_unknown;
      }

      if (msgId != -1) ToastUtils.showToast(activity, msgId);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onAsyncPerExecute() {
    super.onAsyncPerExecute();
  }

  @Override
  public void onAsyncSucceed(int status, JSONObject result) {
    super.onAsyncSucceed(status, result);

    try{
      // Only the first parsed order is used; the array must hold at least one element for get(0)
      // to succeed.
      List<OrderBean> beans = JsonUtil.parseArray(result.getJSONArray("desc"), 
          OrderBean.class);
      // The order is kept on the activity as well as sent in the intent, so the activity still
      // holds it after the payment screen opens.
      activity.order = beans.get(0);

      activity.startActivity(new Intent(activity, PayServiceActivity.class)
        .putExtra("bean", activity.order));
    }catch(JSONException e){
      e.printStackTrace();
    }
  }
}
