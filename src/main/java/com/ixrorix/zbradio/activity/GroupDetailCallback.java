/*
 * Loads one group-buy item's details for GroupDetailActivity. Before the request, it shows a
 * cancellable loading dialog. On success, it parses the reply's "rs" object into the activity's
 * goods field and calls bindGoods. When the request ends, it dismisses the dialog if one was
 * created.
 */
package com.ixrorix.zbradio.activity;

import android.app.ProgressDialog;
import android.content.Context;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.bean.Goods;
import com.ixrorix.zbradio.util.http.DefaultAsyncCallback;

import org.json.JSONException;
import org.json.JSONObject;

class GroupDetailCallback extends DefaultAsyncCallback {
  final GroupDetailActivity activity;

  GroupDetailCallback(GroupDetailActivity activity, Context context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void onAsyncEndExecute(int status, JSONObject result) {
    // The parent's end handling runs first, and then the dialog is dismissed for both success and
    // failure.
    super.onAsyncEndExecute(status, result);

    // progressDialog is created in onAsyncPerExecute, which is skipped when there is no network.
    if (activity.progressDialog != null) activity.progressDialog.dismiss();
  }

  @Override
  public void onAsyncPerExecute() {
    super.onAsyncPerExecute();

    // The dialog is indeterminate and cancellable, and it is stored on the activity so
    // onAsyncEndExecute can dismiss it.
    activity.progressDialog = ProgressDialog.show(activity, null, activity
        .getResources().getString(R.string.loading), true, true);
  }

  @Override
  public void onAsyncSucceed(int status, JSONObject result) {
    super.onAsyncSucceed(status, result);

    try {
      activity.goods = Goods.parseJsonObject(0, result.getJSONObject("rs"));
      // bindGoods runs only after goods is assigned, so the views are filled from the newly parsed
      // item.
      activity.bindGoods();
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
