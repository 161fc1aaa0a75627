/*
 * Starts playback as soon as InteractActivity's media player finishes preparing.
 */
package com.ixrorix.zbradio.activity;

import android.media.MediaPlayer;

class InteractPreparedListener implements MediaPlayer.OnPreparedListener {
  final InteractActivity activity;

  InteractPreparedListener(InteractActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPrepared(MediaPlayer mp) {
    // The activity's player field is started rather than the mp argument, so the two must be the
    // same player.
    activity.player.start();
  }
}
