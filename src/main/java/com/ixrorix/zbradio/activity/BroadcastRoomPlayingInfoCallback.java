/*
 * Handles the now-playing reply: PlayingInfoBean.parseJsonObject turns the whole response into
 * activity.playingInfo, and updatePlayingInfo redraws it. The start and end hooks only call the
 * base class.
 */
package com.ixrorix.zbradio.activity;

import android.content.Context;

import com.ixrorix.zbradio.bean.PlayingInfoBean;
import com.ixrorix.zbradio.util.http.DefaultAsyncCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 正在播放电台信息
 */
class BroadcastRoomPlayingInfoCallback extends DefaultAsyncCallback {

    final BroadcastRoomActivity activity;

    BroadcastRoomPlayingInfoCallback(BroadcastRoomActivity activity,
                                     Context context) {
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
            // 得到的是bean类
            activity.playingInfo = PlayingInfoBean.parseJsonObject(data);
            // Runs only after a successful parse; on JSONException, playingInfo keeps its previous
            // value and nothing is redrawn.
            activity.updatePlayingInfo();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
