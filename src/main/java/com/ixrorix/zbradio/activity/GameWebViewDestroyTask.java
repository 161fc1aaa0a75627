package com.ixrorix.zbradio.activity;

import java.util.TimerTask;

/**
 * Runs on the UI thread: GameActivity.onDestroy posts it to its looper.
 */
class GameWebViewDestroyTask extends TimerTask {
  final GameActivity activity;
  
  GameWebViewDestroyTask(GameActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void run() {
    activity.webView.destroy();
    // Cleared so the destroyed instance is not used again.
    activity.webView = null;
  }
}
