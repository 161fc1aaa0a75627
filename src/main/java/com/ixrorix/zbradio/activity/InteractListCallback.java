/*
 * Refreshes InteractActivity's message list from a server reply. It parses the reply's "desc"
 * array into InteractBean items, replaces the adapter's items and notifies the list view.
 */
package com.ixrorix.zbradio.activity;

import android.content.Context;

import com.ixrorix.zbradio.bean.InteractBean;
import com.ixrorix.zbradio.util.http.DefaultAsyncCallback;
import com.ixrorix.zbradio.util.http.JsonUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class InteractListCallback extends DefaultAsyncCallback {
  final InteractActivity activity;

  InteractListCallback(InteractActivity activity, Context context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void onAsyncSucceed(int status, JSONObject result) {
    super.onAsyncSucceed(status, result);

    try {
      List<InteractBean> beans = JsonUtil.parseArray(result.getJSONArray("desc"),
          InteractBean.class);

      // The whole list is replaced, not appended, so each reload shows exactly the server's
      // current list.
      activity.adapter.replaceItems(beans);
      // Without this notification, the list view would keep drawing the old rows.
      activity.adapter.notifyDataSetChanged();
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
