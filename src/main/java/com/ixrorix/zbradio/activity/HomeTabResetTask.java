package com.ixrorix.zbradio.activity;

import java.util.TimerTask;

/**
 * Clears the back-pressed flag 3 s after the first press, so a later back press counts as the
 * first again.
 */
class HomeTabResetTask extends TimerTask {
  final HomeTabActivity activity;
  
  HomeTabResetTask(HomeTabActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void run() {
    activity.backPressedOnce = false;
  }
}
