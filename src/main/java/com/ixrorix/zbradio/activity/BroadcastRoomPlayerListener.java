/*
 * Receives media player events from the music service through its binder stub. Stop and info
 * events post this object to the UI thread, where run puts the play image back on
 * activity.playButton. Errors are acknowledged without any change.
 */
package com.ixrorix.zbradio.activity;

import com.ixrorix.zbfm926service.IOnMediaPlayerInfoListener;
import com.ixrorix.zbradio.R;

/**
 * 播放器监听
 */
class BroadcastRoomPlayerListener extends IOnMediaPlayerInfoListener.Stub implements Runnable {

    final BroadcastRoomActivity activity;

    BroadcastRoomPlayerListener(BroadcastRoomActivity activity) {
        this.activity = activity;
    }

    // Binder callbacks arrive on a binder thread; the button is changed on the UI thread (run).
    @Override
    public void onPlaybackStopped() {
        activity.runOnUiThread(this);
    }

    @Override
    public boolean onInfo(int what, int extra) {
        activity.runOnUiThread(this);
        // Returning true reports the info event as handled.
        return true;
    }

    @Override
    public void run() {
        // Skips the update when playButton has not been set.
        if (activity.playButton != null) {
            activity.playButton
                    .setImageResource(R.drawable.home_btn_play_active);
        }
    }

    @Override
    public boolean onError(int what, int extra) {
        return true;
    }

}
