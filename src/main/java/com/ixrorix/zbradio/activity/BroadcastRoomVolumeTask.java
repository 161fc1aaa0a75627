/*
 * Each run sets the system stream volume to 0, moves anchorGallery one step right with a simulated
 * DPAD_RIGHT key, and reposts itself 1000 ms later. It repeats until removed from the gallery's
 * queue.
 */
package com.ixrorix.zbradio.activity;

import android.media.AudioManager;
import android.view.KeyEvent;

class BroadcastRoomVolumeTask implements Runnable {
    final BroadcastRoomActivity activity;

    BroadcastRoomVolumeTask(BroadcastRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 0, 0);
        activity.anchorGallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
        activity.anchorGallery.postDelayed(this, 1000);
    }
}
