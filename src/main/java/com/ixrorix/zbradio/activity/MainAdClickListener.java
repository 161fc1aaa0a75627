/*
 * Handles a tap on the splash ad. It opens the ad's URL in WebViewActivity on top of
 * HomeTabActivity and closes the splash screen.
 */
package com.ixrorix.zbradio.activity;

import android.content.Intent;
import android.view.View;

class MainAdClickListener implements View.OnClickListener {
  final MainAdHandler handler;
  private final String url;
  
  MainAdClickListener(MainAdHandler handler, String url) {
    this.handler = handler;
    this.url = url;
  }
  
  @Override
  public void onClick(View v) {
    // The pending automatic jump is cancelled so it does not also fire and open the home screen a
    // second time.
    handler.activity.handler.removeCallbacks(handler.activity.jumpRunnable);
    
    Intent intent = new Intent(handler.activity, WebViewActivity.class);
    intent.putExtra("url", url);
    intent.putExtra("title", "精彩活动");
    
    Intent home = new Intent(handler.activity, HomeTabActivity.class);
    // Home is placed first in the stack, so pressing back from the ad page returns to home.
    handler.activity.startActivities(new Intent[] { home, intent });
    handler.activity.finishWithTransition();
  }
}
