/*
 * Loads one order's details for MyOrderDetailActivity. onPreExecute shows a cancelable progress
 * dialog. doInBackground posts the activity's current order id. onPostExecute parses the reply,
 * replaces activity.order with the parsed order and its coupon list, then calls bindOrder. Both
 * the finish and cancel paths dismiss the dialog and clear activity.detailTask, so the activity
 * can start a new load afterwards.
 */
package com.ixrorix.zbradio.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.ixrorix.zbradio.bean.BaseBean;
import com.ixrorix.zbradio.bean.OrderBean;
import com.ixrorix.zbradio.bean.TicketBean;
import com.ixrorix.zbradio.util.http.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

class OrderLoadTask extends AsyncTask {
    final MyOrderDetailActivity activity;

    OrderLoadTask(MyOrderDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Arguments are ignored; the order id is read from activity.order on the background thread.
     */
    protected JSONObject fetchOrder(String... objects) {
        // The request is passed as three parallel arrays: the endpoint, the parameter names, and
        // the values in the same order.
        return BaseBean.postRequest(
                new String[][]{
                        new String[]{"http://api.example:8080/fm926_new/playonline/user_selOrderByOrderId"},
                        new String[]{"orderId"},
                        new String[]{activity.order.id}
                });
    }

    protected void applyOrderResult(JSONObject jsonObject) {
        super.onPostExecute(jsonObject);
        activity.progressDialog.dismiss();
        // Cleared before parsing, so a failed or empty reply still lets the activity run the task
        // again.
        activity.detailTask = null;
        // A null reply only closes the dialog; nothing is shown or bound.
        if (jsonObject != null) {
            try {
                // Status "0" takes the success branch. Any other status shows the server's desc
                // text as a toast.
                if ("0".equals(jsonObject.getString("status"))) {
                    activity.order = JsonUtil.parseObject(jsonObject.getJSONObject("rs"), OrderBean.class);
                    activity.order.couponsList = JsonUtil.parseList(jsonObject.getJSONObject("rs").getJSONArray("coupons"), TicketBean.Consume.class);
                    activity.bindOrder();
                } else {
                    Toast.makeText(activity, jsonObject.getString("desc"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // Parsing errors are only logged, and bindOrder is then skipped.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected Object doInBackground(Object... objects) {
        return fetchOrder();
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        activity.progressDialog.dismiss();
        activity.detailTask = null;
    }

    @Override
    protected void onPostExecute(Object o) {
        applyOrderResult((JSONObject) o);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is indeterminate and cancelable. It is created here so that every dismiss in
        // this task has a dialog to close.
        activity.progressDialog = ProgressDialog.show(activity, null, "加载中...", true, true);
    }
}
