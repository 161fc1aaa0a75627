package com.ixrorix.mymusic;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.ixrorix.zbfm926service.IMyMusic;
import com.ixrorix.zbfm926service.IOnMediaPlayerInfoListener;

/**
 * Stands in for the music-player plug-in (a separate app, package com.ixrorix.mymusic, bound by
 * action "com.ixrorix.mymusic"): an IMyMusic service that keeps the play state and calls the
 * registered listener back, but plays no sound. registerListener starts the live stream,
 * getStatus stops it (the app's calls for play and stop); isPlaying tells the state.
 * Not in the app's manifest: the device and the tests register it with the package manager.
 */
public class MusicPluginService extends Service {

    public static final String ACTION = "com.ixrorix.mymusic";
    public static final String PACKAGE = "com.ixrorix.mymusic";

    boolean playing;
    IOnMediaPlayerInfoListener listener;

    private final IMyMusic.Stub binder = new IMyMusic.Stub() {
        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public int registerListener(IOnMediaPlayerInfoListener l) throws RemoteException {
            listener = l;
            playing = true;
            return 0;
        }

        @Override
        public int getStatus() throws RemoteException {
            if (playing) {
                playing = false;
                if (listener != null) {
                    listener.onPlaybackStopped();
                }
            }
            return playing ? 1 : 0;
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}
