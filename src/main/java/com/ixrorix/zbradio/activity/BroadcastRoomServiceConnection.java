/*
 * Tracks the binding to the music service in activity.musicService. On connect, the IBinder is
 * wrapped as IMyMusic, and if the service is already playing, the play button shows the stop
 * image. On disconnect, the reference is cleared.
 */
package com.ixrorix.zbradio.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.ixrorix.zbfm926service.IMyMusic;
import com.ixrorix.zbradio.R;

/**
 * 服务链接
 */
class BroadcastRoomServiceConnection implements ServiceConnection {

    final BroadcastRoomActivity activity;

    BroadcastRoomServiceConnection(BroadcastRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // asInterface returns null for a null binder, hence the null check below.
        activity.musicService = IMyMusic.Stub.asInterface(service);
        try {
            if (activity.musicService != null
                    && activity.musicService.isPlaying()) {
                // If the service is not playing, the button keeps whatever image it had.
                activity.playButton
                        .setImageResource(R.drawable.home_btn_stop_active);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Cleared so later callers see null rather than a disconnected service, and they must
        // check it before use.
        activity.musicService = null;
    }
}
