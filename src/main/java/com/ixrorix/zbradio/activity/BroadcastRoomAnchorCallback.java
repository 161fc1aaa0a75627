/*
 * Handles the anchor list reply for the broadcast room. The "rs" array becomes a list of
 * AnchorBean that is stored in activity.anchors, handed to anchorAdapter through addItems, and
 * redrawn. The start and end hooks only defer to the base class.
 */
package com.ixrorix.zbradio.activity;

import android.content.Context;

import com.ixrorix.zbradio.bean.AnchorBean;
import com.ixrorix.zbradio.util.http.DefaultAsyncCallback;
import com.ixrorix.zbradio.util.http.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 艺人查询
 */
class BroadcastRoomAnchorCallback extends DefaultAsyncCallback {

    final BroadcastRoomActivity activity;

    BroadcastRoomAnchorCallback(BroadcastRoomActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onAsyncEndExecute(int result, JSONObject data) {
        super.onAsyncEndExecute(result, data);
    }

    @Override
    public void onAsyncPerExecute() {
        super.onAsyncPerExecute();
    }

    @Override
    public void onAsyncSucceed(int result, JSONObject data) {
        super.onAsyncSucceed(result, data);
        try {
            // A missing or non-array "rs" throws here, so the catch leaves activity.anchors and
            // the adapter as they were.
            activity.anchors = JsonUtil.parseList(data.getJSONArray("rs"), AnchorBean.class);
            // activity.anchors is replaced by this reply's list, while the adapter receives the
            // same list through addItems.
            activity.anchorAdapter.addItems(activity.anchors);
            activity.anchorAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
